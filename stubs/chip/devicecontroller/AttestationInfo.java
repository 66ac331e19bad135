// Stands for the Matter (connectedhomeip) controller's AttestationInfo; the CHIP controller AAR is not on Maven Central.
package chip.devicecontroller;

/**
 * What a device's attestation during commissioning told about it: vendor and product id. On this
 * host no device is ever commissioned, so none is made by the stand-in stack.
 */
public class AttestationInfo {
    private final int vendorId;
    private final int productId;

    public AttestationInfo(int vendorId, int productId) {
        this.vendorId = vendorId;
        this.productId = productId;
    }

    public int getVendorId() {
        return vendorId;
    }

    public int getProductId() {
        return productId;
    }
}
