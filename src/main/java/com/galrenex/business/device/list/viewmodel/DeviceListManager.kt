/*
 * Each request runs in up to three steps. First the cache key is chosen. Then answerFromCache may
 * send the cached page and, when offline, a final no-network answer that stops the request. Last,
 * the cloud reply goes through toResult, which maps the items and rewrites the cache when a key is
 * set. A callback can thus be called twice for one request.
 */
package com.galrenex.business.device.list.viewmodel

import com.galrenex.app.device.bean.QuecDeviceListParamsModel
import com.galrenex.app.device.deviceservice.QuecDeviceService
import com.galrenex.app.smart_home_sdk.bean.QuecFamilyDeviceListParamsModel
import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.basic.common.entity.QuecDeviceModel
import com.galrenex.basic.common.entity.QuecPageResponse
import com.galrenex.basic.common.entity.QuecResult
import android.text.TextUtils
import cache.CacheConfigManager
import com.galrenex.basic.common.base.QuecBaseApp
import com.galrenex.basic.common.utils.FamilyModeUtils
import com.galrenex.basic.common.utils.GsonUtil
import com.galrenex.basic.common.utils.HomeDataCache
import com.galrenex.basic.common.utils.NetworkUtils
import com.galrenex.business.device.list.api.model.DeviceModel
import com.galrenex.business.family.api.model.FamilyDeviceModel
import smarthome.family.FamilyApi

/**
 * Loads one page of the device list screen: the user's own devices (QuecDeviceService), or in
 * family mode the family's devices, of one room when a room id is given (FamilyApi). The plain
 * first page (no search, filter or room) is kept in the home cache (HomeDataCache, under the uid
 * or the family id, where the RN device module and the main service read it too): unless
 * forceFresh, it is answered first from there (isLoadEnd false), then from the cloud (isLoadEnd
 * true), and the cloud's page replaces it. Without a network only the cached page comes, then an
 * answer with no page, isLoadEnd true and isHaveNetwork false.
 */
object DeviceListManager {

    /**
     * response is null only in the no-network answer, and isLoadEnd false marks the cached answer
     * that a cloud answer follows.
     */
    class Result2(
        val response: QuecPageResponse<out DeviceModel>?,
        val isLoadEnd: Boolean,
        val isHaveNetwork: Boolean
    )

    fun getDeviceList(
        pkList: String?, isAssociation: Boolean, secondItemCode: String?, forceFresh: Boolean,
        keyword: String?, page: Int, pageSize: Int, callback: QuecCallback<Result2>
    ) {
        /**
         * Example: page 1 with keyword lamp gives a null key, so that page is neither read from
         * nor written to the cache. An empty uid also gives null.
         */
        val cacheKey = if (isPlainFirstPage(pkList, secondItemCode, keyword, page)) uid().ifEmpty { null } else null
        /**
         * False only when offline, and the cached page may already have been sent by then.
         */
        if (!answerFromCache(cacheKey, forceFresh, DeviceModel::class.java, pageSize, callback)) return
        val params = QuecDeviceListParamsModel(page, pageSize, isAssociation, secondItemCode, pkList, keyword)
        QuecDeviceService.queryDeviceList(params) { result ->
            callback.onResult(toResult(result, cacheKey) { DeviceModel.transform(it) })
        }
    }

    fun getFamilyDeviceList(
        pkList: String?, isAssociation: Boolean, secondItemCode: String?, forceFresh: Boolean,
        keyword: String?, frid: String?, page: Int, pageSize: Int, callback: QuecCallback<Result2>
    ) {
        // Room pages are never cached, since a non-null frid forces a null key.
        val cacheKey = if (frid == null && isPlainFirstPage(pkList, secondItemCode, keyword, page)) {
            FamilyModeUtils.getFamilyId().ifEmpty { null }
        } else null
        if (!answerFromCache(cacheKey, forceFresh, FamilyDeviceModel::class.java, pageSize, callback)) return
        if (frid != null) {
            // The room request ignores keyword, pkList, secondItemCode and isAssociation, and
            // toResult gets no key, so nothing is saved.
            FamilyApi.getRoomDeviceList(frid, page, pageSize, true) { result ->
                callback.onResult(toResult(result, null) { FamilyDeviceModel.transform(it) })
            }
            return
        }
        // The family id is read again here. When it is empty the key above is null, but the
        // request still goes out with it.
        val params = QuecFamilyDeviceListParamsModel(
            FamilyModeUtils.getFamilyId(), true, keyword, page, pageSize, true, isAssociation, secondItemCode, pkList
        )
        FamilyApi.getFamilyDeviceList(params) { result ->
            callback.onResult(toResult(result, cacheKey) { FamilyDeviceModel.transform(it) })
        }
    }

    /**
     * page 0 also counts as the first page.
     */
    private fun isPlainFirstPage(pkList: String?, secondItemCode: String?, keyword: String?, page: Int) =
        page <= 1 && pkList.isNullOrEmpty() && secondItemCode.isNullOrEmpty() && keyword.isNullOrEmpty()

    private fun uid(): String = CacheConfigManager.getInstance().getString("uid", "")

    /**
     * Hands over the cached first page (unless forceFresh); false when there is no network, after
     * telling the caller so.
     */
    private fun <T : DeviceModel> answerFromCache(
        cacheKey: String?, forceFresh: Boolean, type: Class<T>, pageSize: Int, callback: QuecCallback<Result2>
    ): Boolean {
        if (cacheKey != null && !forceFresh) {
            val json = HomeDataCache.getHomeValue2(cacheKey)
            if (!TextUtils.isEmpty(json)) {
                val cached = QuecPageResponse<T>()
                // Items are read back as DeviceModel under the uid key and as FamilyDeviceModel
                // under the family id key, and null entries are dropped.
                cached.list = GsonUtil.fromJsonArray(json, type).filterNotNull()
                cached.pageNum = 1
                cached.pageSize = pageSize
                callback.onResult(QuecResult(true, Result2(cached, false, true)))
            }
        }
        // The network is checked after the cache, so an offline caller still gets the cached page
        // before the no-network answer.
        if (!NetworkUtils.isNetworkAvailable(QuecBaseApp.getInstance())) {
            callback.onResult(QuecResult(true, Result2(null, true, false)))
            return false
        }
        return true
    }

    private fun toResult(
        result: QuecResult<QuecPageResponse<QuecDeviceModel>>,
        cacheKey: String?,
        transform: (QuecDeviceModel) -> DeviceModel
    ): QuecResult<Result2> {
        // A failed reply leaves the cache as it was.
        if (!result.isSuccess) {
            return result.newErrorInstance()
        }
        val page = result.data
        // A null page or list maps to an empty list, which is still saved under the key and
        // replaces the cached page.
        val list = page?.list?.map(transform) ?: emptyList()
        if (cacheKey != null) {
            HomeDataCache.saveHomeValue2(QuecBaseApp.getInstance(), cacheKey, GsonUtil.toJson2(list))
        }
        return QuecResult(true, Result2(QuecPageResponse.transform(page, list), true, true))
    }
}
