/*
 * Pages through a gateway's sub-devices by handing the caller's page and size straight to the
 * device group service, with the callback wrapped by toDeviceModels from BaseRepository.
 */
package repository;

import com.galrenex.app.device.deviceservice.DeviceGroupService;
import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecPageResponse;
import com.galrenex.business.device.list.api.model.DeviceModel;

import devicegroup.BaseRepository;

/**
 * A gateway's sub-devices. Being an OtaUpgradeManager, the same instance follows the upgrades of
 * the sub-devices it listed.
 */
public class GatewaySubDeviceRepository extends BaseRepository {

    public void getSubDeviceList(String pk, String dk, int page, int pageSize, QuecCallback<QuecPageResponse<DeviceModel>> callback) {
        // The service takes the device key before the product key, the reverse of this method's
        // parameters.
        DeviceGroupService.INSTANCE.getGatewayChildDevices(dk, pk, page, pageSize, toDeviceModels(callback));
    }
}
