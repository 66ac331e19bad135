/*
 * Turns TTLV command models and their payload lists into readable log strings, and looks up
 * payload values by id. formatCommand writes the packet id and the command code as four-digit hex,
 * then hands the payloads to appendPayloads. appendPayloads walks the list, recursing into type-4
 * items, printing type-3 byte data as text, other byte data as hex and anything else through its
 * string form. getDataById returns the data of the first item whose id matches, and getStringData
 * reads that data as a String. Exceptions thrown inside the scans are logged rather than thrown.
 */
package com.galrenex.basic.common.utils.ttlv

import com.galrenex.basic.common.utils.ByteArrayUtils
import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvCommandModel
import com.galrenex.basic.common.utils.ttlv.model.TTLVData
import app.log.Logger2
import java.util.Locale

object TtlvUtil {
    fun appendPayloads(sb: StringBuilder, payloads: List<TTLVData<*>>?) {
        sb.append("[")
        try {
            if (payloads != null) {
                for (p in payloads) {
                    val data = p.data
                    // type 4 carries a nested list of TTLV items
                    if (p.type == 4) {
                        sb.append(" id: " + p.id + " ,type: " + p.type + ", data: ")
                        // The recursive call wraps the nested list in its own pair of brackets.
                        appendPayloads(sb, data as List<TTLVData<*>>)
                    } else {
                        if (data is ByteArray) {
                            // type 3 carries text bytes
                            if (p.type == 3) {
                                sb.append("id: " + p.id + " ,type: " + p.type + " ,data: " + String(data) + "  ")
                            } else {
                                sb.append("id: " + p.id + " ,type: " + p.type + " ,data: " + ByteArrayUtils.toHexString(data) + "  ")
                            }

                        } else {
                            sb.append(" id: " + p.id + " ,type: " + p.type + " ,data: " + data + ";")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Items already written stay in the builder, and the closing bracket below is still
            // appended, so the brackets stay balanced.
            Logger2.logThrowable("QuecTtlvUtil", e)
        }
        sb.append("]")
    }

    fun getStringData(payloads: List<TTLVData<*>>?, id: Int): String? {
        // Returns null when the list is null or no item has this id.
        val d: ByteArray = getDataById(payloads, id) ?: return null
        return String(d)
    }

    fun <T> getDataById(payloads: List<TTLVData<*>>?, id: Int): T? {
        try {
            if (payloads != null) {
                for (p in payloads) {
                    if (p.id == id) {
                        // The first match wins, so a later item with the same id is never reached.
                        return p.data as T
                    }
                }
            }
        } catch (e: Exception) {
            Logger2.logThrowable("QuecTtlvUtils", e)
            return null
        }
        return null
    }

    fun formatCommand(data: QuecTtlvCommandModel?): String {
        // A null model gives an empty string, not "null".
        if (data == null) return ""
        val builder = StringBuilder()
        builder.append("[" + data.packetID + "] cmd: " + formatCommandCode(data.cmd) + " ,data: ")
        appendPayloads(builder, data.payloads)
        return builder.toString()
    }

    fun formatCommandCode(cmd: Int): String {
        // For example, 0x12 gives "0x0012". A code wider than four digits, such as 0x12345, prints
        // in full as "0x12345". Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "0x%04X", cmd)
    }
}
