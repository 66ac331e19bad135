/*
 * Holds the outcome of a network call as either a result or an ErrorInfo, built through the
 * forResult and forError factories; success is judged only by whether the error is null.
 */
package androidnetworking;

import automation.DeleteAutomateIntent;

import networkerror.ErrorInfo;

public class NetworkResponse<T> {

    private final T result;
    private final ErrorInfo error;
    private DeleteAutomateIntent callback;

    public NetworkResponse(T result) {
        this.result = result;
        this.error = null;
    }

    public NetworkResponse(ErrorInfo error) {
        this.result = null;
        this.error = error;
    }

    public static <T> NetworkResponse<T> forError(ErrorInfo error) {
        return new NetworkResponse<>(error);
    }

    public static <T> NetworkResponse<T> forResult(T result) {
        return new NetworkResponse<>(result);
    }

    public ErrorInfo getError() {
        return error;
    }

    public T getResult() {
        return result;
    }

    /**
     * A response with a null error counts as success even when its result is also null.
     */
    public boolean isSuccess() {
        return error == null;
    }

    public void setCallback(DeleteAutomateIntent callback) {
        this.callback = callback;
    }
}
