/*
 * Turns a TTLV command's payload list into a device model and hands it to a listener. Each payload
 * is routed first by the runtime class of its data and then by its numeric id. Any type and id
 * pair that is not matched is skipped, so the model keeps its defaults for absent fields.
 */
package app.device.ttlv;

import com.galrenex.basic.common.entity.QuecDeviceModel;
import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvCommandModel;
import com.galrenex.basic.common.utils.ttlv.model.TTLVData;

import app.broadcast.DeviceListener;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class TtlvDeviceParser {

    @SuppressWarnings("rawtypes")
    public static void parseDeviceInfo(QuecTtlvCommandModel commandModel, DeviceListener listener) {
        QuecDeviceModel deviceInfo = new QuecDeviceModel();
        List<TTLVData> datas = commandModel.getPayloads();
        for (TTLVData data : datas) {
            // The switch keys on the class simple name: a byte array reports "byte[]" and a boxed
            // long reports "Long", and any other type falls through untouched.
            String simpleName = data.getData().getClass().getSimpleName();
            switch (simpleName) {
                case "byte[]":
                    byte[] strVal = (byte[]) data.getData();
                    // Byte payloads are decoded as UTF-8 before being stored as text.
                    String value = new String(strVal, StandardCharsets.UTF_8);
                    if (data.getId() == 3) {
                        deviceInfo.setPk(value);
                    } else if (data.getId() == 4) {
                        deviceInfo.setDk(value);
                    } else if (data.getId() == 5) {
                        deviceInfo.setIp(value);
                    }
                    break;
                case "Long":
                    long longVal = (Long) data.getData();
                    if (data.getId() == 6) {
                        deviceInfo.setPort(longVal);
                    } else if (data.getId() == 7) {
                        deviceInfo.setVersion(longVal);
                    }
                    break;
            }

        }
        if (listener != null) {
            listener.onDeviceFound(deviceInfo);
        }
    }
}
