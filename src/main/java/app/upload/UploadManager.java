/*
 * Builds a POST from RequestParams and wraps the body so that its writing is counted, then
 * enqueues it on a dedicated OkHttp client. The body is a multipart form when the params carry
 * files or ask for one, and a url-encoded form otherwise. Every callback is posted to one
 * main-thread Handler, so callbacks run in the order they were posted. OkHttp's background thread
 * reads the whole response body as a string before anything is posted, and the response is closed
 * whatever the outcome.
 */
package app.upload;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.apiclient.HostnameVerifierProvider;
import app.async.AsyncException;
import app.async.ProgressCallback;
import app.request.RequestParams;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Sends uploads (POST of RequestParams) on its own client and reports every step on the main
 * thread: onStart, onProgress while the body goes out, then onSuccess / onError / onCancel, then
 * onEnd. The caller puts every header on the params itself.
 */
public class UploadManager {

    private static final UploadManager INSTANCE = new UploadManager();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .hostnameVerifier(HostnameVerifierProvider.getHostnameVerifier())
            .build();
    /**
     * One Handler on the main looper carries onStart, onProgress and the result callbacks alike.
     * Because onStart is posted before the call is enqueued, it runs before any progress report.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public static UploadManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the started call (cancel() on it reports onCancel), or null when the request could
     * not be built (reported through onFailure).
     */
    public Call send(RequestParams params, final ProgressCallback<String> callback) {
        final Request request;
        try {
            request = build(params, callback);
        } catch (RuntimeException e) {
            // Build errors arrive here as RuntimeExceptions, such as an unreadable file or a URL
            // that OkHttp rejects. On this path onStart is never posted, only onFailure and onEnd.
            main.post(() -> {
                callback.onFailure(new AsyncException("upload not started: " + e.getMessage(), e));
                callback.onEnd();
            });
            return null;
        }
        main.post(callback::onStart);
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> {
                    // Cancelling a running OkHttp call makes it fail with an IOException, so
                    // isCanceled tells a user cancel apart from a network error.
                    if (call.isCanceled()) {
                        callback.onCancel();
                    } else {
                        callback.onError(e, false);
                    }
                    callback.onEnd();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body;
                try {
                    // A response without a body is passed on as the empty string. The finally
                    // block closes the response on both paths. A read error goes through
                    // onFailure, so a cancel during the read is still reported as onCancel.
                    body = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                // The status code and success flag come from the status line, which stays readable
                // after the response is closed. Any code outside 200–299 becomes an IOException
                // such as "Unexpected code 404".
                final boolean ok = response.isSuccessful();
                final int code = response.code();
                main.post(() -> {
                    if (!ok) {
                        callback.onError(new IOException("Unexpected code " + code), false);
                    } else {
                        // An exception thrown by onSuccess itself is turned into onError with
                        // true, so onEnd still follows.
                        try {
                            callback.onSuccess(body);
                        } catch (RuntimeException e) {
                            callback.onError(e, true);
                        }
                    }
                    callback.onEnd();
                });
            }
        });
        return call;
    }

    private Request build(RequestParams params, ProgressCallback<String> callback) {
        RequestBody body;
        // One file parameter is enough to force multipart even when isMultipart is false.
        if (params.isMultipart() || !params.getFileParameters().isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> field : params.getBodyParameters().entrySet()) {
                multipart.addFormDataPart(field.getKey(), field.getValue());
            }
            for (RequestParams.FileParam file : params.getFileParameters()) {
                // A null or unreadable file throws here, before any network work, and send reports
                // it as a failure.
                if (file.file == null || !file.file.canRead()) {
                    throw new IllegalArgumentException("cannot read " + file.file);
                }
                String type = file.contentType != null ? file.contentType : "application/octet-stream";
                multipart.addFormDataPart(file.name, file.file.getName(),
                        RequestBody.create(file.file, MediaType.get(type)));
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> field : params.getBodyParameters().entrySet()) {
                form.add(field.getKey(), field.getValue());
            }
            body = form.build();
        }
        Request.Builder builder = new Request.Builder().url(params.getUrl())
                .post(new ProgressBody(body, callback));
        // addHeader, not header, so repeating a name sends every value.
        for (Map.Entry<String, String> header : params.getHeaders().entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        return builder.build();
    }

    /**
     * Reports the bytes written so far against the body's length.
     */
    private final class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final ProgressCallback<String> callback;

        ProgressBody(RequestBody delegate, ProgressCallback<String> callback) {
            this.delegate = delegate;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // The total is asked of the delegate once per write. A body whose length is unknown
            // reports -1, and that -1 is passed to onProgress unchanged.
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final long current = written;
                    // written is copied to a final local because the field keeps growing before
                    // the posted task runs. Each chunk the buffer hands down posts one report.
                    main.post(() -> callback.onProgress(current, total, true));
                }
            });
            delegate.writeTo(counting);
            // flush pushes the buffered tail down to the real sink. Without it the last bytes
            // would stay in the wrapper, and the last progress report would fall short of the
            // total.
            counting.flush();
        }
    }
}
