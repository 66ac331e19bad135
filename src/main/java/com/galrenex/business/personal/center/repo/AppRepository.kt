/*
 * Fetches app metadata and open-license data from the cloud API service obtained through the
 * network service locator, and hands each result to the caller's callback. Both methods follow the
 * same path. A failure's throwable is wrapped in a failed QuecResult. A successful reply arrives
 * as a raw JSON string and is parsed by GsonUtil.fromJsonResult into the requested model. No state
 * is kept between calls.
 */
package com.galrenex.business.personal.center.repo

import app.cloud.CloudApi
import app.network.api.Callback2
import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.utils.GsonUtil
import com.galrenex.business.personal.center.model.QuecAppMeta
import com.galrenex.business.personal.center.model.QuecOpenLicenseModel
import network.NetworkServiceLocator

object AppRepository {

    /**
     * The requested field names go to fetchFieldValues unchanged, and the reply is parsed as a
     * QuecAppMeta.
     */
    fun fetchAppMeta(
        fieldNames: List<String>,
        callback: QuecCallback<QuecAppMeta>,
    ) {
        NetworkServiceLocator
            .getInstance()
            .getService(CloudApi::class.java)
            .fetchFieldValues(fieldNames, object : Callback2 {
                override fun onFailure(throwable: Throwable) {
                    callback.onResult(QuecResult(throwable))
                }

                override fun onSuccess(result: String) {
                    val value = GsonUtil.fromJsonResult(result, QuecAppMeta::class.java)
                    callback.onResult(value)
                }
            })
    }


    fun fetchOpenLicense(callback: QuecCallback<QuecOpenLicenseModel>) {
        NetworkServiceLocator
            .getInstance()
            .getService(CloudApi::class.java)
            .fetchProductTypes(object : Callback2 {
                override fun onFailure(throwable: Throwable) {
                    callback.onResult(QuecResult(throwable))
                }

                override fun onSuccess(result: String) {
                    // The license model is parsed from the reply of fetchProductTypes, and this
                    // request takes no field names.
                    val value = GsonUtil.fromJsonResult(result, QuecOpenLicenseModel::class.java)
                    callback.onResult(value)
                }
            })
    }
}
