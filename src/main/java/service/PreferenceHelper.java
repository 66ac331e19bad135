/*
 * Boolean storage backed by a private SharedPreferences file, with static state shared by the
 * singleton. init must run before getBoolean or putBoolean. The file is opened once, while each
 * init call takes a new editor.
 */
package service;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;
    private static PreferenceHelper instance;


    public static void init(Application ctx) {
        if (preferences == null) {
            preferences = ctx.getSharedPreferences("quec_device_module_sp", Context.MODE_PRIVATE);
        }
        editor = preferences.edit();
    }


    public static synchronized PreferenceHelper getInstance(){
        if (instance == null){
            instance = new PreferenceHelper();
        }
        return instance;
    }

    public boolean putBoolean(String key, boolean value){
        editor.putBoolean(key, value);
        // commit writes synchronously and returns whether the value was stored.
        return editor.commit();
    }

    public boolean getBoolean(String key,boolean defValue){
        return preferences.getBoolean(key, defValue);
    }

}
