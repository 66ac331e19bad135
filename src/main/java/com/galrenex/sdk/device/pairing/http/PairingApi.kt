package com.galrenex.sdk.device.pairing.http

import app.annotations.PathParam
import app.annotations.Tag
import app.guidance.CategoryModel
import app.guidance.GuidanceModel
import app.guidance.PairConfigModel
import com.galrenex.basic.common.entity.QuecResult

/**
 * Every call suspends, so it must run in a coroutine; results come wrapped in QuecResult.
 */
interface PairingApi {

    @Tag("v2/app/enduserapi/network/setting")
    suspend fun fetchNetworkSetting(
        @PathParam("appId") appId: Long,
        @PathParam("userDomain") userDomain: String
    ): QuecResult<PairConfigModel>


    /**
     * Takes the same appId and userDomain as the network setting call.
     */
    @Tag("v2/app/enduserapi/network/item/list")
    suspend fun fetchItemList(
        @PathParam("appId") appId: Long,
        @PathParam("userDomain") userDomain: String
    ): QuecResult<CategoryModel>

    /**
     * 配网流程 指引
     */
    @Tag("v2/category/enduserapi/network/item/guidance/detail")
    suspend fun fetchGuidanceDetail(
        @PathParam("guidanceId") guidanceId: String,
        @PathParam("userDomain") userDomain: String
    ): QuecResult<GuidanceModel>
}
