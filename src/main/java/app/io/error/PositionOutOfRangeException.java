/*
 * IOException subtype carrying an integer reason code, plus a helper that searches an exception's
 * cause chain for one.
 */
package app.io.error;

import java.io.IOException;

public final class PositionOutOfRangeException extends IOException {

    public static final int POSITION_OUT_OF_RANGE = 0;


    public final int reason;


    public PositionOutOfRangeException(int reason) {
        this.reason = reason;
    }

    /**
     * Determines if the provided IOException was caused by a PositionOutOfRangeException.
     */
    public static boolean isCausedByPositionOutOfRange(IOException e) {
        Throwable cause = e;
        // Follows getCause() links until null. A PositionOutOfRangeException whose reason is not
        // POSITION_OUT_OF_RANGE (0) does not count, so reason 1 anywhere in the chain still yields
        // false.
        while (cause != null) {
            if ((cause instanceof PositionOutOfRangeException) &&
                    ((PositionOutOfRangeException) cause).reason == POSITION_OUT_OF_RANGE) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }


}
