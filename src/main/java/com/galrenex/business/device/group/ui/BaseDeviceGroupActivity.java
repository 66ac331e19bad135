/*
 * Base for device-group list pages that keeps each listed device's upgrade state current. initView
 * registers one listener with the view model, and onDestroy removes it. Subclasses call
 * registerDevicesForOta with the list they show; it records the row of each device that has a plan
 * and hands those devices to the view model. Each report then finds its row, which is updated and
 * redrawn only when the upgrade or user-confirm status differs.
 */
package com.galrenex.business.device.group.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrenex.business.device.group.viewModel.BaseDeviceGroupViewModel;
import com.galrenex.business.device.list.api.model.DeviceModel;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;
import com.galrenex.sdk.ota.upgrade.model.OtaUpgradeModel;
import com.galrenex.sdk.ota.upgrade.v2.OtaStateListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ota.state.OtaStateModel;

/**
 * Device list pages of the device groups: the devices a page shows with an upgrade plan are
 * followed through the view model's OTA manager, and a row is redrawn when its device's upgrade
 * state changes. deviceIndexMap maps "dk + pk" to the row of each followed device.
 */
public abstract class BaseDeviceGroupActivity<T extends ViewBinding, VM extends BaseDeviceGroupViewModel> extends QuecBaseVMActivity<T, VM> {

    protected final Activity hostActivity = this;
    /**
     * Row positions are indexes into the list given to registerDevicesForOta, so the adapter must
     * hold its data in that same order.
     */
    protected final Map<String, Integer> deviceIndexMap = new HashMap<>();
    // The OTA manager reports from its polling coroutine; rows are redrawn on the main thread.
    private final OtaStateListener otaListener = state -> runOnUiThread(() -> onOtaStateChanged(state));

    /**
     * The adapter whose rows show the page's devices.
     */
    protected abstract BaseQuickAdapter getAdapter();

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        viewModel.setOtaUpgradeListener(otaListener);
    }

    @Override
    protected void onDestroy() {
        // The null check covers a view model that was never created, so unregistering is skipped.
        if (viewModel != null) {
            viewModel.removeOtaUpgradeListener(otaListener);
        }
        super.onDestroy();
    }

    /**
     * Shows or hides the page's error view in place of its list.
     */
    public void setErrorMode(boolean error) {
    }

    @Override
    public void setErrorVisible(boolean visible) {
        setErrorMode(visible);
    }

    /**
     * Follows the upgrades of the listed devices that have a plan (planId not 0).
     */
    protected void registerDevicesForOta(List<DeviceModel> devices) {
        List<OtaUpgradeModel> models = new ArrayList<>();
        for (int i = 0; i < devices.size(); i++) {
            DeviceModel device = devices.get(i);
            if (device.getPlanId() == 0) {
                continue;
            }
            // The key is the device key followed by the product key, the same order
            // onOtaStateChanged uses with dk and pk.
            deviceIndexMap.put(device.getDeviceKey() + device.getProductKey(), i);
            models.add(new OtaUpgradeModel(device.getProductKey(), device.getDeviceKey(), device.getPlanId(), false, OtaUpgradeModel.FIRST_MONITOR_MODE));
        }
        // When no device has a plan, the view model is not called at all.
        if (!models.isEmpty()) {
            viewModel.updateOtaUpgradeList(models);
        }
    }

    private void onOtaStateChanged(OtaStateModel state) {
        Integer index = deviceIndexMap.get(state.getDk() + state.getPk());
        BaseQuickAdapter adapter = getAdapter();
        // Reports for devices not followed, a missing adapter, or a row past the end of the
        // current data are ignored.
        if (index == null || adapter == null || index >= adapter.getData().size()) {
            return;
        }
        DeviceModel device = (DeviceModel) adapter.getData().get(index);
        // Comparing first means a repeated report with unchanged statuses does not redraw the row.
        if (device.getUpgradeStatus() != state.getDeviceStatus() || device.getUserConfirmStatus() != state.getUserConfirmStatus()) {
            device.setUpgradeStatus(state.getDeviceStatus());
            device.setUserConfirmStatus(state.getUserConfirmStatus());
            adapter.notifyItemChanged(index);
        }
    }
}
