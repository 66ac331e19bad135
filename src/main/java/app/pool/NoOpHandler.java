/*
 * Implements MessageHandler by ignoring both the device and the message and returning 0 for every
 * call.
 */
package app.pool;

import com.galrenex.sdk.iot.protocol.inter.device.Device;
import com.galrenex.sdk.iot.protocol.inter.model.data.MessageModel;

import device.messages.MessageHandler;

public class NoOpHandler implements MessageHandler {
    @Override
    public int handleMessage(Device device, MessageModel message) {
        return 0;
    }
}
