/*
 * Builds a reply command that carries only the command code and an empty payload list. Nothing is
 * read from the device's report.
 */
package command;

import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvCommandModel;
import com.galrenex.basic.common.utils.ttlv.model.TTLVData;

import java.util.ArrayList;

/**
 * Answer to a device's unbind report (0x7063).
 */
public class UnbindMessage {

    public static QuecTtlvCommandModel ackBuild() {
        QuecTtlvCommandModel model = new QuecTtlvCommandModel();
        model.setCmd(0x7064);
        // The payloads are set to an empty list rather than left unset.
        model.setPayloads(new ArrayList<TTLVData>());
        return model;
    }
}
