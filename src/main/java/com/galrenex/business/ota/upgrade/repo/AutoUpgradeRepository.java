package com.galrenex.business.ota.upgrade.repo;

import android.text.TextUtils;

import com.galrenex.app.device.bean.QuecDeviceListParamsModel;
import com.galrenex.app.device.deviceservice.IDevService;
import com.galrenex.app.device.deviceservice.QuecDeviceService;
import com.galrenex.app.device.param.AddDeviceParam;
import com.galrenex.app.smart_home_sdk.bean.QuecFamilyDeviceListParamsModel;
import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecDeviceModel;
import com.galrenex.basic.common.entity.QuecPageResponse;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.utils.GsonUtil;
import com.galrenex.business.ota.upgrade.bean.AddDeviceModel;
import com.galrenex.business.ota.upgrade.bean.AutoUpgradeModel;
import com.galrenex.business.ota.upgrade.bean.DeviceUpgradeSwitchModel;
import com.galrenex.business.ota.upgrade.bean.UpgradeDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.device.ServiceLocator;
import app.network.api.Callback2;
import smarthome.family.FamilyApi;

/**
 * 自动升级数据仓库: the user's auto-upgrade switch, the devices on the auto-upgrade list (quota
 * service, through the device service) and the devices that may be added to it (the user's or the
 * selected family's device list).
 */
public class AutoUpgradeRepository extends OtaRepository {

    public AutoUpgradeRepository() {
    }

    /**
     * Chooses the source by the selected family: a null or empty family id goes to the local
     * fetch (the user's device list), any other to the remote fetch (the family's device list).
     * page and size are passed on unchanged, and the callback is handed to exactly one of the two.
     */
    public void fetchAutoUpgradeList(int page, int size, QuecCallback<QuecPageResponse<AutoUpgradeModel>> callback) {
        String familyId = getSelectedFamilyId();
        if (TextUtils.isEmpty(familyId)) {
            fetchListLocal(familyId, page, size, callback);
        } else {
            fetchListRemote(familyId, page, size, callback);
        }
    }

    /**
     * Used only when no family is selected.
     */
    private void fetchListLocal(String familyId, int page, int size, QuecCallback<QuecPageResponse<AutoUpgradeModel>> callback) {
        QuecDeviceListParamsModel params = new QuecDeviceListParamsModel();
        params.setPageNumber(page);
        params.setPageSize(size);
        QuecDeviceService.INSTANCE.queryDeviceList(params, result -> callback.onResult(toAutoUpgradePage(result)));
    }

    /**
     * Used only when a family is selected.
     */
    private void fetchListRemote(String familyId, int page, int size, QuecCallback<QuecPageResponse<AutoUpgradeModel>> callback) {
        QuecFamilyDeviceListParamsModel params = new QuecFamilyDeviceListParamsModel(familyId, false, null, page, size, false, false, null, null);
        FamilyApi.INSTANCE.getFamilyDeviceList(params, result -> callback.onResult(toAutoUpgradePage(result)));
    }

    private static QuecResult<QuecPageResponse<AutoUpgradeModel>> toAutoUpgradePage(QuecResult<QuecPageResponse<QuecDeviceModel>> result) {
        if (!result.isSuccess() || result.getData() == null) {
            return result.newErrorInstance();
        }
        QuecPageResponse<QuecDeviceModel> devices = result.getData();
        List<AutoUpgradeModel> list = new ArrayList<>();
        if (devices.getList() != null) {
            for (QuecDeviceModel device : devices.getList()) {
                AutoUpgradeModel model = new AutoUpgradeModel();
                model.setProductKey(device.getProductKey());
                model.setDeviceKey(device.getDeviceKey());
                model.setDeviceName(device.getDeviceName());
                model.setLogoImage(device.getLogoImage());
                model.setProductIcon(device.getProductIcon());
                list.add(model);
            }
        }
        return new QuecResult<>(true, QuecPageResponse.transform(devices, list), result.getCode(), result.getMsg());
    }

    public void addAutoUpgradeDevices(List<AutoUpgradeModel> models, QuecCallback<AddDeviceModel> callback) {
        List<AddDeviceParam> devices = new ArrayList<>();
        for (AutoUpgradeModel model : models) {
            devices.add(new AddDeviceParam(model.getProductKey(), model.getDeviceKey()));
        }
        devService().addDeviceUpgrade(getSelectedFamilyId(), devices, resultCallback(AddDeviceModel.class, callback));
    }

    public void removeAutoUpgradeDevice(UpgradeDevice device, QuecCallback<AddDeviceModel> callback) {
        List<AddDeviceParam> devices = Collections.singletonList(new AddDeviceParam(device.getPk(), device.getDk()));
        devService().deleteDeviceUpgrade(getSelectedFamilyId(), devices, resultCallback(AddDeviceModel.class, callback));
    }

    public void setAutoUpgradeSwitch(boolean enabled, QuecCallback<Boolean> callback) {
        devService().setUserDeviceUpgradeSwitch(enabled, resultCallback(Boolean.class, callback));
    }

    /** The user's auto-upgrade switch as the cloud keeps it. */
    public void getAutoUpgradeSwitch(QuecCallback<DeviceUpgradeSwitchModel> callback) {
        devService().getUserDeviceUpgradeSwitch(resultCallback(DeviceUpgradeSwitchModel.class, callback));
    }

    public void fetchUpgradeDevicePage(int page, int size, QuecCallback<QuecPageResponse<UpgradeDevice>> callback) {
        devService().getUpgradeDeviceList(getSelectedFamilyId(), page, size, new Callback2() {
            @Override
            public void onSuccess(String response) {
                callback.onResult(GsonUtil.INSTANCE.fromJsonPage(response, UpgradeDevice.class));
            }

            @Override
            public void onFailure(Throwable t) {
                callback.onResult(new QuecResult<>(t));
            }
        });
    }

    private static IDevService devService() {
        return ServiceLocator.getInstance().getService(IDevService.class);
    }

    private static <T> Callback2 resultCallback(Class<T> type, QuecCallback<T> callback) {
        return new Callback2() {
            @Override
            public void onSuccess(String response) {
                callback.onResult(GsonUtil.INSTANCE.fromJsonResult(response, type));
            }

            @Override
            public void onFailure(Throwable t) {
                callback.onResult(new QuecResult<>(t));
            }
        };
    }

}
