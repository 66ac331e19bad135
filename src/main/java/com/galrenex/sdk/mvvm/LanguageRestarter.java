/*
 * Detects a change of the default locale between runs and restarts the app when it finds one.
 * restartIfLanguageChanged builds a key from the current locale, compares it with the key kept
 * under "lastLanguage" in the default shared preferences, stores the new key, and then calls
 * restartApp. restartApp can also be called on its own.
 */
package com.galrenex.sdk.mvvm;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.Locale;

public class LanguageRestarter {
    public static void restartApp(Activity activity) {
        Intent mainIntent = activity.getPackageManager()
                .getLaunchIntentForPackage(activity.getApplication().getPackageName());
        // FLAG_ACTIVITY_CLEAR_TOP means that if the launch activity is already in the task, the
        // activities above it are finished instead of a second copy being stacked on top.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(mainIntent);
    }

    public static boolean restartIfLanguageChanged(Activity activity) {
        Locale locale = Locale.getDefault();

        if (locale == null) {
            return false;
        }

        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(activity);
        String lastLanguage = shared.getString("lastLanguage", "");
        String currentLanguage = getLocaleKey(locale);

        // On the first run nothing is stored yet, so the current key is only saved and no restart
        // happens.
        if (TextUtils.isEmpty(lastLanguage)) {
            shared.edit().putString("lastLanguage", currentLanguage).commit();
            return false;
        } else {
            if (lastLanguage.equals(currentLanguage)) {
                return false;
            }
            // The new key is committed before the restart, so the relaunched activity finds a
            // match and does not restart again.
            shared.edit().putString("lastLanguage", currentLanguage).commit();
            restartApp(activity);
            return true;
        }
    }

    private static String getLocaleKey(Locale locale) {
        if (locale == null) {
            return "";
        }
        // Country comes first, so Locale("en", "US") gives "USen", and a locale with no country
        // gives just "en".
        return locale.getCountry() + locale.getLanguage();
    }
}
