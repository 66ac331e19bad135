/*
 * Reads a device reply into a WifiDataBean by dispatching each payload on the runtime class name
 * of its data. Byte-array entries with ids 7, 8 and 9 fill pk, dk and authCode, but only while
 * isEffective is true. A Boolean under id 6 can switch that flag. The bean is returned only once
 * id 9 is read; otherwise the result is null.
 */
package com.galrenex.sdk.smart.config.utils

import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvCommandModel
import com.galrenex.sdk.smart.config.api.bean.WifiDataBean
import app.log.Logger2
import java.nio.charset.StandardCharsets

/**
 * TTLV结果解析工具
 */
class TtlvResultParser {
    companion object {
        fun parseWifiData(isOldDevice: Boolean, resultCommand: QuecTtlvCommandModel):
                WifiDataBean? {
            val wifiDataBean = WifiDataBean()
            // Old devices start not effective, so their byte entries are ignored until a true
            // Boolean under id 6 comes earlier in the list. Payload order therefore matters.
            wifiDataBean.isEffective = !isOldDevice
            resultCommand.payloads?.forEach {
                when (it.data.javaClass.simpleName) {
                    "byte[]" -> {
                        val byteArrayContent = String(it.data as ByteArray, StandardCharsets.UTF_8)
                        if (wifiDataBean.isEffective && it.id == 7) {
                            wifiDataBean.pk = byteArrayContent
                            Logger2.info("getDataFromDevice", "pk=$byteArrayContent")
                        } else if (wifiDataBean.isEffective && it.id == 8) {
                            wifiDataBean.dk = byteArrayContent
                            Logger2.info("getDataFromDevice", "dk=$byteArrayContent")
                        } else if (wifiDataBean.isEffective && it.id == 9) {
                            wifiDataBean.authCode = byteArrayContent
                            Logger2.info(
                                "getDataFromDevice",
                                "bindingCode received"
                            )
                            // Returns early on id 9, so later payloads are not read. For example,
                            // isOldDevice true with payloads 6=true, 7="a", 9="b" gives pk "a" and
                            // authCode "b".
                            return wifiDataBean
                        }
                    }

                    "Long" -> {
                        // Long and Double entries are only logged and leave the bean unchanged.
                        val longContent = it.data as Long
                        Logger2.debug("LONG content --:$longContent")
                    }

                    "Boolean" -> {
                        val booleanContent = it.data as Boolean
                        if (it.id == 6) {
                            wifiDataBean.isEffective = booleanContent
                        }
                        Logger2.debug("BOOLEAN content --:$booleanContent")
                    }

                    "Double" -> {
                        val doubleContent = it.data as Double
                        Logger2.debug("double content --:$doubleContent")
                    }
                }
            }
            // Reached when no effective id 9 byte entry was seen, including when the payload list
            // is null.
            return null
        }
    }
}
