/*
 * Callbacks for each stage of an HTTP request: connection and response receive the request
 * parameters, while progress, completion, cancel, error, success and retry receive the request
 * itself.
 */
package app.http;

/**
 * 用于监听网络请求的生命周期, 及进行事件跟踪
 */
public interface HttpEventListener {

    void onConnect(requestparams.AutoUiState state);

    void onProgress(final httprequest.AutoUiIntent request, final Object progressing);

    void onResponse(final requestparams.AutoUiState state);

    void onComplete(final httprequest.AutoUiIntent request);

    void onCancel(final httprequest.AutoUiIntent request);

    void onError(final httprequest.AutoUiIntent request, final Throwable throwable, final boolean callOnCallback);

    void onSuccess(final httprequest.AutoUiIntent request, final Object result);

    void onRetry(final httprequest.AutoUiIntent request);
}
