/*
 * Contract for the device list's multi-select menu popup: the list passes in the selected devices,
 * shows or closes the menu, and registers a DeviceMenuPopListener to hear which option was picked.
 */
package devicemenu;

import com.galrenex.business.device.list.api.model.DeviceModel;

import java.util.List;

/**
 * The rename/share/delete menu shown under the device list in multi-select mode.
 */
public interface DeviceMenuContract {

    /**
     * The menu's options follow from the selected devices.
     */
    void setSelectedDevices(List<DeviceModel> devices);

    /**
     * Shows the menu.
     */
    void enterSelectMode();

    /**
     * Closes the menu.
     */
    void onPopupShow();

    void dismiss();

    boolean isCancelable();

    void setOnDeviceMenuPopListener(DeviceMenuPopListener listener);
}
