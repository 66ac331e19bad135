/*
 * Null-safe checks on a DeviceModel: whether it has a non-empty share code, and whether its status
 * marks it online. A null model gives false from both.
 */
package devicelist;

import android.text.TextUtils;

import com.galrenex.business.device.list.api.model.DeviceModel;

public class DeviceModelUtils {
    public static boolean hasShareCode(DeviceModel deviceModel) {
        if (deviceModel == null) {
            return false;
        }
        // A null share code and an empty one both count as absent.
        return !TextUtils.isEmpty(deviceModel.getShareCode());
    }

    // Status 2 marks the device as online.
    public static boolean isOnline(DeviceModel deviceModel) {
        if (deviceModel == null) {
            return false;
        }
        return deviceModel.getStatus() == 2;
    }
}
