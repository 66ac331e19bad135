/*
 * Formats bytes as hex text; the ByteArray extension forwards to toHexString.
 */
package com.galrenex.basic.common.utils

/**
 * Byte array helpers for logs: hex text with two upper-case digits per byte and no separators.
 */
object ByteArrayUtils {

    /**
     * A null array gives "".
     */
    @JvmStatic
    fun toHexString(bytes: ByteArray?): String {
        if (bytes == null) return ""
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            // The high digit shifts the sign-extended int, then masks it. Byte 0xAB is -85, which
            // gives 'A' and then 'B'.
            sb.append(HEX[(b.toInt() shr 4) and 0x0F]).append(HEX[b.toInt() and 0x0F])
        }
        return sb.toString()
    }

    private val HEX = "0123456789ABCDEF".toCharArray()
}

fun ByteArray.toHexString(): String = ByteArrayUtils.toHexString(this)
