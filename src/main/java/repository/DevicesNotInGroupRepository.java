/*
 * Lists, as a single page, the devices a group can still take. It uses the family API when
 * FamilyModeUtils reports a family id and the device group service otherwise. Both branches wrap
 * the caller's callback with toDeviceModels from BaseRepository.
 */
package repository;

import com.galrenex.app.device.deviceservice.DeviceGroupService;
import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecPageResponse;
import com.galrenex.basic.common.utils.FamilyModeUtils;
import com.galrenex.business.device.list.api.model.DeviceModel;

import devicegroup.BaseRepository;
import smarthome.family.FamilyApi;

/**
 * The devices that can still be added to a device group: those not in it yet, of the current
 * family in family mode, else of the user; all in one page.
 */
public class DevicesNotInGroupRepository extends BaseRepository {

    public void getGroupDeviceList(String groupId, QuecCallback<QuecPageResponse<DeviceModel>> callback) {
        String familyId = FamilyModeUtils.getFamilyId();
        if (!familyId.isEmpty()) {
            // Page 1 with size 10000 asks for everything in one request, and no further page is
            // fetched.
            FamilyApi.INSTANCE.getDevicesNotInGroup(familyId, 1, 10000, groupId, toDeviceModels(callback));
        } else {
            DeviceGroupService.INSTANCE.getDevicesNotInGroup(1, 10000, groupId, toDeviceModels(callback));
        }
    }
}
