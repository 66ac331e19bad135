/*
 * Shared base for the device-group repositories that adapts paged cloud device results into the
 * DeviceModel pages the list screens use. toDeviceModels wraps a caller's callback: the cloud
 * result enters the wrapper, each QuecDeviceModel is converted with DeviceModel.transform, and the
 * page details are carried over by QuecPageResponse.transform.
 */
package devicegroup;

import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecDeviceModel;
import com.galrenex.basic.common.entity.QuecPageResponse;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.business.device.list.api.model.DeviceModel;

import java.util.ArrayList;
import java.util.List;

import ota.OtaUpgradeManager;

/**
 * Base of the device-group repositories. It is an OtaUpgradeManager, so the view model that asks
 * it for devices also hands it the devices whose upgrades it follows; pages of cloud devices come
 * back as the list screens' DeviceModel.
 */
public class BaseRepository extends OtaUpgradeManager {

    /**
     * Passes a page of cloud devices on as a page of DeviceModel; a failure keeps its code and
     * message.
     */
    protected static QuecCallback<QuecPageResponse<QuecDeviceModel>> toDeviceModels(QuecCallback<QuecPageResponse<DeviceModel>> callback) {
        // The wrapper does nothing until the cloud call reports, then passes one result to the
        // caller's callback.
        return result -> {
            // A success with no data counts as a failure too, so the loop below never sees a null
            // page.
            if (!result.isSuccess() || result.getData() == null) {
                callback.onResult(result.newErrorInstance());
                return;
            }
            List<DeviceModel> devices = new ArrayList<>();
            for (QuecDeviceModel model : result.getData().getList()) {
                devices.add(DeviceModel.transform(model));
            }
            // Devices keep the cloud page's order, one DeviceModel per entry, so a page of 10
            // cloud devices stays a page of 10.
            callback.onResult(new QuecResult<>(true, QuecPageResponse.transform(result.getData(), devices)));
        };
    }
}
