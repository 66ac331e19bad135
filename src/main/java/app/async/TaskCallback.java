package app.async;

/**
 * The outcome of one background task. onEnd comes last, whatever the outcome.
 */
public interface TaskCallback<T> {

    default void onSuccess(T result) {
    }

    /**
     * The task failed; isOnCallBackThread is true when onSuccess itself threw.
     */
    default void onError(Throwable throwable, boolean isOnCallBackThread) {
    }

    /**
     * The task could not be started from its parameters.
     */
    void onFailure(AsyncException e);

    void onEnd();
}
