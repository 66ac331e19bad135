/*
 * Holds the outcome of a batch unbind as two nullable lists, one of devices that were unbound and
 * one of those that failed; both entry types carry pk, dk, gdid and shareCode.
 */
package com.galrenex.business.device.list.model

import com.galrenex.basic.common.entity.QuecBaseModel

import java.io.Serializable

class BatchUnbindDeviceResultBean : QuecBaseModel, Serializable {

    /**
     * Stays null until populated, so callers must handle null as well as an empty list.
     */
    public var successList: List<SuccessUnbindDevice>? = null

    class SuccessUnbindDevice : QuecBaseModel {
        var pk: String? = null
        var dk: String? = null
        var gdid: String? = null
        var shareCode: String? = null
        var bindingSum: Int = 0
    }

    public var failList: List<FailUnbindDevice>? = null

    /**
     * A failed entry carries the same device identifiers as a success entry, but replaces
     * bindingSum with a code and msg.
     */
    class FailUnbindDevice : QuecBaseModel {
        var pk: String? = null
        var dk: String? = null
        var gdid: String? = null
        var shareCode: String? = null
        var code: Int = 0
        var msg: String? = null
    }
}
