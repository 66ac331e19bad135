/*
 * A caller runs a call either blocking through execute, which may throw IOException, or
 * asynchronously by handing a Callback to enqueue.
 */
package call;

import request.Request2;
import request.Response2;

import java.io.IOException;

/**
 * One request to a device, sent over the routes the request lists.
 */
public interface Call {

    Request2 request();

    Response2 execute() throws IOException;

    void enqueue(Callback callback);

    void cancel();
}
