// Stands for the Matter (connectedhomeip) ChipDeviceController; the CHIP controller AAR is not on Maven Central.
package chip.devicecontroller;

/**
 * A controller with no Matter fabric on this host: no node was commissioned over it, so opening a
 * commissioning window on a node answers with the controller's "not found" error, as the SDK does
 * when the node cannot be reached.
 */
public class ChipDeviceController {
    /** CHIP_ERROR_NOT_FOUND. */
    public static final int ERROR_NOT_FOUND = 0x4A;

    /**
     * Opens an enhanced commissioning window on the node for duration seconds with the given PIN.
     */
    public boolean openPairingWindowWithPINCallback(long nodeId, int duration, int discriminator, long setupPinCode,
                                                    OpenCommissioningCallback callback) {
        callback.onError(ERROR_NOT_FOUND, nodeId);
        return false;
    }
}
