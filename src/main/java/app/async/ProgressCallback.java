package app.async;

/**
 * A task callback that also hears when the task starts, how far it got, and a cancel.
 */
public interface ProgressCallback<T> extends TaskCallback<T> {

    default void onStart() {
    }

    /**
     * isUploadForward is true while the request body is being sent.
     */
    default void onProgress(long current, long total, boolean isUploadForward) {
    }

    default void onCancel() {
    }
}
