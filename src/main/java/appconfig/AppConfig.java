/*
 * Process-wide singleton holding the application and an optional default error message. init
 * stores the application and passes it to the map SDK initializer and to the user session.
 */
package appconfig;

import app.config.UserSession;
import app.map.init.MapSdkInitializer;

import android.app.Application;
import android.text.TextUtils;

import java.io.IOException;

public class AppConfig {

    private static AppConfig appConfig;
    private Application application;
    private String defaultErrorMessage;

    private AppConfig() {

    }


    /**
     * Created on first call; the lock is taken only while the instance is still null.
     */
    public static AppConfig getInstance() {
        if (appConfig == null) {
            synchronized (AppConfig.class) {
                if (appConfig == null) {
                    appConfig = new AppConfig();
                }
            }
        }
        return appConfig;
    }


    public String getErrorMessage(IOException e) {
        // The default error message takes precedence when it is non-empty. Otherwise the
        // exception's own message is returned.
        return TextUtils.isEmpty(defaultErrorMessage) ? e.getMessage() : defaultErrorMessage;
    }

    /**
     * Setting null or an empty string makes getErrorMessage fall back to each exception's own
     * message. With "Network error" set, every IOException maps to that text instead.
     */
    public void setDefaultErrorMessage(String defaultErrorMessage) {
        this.defaultErrorMessage = defaultErrorMessage;
    }

    public void init(Application app) {
        this.application = app;
        MapSdkInitializer.getInstance(app);
        UserSession.getInstance().init(app);

    }

    public String getDefaultErrorMessage() {
        return defaultErrorMessage;
    }
}
