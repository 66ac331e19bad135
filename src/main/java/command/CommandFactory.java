/*
 * Builds a new TTLV command model with command code 0x7030 and an empty, mutable payload list that
 * callers can add to.
 */
package command;

import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvCommandModel;
import com.galrenex.basic.common.utils.ttlv.model.TTLVData;

import java.util.ArrayList;

public class CommandFactory {
    public static QuecTtlvCommandModel createCommand() {
        final QuecTtlvCommandModel model = new QuecTtlvCommandModel();
        final ArrayList<TTLVData> payloads = new ArrayList<>();

        model.setCmd(0x7030);
        model.setPayloads(payloads);
        return model;
    }

}
