/*
 * Carries no state of its own. Queries and listeners are handed to the static methods of
 * QuecCloudOtaStateManager, so all instances share them, and a single upgrade goes through
 * QuecOtaManager.INSTANCE. A listener added here stays until removeOtaUpgradeListener is called
 * with the same object.
 */
package ota;

import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.business.device.list.api.model.DeviceModel;
import com.galrenex.sdk.ota.upgrade.entry.QuecOtaInfo;
import com.galrenex.sdk.ota.upgrade.model.OtaUpgradeModel;
import com.galrenex.sdk.ota.upgrade.v2.OtaStateListener;
import com.galrenex.sdk.ota.upgrade.v2.QuecCloudOtaStateManager;
import com.galrenex.sdk.ota.upgrade.v2.QuecOtaManager;

import java.util.List;

/**
 * OTA state for device lists: the devices handed in are polled by the cloud state manager, and
 * every state it reports reaches the listeners set here. Repositories of the device-group screens
 * extend it, so one instance serves their requests and the OTA updates.
 */
public class OtaUpgradeManager {

    /**
     * Devices with a plan are added to the cloud poll; each answer is passed to the listeners.
     */
    public void setOtaUpgradeList(List<OtaUpgradeModel> otaUpgradeList) {
        // A null list is ignored; every model in the list is passed to addQuery, with no plan
        // check here.
        if (otaUpgradeList == null) {
            return;
        }
        for (OtaUpgradeModel model : otaUpgradeList) {
            QuecCloudOtaStateManager.addQuery(model);
        }
    }

    /**
     * Only queues the models for state polling, exactly as setOtaUpgradeList does.
     */
    public void upgradeDevices(List<OtaUpgradeModel> otaUpgradeList) {
        setOtaUpgradeList(otaUpgradeList);
    }

    /**
     * Looks up the device's plan and starts its upgrade. The callback gets true once the upgrade
     * is started, and a failure when the lookup fails or the device has no plan; the progress
     * comes through the listeners.
     */
    public void upgradeDevice(String productKey, DeviceModel item, QuecCallback<Boolean> callback) {
        // item must be non-null, since its device key is read before the request is sent.
        QuecOtaManager.INSTANCE.checkUpgradeInfo(productKey, item.getDeviceKey(), ret -> {
            if (!ret.isSuccess()) {
                callback.onResult(ret.newErrorInstance());
                return;
            }
            QuecOtaInfo info = ret.getData();
            if (info == null) {
                // No plan is reported as an unsuccessful result carrying false.
                callback.onResult(new QuecResult<>(false, false));
                return;
            }
            QuecOtaManager.INSTANCE.startUpgrade(info);
            // Success is reported right after startUpgrade is called, before any progress arrives.
            callback.onResult(new QuecResult<>(true, true));
        });
    }

    public void setOtaUpgradeListener(OtaStateListener listener) {
        QuecCloudOtaStateManager.addListener(listener);
    }

    public void removeOtaUpgradeListener(OtaStateListener listener) {
        QuecCloudOtaStateManager.removeListener(listener);
    }
}
