/*
 * Exposes family-mode settings and a device upgrade count to the UI as LiveData, each filled by an
 * asynchronous SystemSettingRepository request. Each public method turns loading on and passes a
 * private method reference as the callback. That callback turns loading off, then posts the data
 * on success or reports the failure. postValue hands values over to the main thread, so the
 * callbacks may run on any thread.
 */
package com.galrenex.business.personal.center.viewModel;

import androidx.lifecycle.MutableLiveData;

import app.log.Logger2;

import com.galrenex.app.smart_home_sdk.bean.QuecFamilyModeConfigModel;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.business.personal.center.repo.SystemSettingRepository;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;

public class FamilyModeViewModel extends QuecBaseViewModel {
    /**
     * One repository instance serves all three requests made by this view model.
     */
    private SystemSettingRepository familyModeRepo = new SystemSettingRepository();

    public MutableLiveData<QuecFamilyModeConfigModel> familyModeConfig = new MutableLiveData<>();
    public MutableLiveData<Boolean> modeSwitchResult = new MutableLiveData<>();
    public MutableLiveData<Integer> deviceUpgradeNum = new MutableLiveData<>();

    /**
     * Only Boolean.TRUE is ever posted, so observers learn of success only; a failure is logged
     * and passed to handleErrorMessage with its code and message.
     */
    private void onModeSwitched(QuecResult result) {
        setLoading(false);
        if (result.successCode()) {
            this.modeSwitchResult.postValue(Boolean.TRUE);
        } else {
            Logger2.error("FamilyModeViewModel", result.getMsg());
            this.handleErrorMessage(result.getCode(), result.getMsg());
        }

    }

    private void onConfigLoaded(QuecResult result) {
        setLoading(false);
        if (result.successCode()) {
            // Casts the payload straight to QuecFamilyModeConfigModel, so the repository result
            // must carry that type on success.
            this.familyModeConfig.postValue((QuecFamilyModeConfigModel)result.getData());
        } else {
            Logger2.error("FamilyModeViewModel", result.getMsg());
            this.handleErrorMessage(result.getCode(), result.getMsg());
        }

    }

    /**
     * Unlike the other two callbacks, success is checked with isSuccess, and a failure is only
     * logged and never sent to handleErrorMessage, so the UI gets no error message here.
     */
    private void onDeviceUpgradeNumLoaded(QuecResult result) {
        setLoading(false);
        if (result.isSuccess()) {
            this.deviceUpgradeNum.postValue((Integer) result.getData());
        } else {
            Logger2.error("FamilyModeViewModel", result.getMsg());
        }

    }

    public void loadFamilyConfig() {
        setLoading(true);
        familyModeRepo.getFamilyModeConfig(this::onConfigLoaded);
    }

    public void loadDeviceUpgradeNum() {
        setLoading(true);
        familyModeRepo.getUserIsHaveDeviceUpgrade(this::onDeviceUpgradeNumLoaded);
    }

    /**
     * Passes the flag to the repository's setDeviceUpgrade, and the outcome arrives in
     * onModeSwitched.
     */
    public void setFamilyMode(boolean enabled) {
        setLoading(true);
        familyModeRepo.setDeviceUpgrade(enabled, this::onModeSwitched);
    }
}
