/*
 * Holds the family role and error code that the fragment observes, and connects EventBus to them:
 * a SettingsChangedEvent publishes its code as the error, and a FamilyErrorConfirmEvent resets the
 * error to 0 and posts FamilyNoPermissionEvent. It registers on the default bus when constructed
 * and unregisters in onCleared, so events stop arriving once it is cleared.
 */
package com.galrenex.business.scene.fragment;

import settings.SettingsChangedEvent;
import event.FamilyErrorConfirmEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import androidx.lifecycle.MutableLiveData;

import com.galrenex.business.family.api.event.FamilyNoPermissionEvent;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 智能ViewModel
 * - 管理家庭角色状态
 * - 提供加载和观察家庭模式的角色信息
 */
public class IntelligenceViewModel extends QuecBaseViewModel {

    /**
     * 家庭角色变化通知
     * - 观察此LiveData以响应角色变化
     */
    public MutableLiveData<Integer> familyRole = new MutableLiveData<>();

    /**
     * 构造函数，注册EventBus
     */
    public IntelligenceViewModel() {
        // Checking first avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 清理资源，注销EventBus
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 从缓存加载家庭角色
     */
    public void loadFamilyRole() {
        // Reads the "familyRole" cache key, defaulting to 0 when it is absent.
        int role = cache.CacheConfigManager.getInstance().getInt("familyRole", 0);
        familyRole.postValue(role);
    }

    // 错误事件
    public MutableLiveData<Integer> errorCode = new MutableLiveData<>();


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFamilyErrorEvent(SettingsChangedEvent event) {
        // The code is posted from a coroutine started through the base class's launchOnUI.
        launchOnUI(((coroutineScope, continuation) -> postFamilyError(event, coroutineScope, continuation)));
    }

    private Object postFamilyError(SettingsChangedEvent event, CoroutineScope coroutineScope, Continuation continuation) {
        // A nonzero code makes the fragment's observer show the warning dialog.
        errorCode.postValue(event.code);
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFamilyErrorConfirmEvent(FamilyErrorConfirmEvent event) {
       // Posting 0 makes the fragment close its warning dialog.
       errorCode.postValue(0);
        EventBus.getDefault().post(new FamilyNoPermissionEvent());
    }
}
