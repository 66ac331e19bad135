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

    private long[] caseAuthenticatedTags = new long[0];

    /** The compressed fabric id of the controller's fabric: none on this host (0). */
    public long getCompressedFabricId() {
        return 0L;
    }

    /** The CASE authenticated tags (CATs) the controller's NOC carries. */
    public void setCaseAuthenticatedTags(long[] tags) {
        caseAuthenticatedTags = tags == null ? new long[0] : tags.clone();
    }

    public long[] getCaseAuthenticatedTags() {
        return caseAuthenticatedTags.clone();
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
