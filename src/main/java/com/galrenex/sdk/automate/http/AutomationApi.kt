/*
 * Declares the automation endpoints as Retrofit suspend functions, turned into callable proxies
 * through ApiClient.createService. Most calls merge a caller-supplied QueryMap with named query
 * values, and the Gson converter decodes replies into QuecResult wrappers. The paths have no
 * leading slash, so they are appended to the base URL's path rather than replacing it.
 */
package com.galrenex.sdk.automate.http

import app.automation.model.TestRequest
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.sdk.automate.api.model.QuecAutoListModel
import com.galrenex.sdk.automate.api.model.QuecAutoLogDataModel
import com.galrenex.sdk.automate.api.model.QuecAutomationModel
import com.galrenex.sdk.automate.api.model.QuecTestAutomationResultModel
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface AutomationApi {
    /**
     * page and pageSize are sent as query parameters alongside every entry of the parameters map.
     */
    @GET("v2/cep/enduserapi/automation/list")
    suspend fun listAutomations(@QueryMap parameters: Map<String, String>, @Query("page") page:Int, @Query("pageSize")pageSize:Int): QuecResult<QuecAutoListModel>
    @GET("v2/cep/enduserapi/automation/log/list")
    suspend fun listLogs(@QueryMap parameters: Map<String, String>): QuecResult<List<QuecAutoLogDataModel>>
    @GET("v2/cep/enduserapi/automation/detail")
    suspend fun getDetail(@QueryMap parameters: Map<String, String>, @Query("automationId") automationId: Long): QuecResult<QuecAutomationModel>
    @FormUrlEncoded
    @POST("v2/cep/enduserapi/automation/status")
    suspend fun updateStatus(
        @QueryMap parameters: Map<String, String>,
        @Field("automationId") automationId: Long,
        @Field("status") status: Boolean
    ): QuecResult<Any>

    @DELETE("v2/cep/enduserapi/automation/log/clear")
    suspend fun clearLogs(@QueryMap parameters: Map<String, String>): QuecResult<Any>

    /**
     * test and getTestAutomation take no QueryMap, so only the JSON body or testResultId reaches
     * the server.
     */
    @POST("v2/cep/enduserapi/automation/test")
    suspend fun test(@Body testParam: TestRequest): QuecResult<Long>

    @DELETE("v2/cep/enduserapi/automation/del")
    suspend fun delete(@QueryMap parameters: Map<String, String>, @Query("automationId") automationId: Long): QuecResult<Any>

    /**
     * The Gson converter writes SaveAutoModel to the JSON body; the reply carries a Long.
     */
    @POST("v2/cep/enduserapi/automation/save")
    suspend fun save(@Body automationModel: SaveAutoModel): QuecResult<Long>

    /**
     * Returns the raw ResponseBody, so no QuecResult decoding happens and the caller must read and
     * close it.
     */
    @GET("v2/cep/enduserapi/automation/ability/published")
    suspend fun checkAbilityPublished(
        @Query("productKey")
        pk: String,
        @Query("type")
        type:Int
    ): ResponseBody

    @GET("v2/cep/enduserapi/automation/log/detail")
    suspend fun getLogDetail(@QueryMap parameters: Map<String, String>): QuecResult<QuecAutoLogDataModel>

    /**
     * Unlike save, edit sends a full QuecAutomationModel and expects no typed payload back.
     */
    @POST("v2/cep/enduserapi/automation/edit")
    suspend fun edit(@Body automationModel: QuecAutomationModel): QuecResult<Any>
    @GET("v2/cep/enduserapi/automation/getTestAutomation")
    suspend fun getTestAutomation(@Query("testResultId")testResultId: Long): QuecResult<QuecTestAutomationResultModel>

}
