/*
 * Wraps the master/slave device association endpoints as one-shot network calls that keep no state
 * between them, so the methods can be called in any order. Each method builds its request from
 * device and product keys, and most also add the currently selected family id. It then passes the
 * URL, the HTTP method, the expected response class, an optional bean and optional RequestOptions
 * to QuecHttp.requestWithCallbackG, which delivers the typed result to the caller's callback. The
 * two write calls send a bean, and the two lookups send only query parameters.
 */
package com.galrenex.app.device.deviceservice

import device.api.DeviceApiUrls
import http.HttpMethod

import com.galrenex.app.device.bean.DeviceAssociationBean
import com.galrenex.app.device.bean.DeviceDisassociationBean
import com.galrenex.app.device.bean.QuecDeviceAssociationConfig
import com.galrenex.app.device.bean.QuecDeviceAssociationModel
import com.galrenex.app.quecnetwork.v2.QuecHttp
import com.galrenex.app.quecnetwork.v2.RequestOptions
import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.basic.common.entity.QuecDeviceModel
import com.galrenex.basic.common.utils.FamilyModeUtils

/**
 * 设备关联服务（主从设备关联/解除关联）
 * 封装设备关联相关的网络请求。
 */
internal object DeviceAssociationService {

    /**
     * 解除设备关联
     * @param model 需要解除关联的设备
     */
    fun disassociateDevice(model: QuecDeviceModel, callback: QuecCallback<Unit>) {
        // The family id is read at call time, so the request uses whichever family is selected
        // when the method runs.
        val deviceDisassociationBean = DeviceDisassociationBean()
        deviceDisassociationBean.fid = FamilyModeUtils.getFamilyId()
        deviceDisassociationBean.deviceKey = model.deviceKey
        deviceDisassociationBean.productKey = model.productKey
        // The bean goes in the fourth argument, and the options slot stays null. This is the
        // reverse of the lookups below, which leave the fourth argument null and pass their query
        // through RequestOptions.
        QuecHttp.requestWithCallbackG(
            DeviceApiUrls.getDisassociationUrl(),
            HttpMethod.DELETE,
            Unit::class.java,
            deviceDisassociationBean,
            null,
            callback
        )
    }

    /**
     * 获取设备的关联设备列表（区分主从）
     * @param masterDevice 主设备
     * @param codeList     关联属性编码列表，可为空
     */
    fun getAssociationInfo(
        masterDevice: QuecDeviceModel,
        codeList: String?,
        callback: QuecCallback<QuecDeviceAssociationModel>
    ) {
        // The family id is declared as CharSequence? so it can be tested with isNullOrEmpty before
        // it is added to the query.
        val familyId: CharSequence? = FamilyModeUtils.getFamilyId()
        val query = HashMap<String, Any>()
        query["productKey"] = masterDevice.productKey
        query["deviceKey"] = masterDevice.deviceKey
        // codeList is added only when it is neither null nor empty, so passing "" sends the same
        // request as passing null.
        if (!codeList.isNullOrEmpty()) query["codeList"] = codeList
        if (!familyId.isNullOrEmpty()) query["fid"] = familyId
        // mapValues turns every query value into a String. For example, a CharSequence family id
        // becomes its String form, because the map was built as String to Any.
        QuecHttp.requestWithCallbackG(
            DeviceApiUrls.getDeviceAssociationInfoUrl(),
            HttpMethod.GET,
            QuecDeviceAssociationModel::class.java,
            null,
            RequestOptions().apply { queryParams = query.mapValues { it.value.toString() } },
            callback
        )
    }

    /**
     * 获取设备关联配置信息
     * @param productKey 产品标识
     */
    fun getAssociationConfig(
        productKey: String,
        callback: QuecCallback<QuecDeviceAssociationConfig>
    ) {
        // The config lookup sends only the product key and no family id.
        val query = HashMap<String, String>()
        query["productKey"] = productKey
        QuecHttp.requestWithCallbackG(
            DeviceApiUrls.getAssociationConfigsUrl(),
            HttpMethod.GET,
            QuecDeviceAssociationConfig::class.java,
            null,
            RequestOptions().apply { queryParams = query },
            callback
        )
    }

    /**
     * 关联设备（主从设备绑定）
     * @param list         从设备列表
     * @param masterDevice 主设备
     */
    fun associateDevices(
        list: List<QuecDeviceModel>,
        masterDevice: QuecDeviceModel,
        callback: QuecCallback<Unit>
    ) {
        val deviceAssociationBean = DeviceAssociationBean()
        deviceAssociationBean.fid = FamilyModeUtils.getFamilyId()

        // A fresh MasterDTO is set first so that the getMaster() calls below write into this
        // object.
        deviceAssociationBean.setMaster(DeviceAssociationBean.MasterDTO())
        deviceAssociationBean.getMaster().setDeviceKey(masterDevice.deviceKey)
        deviceAssociationBean.getMaster().setProductKey(masterDevice.productKey)

        // The slave list is created before the loop adds to it. An empty input list therefore
        // still posts an empty slave list.
        deviceAssociationBean.setSlave(ArrayList())
        // Each input model becomes one SlaveDTO, in input order, and duplicates are not filtered
        // out.
        for (aModel in list) {
            val slave = DeviceAssociationBean.SlaveDTO()
            slave.setDeviceKey(aModel.deviceKey)
            slave.setProductKey(aModel.productKey)
            deviceAssociationBean.getSlave().add(slave)
        }
        QuecHttp.requestWithCallbackG(
            DeviceApiUrls.getAssociationUrl(),
            HttpMethod.POST,
            Unit::class.java,
            deviceAssociationBean,
            null,
            callback
        )
    }
}
