/*
 * Mutable per-device state for a pairing list. The scanned device stays fixed, while status,
 * progress and result are updated through setters as pairing runs. The two checks read only the
 * result.
 */
package pairing;

/**
 * One device in a pairing list (auto search, guided bind): the device as the scan found it, its
 * pairing status (0 waiting to be added, 1 pairing, 2 finished), progress (0..1) and, once
 * finished, its result. A finished device succeeded when its result is a bind success; a failed
 * BLE connection can be retried.
 */
public class PairDeviceItem {
    private final BleDeviceInfo pairDeviceBean;
    /**
     * Defaults to 0, waiting, until a setter changes it.
     */
    private int pairStatus;
    private float progress;
    /**
     * Null until the pairing finishes, and while it is null both isSuccess and isRetry return
     * false.
     */
    private QuecPairErrorCode errorCode;

    public PairDeviceItem(BleDeviceInfo pairDeviceBean) {
        this.pairDeviceBean = pairDeviceBean;
    }

    public BleDeviceInfo getPairDeviceBean() {
        return pairDeviceBean;
    }

    public int getPairStatus() {
        return pairStatus;
    }

    public void setPairStatus(int pairStatus) {
        this.pairStatus = pairStatus;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public QuecPairErrorCode getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(QuecPairErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isSuccess() {
        // Either a WiFi or a BLE binding success counts. Any other type, including a BLE
        // connection failure that isRetry accepts, is not a success.
        return errorCode != null && (errorCode.getType() == QuecPairErrorCode.PairingStatus.QUEC_PAIRING_WIFI_BINDING_SUCCESS
                || errorCode.getType() == QuecPairErrorCode.PairingStatus.QUEC_PAIRING_BLE_BINDING_SUCCESS);
    }

    public boolean isRetry() {
        return errorCode != null && errorCode.getType() == QuecPairErrorCode.PairingStatus.QUEC_PAIRING_BLE_CONNECTED_FAIL;
    }
}
