// Stands for the Matter (connectedhomeip) controller's OpenCommissioningCallback; the CHIP controller AAR is not on Maven Central.
package chip.devicecontroller;

public interface OpenCommissioningCallback {
    void onError(int status, long deviceId);

    void onSuccess(long deviceId, String manualPairingCode, String qrCode);
}
