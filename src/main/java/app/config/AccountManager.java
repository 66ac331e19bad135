/*
 * A lazily created singleton whose token methods read and write two keys in CacheConfigManager,
 * returning "" when nothing is stored. The static URL and secret methods only forward to
 * ServerConfig, which reads the secrets from UserSession. The nested ServerConfig lets callers
 * reach the same static members through this class's name.
 */
package app.config;

import cache.CacheConfigManager;

/**
 * The account's tokens, kept in CacheConfigManager so a login survives a restart, and the cloud
 * addresses under the names some callers use.
 */
public class AccountManager {
    private static final String KEY_TOKEN = "account_token";
    private static final String KEY_REFRESH_TOKEN = "account_refresh_token";
    /**
     * volatile makes the double-checked creation below safe; without it, another thread could see
     * a reference to an object that is not fully constructed.
     */
    private static volatile AccountManager instance;

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        // The outer check avoids locking once the instance exists. The inner check, under the
        // lock, stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    public String getToken() {
        // Returns "" rather than null when no token is saved, so callers test for empty.
        return CacheConfigManager.getInstance().get(KEY_TOKEN, "");
    }

    public void setToken(String token) {
        CacheConfigManager.getInstance().put(KEY_TOKEN, token);
    }

    public String getRefreshToken() {
        return CacheConfigManager.getInstance().get(KEY_REFRESH_TOKEN, "");
    }

    public void setRefreshToken(String refreshToken) {
        CacheConfigManager.getInstance().put(KEY_REFRESH_TOKEN, refreshToken);
    }

    public static String getQuotaUrl() {
        return ServerConfig.getQuotaUrl();
    }

    public static String getDomainSecret() {
        return ServerConfig.getDomainSecret();
    }

    public static String getUserDomainSecret() {
        return ServerConfig.getUserDomainSecret();
    }

    /**
     * app.config.ServerConfig under the name AccountManager.ServerConfig: same fields, same values.
     */
    public static class ServerConfig extends app.config.ServerConfig {
        /**
         * The private constructor leaves the class with no instances; it only exposes the
         * inherited static members under this name.
         */
        private ServerConfig() {
        }
    }
}
