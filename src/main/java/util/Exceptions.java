/*
 * Flattens a throwable and its cause chain into one line. A null throwable gives the text "null".
 */
package util;

/**
 * One-line description of a throwable for the logs: its class and message, then each cause.
 */
public final class Exceptions {

    private Exceptions() {
    }

    public static String describe(Throwable t) {
        if (t == null) {
            return "null";
        }
        // toString gives the class name, plus ": message" when a message is set. Each cause
        // follows after " <- ", as in "java.io.IOException: a <- java.net.SocketException: b".
        StringBuilder sb = new StringBuilder(t.toString());
        Throwable cause = t.getCause();
        // Stops at a cause that points back to one already printed.
        while (cause != null && cause != t) {
            sb.append(" <- ").append(cause);
            t = cause;
            cause = cause.getCause();
        }
        return sb.toString();
    }
}
