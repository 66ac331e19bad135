/*
 * Receives an upload's start, progress, success, failure and finish events.
 */
package app.network.api;

public interface UploadCallback {

    void onStart();

    void onProgress(long progress, long total);

    void onSuccess(String response);

    void onFailure(Throwable t);

    void onFinish();

}
