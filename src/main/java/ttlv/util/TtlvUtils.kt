/*
 * Reads and formats TTLV payload lists for logging and lookup. toLogString writes the packet id
 * and the hex command, then appendList renders each payload by its type and recurses into nested
 * lists. The findDataById overloads return the first entry with a matching id, and getStringValue
 * decodes that entry's bytes as UTF-8. Exceptions are caught and logged, which leaves partial
 * output or null.
 */
package ttlv.util

import app.log.Logger2
import com.galrenex.basic.common.utils.toHexString
import com.galrenex.basic.common.utils.ttlv.model.QuecTtlvCommandModel
import com.galrenex.basic.common.utils.ttlv.model.TTLVData
import java.util.Locale

object TtlvUtils {
    /**
     * Nested lists come back through this method, so each level is wrapped in its own brackets.
     */
    fun appendList(sb: StringBuilder, list: List<TTLVData<out Any>>?) {
        sb.append("[")
        try {
            list?.forEach { payload ->
                val data: Any? = payload.getData()
                when (payload.type) {
                    // nested TTLV list
                    4 -> {
                        // If a type 4 payload holds something other than a list, children is null
                        // and it prints as empty brackets.
                        val children: List<TTLVData<out Any>>? = payload.data as? List<TTLVData<Any>>
                        sb.append(" id: ").append(payload.id).append(" ,type: ")
                            .append(payload.type).append(", data: ")
                        appendList(sb, children)
                    }

                    else -> {
                        // Byte data prints as UTF-8 text for type 3 and as hex for other types.
                        // Non-byte values use toString and end with a semicolon.
                        if (data is ByteArray) {
                            // text payload
                            if (payload.type == 3) {
                                sb.append("id: ").append(payload.id).append(" ,type: ")
                                    .append(payload.type).append(" ,data: ")
                                    .append(String(data)).append("  ")
                            } else {
                                sb.append("id: ").append(payload.id).append(" ,type: ")
                                    .append(payload.type).append(" ,data: ")
                                    .append(data.toHexString()).append("  ")
                            }
                        } else {
                            sb.append(" id: ").append(payload.id).append(" ,type: ")
                                .append(payload.type).append(" ,data: ").append(data).append(";")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // A failure stops the listing but keeps what was already written, and the bracket is
            // still closed.
            Logger2.logThrowable("QuecTtlvUtil", e)
        }
        sb.append("]")
    }

    /**
     * Find with the help of id
     */
    fun <T> findDataById(data: List<TTLVData<out Any>>?, id: Int): T? {
        var result: T? = null
        try {
            // When ids repeat, the first match wins. A null list or no match returns null.
            result = data?.firstOrNull { it.id == id }?.data as T?
        } catch (e: Exception) {
            Logger2.logThrowable("QuecTtlvUtils", e)
        }
        return result
    }

    /**
     * Find with the help of id
     */
    fun <T> findDataById(data: TTLVData<out Any>?, id: Int): T? {
        var result: T? = null
        // If the wrapper's data is not a list, list is null and so is the result.
        val list: List<TTLVData<out Any>>? = data?.data as? List<TTLVData<out Any>>
        try {
            result = list?.firstOrNull { it.id == id }?.data as T?
        } catch (e: Exception) {
            Logger2.logThrowable("QuecTtlvUtils", e)
        }
        return result
    }

    fun getStringValue(data: TTLVData<out Any>?, id: Int): String? {
        return findDataById<ByteArray>(data, id)?.let { String(it, Charsets.UTF_8)  }
    }

    fun getStringValue(data: List<TTLVData<out Any>>?, id: Int): String? {
        return findDataById<ByteArray>(data, id)?.let { String(it, Charsets.UTF_8)  }
    }

    /**
     * For example, packet id 7 with cmd 18 gives "[7] cmd: 0x0012 ,data: [...]". A null model
     * gives an empty string.
     */
    fun toLogString(payload: QuecTtlvCommandModel?): String {
        if (null == payload) {
            return ""
        }
        val sb = StringBuilder()
        sb.append(
            "[" + payload.getPacketID() + "]" + " cmd: " + formatCommandId(payload.getCmd()) + " ,data: "
        )
        appendList(sb, payload.getPayloads())
        return sb.toString()
    }

    fun formatCommandId(cmd: Int): String {
        // Prints at least four uppercase hex digits, zero padded, using Locale.US. For example,
        // 255 gives 0x00FF.
        return String.format(Locale.US, "0x%04X", cmd)
    }
}
