/*
 * Single shared entry point that looks up the popup factory each time a popup is requested and
 * delegates creation to it: one call gives the menu for the selected devices, the other the bar
 * showing how many are selected.
 */
package deviceselect;

import android.content.Context;

import com.galrenex.business.device.list.api.model.DeviceModel;

import java.util.List;

import devicemenu.DeviceMenuContract;
import popupapi.BasePopup;
import popupfactory.BasePopupFactory;
import service.ServiceManager;

/**
 * Gets the device list's multi-select popups from the registered "quec_home_page_service".
 */
public class DeviceSelectManager {

    private static final DeviceSelectManager INSTANCE = new DeviceSelectManager();

    public static DeviceSelectManager getInstance() {
        return INSTANCE;
    }

    private BasePopupFactory factory(Context context) {
        // No result is cached: the service is looked up on every call, and the create methods call
        // it directly without a null check.
        return ServiceManager.getInstance().getService(context, "quec_home_page_service");
    }

    public DeviceMenuContract createMultiSelectPopup(Context context, List<DeviceModel> selectedDevices) {
        return factory(context).createDeviceMenuPopup(context, selectedDevices);
    }

    public BasePopup createSelectedCountBar(Context context) {
        return factory(context).createSelectedNumberPopup(context);
    }
}
