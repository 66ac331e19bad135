// Stands for the Matter (connectedhomeip) controller's NetworkCredentials; the CHIP controller AAR is not on Maven Central.
package chip.devicecontroller;

/** The network a device being commissioned is to join. */
public final class NetworkCredentials {
    private final WiFiCredentials wiFiCredentials;

    private NetworkCredentials(WiFiCredentials wiFiCredentials) {
        this.wiFiCredentials = wiFiCredentials;
    }

    public static NetworkCredentials forWiFi(WiFiCredentials wiFiCredentials) {
        return new NetworkCredentials(wiFiCredentials);
    }

    public static final class WiFiCredentials {
        private final String ssid;
        private final String password;

        public WiFiCredentials(String ssid, String password) {
            this.ssid = ssid;
            this.password = password;
        }
    }
}
