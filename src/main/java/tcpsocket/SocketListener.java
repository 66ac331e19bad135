/*
 * Callbacks that report per-client connection errors, decoded commands and successful connections.
 */
package tcpsocket;

import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvCommandModel;

public interface SocketListener {
    void onError(String clientId, String error);

    void onReceive(String clientId, QuecTtlvCommandModel commandModel);

    void onConnected(String clientId);
}
