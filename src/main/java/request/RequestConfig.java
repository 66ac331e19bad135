/*
 * Immutable description of one route of a request. Request2.Builder makes one per addRoute, and
 * Request2 sorts them by getOrder, while isFailFast reduces the priority to the one case that is
 * checked.
 */
package request;

import call.Protocol;
import http.interceptor.CallPriority;

/**
 * One route of a request: its order in the chain, its protocol and how it behaves when the
 * connection is missing.
 */
public class RequestConfig {
    private final int order;
    private final Protocol protocol;
    private final CallPriority priority;

    public RequestConfig(int order, Protocol protocol, CallPriority priority) {
        this.order = order;
        this.protocol = protocol;
        this.priority = priority;
    }

    public int getOrder() {
        return order;
    }

    public Protocol protocol() {
        return protocol;
    }

    public CallPriority getPriority() {
        return priority;
    }

    /**
     * A fast-fail route does not wait for a connection that is still being set up.
     */
    public boolean isFailFast() {
        // Every other priority, including null, counts as not fail-fast.
        return priority == CallPriority.PRIORITY_FAST_FAIL;
    }
}
