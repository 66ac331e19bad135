/*
 * Maps the integer modes 1 and 2 to call priorities; get reverses getMode and throws IOException
 * for any other value, so an unknown mode fails the call.
 */
package http.interceptor;

import java.io.IOException;

public enum CallPriority {

    PRIORITY_DEFAULT(1),
    PRIORITY_FAST_FAIL(2);

    private int mode;

    CallPriority(int mode) {
        this.mode = mode;
    }

    public static CallPriority get(int mode) throws IOException {
        if (PRIORITY_DEFAULT.mode == mode) {
            return PRIORITY_DEFAULT;
        }

        if (PRIORITY_FAST_FAIL.mode == mode) {
            return PRIORITY_FAST_FAIL;
        }

        throw new IOException("Unexpected mode: " + mode);
    }

    public int getMode() {
        return mode;
    }
}
