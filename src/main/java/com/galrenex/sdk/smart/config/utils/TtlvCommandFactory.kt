/*
 * Builds TTLV command models to send to a device. Each factory method sets a command code and
 * fills an ordered list of TTLVData payloads. Each payload gets a numeric id, a second argument
 * that is 3 for every byte-array value and 2 for every Long value here, and the value itself.
 * Optional fields are left out of the list rather than sent empty. The methods share no state, so
 * they can be called in any order.
 */
package com.galrenex.sdk.smart.config.utils

import android.text.TextUtils
import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvCommandModel
import com.galrenex.basic.common.utils.ttlv.model.TTLVData
import java.nio.charset.StandardCharsets

/**
 * TTLV命令工厂类
 */
class TtlvCommandFactory {
    companion object {
        /**
         * Only the SSID entry (id 1) is always present. The password (id 2) is skipped when null
         * or empty, and the time (id 11) when zero or negative.
         */
        fun createWifiConfigCommand(
            ssid: String,
            pwd: String?,
            time: Long,
            url: String?,
            mcc: String?,
        ): QuecTtlvCommandModel {
            val payloadList = ArrayList<TTLVData<*>>()
            payloadList.add(
                TTLVData(
                    1, 3, ssid.toByteArray(
                        StandardCharsets.UTF_8
                    ), true
                )
            )
            if (!TextUtils.isEmpty(pwd)) {
                payloadList.add(
                    TTLVData(
                        2, 3,
                        pwd?.toByteArray(StandardCharsets.UTF_8), true
                    )
                )
            }

            if (time > 0) {
                payloadList.add(
                    TTLVData(
                        11,
                        2,
                        time, true
                    )
                )
            }

            // The MCC entry (id 12) is nested inside the url block, so with a null url the MCC is
            // dropped even when given. For example, url "u" with mcc "460" adds id 13 and then id
            // 12.
            url?.let {
                payloadList.add(
                    TTLVData(
                        13,
                        3,
                        it.toByteArray(StandardCharsets.UTF_8), true
                    )
                )

                // The MCC arrives as a decimal string and is sent as a Long.
                if (!TextUtils.isEmpty(mcc)) {
                    val value = mcc?.toInt()
                    payloadList.add(
                        TTLVData(
                            12,
                            2,
                            value?.toLong(), true
                        )
                    )
                }
            }

            val command = QuecTtlvCommandModel()
            command.cmd = 28688
            command.payloads = payloadList
            return command
        }

        /**
         * Shares command code 28695 with createResetCertCommand. The two differ in the Long sent
         * under id 1, which is 1 here and 3 there.
         */
        fun createQueryCommand(): QuecTtlvCommandModel {
            return QuecTtlvCommandModel().apply {
                cmd = 28695
                payloads = ArrayList<TTLVData<*>>().apply {
                    add(
                        TTLVData(
                            1,
                            2,
                            1L
                        )
                    )
                }
            }
        }

        /**
         * Neither entry passes the fourth constructor argument that createWifiConfigCommand sets
         * to true.
         */
        fun createResetCertCommand(resetCertificate: String): QuecTtlvCommandModel {
            val command = QuecTtlvCommandModel()
            command.cmd = 28695
            val payloadList = ArrayList<TTLVData<*>>()
            payloadList.add(
                TTLVData(
                    1,
                    2, 3L
                )
            )
            // payload2消息Id--重置证书
            payloadList.add(
                TTLVData(
                    7,
                    3, resetCertificate.toByteArray(StandardCharsets.UTF_8)
                )
            )
            command.payloads = payloadList
            return command
        }

        /**
         * Uses a different command code and id layout from createWifiConfigCommand: password under
         * id 5, MCC under id 6 and url under id 7. Here a non-null password is added even when
         * empty. The MCC entry is always added because it is a non-null Int.
         */
        fun createWifiConfigExtCommand(
            ssid: String,
            pwd: String?,
            url: String?,
            mcc: Int,
        ): QuecTtlvCommandModel {
            return QuecTtlvCommandModel().apply {
                cmd = 28757
                payloads = ArrayList<TTLVData<*>>().apply {
                    add(
                        TTLVData(
                            1,
                            3, ssid.toByteArray(StandardCharsets.UTF_8)
                        )
                    )
                    pwd?.let {
                        add(
                            TTLVData(
                                5,
                                3, it.toByteArray(StandardCharsets.UTF_8)
                            )
                        )
                    }
                    add(
                        TTLVData(
                            6,
                            2, mcc.toLong()
                        )
                    )
                    url?.let {
                        add(
                            TTLVData(
                                7,
                                3, it.toByteArray(StandardCharsets.UTF_8)
                            )
                        )
                    }
                }
            }
        }
    }
}
