/*
 * Constant holder with a private constructor, so it is never instantiated.
 */
package app.websocket;

/**
 * Codes the server puts in a response's data.code.
 */
public final class ResultCode {
    public static final int SUCCESS = 200;

    private ResultCode() {
    }
}
