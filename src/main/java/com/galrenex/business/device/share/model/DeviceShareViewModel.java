/*
 * Reads device and group keys from the launching Intent, forwards share operations to the
 * DeviceShareManager singleton and publishes each outcome through LiveData fields the UI observes.
 * Most actions turn loading on and pass a method reference as the callback. The matching private
 * handler turns loading off and either posts the data or hands the error code and message to an
 * inherited error helper. initFromIntent has to run first, since the list, group share and QR code
 * calls read the keys and matterInfo it sets.
 */
package com.galrenex.business.device.share.model;

import registry.MatterCallback;
import registry.ServiceLocator;

import device.share.DeviceShareManager;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.galrenex.basic.common.entity.QuecMatterInfo;
import com.galrenex.basic.common.entity.QuecMatterMeta;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.business.device.share.bean.CreateGroupShare;
import com.galrenex.business.device.share.bean.CreateShare;
import com.galrenex.business.device.share.bean.SharePerson;
import com.galrenex.sdk.matter.manager.MatterManager;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DeviceShareViewModel extends QuecBaseViewModel {
    private final DeviceShareManager repository = DeviceShareManager.getInstance();

    /**
     * 分享连接 (创建)
     */
    public final MutableLiveData<String> shareLink = new MutableLiveData<>("");

    /**
     * 删除/取消分享的操作结果
     */
    public final MutableLiveData<String> operationResult = new MutableLiveData<>("");

    /**
     * 设备分享列表
     */
    public final MutableLiveData<List<SharePerson>> sharePersons = new MutableLiveData<>(new ArrayList<>());

    /**
     * 二维码内容
     */
    public final MutableLiveData<String> qrCodeContent = new MutableLiveData<>();

    /**
     * 是否开启matter能力
     */
    public final MutableLiveData<Boolean> matterEnabled = new MutableLiveData<>(false);

    /**
     * 分享info
     */
    public final MutableLiveData<QuecMatterMeta> shareInfo = new MutableLiveData<>();

    /**
     * These default to empty strings, but initFromIntent overwrites them with whatever
     * getStringExtra returns, which is null for an absent extra.
     */
    public String productKey = "", deviceKey = "", groupId, deviceName = "";
    public int matterFlag = 0;
    public QuecMatterInfo matterInfo;
    public boolean online = false, busy = false;

    /**
     * 处理删除分享结果
     */
    private void onDeleteShareResult(QuecResult<?> result) {
        setLoading(false);
        if (result.isSuccess()) {
            // Delete and cancel both post the same "success" string, so an observer of
            // operationResult cannot tell which operation finished.
            operationResult.postValue("success");
        } else {
            handleErrorMessage(result.getCode(), result.getMsg());
        }
    }

    /**
     * 处理群组分享创建结果
     */
    private void onCreateGroupShareResult(QuecResult<String> result) {
        setLoading(false);
        if (result.isSuccess()) {
            shareLink.postValue(result.getData());
            hideProgress();
        } else {
            handleError(result.getCode(), result.getMsg(), true);
        }
    }

    /**
     * 处理分享人员列表
     */
    private void onSharePersonsResult(QuecResult<List<SharePerson>> result) {
        setLoading(false);
        if (result.isSuccess()) {
            // loadSharePersonsByDevice writes the same LiveData, so whichever list request
            // finishes last decides what the list shows.
            sharePersons.postValue(result.getData());
        } else {
            handleErrorMessage(result.getCode(), result.getMsg());
        }
    }

    /**
     * 处理分享人员列表
     */
    private void onSharePersonsByDeviceResult(QuecResult<List<SharePerson>> result) {
        setLoading(false);
        if (result.isSuccess()) {
            sharePersons.postValue(result.getData());
        } else {
            handleErrorMessage(result.getCode(), result.getMsg());
        }
    }

    /**
     * 处理二维码结果
     */
    private void onQrCodeResult(QuecResult<String> result) {
        // Unlike the other handlers this one leaves loading alone, matching generateQrCode, which
        // never turns it on; failure posts null so observers see a cleared QR code instead of a
        // stale one.
        if (result.isSuccess()) {
            qrCodeContent.postValue(result.getData());
        } else {
            qrCodeContent.postValue(null);
        }
    }

    /**
     * 处理分享创建结果
     */
    private void onCreateShareResult(QuecResult<String> result) {
        setLoading(false);
        if (result.isSuccess()) {
            shareLink.postValue(result.getData());
            hideProgress();
        } else {
            handleError(result.getCode(), result.getMsg(), true);
        }
    }

    /**
     * 处理取消分享结果
     */
    private void onCancelShareResult(QuecResult<?> result) {
        setLoading(false);
        if (result.isSuccess()) {
            operationResult.postValue("success");
        } else {
            handleErrorMessage(result.getCode(), result.getMsg());
        }
    }


    public void loadSharePersons() {
        setLoading(true);
        // groupId comes from the gdid extra; this call uses no product or device key.
        repository.getGroupShareList(groupId, this::onSharePersonsResult);
    }

    public void initFromIntent(Intent intent) {
        productKey = intent.getStringExtra("pk");
        deviceKey = intent.getStringExtra("dk");
        groupId = intent.getStringExtra("gdid");
        deviceName = intent.getStringExtra("deviceName");
        matterFlag = intent.getIntExtra("isMatter", 0);
        online = intent.getBooleanExtra("isOnline", false);
        //判断是否支持matter
        if (ServiceLocator.get(MatterCallback.class).isSupported()) {
            // Only a flag of exactly 1 enables Matter; any other value, including the default 0
            // when the extra is absent, takes the false branch.
            if (matterFlag == 1) {
                matterInfo = (QuecMatterInfo) intent.getSerializableExtra("matterInfo");
                // The matterInfo set here is what generateQrCode later passes to
                // openPairingWindow, and its catList reaches MatterManager before matterEnabled is
                // posted.
                MatterManager.getInstance().updateNoc(matterInfo.catList);
                matterEnabled.postValue(true);
            } else {
                matterEnabled.postValue(false);
            }
        }
    }

    /**
     * 删除分享设备
     */
    public void deleteShare(String shareId) {
        setLoading(true);
        repository.removeShare(shareId, this::onDeleteShareResult);
    }

    public void generateQrCode(Context context) {
        repository.openPairingWindow(context, matterInfo, this::onQrCodeResult);
    }

    /**
     * 获取设备分享列表
     */
    public void loadSharePersonsByDevice() {
        setLoading(true);
        repository.getShareList(productKey, deviceKey, this::onSharePersonsByDeviceResult);
    }

    /**
     * 创建群组分享
     */
    public void createGroupShare() {
        // 接受有效期30分钟，分享有效期7天
        long acceptingExpireAt = new Date().getTime() + 1800000;
        // Offsets are in milliseconds: 1800000 = 30 × 60 × 1000 and 604800000 = 7 × 24 × 3600 ×
        // 1000, so a call at time T gives T + 30 min and T + 7 days.
        long sharingExpireAt = new Date().getTime() + 604800000;
        CreateGroupShare p = new CreateGroupShare();
        p.setGroupId(groupId);
        p.setCoverMark(1);
        p.setAcceptingExpireAt(acceptingExpireAt);
        p.setSharingExpireAt(sharingExpireAt);
        setLoading(true);
        repository.createGroupShare(p, this::onCreateGroupShareResult);
    }

    /**
     * 创建分享
     */
    public void createShare(CreateShare p) {
        // The caller builds the CreateShare request and this method passes it on as is; success
        // posts the link to shareLink, the same LiveData that createGroupShare feeds.
        setLoading(true);
        repository.createShare(p, this::onCreateShareResult);
    }

    /**
     * 取消分享
     */
    public void cancelShare(String shareId) {
        setLoading(true);
        repository.revokeShare(shareId, this::onCancelShareResult);
    }


}
