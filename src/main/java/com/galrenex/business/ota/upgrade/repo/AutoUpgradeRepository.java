package com.galrenex.business.ota.upgrade.repo;

import android.text.TextUtils;

import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecPageResponse;
import com.galrenex.business.ota.upgrade.bean.AddDeviceModel;
import com.galrenex.business.ota.upgrade.bean.AutoUpgradeModel;
import com.galrenex.business.ota.upgrade.bean.UpgradeDevice;

import java.util.List;

/**
 * 自动升级数据仓库，各请求方法当前为空实现
 */
public class AutoUpgradeRepository extends OtaRepository {

    public AutoUpgradeRepository() {
    }

    /**
     * Chooses the source by the selected family: a null or empty family id goes to the local
     * fetch, any other to the remote fetch. page and size are passed on unchanged, and the
     * callback is handed to exactly one of the two.
     */
    public void fetchAutoUpgradeList(int page, int size, QuecCallback<QuecPageResponse<AutoUpgradeModel>> callback) {
        String familyId = getSelectedFamilyId();
        if (TextUtils.isEmpty(familyId)) {
            fetchListLocal("", page, size, callback);
        } else {
            fetchListRemote("", page, size, callback);
        }
    }

    /**
     * Used only when no family is selected.
     */
    private void fetchListLocal(String familyId, int page, int size, QuecCallback<QuecPageResponse<AutoUpgradeModel>> callback) {
    }

    /**
     * Used only when a family is selected.
     */
    private void fetchListRemote(String familyId, int page, int size, QuecCallback<QuecPageResponse<AutoUpgradeModel>> callback) {
    }

    public void addAutoUpgradeDevices(List<AutoUpgradeModel> models, QuecCallback<AddDeviceModel> callback) {
    }

    public void removeAutoUpgradeDevice(UpgradeDevice device, QuecCallback<AddDeviceModel> callback) {
    }

    public void setAutoUpgradeSwitch(boolean enabled, QuecCallback<Boolean> callback) {
    }

    public void fetchUpgradeDevicePage(int page, int size, QuecCallback<QuecPageResponse<UpgradeDevice>> callback) {
    }

}
