/*
 * Contract for refreshing a token and fetching user info asynchronously.
 */
package app.network.api;

public interface ApiService {

    String refreshToken(String refreshToken) throws Throwable;

    void fetchUserInfo(final Callback2 callback);

}
