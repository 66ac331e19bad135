/*
 * Acts as the process-wide entry point for the device list module. Routing calls open the list
 * fragment and the manager page by route name. Service calls are forwarded to a
 * BaseDeviceListService registered under "quec_device_list_service". That implementation is looked
 * up lazily and then cached in a static field shared by all callers.
 */
package com.galrenex.business.device.list.api;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.iot.device.DeviceState2;
import app.iot.device.IotChannelDeviceListEvent;
import service.ServiceManager;
import app.router.RouteManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecDeviceModel;
import com.galrenex.business.device.list.api.model.DeviceModel;

import java.util.List;

public class DeviceListManager extends BaseDeviceListService {

    /**
     * Once set, it is never cleared, so every later call reuses the first successful lookup.
     */
    private static BaseDeviceListService baseService;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile DeviceListManager instance;

    public static DeviceListManager getInstance() {
        if (instance == null) {
            synchronized (DeviceListManager.class) {
                if (instance == null) {
                    instance = new DeviceListManager();
                }
            }
        }
        return instance;
    }

    // Lazily looks up the registered implementation and caches it
    private static BaseDeviceListService getService(Context context) {
        synchronized (DeviceListManager.class) {
            if (null == baseService) {
                baseService = (BaseDeviceListService) ServiceManager.getInstance().getService(context, "quec_device_list_service");
            }
            return baseService;
        }
    }

    public Fragment createListFragment(Context context, Bundle bundle) {
        return RouteManager.getInstance().createFragment(context, "quec_device_list_fragment", bundle);
    }

    /**
     * Never returns null. A null bundle is replaced with a new one that carries "open_menu". If
     * the router yields no fragment, a plain Fragment holding the same arguments is returned.
     */
    public Fragment createListFragmentWithMenu(Context context, Bundle bundle, boolean openMenu) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putBoolean("open_menu", openMenu);
        Fragment fragment = createListFragment(context, bundle);
        if (fragment == null) {
            fragment = new Fragment();
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    public void openDeviceManager(@NonNull Context context) {
        openDeviceManagerPage(context, new Bundle());
    }

    @Override
    public BaseQuickAdapter createAdapter(Context context, boolean editMode) {
        // Looks up the service on every call instead of using the cached baseService.
        return ((BaseDeviceListService) ServiceManager.getInstance().getService(context, "quec_device_list_service")).createAdapter(context, editMode);
    }

    /**
     * Uses the same route as openDeviceManagerPage, but the result comes back under requestCode.
     */
    public void openDeviceManagerForResult(Context context, Bundle bundle, int requestCode) {
        RouteManager.getInstance().navigateForResult(context, "quec_device_list_device_manager", bundle, requestCode);
    }

    public BaseQuickAdapter createDefaultAdapter(Context context) {
        return createAdapter(context, false);
    }

    @Override
    public void setCallback(Context context, IotChannelDeviceListEvent callback) {
        getService(context).setCallback(context, callback);
    }

    @NonNull
    @Override
    public DeviceState2 getDeviceStatus(QuecDeviceModel qm, boolean bluetoothEnabled) {
        // Uses the application instance as the context, so callers such as the adapter need no
        // Context.
        return getService(QuecBaseApp.getInstance()).getDeviceStatus(qm, bluetoothEnabled);
    }

    @Override
    public void loadDeviceList(List<DeviceModel> deviceList, boolean editMode, QuecCallback<List<DeviceModel>> callback) {
        getService(QuecBaseApp.getInstance()).loadDeviceList(deviceList, editMode, callback);
    }

    @Override
    public void refreshData() {
        getService(QuecBaseApp.getInstance()).refreshData();
    }

    @Override
    public void clearData() {
        // Passes a null context. Once a lookup has succeeded, getService returns the cached
        // implementation without touching the context.
        getService(null).clearData();
    }

    public void openDeviceManagerPage(Context context, Bundle bundle) {
        RouteManager.getInstance().navigate(context, "quec_device_list_device_manager", bundle);
    }

    @Override
    public void preload(Context context) {
        getService(context).preload(context);
    }

    @Override
    public void openDevice(Context context, DeviceModel model) {
        getService(context).openDevice(context, model);
    }
}
