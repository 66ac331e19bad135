/*
 * Loads the device list into LiveData and, once user info is fetched, sets up logging and push for
 * the signed-in user. Repository callbacks feed the two private handlers. A successful user fetch
 * also starts a background poll that waits for a push device id in the cache and uploads it. When
 * the fetch fails, the uid comes from the cache, and push binding happens only in the China area.
 */
package com.galrenex.business.quecMain.viewModel;

import oem.appconfig.OemConfigHelper;

import app.log.LogManager;
import app.log.Logger2;

import app.push.PushDispatcher;

import app.repository.MainRepository;

import cache.CacheConfigManager;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.galrenex.app.usersdk.bean.QuecUserModel;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.entity.QuecPageResponse;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.utils.ThreadUtils;
import com.galrenex.business.device.list.api.model.DeviceModel;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;

import java.util.List;

public class MainViewModel extends QuecBaseViewModel {

    /**
     * Singleton repository; every request in this class goes through it.
     */
    private final MainRepository repository = MainRepository.INSTANCE;
    /**
     * Holds the latest device list. It receives null, not an empty list, when the fetch fails or
     * returns no devices, so observers must treat null as empty.
     */
    public MutableLiveData<List<DeviceModel>> deviceListLiveData = new MutableLiveData<>();

    public void loadDeviceList() {
        // Loading is switched off in handleDeviceListResult, so the flag stays on until the
        // repository calls back.
        setLoading(true);
        repository.fetchDeviceList(this::handleDeviceListResult);
    }

    public void cancelDeviceRequest() {
        repository.uploadFcmToken();
    }

    public void loadUserInfo() {
        repository.fetchUserInfo(this::handleLoginResult);
    }

    private void handleLoginResult(QuecResult<QuecUserModel> result) {
        String uid;
        if (result.isSuccess()) {
            QuecUserModel userModel = result.getData();
            uid = userModel.getUid();
            //第一次登录等待deviceId
            waitForDeviceIdInBackground();
        } else {
            Logger2.error(result.getMsg());
            // 获取登录的uid
            uid = CacheConfigManager.getInstance().getString("uid", "");
        }

        // Without a uid, neither the log user id nor the push binding is set.
        if (uid == null || uid.isEmpty()) {
            return;
        }
        LogManager.instance.setUserId(uid);
        // 绑定推送用户
        if (OemConfigHelper.INSTANCE.isChinaArea2()) {
            PushDispatcher.getInstance().bindUser(QuecBaseApp.getInstance(), uid);
        }
    }

    private void waitForDeviceIdInBackground() {
        // Runs on a worker thread because waitForDeviceId sleeps for up to about 33 seconds.
        ThreadUtils.execute(this::waitForDeviceId);
    }

    /**
     * Uses postValue, so it may run on any thread. Null stands for both a failure and an empty
     * page.
     */
    private void handleDeviceListResult(QuecResult<QuecPageResponse<DeviceModel>> result) {
        setLoading(false);
        if (result.successCode()) {
            if (result.successCode()) {
                QuecPageResponse<DeviceModel> pageResponse = result.getData();
                List<DeviceModel> deviceList = pageResponse.getList();
                if (deviceList != null && !deviceList.isEmpty()) {
                    deviceListLiveData.postValue(deviceList);
                } else {
                    deviceListLiveData.postValue(null);
                }
            } else {
                deviceListLiveData.postValue(null);
            }
        } else {
            deviceListLiveData.postValue(null);
        }
    }

    /**
     * 第一次登录等待deviceId
     */
    private void waitForDeviceId() {
        // An interrupt is swallowed and the polling still goes ahead.
        try {
            Thread.sleep(3000); // 线程休眠 3 秒
        } catch (InterruptedException e) {
            // ignore
        }
        // Ten checks three seconds apart follow the first three-second wait, so in the worst case
        // it waits 3 + 10 × 3 = 33 seconds before logging and giving up.
        int maxTimes = 10;
        String deviceId;
        for (int i = 0; i < maxTimes; i++) {
            // The cache key depends on the area: the China-area device id key, or the FCM token
            // key elsewhere.
            if (OemConfigHelper.INSTANCE.isChinaArea2()) {
                deviceId = CacheConfigManager.getInstance().getString("ali_device_id", "");
            } else {
                deviceId = CacheConfigManager.getInstance().getString("fcm_token", "");
            }
            if (TextUtils.isEmpty(deviceId)) {
                try {
                    Thread.sleep(3000); // 线程休眠 3 秒
                } catch (InterruptedException e) {
                    // ignore
                }
            } else {
                // 获取 deviceId 成功
                repository.uploadPushToken(deviceId);
                // Stops at the first non-empty id, so each call uploads the token at most once.
                return;
            }
        }
        Logger2.error("PushConfig", "set device get deviceId 30s timeout");
    }

}
