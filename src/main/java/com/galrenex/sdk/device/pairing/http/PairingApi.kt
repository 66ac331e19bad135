/*
 * Declares the Retrofit endpoints used to set up device network pairing. Each call is a suspend
 * GET, so it must run inside a coroutine, and each sends the user domain as a query parameter and
 * returns its body wrapped in QuecResult. RetrofitHolder.create can build an implementation of
 * this interface.
 */
package com.galrenex.sdk.device.pairing.http

import app.guidance.CategoryModel
import app.guidance.GuidanceModel
import app.guidance.PairConfigModel
import com.galrenex.basic.common.entity.QuecResult
import retrofit2.http.GET
import retrofit2.http.Query

interface PairingApi {

    /**
     * Fetches the pairing configuration for an app ID. The path has no leading slash, so Retrofit
     * resolves it under the base URL's path.
     */
    @GET("v2/app/enduserapi/network/setting")
    suspend fun fetchNetworkSetting(
        @Query("appId") appId: Long,
        @Query("userDomain") userDomain: String
    ): QuecResult<PairConfigModel>


    /**
     * Takes the same query parameters as fetchNetworkSetting but returns the category model of
     * pairing items.
     */
    @GET("v2/app/enduserapi/network/item/list")
    suspend fun fetchItemList(
        @Query("appId") appId: Long,
        @Query("userDomain") userDomain: String
    ): QuecResult<CategoryModel>

    /**
     * 配网流程 指引
     */
    @GET("v2/category/enduserapi/network/item/guidance/detail")
    suspend fun fetchGuidanceDetail(
        @Query("guidanceId") guidanceId: String,
        @Query("userDomain") userDomain: String
    ): QuecResult<GuidanceModel>
}
