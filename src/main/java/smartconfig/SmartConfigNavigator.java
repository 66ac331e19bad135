/*
 * Navigation hooks for adding a device, starting smart configuration and selecting among devices;
 * each is given an activity and a callback.
 */
package smartconfig;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.galrenex.basic.common.entity.QuecSimpleCallBack;
import com.galrenex.business.device.list.api.model.DeviceModel;

import java.util.List;

/**
 * Implemented by whatever SmartConfigManager.setListener receives; SmartConfigManager also
 * implements it, only to forward each call to that listener.
 */
public interface SmartConfigNavigator {

    /**
     * @param productKey  产品key
     */
    void jumpToAddDevice(Activity activity, String productKey, String deviceKey, QuecSimpleCallBack callBack);

    /**
     * @param productKey   产品key
     */
    void jumpToSmartConfig(Activity activity, String productKey, String deviceKey, QuecSimpleCallBack callBack);

    /**
     * @param devices      设备集合
     */
    void jumpToDeviceSelect(FragmentActivity activity, List<DeviceModel> devices, QuecSimpleCallBack callBack);

}
