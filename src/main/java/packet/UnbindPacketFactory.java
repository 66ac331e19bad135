/*
 * Builds the unbind command for a connected device, with a single payload that carries the reset
 * flag.
 */
package packet;

import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvCommandModel;
import com.galrenex.basic.common.utils.ttlv.model.TTLVData;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells a connected device it was unbound (0x7062); isInit asks it to reset to factory state.
 */
public class UnbindPacketFactory {

    public static QuecTtlvCommandModel build(boolean isInit) {
        List<TTLVData> payloads = new ArrayList<>();
        // Payload id 1 carries isInit as a boolean, and the second argument follows it: 1 when
        // true, 0 when false.
        payloads.add(new TTLVData<>(1, isInit ? 1 : 0, isInit));
        QuecTtlvCommandModel model = new QuecTtlvCommandModel();
        model.setCmd(0x7062);
        model.setPayloads(payloads);
        return model;
    }
}
