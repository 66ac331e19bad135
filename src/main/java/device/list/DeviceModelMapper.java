/*
 * Converts a list of QuecDeviceModel entities into DeviceModel objects one at a time, keeping
 * their order.
 */
package device.list;

import com.galrenex.basic.common.entity.QuecDeviceModel;
import com.galrenex.business.device.list.api.model.DeviceModel;

import java.util.ArrayList;
import java.util.List;

public class DeviceModelMapper {
    public static List<DeviceModel> toDeviceModels(List<QuecDeviceModel> quecDeviceModels) {
        // A null input yields null rather than an empty list, while an empty input yields an empty
        // list.
        if(quecDeviceModels == null) {
            return null;
        }
        List<DeviceModel> deviceModels = new ArrayList<>(quecDeviceModels.size());

        for (QuecDeviceModel model:quecDeviceModels) {
            deviceModels.add(DeviceModel.transform(model));
        }
        return deviceModels;
    }


}
