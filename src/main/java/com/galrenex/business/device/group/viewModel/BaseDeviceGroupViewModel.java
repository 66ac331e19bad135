/*
 * Routes OTA upgrade calls from the view layer to whichever OtaUpgradeManager a subclass supplies;
 * each public method fetches the manager afresh and forwards the list or listener unchanged.
 */
package com.galrenex.business.device.group.viewModel;

import ota.OtaUpgradeManager;

import com.galrenex.sdk.mvvm.QuecBaseViewModel;
import com.galrenex.sdk.ota.upgrade.model.OtaUpgradeModel;
import com.galrenex.sdk.ota.upgrade.v2.OtaStateListener;

import java.util.List;

public abstract class BaseDeviceGroupViewModel extends QuecBaseViewModel {

    public void updateOtaUpgradeList(List<OtaUpgradeModel> otaUpgradeList) {
        getOtaUpgradeManager().setOtaUpgradeList(otaUpgradeList);
    }

    public void removeOtaUpgradeListener(OtaStateListener listener) {
        getOtaUpgradeManager().removeOtaUpgradeListener(listener);
    }

    /**
     * 设置ota状态改变的回调
     */
    public void setOtaUpgradeListener(OtaStateListener listener) {
        getOtaUpgradeManager().setOtaUpgradeListener(listener);
    }

    /**
     * Package-private, so only subclasses in this package can supply the manager that all three
     * forwarding methods use.
     */
    abstract OtaUpgradeManager getOtaUpgradeManager();
}
