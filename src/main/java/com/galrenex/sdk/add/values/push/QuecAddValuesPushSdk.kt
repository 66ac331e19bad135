/*
 * One suspend call that asks the cloud for a single push type's status and returns the decoded
 * boolean; it suspends until the request completes and lets request errors propagate.
 */
package com.galrenex.sdk.add.values.push

import app.config.ServerConfig
import com.galrenex.app.quecnetwork.v2.QuecHttp
import com.galrenex.app.quecnetwork.v2.RequestOptions
import http.HttpMethod

/**
 * The value-added push services (voice call and SMS) the merchant offers to the signed-in user.
 */
object QuecAddValuesPushSdk {

    /**
     * Whether the user's push of the given type ("VOICE" or "SMS") is on; throws HttpError when
     * the cloud refuses.
     */
    suspend fun queryPushStatus(merchantNo: String, type: String): Boolean {
        // Both values go in the query string; no body is sent.
        val query = hashMapOf("merchantNo" to merchantNo, "type" to type)
        // Boolean's primitive class tells QuecHttp to decode the reply as a boolean.
        return QuecHttp.request(
            ServerConfig.baseUrl + "/v2/addvalues/enduserapi/pushStatus",
            HttpMethod.GET,
            Boolean::class.javaPrimitiveType!!,
            null,
            RequestOptions(queryParams = query)
        )
    }
}
