/*
 * Carries a route's result code and an optional exception. isSuccessful treats only code 0 as
 * success, and message() builds a short text from both.
 */
package request;

import com.galrenex.sdk.iot.protocol.inter.model.data.MessageModel;

/**
 * Outcome of a request on one route: code 0 is success, any other code tells the stage that failed.
 */
public class Response2 {
    private final int code;
    private final Exception error;
    private MessageModel message;

    public Response2(int code) {
        this(code, null);
    }

    public Response2(int code, Exception error) {
        this.code = code;
        this.error = error;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccessful() {
        return code == 0;
    }

    /**
     * The message this response carries on to the next route (code 102), or null.
     */
    public MessageModel getMessage() {
        return message;
    }

    public String message() {
        // Code 5 without an error gives "code 5"; with an error whose message is "timeout" it
        // gives "code 5 timeout".
        return error != null ? "code " + code + " " + error.getMessage() : "code " + code;
    }
}
