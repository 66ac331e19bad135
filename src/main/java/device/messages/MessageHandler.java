/*
 * Declares a contract for handling one message from a device session and returning an int result.
 */
package device.messages;

import com.galrenex.sdk.iot.protocol.inter.device.Device;
import com.galrenex.sdk.iot.protocol.inter.model.data.MessageModel;

/**
 * 设备消息处理接口
 */
public interface MessageHandler<T> {

    int handleMessage(Device session, MessageModel message);
}
