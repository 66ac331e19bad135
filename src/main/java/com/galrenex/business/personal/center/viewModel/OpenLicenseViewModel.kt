/*
 * Loads open-source license text from AppRepository and exposes it as a LiveData string.
 * loadLicense turns loading on and sends the request. The callback turns loading off, then posts
 * the content, or on failure logs the code and message and shows a toast.
 */
package com.galrenex.business.personal.center.viewModel

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import app.log.Logger2

import com.galrenex.basic.common.entity.QuecResult
import app.toast.ToastUtils2
import com.galrenex.business.personal.center.model.QuecOpenLicenseModel
import com.galrenex.business.personal.center.repo.AppRepository
import com.galrenex.sdk.mvvm.QuecBaseViewModel

/**
 * 开源许可证vm
 */
class OpenLicenseViewModel : QuecBaseViewModel() {
    private val logTag = "OpenLicenseViewModel"

    /**
     * 开源许可证数据回调
     */
    val licenseLiveData = MutableLiveData<String>()

    /**
     * 开源许可证回调处理
     */
    private fun onLicenseResult(data: QuecResult<QuecOpenLicenseModel>) {
        setLoading(false)

        if (data.successCode()) {
            val dataModel = data.data as QuecOpenLicenseModel?

            val content = dataModel?.licenseContent

            if (!TextUtils.isEmpty(content)) {
                licenseLiveData.postValue(content)

            } else {
                // Null or empty content is posted as an empty string, so observers still get a
                // value on every successful response.
                licenseLiveData.postValue("")
            }
        } else {
            Logger2.error(logTag, "code=${data.code},msg=${data.msg}")
            ToastUtils2.show(data.msg)
        }

    }

    /**
     * 加载许可证内容
     */
    fun loadLicense() {
        setLoading(true)

        AppRepository.fetchOpenLicense(callback = { onLicenseResult(it) })
    }
}
