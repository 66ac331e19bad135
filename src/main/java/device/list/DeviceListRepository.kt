/*
 * Loads device pages through FamilyApi, either for one family or for rooms, and converts them for
 * the caller. Each public method builds its request. The asynchronous reply goes to a private
 * handler, which maps every QuecDeviceModel to a DeviceModel, rewraps the page and reports
 * success, or else passes on an error result. The object keeps no state between calls.
 */
package device.list

import com.galrenex.app.smart_home_sdk.bean.QuecFamilyDeviceListParamsModel
import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.basic.common.entity.QuecDeviceModel
import com.galrenex.basic.common.entity.QuecPageResponse
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.business.device.list.api.model.DeviceModel
import smarthome.family.FamilyApi

object DeviceListRepository {

    private fun handleDeviceListResult(
        callback: QuecCallback<QuecPageResponse<DeviceModel>>,
        result: QuecResult<QuecPageResponse<QuecDeviceModel>>,
    ) {
        if (result.isSuccess()) {
            // A successful result must carry non-null data with no null entries, or the !!
            // assertions throw. For example, a page of three models yields three DeviceModels in
            // the same order.
            val modelList = result.data!!.list
            val deviceList: MutableList<DeviceModel> = ArrayList(modelList.size)
            for (deviceModel in modelList) {
                deviceList.add(DeviceModel.transform(deviceModel!!))
            }
            // The outgoing page is built from the original response and the mapped list, so the
            // callback receives DeviceModel items.
            val pageResponse: QuecPageResponse<DeviceModel> =
                QuecPageResponse.transform<QuecDeviceModel, DeviceModel>(result.data, deviceList)
            callback.onResult(QuecResult<QuecPageResponse<DeviceModel>>(true, pageResponse))
        } else {
            // On failure nothing is mapped, and the callback gets newErrorInstance() of the
            // incoming result.
            callback.onResult(result.newErrorInstance())
        }
    }

    /**
     * Applies the same mapping as handleDeviceListResult, here for family list replies.
     */
    private fun handleFamilyDeviceListResult(
        callback: QuecCallback<QuecPageResponse<DeviceModel>>,
        result: QuecResult<QuecPageResponse<QuecDeviceModel>>,
    ) {
        if (result.isSuccess()) {
            val modelList: MutableList<QuecDeviceModel> = result.data!!.list
            val deviceList: MutableList<DeviceModel> = ArrayList(modelList.size)
            for (deviceModel in modelList) {
                deviceList.add(DeviceModel.transform(deviceModel!!))
            }
            val pageResponse: QuecPageResponse<DeviceModel> =
                QuecPageResponse.transform<QuecDeviceModel, DeviceModel>(result.data, deviceList)
            callback.onResult(QuecResult<QuecPageResponse<DeviceModel>>(true, pageResponse))
        } else {
            callback.onResult(result.newErrorInstance())
        }
    }

    /**
     * Obtain family device list
     */
    fun getFamilyDeviceList(
        name: String?,
        familyId: String?,
        pageNumber: Int,
        pageSize: Int,
        callback: QuecCallback<QuecPageResponse<DeviceModel>>,
    ) {
        // A null name becomes an empty string, while familyId is passed on even when null.
        val quecFamilyDeviceListParamsModel = QuecFamilyDeviceListParamsModel(
            name ?: "",
            true,
            familyId,
            pageNumber,
            pageSize,
            true
        )

        FamilyApi.getFamilyDeviceList(quecFamilyDeviceListParamsModel) { result ->
            handleFamilyDeviceListResult(callback, result)
        }
    }

    /**
     * 获取设备列表
     */
    fun getDeviceList(
        deviceName: String?,
        pageNumber: Int,
        pageSize: Int,
        callback: QuecCallback<QuecPageResponse<DeviceModel>>,
    ) {
        // A null device name becomes an empty string before the room list request.
        FamilyApi.getRoomDeviceList(
            deviceName ?: "",
            pageNumber,
            pageSize,
            true
        ) { result ->
            handleDeviceListResult(callback, result)
        }
    }
}
