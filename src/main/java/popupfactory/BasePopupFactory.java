/*
 * Abstract popup factory registered as a BaseService. Subclasses create the selected-count bar and
 * the device menu for a given device list.
 */
package popupfactory;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galrenex.business.device.list.api.model.DeviceModel;

import java.util.List;

import devicemenu.DeviceMenuContract;
import popupapi.BasePopup;
import serviceapi.BaseService;

/**
 * The "quec_home_page_service": makes the multi-select popups of the device list.
 */
public abstract class BasePopupFactory implements BaseService {

    /**
     * No setup is needed here, so init is empty.
     */
    @Override
    public void init(@NonNull Context context) {
    }

    public abstract BasePopup createSelectedNumberPopup(Context context);

    public abstract DeviceMenuContract createDeviceMenuPopup(Context context, List<DeviceModel> deviceList);
}
