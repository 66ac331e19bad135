/*
 * Builds the reply command from the current clock and the default time zone; it takes no input.
 */
package command;

import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvCommandModel;
import com.galrenex.basic.common.utils.ttlv.model.TTLVData;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Answer to a device's time sync report (0x7060): the phone's time (ms) and its zone offset (s).
 */
public class TimeSyncMessage {

    public static QuecTtlvCommandModel ackBuild() {
        // The clock is read once and used for both the timestamp and the zone offset, so the two
        // agree even at a daylight-saving switch.
        long now = System.currentTimeMillis();
        List<TTLVData> payloads = new ArrayList<>();
        payloads.add(new TTLVData<>(1, 2, now));
        // getOffset(now) includes daylight saving at that instant. Dividing by 1000 turns
        // milliseconds into seconds: UTC+8 gives 28800000 / 1000 = 28800.
        payloads.add(new TTLVData<>(2, 2, (long) (TimeZone.getDefault().getOffset(now) / 1000)));
        QuecTtlvCommandModel model = new QuecTtlvCommandModel();
        model.setCmd(0x7061);
        model.setPayloads(payloads);
        return model;
    }
}
