/*
 * Backs device-group management: each public action sets loading and calls the repository, the
 * device group service or the family API, and its paired callback clears loading and posts to one
 * LiveData field. Listing posts a page of groups, while add, rename and delete post only true on
 * success; every failure goes to the inherited error handling instead. Adding reads the cached
 * family settings on each call, so a change to them takes effect on the next add.
 */
package com.galrenex.business.device.group.viewModel;

import devicegroup.DeviceGroupRepository;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.galrenex.app.device.bean.QuecDeviceGroupParamModel;
import com.galrenex.app.device.deviceservice.DeviceGroupService;
import com.galrenex.app.smart_home_sdk.bean.QuecFamilyDeviceGroupModel;
import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecPageResponse;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.business.device.group.model.DeviceGroupData;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;

import smarthome.family.FamilyApi;

import cache.CacheConfigManager;

/**
 * 设备分组管理ViewModel
 */
public class GroupViewModel extends QuecBaseViewModel {

    /**
     * Only group listing uses this repository; add, rename and delete call the services directly.
     */
    private final DeviceGroupRepository repository = new DeviceGroupRepository();
    
    public MutableLiveData<QuecPageResponse<DeviceGroupData>> groupPage = new MutableLiveData<>();
    public MutableLiveData<Boolean> addSuccess = new MutableLiveData<>();
    public MutableLiveData<Boolean> renameSuccess = new MutableLiveData<>();
    public MutableLiveData<Boolean> deleteSuccess = new MutableLiveData<>();

    /**
     * 加载分组列表
     */
    public void loadGroups(int pageNum, int pageSize) {
        setLoading(true);
        repository.getDeviceGroups(pageNum, pageSize, this::onGroupPageLoaded);
    }

    /**
     * Listing checks successCode() and reports through handleError with the code, whereas the
     * other callbacks check isSuccess() and pass the whole result to handleResult.
     */
    private void onGroupPageLoaded(QuecResult result) {
        setLoading(false);
        if (result.successCode()) {
            groupPage.postValue((QuecPageResponse) result.getData());
        } else {
            handleError(result.getCode(), "", true);
        }
    }

    /**
     * 新增分组
     */
    public void addGroup(String name) {
        setLoading(true);
        String familyId = CacheConfigManager.getInstance().getString("familyId", "");
        boolean isFamilyMode = CacheConfigManager.getInstance().getBoolean("familyModeEnabled", Boolean.FALSE);
        // One callback serves both branches, so either API ends in onAddResult.
        QuecCallback callback = this::onAddResult;
        // Family creation needs both the cached flag on and a non-empty family id; for example,
        // with the flag on but no stored id, the plain service creates the group.
        if(isFamilyMode && !TextUtils.isEmpty(familyId)) {
            // 启用了家庭模式且已选择家庭时，走家庭新增
            QuecFamilyDeviceGroupModel model = new QuecFamilyDeviceGroupModel();
            model.setName(name);
            model.setFid(familyId);
            FamilyApi.INSTANCE.addDeviceGroup(model, callback);
        } else {
            // 否则走普通新增
            QuecDeviceGroupParamModel model = new QuecDeviceGroupParamModel();
            model.setName(name);
            DeviceGroupService.INSTANCE.addDeviceGroup(model, callback);
        }
    }

    private void onAddResult(QuecResult result) {
        setLoading(false);
        if (result.isSuccess()) {
            addSuccess.postValue(true);
        } else {
            handleResult(result);
        }
    }

    /**
     * 重命名分组
     */
    public void renameGroup(String groupId, String name) {
        setLoading(true);
        QuecDeviceGroupParamModel model = new QuecDeviceGroupParamModel();
        model.setName(name);
        // Rename goes through the plain service even when family mode is on; only creation
        // branches on it.
        DeviceGroupService.INSTANCE.updateDeviceGroup(groupId, model, this::onRenameResult);
    }

    private void onRenameResult(QuecResult result) {
        setLoading(false);
        if (result.isSuccess()) {
            renameSuccess.postValue(true);
        } else {
            handleResult(result);
        }
    }

    /**
     * 删除分组
     */
    public void deleteGroup(String groupId) {
        setLoading(true);
        // Deletion also ignores family mode and always uses the plain service.
        DeviceGroupService.INSTANCE.deleteDeviceGroup(groupId, this::onDeleteResult);
    }

    private void onDeleteResult(QuecResult result) {
        setLoading(false);
        if (result.isSuccess()) {
            deleteSuccess.postValue(true);
        } else {
            handleResult(result);
        }
    }
}
