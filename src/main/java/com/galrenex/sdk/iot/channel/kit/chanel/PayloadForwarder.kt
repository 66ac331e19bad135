/*
 * Turns a device's transparent TTLV payloads into a BLE data report keyed by product and device
 * key, so pk "p1" and dk "d1" give "p1_d1". The report is dropped when no callback listener is
 * set.
 */
package com.galrenex.sdk.iot.channel.kit.chanel

import app.connect.DataModelConverter
import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvTransparentModel
import com.galrenex.sdk.iot.channel.kit.constaint.ChannelType

internal object PayloadForwarder : (String, String, QuecTtlvTransparentModel) -> Unit {
    override fun invoke(pk: String, dk: String, data: QuecTtlvTransparentModel) {
        val kit = "${pk}_${dk}"
        val type = ChannelType.QuecIotChannelTypeBLE
        val dataModel = DataModelConverter.createTransparentReportModel(kit, type, data.payloads)
        QuecBleChannelManagerEx.callBackListener?.onDataReport(kit, type, dataModel)
    }
}
