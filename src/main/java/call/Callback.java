/*
 * Receives the outcome of Call.enqueue: onFailure gets the IOException, and onResponse gets the
 * Response2 and may itself throw IOException.
 */
package call;

import request.Response2;

import java.io.IOException;

/**
 * Result of an enqueued call, delivered on the client's worker thread.
 */
public interface Callback {

    void onFailure(Call call, IOException e);

    void onResponse(Call call, Response2 response) throws IOException;
}
