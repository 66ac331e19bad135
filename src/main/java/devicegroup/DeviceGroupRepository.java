/*
 * Loads device groups and the devices inside one group, choosing the source by the family id from
 * FamilyModeUtils. getDeviceGroups sends a non-empty id to FamilyApi's family group list and
 * otherwise queries DeviceGroupService, then maps either result shape to DeviceGroupData with the
 * same paging. getGroupDevices always goes to DeviceGroupService and reuses BaseRepository's
 * converter.
 */
package devicegroup;

import com.galrenex.app.device.bean.QuecDeviceGroupInfoModel;
import com.galrenex.app.device.deviceservice.DeviceGroupService;
import com.galrenex.app.smart_home_sdk.bean.QuecFamilyDeviceGroupInfoModel;
import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecPageResponse;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.utils.FamilyModeUtils;
import com.galrenex.business.device.group.model.DeviceGroupData;
import com.galrenex.business.device.list.api.model.DeviceModel;

import java.util.ArrayList;
import java.util.List;

import smarthome.family.FamilyApi;

/**
 * Device groups (folders) and their devices: the current family's groups in family mode, the
 * user's own groups otherwise.
 */
public class DeviceGroupRepository extends BaseRepository {

    /**
     * One page of groups as DeviceGroupData (group id and name).
     */
    public void getDeviceGroups(int page, int pageSize, QuecCallback<QuecPageResponse<DeviceGroupData>> callback) {
        // A non-empty family id selects the family branch; getFamilyId must not return null, since
        // isEmpty is called on it directly.
        String familyId = FamilyModeUtils.getFamilyId();
        if (!familyId.isEmpty()) {
            FamilyApi.INSTANCE.getFamilyGroupList(familyId, page, pageSize, result -> {
                // A failure, or a success without data, hands back the error with its code and
                // message instead of an empty page.
                if (!result.isSuccess() || result.getData() == null) {
                    callback.onResult(result.newErrorInstance());
                    return;
                }
                List<DeviceGroupData> groups = new ArrayList<>();
                // Only the group id and name are kept; the family model's other fields are
                // dropped.
                for (QuecFamilyDeviceGroupInfoModel group : result.getData().getList()) {
                    groups.add(new DeviceGroupData(group.getDgid(), group.getName()));
                }
                callback.onResult(new QuecResult<>(true, QuecPageResponse.transform(result.getData(), groups)));
            });
            // Returning here keeps the personal-group query from also running and calling back a
            // second time.
            return;
        }
        DeviceGroupService.INSTANCE.queryDeviceGroups(page, pageSize, null, result -> {
            if (!result.isSuccess() || result.getData() == null) {
                callback.onResult(result.newErrorInstance());
                return;
            }
            List<DeviceGroupData> groups = new ArrayList<>();
            for (QuecDeviceGroupInfoModel group : result.getData().getList()) {
                groups.add(new DeviceGroupData(group.getDgid(), group.getName()));
            }
            // transform keeps the cloud response's page details and swaps in the mapped group
            // list.
            callback.onResult(new QuecResult<>(true, QuecPageResponse.transform(result.getData(), groups)));
        });
    }

    /**
     * One page of the devices in the group.
     */
    public void getGroupDevices(String groupId, int page, int pageSize, QuecCallback<QuecPageResponse<DeviceModel>> callback) {
        // Unlike getDeviceGroups there is no family-mode branch here: group devices always come
        // from DeviceGroupService, and toDeviceModels converts the page and forwards errors.
        DeviceGroupService.INSTANCE.getGroupDevices(groupId, null, null, null, page, pageSize, toDeviceModels(callback));
    }
}
