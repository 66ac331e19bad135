/*
 * Fetches privacy or service terms of a given type from the cloud API and turns the raw JSON reply
 * into a QuecResult for the caller. fetchPagedTerms expects a paged list and fetchTerms a single
 * term. Each wraps the caller's callback in a private Callback2 adapter that parses the response
 * string with GsonUtil on success or wraps the throwable on failure.
 */
package app.privacy

import app.network.api.Callback2
import app.cloud.CloudApi
import com.galrenex.app.usersdk.bean.PrivacyServiceTermBean
import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.basic.common.entity.QuecPageResponse
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.utils.GsonUtil
import com.galrenex.oem.config.QuecOemAppConfig
import network.NetworkServiceLocator
import oem.appconfig.OemConfigHelper

object PrivacyTermApi {

    fun fetchPagedTerms(type: String, callBack: QuecCallback<QuecPageResponse<PrivacyServiceTermBean?>?>) {
        // Sends the fixed config id "1" when OemConfigHelper.isQuecApp2() is true,
        // otherwise the OEM config id as a string; fetchTerms picks it the same way, so change
        // both together.
        NetworkServiceLocator.getInstance().getService(CloudApi::class.java)
            .fetchUpdateInfo(
                if (OemConfigHelper.isQuecApp2()) "1" else QuecOemAppConfig.configId.toString(),
                type,
                PageTermCallback(callBack)
            )
    }

    fun fetchTerms(type: String, callBack: QuecCallback<PrivacyServiceTermBean?>) {
        // Same config id choice as the paged call, but sent through fetchAppConfig and parsed as a
        // single result.
        NetworkServiceLocator.getInstance().getService(CloudApi::class.java)
            .fetchAppConfig(
                if (OemConfigHelper.isQuecApp2()) "1" else QuecOemAppConfig.configId.toString(),
                type,
                TermCallback(callBack)
            )
    }

    private class PageTermCallback : Callback2 {
        private val callBack: QuecCallback<QuecPageResponse<PrivacyServiceTermBean?>?>

        constructor(callBack: QuecCallback<QuecPageResponse<PrivacyServiceTermBean?>?>) {
            this.callBack = callBack
        }

        override fun onFailure(throwable: Throwable) {
            callBack.onResult(QuecResult(throwable))
        }

        override fun onSuccess(s: String) {
            // Parses a page of PrivacyServiceTermBean items; the cast only narrows the generic
            // type for the callback and is not checked at runtime because generics are erased.
            val result = GsonUtil.fromJsonPage(
                s,
                PrivacyServiceTermBean::class.java
            )
            @Suppress("UNCHECKED_CAST")
            callBack.onResult(result as QuecResult<QuecPageResponse<PrivacyServiceTermBean?>?>)
        }
    }

    private class TermCallback : Callback2 {
        private val callBack: QuecCallback<PrivacyServiceTermBean?>

        constructor(callBack: QuecCallback<PrivacyServiceTermBean?>) {
            this.callBack = callBack
        }

        /**
         * A network failure reaches the caller as a QuecResult holding the throwable, not as an
         * exception.
         */
        override fun onFailure(throwable: Throwable) {
            callBack.onResult(QuecResult(throwable))
        }

        override fun onSuccess(s: String) {
            val result = GsonUtil.fromJsonResult(s, PrivacyServiceTermBean::class.java)
            @Suppress("UNCHECKED_CAST")
            callBack.onResult(result as QuecResult<PrivacyServiceTermBean?>)
        }
    }
}
