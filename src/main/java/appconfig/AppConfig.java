package appconfig;

import app.config.UserSession;
import app.token.MapSdkInitializer;

import android.app.Application;
import android.text.TextUtils;

import java.io.IOException;

public class AppConfig {

    private static AppConfig appConfig;
    private Application application;
    private String sessionKey;

    private AppConfig() {

    }


    /**
     * The inner null check stops two racing threads from each creating an instance.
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
        // The stored session key takes precedence when it is non-empty. Otherwise the exception's
        // own message is returned.
        return TextUtils.isEmpty(sessionKey) ? e.getMessage() : sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void init(Application app) {
        this.application = app;
        // The map SDK is initialised before the user session.
        MapSdkInitializer.getInstance().init(app);
        UserSession.getInstance().init(app);

    }

    public String getSessionKey() {
        return sessionKey;
    }
}
