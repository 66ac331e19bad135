package app.async;

/**
 * A task that could not be run from what it was given (e.g. a file that cannot be read).
 */
public class AsyncException extends Exception {

    public AsyncException(String message, Throwable cause) {
        super(message, cause);
    }
}
