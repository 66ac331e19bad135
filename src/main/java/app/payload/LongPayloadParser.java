/*
 * Scans a command model's TTLV payloads for the entry with id 3 whose data is a Long and returns
 * that value, or 1 when there is none; if several entries match, the last one wins.
 */
package app.payload;

import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvCommandModel;
import com.galrenex.basic.common.utils.ttlv.model.TTLVData;

import java.util.List;

public class LongPayloadParser {

    public static long parseLongPayload(QuecTtlvCommandModel quecTtlvCommandModel) {

        long timestamp = 1L;

        List<TTLVData> ttlvDataList = quecTtlvCommandModel.getPayloads();
        for (TTLVData ttlvData : ttlvDataList) {
            Object object = ttlvData.getData();
            String className = object.getClass().getSimpleName();

            // Matching by simple class name means Integer data with id 3 is skipped, not widened.
            if (className.equals("Long")) {

                long value =  (long) ttlvData.getData();

                if (ttlvData.getId() == 3) {
                    timestamp = value;
                }
            }
        }
        return timestamp;
    }
}
