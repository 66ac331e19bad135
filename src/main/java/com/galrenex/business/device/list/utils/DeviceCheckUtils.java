/*
 * Static checks on DeviceModel lists. A device counts as shared when it is non-null, has an empty
 * gdid and has a non-empty share code.
 */
package com.galrenex.business.device.list.utils;

import android.text.TextUtils;

import com.galrenex.business.device.list.api.model.DeviceModel;

import java.util.List;

public class DeviceCheckUtils {

    public static  boolean isSharedDevice(DeviceModel model) {
        return model != null && TextUtils.isEmpty(model.getGdid()) && !TextUtils.isEmpty(model.getShareCode());
    }

    /**
     * Returns true for an empty list and throws on a null one.
     */
    public static boolean allSharedDevices(List<DeviceModel> models) {
        for (DeviceModel model : models) {
            if (!isSharedDevice(model)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A null or empty list gives false. Otherwise the result is true only when every device has a
     * non-null gdid.
     */
    public static boolean allUnbound(List<DeviceModel> models) {
        if (models == null || models.isEmpty()) return false;
        for (DeviceModel model : models) {
            if (model.getGdid() == null) return false;
        }
        return true;
    }
}
