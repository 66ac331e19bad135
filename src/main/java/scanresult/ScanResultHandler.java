package scanresult;

/**
 * Takes the text of a scanned code in place of the scan screen's own add-device handling.
 */
public interface ScanResultHandler {

    /**
     * @return the value handed back to the scanner (true: the result is consumed)
     */
    boolean handle(String scanCode);
}
