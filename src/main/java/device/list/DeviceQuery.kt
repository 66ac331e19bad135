/*
 * Queries a device page through QuecDeviceService and gives the callback DeviceModel items instead
 * of QuecDeviceModel ones. queryDevices fills a params object. The service reply then passes
 * through handleQueryResult, which maps each entry or passes on an error result.
 */
package device.list

import com.galrenex.app.device.bean.QuecDeviceListParamsModel
import com.galrenex.app.device.deviceservice.QuecDeviceService
import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.basic.common.entity.QuecDeviceModel
import com.galrenex.basic.common.entity.QuecPageResponse
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.business.device.list.api.model.DeviceModel

object DeviceQuery {

    private fun handleQueryResult(
        callback: QuecCallback<QuecPageResponse<DeviceModel>>,
        result: QuecResult<QuecPageResponse<QuecDeviceModel>>,
    ) {
        if (result.isSuccess()) {
            // Success requires non-null data and non-null entries, or !! throws. The list's order
            // and size are kept.
            val modelList = result.data!!.list
            val deviceList: MutableList<DeviceModel> = ArrayList(modelList.size)
            for (deviceModel in modelList) {
                deviceList.add(DeviceModel.transform(deviceModel!!))
            }
            val pageResponse: QuecPageResponse<DeviceModel> =
                QuecPageResponse.transform<QuecDeviceModel, DeviceModel>(result.data, deviceList)
            callback.onResult(QuecResult<QuecPageResponse<DeviceModel>>(true, pageResponse))
        } else {
            // Failures skip the mapping and pass newErrorInstance() to the callback.
            callback.onResult(result.newErrorInstance())
        }
    }

    fun queryDevices(
        deviceName: String?,
        page: Int,
        pageSize: Int,
        callback: QuecCallback<QuecPageResponse<DeviceModel>>,
    ) {
        QuecDeviceService.queryDeviceList(
            QuecDeviceListParamsModel().apply {
                // Unlike the DeviceListRepository calls, deviceName stays nullable here instead of
                // becoming an empty string.
                this.deviceName = deviceName
                this.pageNumber = page
                this.pageSize = pageSize
            }
        ) { result -> handleQueryResult(callback, result) }
    }

}
