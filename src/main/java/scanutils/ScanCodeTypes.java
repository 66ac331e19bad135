/*
 * Prefix checks that sort scanned text into device labels, share codes and Matter payloads. Each
 * check rejects null or empty text first, so a raw scan result can be passed in as is.
 */
package scanutils;

import android.text.TextUtils;

/**
 * Tells apart the codes the scan screen accepts: a device label
 * "pk=&lt;productKey&gt;&amp;sn=&lt;serial&gt;&amp;...", a share code ("share_..."; "share_gd_..." for a
 * group share) and a Matter onboarding payload ("MT:...").
 */
public final class ScanCodeTypes {

    private ScanCodeTypes() {
    }

    public static boolean isDeviceCode(String text) {
        return !TextUtils.isEmpty(text) && text.startsWith("pk=") && text.contains("&sn=");
    }

    public static boolean isShareCode(String text) {
        // The length check rejects a bare "share_", and "share_gd_x" also passes as a share code.
        return !TextUtils.isEmpty(text) && text.startsWith("share_") && text.length() > "share_".length();
    }

    public static boolean isMatterCode(String text) {
        return !TextUtils.isEmpty(text) && text.startsWith("MT:") && text.length() > "MT:".length();
    }
}
