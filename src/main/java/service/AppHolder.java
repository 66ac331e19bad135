/*
 * Lazily created singleton that hands out the Application, fetched from QuecBaseApp on first
 * request and cached. If that lookup yields null, the next call asks again.
 */
package service;

import android.app.Application;

import com.galrenex.basic.common.base.QuecBaseApp;

public class AppHolder {
    private static AppHolder appHolder;

    //Application instance
    private Application application;

    private AppHolder(){}

    public static AppHolder getInstance(){
        if (appHolder == null){
            synchronized (AppHolder.class){
                if (appHolder == null){
                    appHolder = new AppHolder();
                }
            }
        }
        return appHolder;
    }

    public Application getApplication() {
        if (application == null) {
            application = QuecBaseApp.getApplication();
        }
        return application;
    }
}
