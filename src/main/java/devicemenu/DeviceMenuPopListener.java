/*
 * Rename and share act on a single device, while delete receives the whole list of selected
 * devices.
 */
package devicemenu;

import com.galrenex.business.device.list.api.model.DeviceModel;

import java.util.List;

/**
 * The menu option the user picked for the selected devices.
 */
public interface DeviceMenuPopListener {

    void onRename(DeviceModel device);

    void onShare(DeviceModel device);

    void onDelete(List<DeviceModel> devices);
}
