/*
 * Holds two independent parts. loadFamilyState asks FamilyApi for the family-mode setting, and
 * onFamilyModeConfig caches its enabled flag and posts the config, or reports the error. For
 * location, updateLocationState computes locationReady and the dialog texts. loadLocationData
 * posts true only when family mode is on, location is not ready and the user has not refused.
 * checkLocation posts the inverse of readiness with no such conditions.
 */
package com.galrenex.business.home.page.viewmodel;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.galrenex.app.smart_home_sdk.bean.QuecFamilyModeConfigModel;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.utils.FamilyModeUtils;
import com.galrenex.business.home.page.R;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;

import cache.CacheConfigManager;
import smarthome.family.FamilyApi;

/**
 * State of the home tab: whether the cloud has family mode on for this user (the tab shows the
 * family page or the plain device home), and whether the location dialog is needed in family mode.
 */
public class HomeViewModel extends QuecBaseViewModel {

    public MutableLiveData<QuecFamilyModeConfigModel> familyModeConfig = new MutableLiveData<>();
    /**
     * True: location is off or not allowed, show the dialog; false: go on without it.
     */
    public MutableLiveData<Boolean> locationEnabled = new MutableLiveData<>();
    /**
     * Filled by updateLocationState. The content asks to turn on location when the service is off,
     * and otherwise gives the permission tip.
     */
    public String locationTitle;
    public String locationContent;
    public boolean openedLocationSettings;
    public boolean openedAppSettings;
    private boolean locationReady;

    /**
     * The family-mode setting is kept in the cache, where the device list and family pages read it.
     * A failed request shows the tab's error page.
     */
    public void loadFamilyState() {
        FamilyApi.INSTANCE.getFamilyModeConfig(this::onFamilyModeConfig);
    }

    private void onFamilyModeConfig(QuecResult<QuecFamilyModeConfigModel> result) {
        if (result.isSuccess()) {
            // The cache is written before posting, so a reader of familyModeEnabled sees the new
            // setting by the time observers run.
            CacheConfigManager.getInstance().put("familyModeEnabled", result.getData().getEnabledFamilyMode());
            familyModeConfig.postValue(result.getData());
        } else {
            handleError(result.getCode(), result.getMsg(), true);
        }
    }

    /**
     * Only reloads the family-mode setting and leaves location state untouched.
     */
    public void refresh() {
        loadFamilyState();
    }

    public void updateLocationState(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean serviceOn = manager != null && manager.isLocationEnabled();
        boolean permitted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        // Example: service on but permission denied gives locationReady false with the permission
        // tip. Service off gives the open-location text whatever the permission.
        locationReady = serviceOn && permitted;
        locationTitle = context.getString(R.string.quec_smart_config_location_permission_title);
        locationContent = context.getString(serviceOn ? R.string.quec_location_permission_tip
                : R.string.quec_smart_config_open_location_system);
    }

    /**
     * Asked again after the user came back from the settings or the permission request.
     */
    public void checkLocation() {
        updateLocationState(getApp());
        // Posts false once both are ready, so the dialog can close. Family mode and refusal are
        // not checked here.
        locationEnabled.postValue(!locationReady);
    }

    /**
     * The dialog is offered in family mode only, and not again once the user refused it.
     */
    public void loadLocationData(Context context) {
        updateLocationState(context);
        // Defaults to false when the key is absent.
        boolean refused = CacheConfigManager.getInstance().get("is_refuse_permission", false);
        if (FamilyModeUtils.isFamilyModeEnabled() && !locationReady && !refused) {
            locationEnabled.postValue(true);
        }
    }
}
