/*
 * Fetches app metadata for the filing-number and official-website keys from AppRepository and
 * posts the returned list to metadataLiveData. loadAppMeta builds the key list and passes a
 * callback. onAppMetaResult posts the metadata list only when it is non-null and the call
 * succeeded, and only logs failures. It uses no loading state and shows no toast.
 */
package com.galrenex.business.personal.center.viewModel

import androidx.lifecycle.MutableLiveData

import app.log.Logger2

import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.business.personal.center.model.QuecAppMeta
import com.galrenex.business.personal.center.model.QuecAppMetaList
import com.galrenex.business.personal.center.repo.AppRepository
import com.galrenex.sdk.mvvm.QuecBaseViewModel

/**
 * 关于我们 vm
 */
class QuecAboutUsViewModel : QuecBaseViewModel() {
    private val logTag = "QuecAboutUsViewModel"

    /**
     * 应用元数据回调
     */
    val metadataLiveData = MutableLiveData<List<QuecAppMetaList>>()

    /**
     * 备案号的appMeta key
     */
    val filingNumberKey = "appFilingNumber"

    /**
     * 官网的appMeta key
     */
    val officialWebsiteKey = "appOfficialWebsite"

    /**
     * 得到应用元数据
     */
    private fun onAppMetaResult(data: QuecResult<QuecAppMeta>) {
        if (data.successCode()) {
            val appMeta = data.data as QuecAppMeta?
            appMeta?.metadatas?.also {
                metadataLiveData.postValue(it)
            }

        } else {
            Logger2.error(logTag, "${data.code},${data.msg}")
        }
    }

    /**
     * 加载应用元数据
     */
    fun loadAppMeta() {
        val metaKeys = ArrayList<String>()
        metaKeys.add(filingNumberKey)
        metaKeys.add(officialWebsiteKey)
        AppRepository.fetchAppMeta(metaKeys, { onAppMetaResult(it) })
    }
}
