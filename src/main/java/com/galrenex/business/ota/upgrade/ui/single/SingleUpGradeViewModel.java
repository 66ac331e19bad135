/*
 * Holds the OTA upgrade screen state for one product, identified by its pk and dk. loadIntent
 * reads these and the other options from the intent extras, then loadData publishes the
 * repository's cached status and info. When no info is cached, it checks the network and fetches
 * the info remotely. A status observer registered in the constructor forwards only updates that
 * belong to this product. An upgrade click asks for permission first on the BLE channel. onCleared
 * unregisters the observer and, unless the screen came from the device list, stops the upgrade and
 * clears BLE info.
 */
package com.galrenex.business.ota.upgrade.ui.single;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.business.ota.upgrade.bean.DeviceResult;
import com.galrenex.business.ota.upgrade.repo.OtaInfoRepository;
import com.galrenex.oem.config.utils.NetworkUtil;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;
import com.galrenex.sdk.ota.upgrade.entry.QuecOtaInfo;
import com.galrenex.sdk.ota.upgrade.model.OtaUpgradeStatusModel;

import ota.OtaUtils;
import permission.service.PermissionManagerImpl;

import java.util.List;

public class SingleUpGradeViewModel extends QuecBaseViewModel {

    private final OtaInfoRepository otaRepository;

    private long planId;
    public int deviceStatus;
    public boolean isNotFirstLoad;

    public String productPk;
    public String productDk;

    /**
     * The two ERROR_TYPE values are passed through loadOtaInfo to onOtaInfoResult. They decide
     * whether an empty or failed info result shows the no-plan state or the request-failed state.
     */
    public final int ERROR_TYPE_INFO = 1;
    public final int ERROR_TYPE_STATUS = 0;

    private QuecCallback<OtaUpgradeStatusModel> statusCallback;


    public MutableLiveData<OtaUpgradeStatusModel> upgradeStatusLiveData;
    public MutableLiveData<Boolean> upgradeResultLiveData;
    public MutableLiveData<QuecOtaInfo> otaInfoLiveData;
    public MutableLiveData<Boolean> isLoadingLiveData;
    public MutableLiveData<Boolean> noPlanLiveData;     //Set when no upgrade plan is available
    public MutableLiveData<List<DeviceResult>> deviceListLiveData;
    public MutableLiveData<Boolean> requestFailedLiveData;
    /**
     * Offline flag: true when the network check finds no connection, or when an info request fails
     * with a timeout or an unresolved host; reset to false once a connection is found.
     */
    public MutableLiveData<Boolean> loadingLiveData3 = new MutableLiveData<>(false);


    public final int STATE_ACTIVE = 1;

    public final int STATE_IDLE = 0;

    /**
     * Defaults to true and changes only when the intent carries a non-empty device model.
     */
    public boolean isDeviceSupported = true;

    /**
     * Read from the extras. When true, onCleared skips stopping the upgrade and clearing BLE info,
     * and isUpgrading always reports false.
     */
    private boolean fromDeviceList = false;

    public SingleUpGradeViewModel() {
        otaRepository = new OtaInfoRepository("SingleUpGradeViewModel");
        this.upgradeStatusLiveData = new MutableLiveData<>();
        this.upgradeResultLiveData = new MutableLiveData<>();
        this.otaInfoLiveData = new MutableLiveData<>();
        this.isLoadingLiveData = new MutableLiveData<>();
        this.noPlanLiveData = new MutableLiveData<>();
        this.deviceListLiveData = new MutableLiveData<>();
        this.requestFailedLiveData = new MutableLiveData<>();
        // Registered before loadIntent runs, so pk and dk may still be null. Until then, updates
        // pass the filter only if their own dk and pk are also null, because TextUtils.equals
        // treats two nulls as equal.
        registerStatusCallback();
    }


    private void onUpgradeResult(QuecResult result) {
        setLoading(false);
        if (result.isSuccess()) {
            upgradeResultLiveData.postValue(true);
        } else {
            handleErrorMessage(result.getCode(), result.getMsg());
        }
    }


    /**
     * Receives the permission request's outcome; the upgrade is confirmed only when it is true.
     */
    private void onConfirmResult(Boolean ignore) {
        if (ignore) {
            this.startUpgrade();
        }
    }

    /**
     * Example: a success with null data and code ERROR_TYPE_INFO posts noPlan, while the same
     * result with ERROR_TYPE_STATUS posts requestFailed. On failure, ERROR_TYPE_INFO also posts
     * noPlan, and both codes then report the error.
     */
    private void onOtaInfoResult(int code, QuecResult<QuecOtaInfo> result) {
        setLoading(false);
        if (result.isSuccess()) {
            QuecOtaInfo data = result.getData();
            if (data == null) {
                if (code == ERROR_TYPE_INFO) {
                    noPlanLiveData.postValue(true);
                } else {
                    requestFailedLiveData.postValue(true);
                }

            } else {
                otaInfoLiveData.postValue(data);
            }
        } else {
            if (code == ERROR_TYPE_INFO) {
                noPlanLiveData.postValue(true);
            }
            handleErrorMessage(result.getCode(), result.getMsg());
            // These two messages are treated as network failures, so the offline indicator is
            // raised in addition to the error.
            if (result.getMsg().equals("timeout") || result.getMsg().contains("Unable to resolve host")) {
                loadingLiveData3.postValue(true);
            }
        }
    }

    private void onStatusResult(QuecResult result) {
        if (result.isSuccess()) {
            OtaUpgradeStatusModel data = (OtaUpgradeStatusModel) result.getData();
            // The repository callback can report other products, so updates whose model dk and pk
            // differ from this screen's are dropped.
            if (TextUtils.equals(data.getModel().getDk(), productDk) && TextUtils.equals(data.getModel().getPk(), productPk)) {
                upgradeStatusLiveData.postValue((OtaUpgradeStatusModel) result.getData());
            }
        }
    }

    private void readDeviceModel(Bundle bundle) {
        String deviceModel = bundle.getString("quec_ota_upgrade_device_model");
        if (!TextUtils.isEmpty(deviceModel)) {
            isDeviceSupported = OtaUtils.INSTANCE.canBindInFamily(deviceModel);
        }
    }

    /**
     * Load intent information
     */
    public void loadIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            this.productDk = bundle.getString("quec_ota_upgrade_product_dk");
            this.productPk = bundle.getString("quec_ota_upgrade_product_pk");
            // Bundle.getLong gives 0 when the extra is absent.
            this.planId = bundle.getLong("quec_ota_upgrade_plan_id");
            this.deviceStatus = bundle.getInt("quec_ota_upgrade_device_status");
            this.isNotFirstLoad = bundle.getBoolean("quec_ota_upgrade_is_not_first_load");

            this.fromDeviceList = bundle.getBoolean("quec_ota_upgrade_form_list");

            readDeviceModel(bundle);

            // Loading starts only when the intent has extras.
            loadData(productPk, productDk);
        }
    }


    /**
     * Cached values are posted first. A remote fetch happens only on an info cache miss, using
     * ERROR_TYPE_STATUS, so an empty answer shows request-failed rather than no-plan.
     */
    public void loadData(String productPk, String productDk) {
        OtaUpgradeStatusModel latestProgress = otaRepository.getUpgradeStatus(productPk, productDk);
        if (latestProgress != null) {
            upgradeStatusLiveData.postValue(latestProgress);
        }

        QuecOtaInfo otaInfo = otaRepository.getOtaInfo(productPk, productDk);
        if (otaInfo != null) {
            otaInfoLiveData.postValue(otaInfo);
        } else {
            loadOtaInfo(ERROR_TYPE_STATUS);
        }
    }


    public void loadOtaInfo(int code) {
        // Loading is cleared in onNetworkChecked when offline, or in onOtaInfoResult after the
        // request returns.
        setLoading(true);
        NetworkUtil.getCurrentNetworkStatus(aBoolean -> {
            onNetworkChecked(code, aBoolean);
        }, QuecBaseApp.getInstance());

    }

    private void onNetworkChecked(int code, boolean hasNetwork) {
        if (hasNetwork) {
            otaRepository.getOtaInfo(productDk, productPk, result -> this.onOtaInfoResult(code, result));

        } else {
            setLoading(false);
        }
        // Posted on both branches, so finding a network resets an earlier offline flag before the
        // request finishes.
        loadingLiveData3.postValue(!hasNetwork);
    }


    public boolean hasUpgradePlan() {
        return otaRepository.isBleChannel(productPk, productDk);
    }

    private void registerStatusCallback() {
        // The null guard keeps the observer from being registered twice on this instance.
        if (statusCallback == null) {
            statusCallback = this::onStatusResult;
            otaRepository.observeUpgradeState(statusCallback);
        }
    }

    public void onUpgradeClick(FragmentActivity activity) {
        // On the BLE channel, the upgrade waits for the permission result, which onConfirmResult
        // handles. Other channels confirm the upgrade at once.
        if (otaRepository.isBleChannel(productPk, productDk)) {
            PermissionManagerImpl.INSTANCE.requestPermission(activity, this::onConfirmResult);
        } else {
            this.startUpgrade();
        }
    }



    private void startUpgrade() {
        otaRepository.confirmUpgrade(productDk, productPk);
    }



    @Override
    protected void onCleared() {
        super.onCleared();
        otaRepository.unregisterListener();
        if(!fromDeviceList) {
            otaRepository.stopUpgrade(productPk,productDk);
            otaRepository.clearBleOtaInfo();
        }
    }

    public boolean isUpgrading() {
        // Returns false unless the product is on the BLE channel and the screen was not opened
        // from the device list. Otherwise it returns true only when the cached status exists and
        // its device status equals 1.
        if (hasUpgradePlan() && !fromDeviceList) {
            OtaUpgradeStatusModel status = otaRepository.getUpgradeStatus(productPk, productDk);
            return status != null && status.getDeviceStatus() == 1;
        }
        return false;
    }

    public void upgradeDevice(int multiChooseNum) {
        // Loading is cleared in onUpgradeResult. Success posts true to upgradeResultLiveData;
        // failure goes to handleErrorMessage.
        setLoading(true);
        otaRepository.countUpgrades(multiChooseNum, productDk, productPk, result -> this.onUpgradeResult(result));
    }
}
