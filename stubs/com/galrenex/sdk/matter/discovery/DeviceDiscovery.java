// Stands for the app's Matter device stack (com.galrenex.sdk.matter, over the CHIP controller, which is not on Maven
// Central): discovery of a commissionable Matter device on the IP network (DNS-SD, by its discriminator). No Matter
// device is on this host's network: a discovery ends at its time limit having found none.
package com.galrenex.sdk.matter.discovery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class DeviceDiscovery {
    /** CHIP_ERROR_TIMEOUT. */
    public static final int ERROR_TIMEOUT = 0x32;

    private static Handler handler;
    private static Runnable discoveryEnd;

    private DeviceDiscovery() {
    }

    /** Looks for timeoutMs for the device with this discriminator. */
    public static synchronized void start(Context context, int discriminator, long timeoutMs, DeviceDiscoverListener listener) {
        stop();
        handler = new Handler(Looper.getMainLooper());
        discoveryEnd = () -> listener.onDiscoveryFailed(ERROR_TIMEOUT);
        handler.postDelayed(discoveryEnd, timeoutMs);
    }

    public static synchronized void stop() {
        if (discoveryEnd != null) {
            handler.removeCallbacks(discoveryEnd);
            discoveryEnd = null;
        }
    }
}
