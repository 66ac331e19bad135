/*
 * Holds the auto-upgrade screen's paging counter and LiveData streams, and forwards each user
 * action to AutoUpgradeRepository. Each request first sets the loading state, and its callback
 * clears it. On success the callback posts the data to the matching LiveData; otherwise it shows
 * an error toast with the result message. Because results are posted rather than set, observers
 * receive them on the main thread whichever thread the repository callback runs on.
 */
package com.galrenex.business.ota.upgrade.ui.autoUpgrade;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.galrenex.basic.common.entity.QuecPageResponse;
import com.galrenex.basic.common.entity.QuecResult;
import app.toast.ToastUtils2;
import com.galrenex.business.ota.upgrade.bean.AddDeviceModel;
import com.galrenex.business.ota.upgrade.bean.AutoUpgradeModel;
import com.galrenex.business.ota.upgrade.bean.UpgradeDevice;
import com.galrenex.business.ota.upgrade.repo.AutoUpgradeRepository;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;

import java.util.List;

/**
 * 自动升级业务类
 */
public class AutoUpgradeViewModel extends QuecBaseViewModel {
    /**
     * Next page for loadDevicePage to request. It starts at 1, and the activity's load-more and
     * refresh handlers change it, not this class.
     */
    public int pageIndex = 1;
    public final int pageSize = 10;
    private final AutoUpgradeRepository repository = new AutoUpgradeRepository();
    public final MutableLiveData<QuecPageResponse<UpgradeDevice>> devicePageLiveData = new MutableLiveData<>();
    /**
     * Filled by loadAutoUpgradePage with the devices that can be picked, mapped from either the
     * user's or the family's device list.
     */
    public final MutableLiveData<QuecPageResponse<AutoUpgradeModel>> autoUpgradePageLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> switchLiveData = new MutableLiveData<>();
    public final MutableLiveData<AddDeviceModel> addDeviceResult = new MutableLiveData<>();
    public final MutableLiveData<AddDeviceModel> removeDeviceResult = new MutableLiveData<>();

    public void loadAutoUpgradePage(int page, int size) {
        setLoading(true);
        repository.fetchAutoUpgradeList(page, size, this::onAutoUpgradePageResult);
    }

    private void onAutoUpgradePageResult(QuecResult<QuecPageResponse<AutoUpgradeModel>> model) {
        setLoading(false);
        if (model.successCode()) {
            autoUpgradePageLiveData.postValue(model.getData());
        } else {
            ToastUtils2.showError(model.getMsg());
        }
    }

    public void loadSwitchFromIntent(Intent intent) {
        if (intent != null) {
            // A missing extra counts as switched off. The key must match the one written by
            // AutoUpgradeActivity.launch.
            boolean autoUpgradeSwitch = intent.getBooleanExtra("UserUpgradeSwitch", false);
            switchLiveData.postValue(autoUpgradeSwitch);
        }
    }

    public void addDevices(List<AutoUpgradeModel> models) {
        setLoading(true);
        repository.addAutoUpgradeDevices(models, this::onAddDeviceResult);
    }

    private void onAddDeviceResult(QuecResult<AddDeviceModel> model) {
        setLoading(false);
        if (model.successCode()) {
            addDeviceResult.postValue(model.getData());
        } else {
            ToastUtils2.showError(model.getMsg());
        }
    }

    public void removeDevice(UpgradeDevice deviceBeans) {
        setLoading(true);
        repository.removeAutoUpgradeDevice(deviceBeans, this::onRemoveDeviceResult);
    }

    private void onRemoveDeviceResult(QuecResult<AddDeviceModel> model) {
        setLoading(false);
        if (model.successCode()) {
            removeDeviceResult.postValue(model.getData());
        } else {
            ToastUtils2.showError(model.getMsg());
        }
    }

    public void setAutoUpgradeSwitch(final boolean enabled) {
        setLoading(true);
        // The requested value is captured in the lambda, so onSwitchSet posts it on success
        // instead of the Boolean parsed from the reply.
        repository.setAutoUpgradeSwitch(enabled, result -> onSwitchSet(enabled, result));
    }

    private void onSwitchSet(boolean enabled, QuecResult<Boolean> result) {
        setLoading(false);
        if (result.successCode()) {
            switchLiveData.postValue(enabled);
        } else {
            ToastUtils2.showError(result.getMsg());
        }
    }

    public void loadDevicePage() {
        setLoading(true);
        repository.fetchUpgradeDevicePage(pageIndex, pageSize, this::onDevicePageResult);
    }

    /**
     * On failure devicePageLiveData is left unchanged, so the activity's page handler is not
     * called and the list keeps its current rows.
     */
    private void onDevicePageResult(QuecResult<QuecPageResponse<UpgradeDevice>> pageResponse) {
        setLoading(false);
        if (pageResponse.successCode()) {
            devicePageLiveData.postValue(pageResponse.getData());
        } else {
            ToastUtils2.showError(pageResponse.getMsg());
        }
    }
}
