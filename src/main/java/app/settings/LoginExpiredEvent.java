/*
 * An immutable event that carries only the code, which is set once in the constructor and read
 * back through getCode.
 */
package app.settings;

/**
 * Posted on the EventBus when a response says the login has expired; code is the response's code.
 */
public class LoginExpiredEvent {

    private final int code;

    public LoginExpiredEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
