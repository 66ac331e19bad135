// Stands for the Matter (connectedhomeip) ChipDeviceController; the CHIP controller AAR is not on Maven Central.
package chip.devicecontroller;

import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;

/**
 * A controller with no Matter fabric on this host: no node was commissioned over it, so opening a
 * commissioning window on a node answers with the controller's "not found" error, as the SDK does
 * when the node cannot be reached; no device answers a commissioning either.
 */
public class ChipDeviceController {
    /** CHIP_ERROR_NOT_FOUND. */
    public static final int ERROR_NOT_FOUND = 0x4A;
    /** CHIP_ERROR_TIMEOUT. */
    public static final int ERROR_TIMEOUT = 0x32;

    /** How a commissioning ended: errorCode 0 when the node joined the fabric. */
    public interface CompletionListener {
        void onCommissioningComplete(long nodeId, int errorCode);
    }

    private CompletionListener completionListener;

    /**
     * Opens an enhanced commissioning window on the node for duration seconds with the given PIN.
     */
    public boolean openPairingWindowWithPINCallback(long nodeId, int duration, int discriminator, long setupPinCode,
                                                    OpenCommissioningCallback callback) {
        callback.onError(ERROR_NOT_FOUND, nodeId);
        return false;
    }

    /** The compressed fabric id of the controller's fabric: none on this host (0). */
    public long getCompressedFabricId() {
        return 0L;
    }

    public void setCompletionListener(CompletionListener listener) {
        completionListener = listener;
    }

    /**
     * Commissions the device at the other end of a BLE link as deviceId, giving it the network. No
     * link to a Matter device is open on this host: the device is not found.
     */
    public void pairDevice(BluetoothGatt bleServer, int connId, long deviceId, long setupPincode,
                           NetworkCredentials networkCredentials) {
        complete(deviceId, ERROR_NOT_FOUND);
    }

    /**
     * Commissions the device at address:port as deviceId. No Matter device answers on this host's
     * network: the attempt times out.
     */
    public void pairDeviceWithAddress(long deviceId, String address, int port, int discriminator, long pinCode,
                                      byte[] csrNonce) {
        complete(deviceId, ERROR_TIMEOUT);
    }

    private void complete(long deviceId, int errorCode) {
        CompletionListener listener = completionListener;
        new Handler(Looper.getMainLooper()).post(() -> listener.onCommissioningComplete(deviceId, errorCode));
    }

    /** Goes on with a commissioning held at device attestation; none is ever held on this host. */
    public void continueCommissioningAfterDeviceAttestation(long devicePtr, int verificationResult) {
    }

    /** Stops commissioning the node; none is being commissioned on this host. */
    public void stopDevicePairing(long deviceId) {
    }

    /** Closes the controller's BLE connection to a device being commissioned; there is none on this host. */
    public void close() {
    }
}
