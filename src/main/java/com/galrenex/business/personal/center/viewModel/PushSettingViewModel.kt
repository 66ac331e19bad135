/*
 * Reads and saves message push settings through MessageApi, queries voice and SMS push status
 * through QuecAddValuesPushSdk, and publishes the results through LiveData. Every public call
 * turns loading on, and the matching callback or finally block turns it off. A successful save
 * triggers loadPushSetting, so the refreshed settings arrive through pushSettingLiveData and
 * loading stays on until that reload completes.
 */
package com.galrenex.business.personal.center.viewModel

import message.MessageApi

import androidx.lifecycle.MutableLiveData

import com.galrenex.app.quecnetwork.v2.HttpError
import com.galrenex.app.usersdk.bean.QuecPushSettingModel
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.scope.QuecScope
import com.galrenex.basic.common.utils.ThreadUtils
import com.galrenex.oem.config.QuecOemAppConfig
import com.galrenex.sdk.add.values.push.QuecAddValuesPushSdk
import com.galrenex.sdk.mvvm.QuecBaseViewModel

/**
 * 消息推送设置vm
 */
class PushSettingViewModel : QuecBaseViewModel() {

    /**
     * 消息推送设置回调
     */
    val pushSettingLiveData = MutableLiveData<QuecPushSettingModel>()

    /**
     * Voice and SMS push states, which only queryPushStatus fills.
     */
    val smsPushLiveData = MutableLiveData<Boolean>()
    val voicePushLiveData = MutableLiveData<Boolean>()

    private fun onPushSettingResult(data: QuecResult<QuecPushSettingModel?>) {
        setLoading(false)

        // A failed query goes to handleResult and posts nothing, so observers keep their previous
        // settings.
        if (data.isSuccess) {
            pushSettingLiveData.postValue(data.data as QuecPushSettingModel?)
        } else {
            handleResult(data)
        }
    }

    private fun onSavePushSettingResult(data: QuecResult<Unit?>) {
        if (data.isSuccess) {
            loadPushSetting()
        } else {
            setLoading(false)
            handleResult(data)
        }
    }

    /**
     * 查询推送设置
     */
    fun loadPushSetting() {
        setLoading(true)

        MessageApi.getMsgPushSetting(callback = { onPushSettingResult(it) })
    }

    /**
     * 查询语音和短信推送状态
     */
    fun queryPushStatus() {
        setLoading(true);

        val merchantNo=QuecOemAppConfig.business.merchantNo
        QuecScope.launch(onError=  {setLoading(false)}) {
            try {
                // Each channel is queried only when its OEM config entry is non-null. A skipped
                // channel leaves its LiveData untouched.
                if(QuecOemAppConfig.userCenter.call != null){
                    val voiceStatus = QuecAddValuesPushSdk.queryPushStatus(merchantNo, "VOICE")
                    voicePushLiveData.postValue(voiceStatus)
                }
                if(QuecOemAppConfig.userCenter.sms != null){
                    val smsStatus = QuecAddValuesPushSdk.queryPushStatus(merchantNo, "SMS")
                    smsPushLiveData.postValue(smsStatus)
                }
            } catch (e: HttpError) {
                // 请求失败时在主线程提示错误
                ThreadUtils.postToMain { handleError(e.code, e.message) }
            } finally {
                // Clears loading whether both queries succeed, one is skipped, or an HttpError was
                // caught.
                setLoading(false)
            }
        }
    }

    /**
     * 保存推送信息
     */
    fun savePushSetting(pushSettingModel: QuecPushSettingModel) {

        setLoading(true)

        MessageApi.setMsgPushSetting(pushSettingModel, callback = { onSavePushSettingResult(it) })
    }

}
