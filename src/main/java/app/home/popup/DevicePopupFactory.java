/*
 * Supplies the concrete popups for the base popup factory, SelectedDeviceNumberPopup and
 * DeviceMenuWithoutFamilyPopup, creating a new instance on every call with the given context and
 * device list.
 */
package app.home.popup;

import popupapi.BasePopup;

import android.content.Context;

import com.galrenex.business.device.list.api.model.DeviceModel;
import com.galrenex.business.home.page.popup.DeviceMenuWithoutFamilyPopup;
import com.galrenex.business.home.page.popup.SelectedDeviceNumberPopup;

import java.util.List;

public class DevicePopupFactory extends popupfactory.BasePopupFactory {
    @Override
    public BasePopup createSelectedNumberPopup(Context context) {
        return new SelectedDeviceNumberPopup(context);
    }

    @Override
    public devicemenu.DeviceMenuContract createDeviceMenuPopup(Context context, List<DeviceModel> deviceList) {
        return new DeviceMenuWithoutFamilyPopup(context, deviceList);
    }
}
