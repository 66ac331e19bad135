/*
 * Defines the contract for a device list provider. It covers building the list adapter, getting
 * each device's state and loading the list. It also covers refreshing or clearing cached data,
 * preloading and opening a device. DeviceListManager implements this contract by forwarding each
 * call to a registered implementation of the same class.
 */
package com.galrenex.business.device.list.api;

import android.content.Context;

import androidx.annotation.NonNull;

import app.iot.device.DeviceState2;
import app.iot.device.IotChannelDeviceListEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecDeviceModel;
import com.galrenex.business.device.list.api.model.DeviceModel;

import java.util.List;

public abstract class BaseDeviceListService implements serviceapi.BaseService {
    @Override
    public void init(@NonNull Context context) {

    }

    public abstract BaseQuickAdapter createAdapter(Context context, boolean editMode);

    public abstract void setCallback(Context context, IotChannelDeviceListEvent callback);

    /**
     * Must not return null, because DeviceListAdapter switches directly on the result.
     */
    @NonNull
    public abstract DeviceState2 getDeviceStatus(QuecDeviceModel qm, boolean bluetoothEnabled);

    public abstract void loadDeviceList(List<DeviceModel> deviceList, boolean editMode, QuecCallback<List<DeviceModel>> callback);

    public abstract void refreshData();

    public abstract void clearData();

    public abstract void preload(Context context);

    public abstract void openDevice(Context context, DeviceModel model);
}
