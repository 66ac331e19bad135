package app.apiclient;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

/**
 * The hostname verifier the app's HTTP clients use: the platform's standard one.
 */
public class HostnameVerifierProvider {

    public static HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}
