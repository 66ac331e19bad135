// Stands for the Matter (connectedhomeip) setup payload library (chip.setuppayload); the CHIP AAR is not on Maven Central.
package chip.setuppayload;

/** A vendor element of the QR code's optional TLV part: its tag and its string or 32-bit value. */
public class OptionalQRCodeInfo {
    public enum OptionalQRCodeInfoType {
        TYPE_UNKNOWN,
        TYPE_STRING,
        TYPE_INT32
    }

    public int tag;
    public OptionalQRCodeInfoType type = OptionalQRCodeInfoType.TYPE_UNKNOWN;
    public String data;
    public int int32;
}
