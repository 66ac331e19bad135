/*
 * Generic result contract for the pairing-setup requests: T is the payload type handed to
 * onSuccess, while onError tells server-reported failures apart from thrown ones.
 */
package callback;

/**
 * Result of one pairing-setup request (manual-pairing setting, product catalogue, product guide).
 * Exactly one of the two methods is called, on the main thread.
 */
public interface PairingCallback<T> {

    void onSuccess(T data);

    /**
     * A server-reported failure gives its code and message with a null exception; a request that
     * threw gives code -1, a null message and the exception.
     */
    void onError(int code, String message, Exception e);
}
