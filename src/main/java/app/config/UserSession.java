/*
 * A lazily created singleton for the session. The service type is saved under one
 * CacheConfigManager key, so init must run before it is read or written. The user domain and
 * secret live only in fields that start as "" and are lost when the process ends. The token is
 * read from AccountManager, so both classes see the same stored value.
 */
package app.config;

import android.app.Application;

import cache.CacheConfigManager;

/**
 * The signed-in user's cloud session: the region (service type, kept across restarts), the user
 * domain and its secret (set at every start from the app config), and the access token, which
 * AccountManager keeps.
 */
public class UserSession {
    private static final String KEY_SERVICE_TYPE = "user_session_service_type";
    /**
     * volatile serves the same double-checked locking as in AccountManager.
     */
    private static volatile UserSession instance;

    /**
     * Both start as "" rather than null, so ServerConfig's getters return "" before anything is
     * set.
     */
    private String userDomain = "";
    private String domainSecret = "";

    private UserSession() {
    }

    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    /**
     * Opens the store the saved service type is read from.
     */
    public void init(Application app) {
        CacheConfigManager.getInstance().init(app);
    }

    /**
     * 0 China, 1 Europe, 2 North America; -1 when none was saved.
     */
    public int getServiceType() {
        // -1 tells callers that no region was ever chosen.
        return CacheConfigManager.getInstance().get(KEY_SERVICE_TYPE, -1);
    }

    public void setServiceType(int serviceType) {
        CacheConfigManager.getInstance().put(KEY_SERVICE_TYPE, serviceType);
    }

    public String getUserDomain() {
        return userDomain;
    }

    public void setUserDomain(String userDomain) {
        this.userDomain = userDomain;
    }

    public String getDomainSecret() {
        return domainSecret;
    }

    public void setDomainSecret(String domainSecret) {
        this.domainSecret = domainSecret;
    }

    public String getToken() {
        // Reads the same stored key as AccountManager.getToken.
        return AccountManager.getInstance().getToken();
    }
}
