/*
 * Holds the bind state for DeviceAddActivity and runs each bind method through DeviceRepository,
 * turning every outcome into a MessageBean posted on bindResult. Each bind call turns loading on,
 * and its callback ends in postBindResult, which turns it off. Serial-number binds depend on
 * prepareDevice having created currentDevice; on success they store the returned device key in it
 * and wrap it as the single-entry deviceList. A separate query fills groupName for group share
 * codes.
 */
package com.galrenex.business.smart.config.device.add;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import cache.CacheConfigManager;

import com.galrenex.app.device.bean.QuecDeviceBindSNModel;
import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.business.smart.config.device.bean.MessageBean;
import com.galrenex.business.smart.config.device.model.DeviceRepository;
import com.galrenex.sdk.group.bean.QuecGroupBasicInfoBean;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;
import com.galrenex.sdk.smart.config.api.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class DeviceAddViewModel extends QuecBaseViewModel {

    private final DeviceRepository deviceRepository = DeviceRepository.getInstance();

    /**
     * Created by prepareDevice and possibly replaced by the fetched bind info; it must be non-null
     * by the time a serial-number success arrives.
     */
    public DeviceBean currentDevice;
    public final MutableLiveData<MessageBean> bindResult = new MutableLiveData<>();
    public List<DeviceBean> deviceList;
    public String familyId;
    public String roomId;
    /**
     * Set by the activity from cached config and read there to choose where to go after a bind.
     */
    public boolean familyMode = false;

    public final MutableLiveData<String> groupName = new MutableLiveData<>();

    private void onDirectBindResult(String productKey, String deviceKey, QuecResult<?> result) {
        if (result.isSuccess()) {
            // The time zone is set only after a successful bind, for the keys the caller passed
            // in.
            deviceRepository.setTimeZone(productKey, deviceKey);
        }
        postBindResult(result, productKey, deviceKey);
    }

    private void onSnBindResult(String name, String productKey, QuecResult<QuecDeviceBindSNModel> result) {
        if (result.isSuccess()) {
            // The device key comes from the server response, since a serial-number bind starts
            // without one.
            currentDevice.setDeviceKey(result.getData().getDk());
            deviceRepository.setTimeZone(currentDevice.getProductKey(), currentDevice.getDeviceKey());
            currentDevice.setName(name);
            deviceList = new ArrayList<>();
            deviceList.add(currentDevice);
            postBindResult(result, productKey, result.getData().getDk());
        } else {
            // On failure no keys are reported and deviceList keeps its previous value.
            postBindResult(result, null, null);
        }
    }

    private void onAuthCodeBindResult(String productKey, String deviceKey, QuecResult<?> result) {
        if (result.isSuccess()) {
            deviceRepository.setTimeZone(productKey, deviceKey);
        }
        postBindResult(result, productKey, deviceKey);
    }

    private void onSimpleBindResult(QuecResult<?> result) {
        // Share-code binds report no keys, so the activity's AddDeviceEvent carries nulls.
        postBindResult(result, null, null);
    }

    private void onDeviceFetched(QuecResult<DeviceBean> result) {
        // A null result or empty data keeps the placeholder from prepareDevice, which holds only
        // the product key.
        if (result == null) return;
        if (result.getData() == null) return;
        currentDevice = result.getData();
    }

    private void postBindResult(QuecResult<?> result, String productKey, String deviceKey) {
        setLoading(false);
        MessageBean bean = new MessageBean();
        bean.setCode(result.getCode());
        bean.setMsg(result.getMsg());
        bean.setProductKey(productKey);
        bean.setDeviceKey(deviceKey);
        // postValue can be called from any thread and delivers on the main thread; if several
        // values are posted before dispatch, observers see only the last.
        bindResult.postValue(bean);
    }

    public void prepareDevice(String productKey) {
        currentDevice = new DeviceBean();
        currentDevice.setProductKey(productKey);

        // Family and room ids are cached here so they can be passed as EditDeviceActivity extras
        // after a serial-number bind.
        familyId = CacheConfigManager.getInstance().get("familyId", "");
        roomId = CacheConfigManager.getInstance().get("room_id", "");

        deviceRepository.fetchBindInfo(currentDevice, result -> onDeviceFetched(result));
    }

    public void bindBySerial(String name, String pk, String sn) {
        setLoading(true);
        deviceRepository.bindDeviceBySn(name, pk, sn, result -> onSnBindResult(name, pk, result));
    }

    public void bindByAuthCode(String authCode, String pk, String dk, String pwd) {
        setLoading(true);
        deviceRepository.bindByAuthCode(authCode, pk, dk, pwd, result -> onAuthCodeBindResult(pk, dk, result));
    }

    public void bindByShareCode(String shareCode, String name) {
        setLoading(true);
        deviceRepository.queryDevice(shareCode, name, result -> onSimpleBindResult(result));
    }

    public void bindDirect(String name, String pk, String dk, String authCode, int loginType) {
        setLoading(true);
        deviceRepository.bindDeviceWithMode(name, pk, dk, authCode, loginType, result -> onDirectBindResult(pk, dk, result));
    }

    public void fetchGroupName(String shareCode) {
        deviceRepository.queryGroupInfo(shareCode, new QuecCallback<QuecGroupBasicInfoBean>() {
            @Override
            public void onResult(@NonNull QuecResult<QuecGroupBasicInfoBean> quecResult) {
                if (quecResult.isSuccess() && quecResult.getData() != null) {
                    // The posted name reaches the activity's groupName observer, which writes it
                    // into the locked name field.
                    groupName.postValue(quecResult.getData().getGroupDeviceName());
                } else {
                    // On failure the message is posted only when it is non-empty, and groupName is
                    // left unset.
                    if (!TextUtils.isEmpty(quecResult.getMsg())) {
                        postMessage(quecResult.getMsg());
                    }
                }
            }
        });
    }
}
