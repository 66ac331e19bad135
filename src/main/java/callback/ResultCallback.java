/*
 * Callback contract that reports a typed result as either a failure or a success.
 */
package callback;

@Deprecated
public interface ResultCallback<T> {

    void onFail(T result);

    void onSuccess(T result);
}
