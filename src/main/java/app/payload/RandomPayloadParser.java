/*
 * Finds the payload with id 1 whose data is a byte array, decodes it as UTF-8, logs it and returns
 * the string. It returns null when no such entry exists, and the last match wins if several do.
 */
package app.payload;

import app.log.Logger2;

import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvCommandModel;
import com.galrenex.basic.common.utils.ttlv.model.TTLVData;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class RandomPayloadParser {

    public static String parseRandom(QuecTtlvCommandModel quecTtlvCommandModel) {

        String random = null;

        List<TTLVData> ttlvDataList = quecTtlvCommandModel.getPayloads();
        for (TTLVData ttlvData : ttlvDataList) {
            Object object = ttlvData.getData();
            String className = object.getClass().getSimpleName();

            // getSimpleName() of a byte array class is "byte[]", which is how array data is
            // recognised here.
            if (className.equals("byte[]")) {

                byte[] array = (byte[]) ttlvData.getData();

                if (ttlvData.getId() == 1) {
                    random = new String(array, StandardCharsets.UTF_8);
                    Logger2.info("CmdRandomRespParser", "random=" + random);
                }
            }
        }
        return random;
    }
}
