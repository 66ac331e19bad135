/*
 * Builds the payload-less command that opens the channel login, before RandomPacketFactory sends
 * the proof.
 */
package packet;

import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvCommandModel;
import com.galrenex.basic.common.utils.ttlv.model.TTLVData;

import java.util.ArrayList;

/**
 * First step of the channel login: asks the device for its random (the device answers 0x7033).
 */
public class LoginPacketFactory {

    public static QuecTtlvCommandModel build() {
        QuecTtlvCommandModel model = new QuecTtlvCommandModel();
        model.setCmd(0x7032);
        // An empty list rather than none, so the packet carries the command code alone.
        model.setPayloads(new ArrayList<TTLVData>());
        return model;
    }
}
