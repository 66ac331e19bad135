/*
 * Backs the device list screen: it builds the tile adapter, maps each cloud device to a
 * DeviceState2 for display, unbinds selected devices and opens a device's panel. setCallback
 * stores the latest device list under a lock and starts their IoT channels through
 * DeviceListManager; refreshData later replays a copy of that stored list, and clearData empties
 * it. init must run before refreshData, since refreshData passes on the stored application
 * context. preload only initialises DeviceListManager.
 */
package devicelist;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrenex.app.device.bean.QuecBatchUnbindModel;
import com.galrenex.app.device.deviceservice.QuecDeviceService;
import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecDeviceModel;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.utils.GsonUtil;
import com.galrenex.business.device.list.adapter.DeviceListAdapter;
import com.galrenex.business.device.list.api.BaseDeviceListService;
import com.galrenex.business.device.list.api.model.DeviceModel;
import com.galrenex.business.device.panel.api.entity.QuecDevicePanelInfo;

import java.util.ArrayList;
import java.util.List;

import app.iot.IotChannelController;
import app.iot.device.DeviceState2;
import app.iot.device.IotChannelDeviceListEvent;
import ota.OtaUtils;
import router.DeviceRouter;

/**
 * The device-list service that QuecDeviceListRegister registers as "quec_device_list_service":
 * the device tile adapter, each device's state, the IoT channels of the listed devices
 * (devicelist.DeviceListManager), unbinding, and opening a device's panel (DeviceRouter).
 */
public class DeviceListServiceImpl extends BaseDeviceListService {

    /** The devices last handed in by a list page; refreshData restarts their channels. */
    private final List<DeviceModel> devices = new ArrayList<>();
    /**
     * Application context set in init; it stays null until then, and refreshData passes it on as
     * it is.
     */
    private Context context;

    @Override
    public void init(@NonNull Context context) {
        // The application context is kept instead of the given one, so the stored context is not
        // tied to one screen's lifetime.
        this.context = context.getApplicationContext();
    }

    @Override
    public BaseQuickAdapter createAdapter(Context context, boolean editMode) {
        // The given context is not used; only editMode shapes the adapter.
        return new DeviceListAdapter(editMode);
    }

    @Override
    public void setCallback(Context context, IotChannelDeviceListEvent callback) {
        // The lock lets refreshData and clearData see either the old or the new list, never a
        // half-filled one.
        synchronized (devices) {
            devices.clear();
            // A null event or a null list clears the stored devices instead of keeping the old
            // ones; the event itself still goes to DeviceListManager unchanged, even when null.
            if (callback != null && callback.getList() != null) {
                devices.addAll(callback.getList());
            }
        }
        // Called outside the lock, so DeviceListManager's work does not hold up refreshData or
        // clearData.
        DeviceListManager.INSTANCE.refreshIotChannel(context, callback);
    }

    /**
     * A device the cloud marks invalid (status 2, as the list's tap handler reads it) shows so; an
     * upgrading device (OtaUtils' rule) shows that; a BLE-only
     * device shows its Bluetooth link (only with Bluetooth on); else online (low power when the
     * cloud says so) by the cloud state or a channel that is up, or offline.
     */
    @NonNull
    @Override
    public DeviceState2 getDeviceStatus(QuecDeviceModel qm, boolean bluetoothEnabled) {
        // The checks run in priority order: an invalid device shows invalid even while upgrading
        // or online, and an upgrading device shows upgrading whatever its link.
        if (qm.getStatus() == 2) {
            return DeviceState2.INVALID;
        }
        // OtaUtils takes the device as JSON, so the model is serialised on every status check.
        if (OtaUtils.INSTANCE.isUpgrading(GsonUtil.INSTANCE.toJson2(qm))) {
            return DeviceState2.UPGRADING;
        }
        // Any positive channel state counts as a live channel; zero or below counts as down.
        boolean channelUp = qm.getOnlineChannelState() > 0;
        if (qm.isOnlyBle()) {
            // Both conditions are needed: with Bluetooth off, a channel still marked up shows as
            // not connected. A BLE-only device never falls through to online, low power or
            // offline.
            return bluetoothEnabled && channelUp ? DeviceState2.ONLY_BLE_CONNECT : DeviceState2.ONLY_BLE_NOT_CONNECT;
        }
        // Example: online status 0 with a channel state of 1 still gives ONLINE, or LOW_POWER if
        // the cloud flags low power.
        if (qm.getOnlineStatus() == 1 || channelUp) {
            return qm.isLowPowerStatus() ? DeviceState2.LOW_POWER : DeviceState2.ONLINE;
        }
        return DeviceState2.OFFLINE;
    }

    /**
     * Unbinds the devices in the cloud (their records kept), then drops each unbound one from its
     * channel; an online device is told over the channel, an offline one only locally. The
     * callback gets the devices the cloud unbound.
     */
    @Override
    public void loadDeviceList(List<DeviceModel> deviceList, boolean isOnline, QuecCallback<List<DeviceModel>> callback) {
        // A copy of the list goes to the cloud call, so later changes the caller makes to
        // deviceList do not alter the request; the matching below still reads deviceList itself.
        QuecDeviceService.INSTANCE.batchUnbindDevice(false, new ArrayList<>(deviceList), ret -> {
            // A failed call returns its error and removes nothing from any channel.
            if (!ret.isSuccess()) {
                callback.onResult(ret.newErrorInstance());
                return;
            }
            List<DeviceModel> unbound = new ArrayList<>();
            List<QuecBatchUnbindModel.QuecBatchUnbindDeviceModel> successList = ret.getData().getSuccessList();
            if (successList != null) {
                for (QuecBatchUnbindModel.QuecBatchUnbindDeviceModel done : successList) {
                    // Each success is matched to the caller's devices by product key and device
                    // key; a device listed twice in deviceList is unbound and added twice.
                    for (DeviceModel device : deviceList) {
                        if (TextUtils.equals(device.getProductKey(), done.getPk())
                                && TextUtils.equals(device.getDeviceKey(), done.getDk())) {
                            // The channel key is the product key and device key joined by an
                            // underscore, e.g. product p1 and device d1 give p1_d1.
                            IotChannelController.getInstance().unbindDevice(device.getProductKey() + "_" + device.getDeviceKey(), !isOnline);
                            unbound.add(device);
                        }
                    }
                }
            }
            List<QuecBatchUnbindModel.QuecBatchUnbindDeviceModel> failList = ret.getData().getFailList();
            // A failure is reported only when nothing succeeded, using the first failed device's
            // code and message. A partial success reports success with just the unbound devices,
            // and no successes with no failures reports success with an empty list.
            if (unbound.isEmpty() && failList != null && !failList.isEmpty()) {
                callback.onResult(new QuecResult<>(false, null, failList.get(0).getCode(), failList.get(0).getMsg()));
                return;
            }
            callback.onResult(new QuecResult<>(true, unbound));
        });
    }

    @Override
    public void refreshData() {
        // The list is copied under the lock and the refresh runs outside it, so setCallback can
        // replace the list while the channels are refreshed.
        List<DeviceModel> list;
        synchronized (devices) {
            list = new ArrayList<>(devices);
        }
        // A new event wraps the copy, so DeviceListManager gets the stored devices and not the
        // event that setCallback received.
        DeviceListManager.INSTANCE.refreshIotChannel(context, new IotChannelDeviceListEvent(list));
    }

    @Override
    public void clearData() {
        synchronized (devices) {
            devices.clear();
        }
    }

    @Override
    public void preload(Context context) {
        // Only initialises DeviceListManager; the context is not used.
        DeviceListManager.INSTANCE.init();
    }

    @Override
    public void openDevice(Context context, DeviceModel model) {
        // The panel receives the device as a JSON string, not as the model object.
        QuecDevicePanelInfo panelInfo = new QuecDevicePanelInfo();
        panelInfo.setDevice(GsonUtil.INSTANCE.toJson2(model));
        DeviceRouter.getInstance().openPanel(context, panelInfo);
    }
}
