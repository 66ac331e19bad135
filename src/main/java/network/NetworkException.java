/*
 * Extending IOException lets it flow through the same catch blocks and failure callbacks as any
 * other I/O error.
 */
package network;

import java.io.IOException;

/**
 * A request that failed for want of a usable network; the message is the text shown to the user.
 */
public class NetworkException extends IOException {

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
