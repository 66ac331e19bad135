package com.galrenex.business.device.list.viewmodel

import com.galrenex.app.device.bean.QuecDeviceListParamsModel
import com.galrenex.app.device.deviceservice.QuecDeviceService
import com.galrenex.app.smart_home_sdk.bean.QuecFamilyDeviceListParamsModel
import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.basic.common.entity.QuecDeviceModel
import com.galrenex.basic.common.entity.QuecPageResponse
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.utils.FamilyModeUtils
import com.galrenex.business.device.list.api.model.DeviceModel
import com.galrenex.business.family.api.model.FamilyDeviceModel
import smarthome.family.FamilyApi

/**
 * Loads one page of the device list screen: the user's own devices (QuecDeviceService), or in
 * family mode the family's devices, of one room when a room id is given (FamilyApi). Each request
 * answers once, with the page as DeviceModel (FamilyDeviceModel in family mode) and loadEnd set.
 */
object DeviceListManager {

    class Result2(
        val response: QuecPageResponse<out DeviceModel>?,
        val isLoadEnd: Boolean,
        val isHaveNetwork: Boolean
    )

    fun getDeviceList(
        pkList: String?, isAssociation: Boolean, secondItemCode: String?, forceFresh: Boolean,
        keyword: String?, page: Int, pageSize: Int, callback: QuecCallback<Result2>
    ) {
        val params = QuecDeviceListParamsModel(page, pageSize, isAssociation, secondItemCode, pkList, keyword)
        QuecDeviceService.queryDeviceList(params) { result ->
            callback.onResult(toResult(result) { DeviceModel.transform(it) })
        }
    }

    fun getFamilyDeviceList(
        pkList: String?, isAssociation: Boolean, secondItemCode: String?, forceFresh: Boolean,
        keyword: String?, frid: String?, page: Int, pageSize: Int, callback: QuecCallback<Result2>
    ) {
        if (frid != null) {
            FamilyApi.getRoomDeviceList(frid, page, pageSize, true) { result ->
                callback.onResult(toResult(result) { FamilyDeviceModel.transform(it) })
            }
            return
        }
        val params = QuecFamilyDeviceListParamsModel(
            FamilyModeUtils.getFamilyId(), true, keyword, page, pageSize, true, isAssociation, secondItemCode, pkList
        )
        FamilyApi.getFamilyDeviceList(params) { result ->
            callback.onResult(toResult(result) { FamilyDeviceModel.transform(it) })
        }
    }

    private fun toResult(
        result: QuecResult<QuecPageResponse<QuecDeviceModel>>,
        transform: (QuecDeviceModel) -> DeviceModel
    ): QuecResult<Result2> {
        if (!result.isSuccess) {
            return result.newErrorInstance()
        }
        val page = result.data
        val list = page?.list?.map(transform) ?: emptyList()
        return QuecResult(true, Result2(QuecPageResponse.transform(page, list), true, true))
    }
}
