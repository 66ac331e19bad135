/*
 * Decodes a byte record into tag, version, pk, dk, a status byte and a flags short, then answers
 * questions by reading single bits or bit fields of status and flags. decode() walks the bytes
 * with a running offset. Any record shorter than 21 bytes, and any read that runs past the end or
 * throws, yields an instance of empty strings and zeros instead of an exception. Two flag bits
 * also rewrite the dk text during decoding.
 */
package ble.device

import app.log.Logger2
import com.galrenex.basic.common.utils.ByteArrayUtils

class BleInfo(
    val tag: String,
    val version: Short,
    val pk: String,
    val dk: String,
    private val status: Byte,
    private val flags: Short,
) {

    fun isWifiConfig(): Boolean {
        // Bit 2 of status; for example, status 0x04 gives true and 0x03 gives false.
        return (status.toInt() ushr 2 and 1) == 1
    }

    fun getEndpointType(): Int {
        // Bits 9 to 11 of flags, so the result is 0 to 7; for example, flags 0x0A00 gives 5. A
        // value of 7 is logged but still returned.
        val endpointType = flags.toInt() ushr 9 and 0x07
        if (endpointType > 6) {
            Logger2.error("QuecBleInfo", "getEndpointType error: $endpointType")
        }
        return endpointType
    }

    fun isEnableBind(): Boolean {
        return (status.toInt() ushr 4 and 0x01) == 1
    }

    fun isBind(): Boolean {
        return (status.toInt() ushr 3 and 0x01) == 1
    }

    fun getBindStatus(): Int {
        // The low two bits, 0 to 3; masking before the byte conversion drops sign extension, so
        // status -1 gives 3.
        return (status.toInt() and 0x03).toByte().toInt()
    }

    fun getCapabilitiesBitmask(): Int {
        // Bits 0 to 2 of flags; for example, flags 0x0105 gives 5.
        return flags.toInt() and 7
    }

    fun isClDk(): Boolean {
        return flags.testBit(12)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BleInfo) return false

        if (tag != other.tag) return false
        if (version != other.version) return false
        if (pk != other.pk) return false
        if (dk != other.dk) return false
        if (status != other.status) return false
        if (flags != other.flags) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tag.hashCode()
        result = 31 * result + version
        result = 31 * result + pk.hashCode()
        result = 31 * result + dk.hashCode()
        result = 31 * result + status
        result = 31 * result + flags
        return result
    }

    override fun toString(): String {
        return "QuecBleInfo(tag=$tag, version=${version}, pk=$pk, dk=$dk, status=$status, flags=$flags)"
    }

    fun describe(): String {
        return "tag: $tag, version: $version, pk: $pk, dk: $dk, endpoint: ${getEndpointType()}, isClDk: ${isClDk()}, bindStatus: ${getBindStatus()} ,status: $status, isWifiConfig: ${isWifiConfig()}, isBind: ${isBind()}, isEnableBind: ${isEnableBind()}, capabilitiesBitmask: ${getCapabilitiesBitmask()}"

    }

    companion object {

        private fun Short.testBit(i: Int): Boolean {
            return this.toInt().ushr(i).and(0x01) == 0x01
        }

        private fun toShort(b1: Byte, b2: Byte): Short {
            // b1 becomes the high byte and b2 the low byte. b2 is masked because a negative byte
            // would otherwise sign-extend over the high byte. For example, 0x80 and 0xFF give
            // 0x80FF, which is -32513 as a Short.
            val result: Int = (b1.toInt().shl(8)).or(b2.toInt().and(0xFF))
            return result.toShort()
        }

        fun decode(value: ByteArray): BleInfo {
            return try {
                if (value.size < 21) {
                    BleInfo(
                        "",
                        0,
                        "",
                        "",
                        0,
                        0
                    )
                } else {
                    var offset = 0
                    // The four tag bytes are decoded as UTF-8.
                    val tag = String(value.copyOfRange(offset, offset + 4))
                    offset += 4
                    val version = toShort(value[offset], value[offset + 1])
                    offset += 2
                    // The length byte is signed, so 0x80 and above read as negative; copyOfRange
                    // then throws, and the catch returns the empty instance.
                    val pkLength = value[offset].toInt()
                    offset += 1
                    val pk = String(value.copyOfRange(offset, offset + pkLength))
                    offset += pkLength

                    val dkLength = value[offset].toInt()
                    offset += 1
                    // dk is kept as hex text, not as raw bytes.
                    var dk = value.copyOfRange(offset, offset + dkLength)
                        .let { ByteArrayUtils.toHexString(it) }

                    offset += dkLength
                    val status = value[offset]
                    offset += 1
                    // the flags are stored low byte first
                    val flags: Short = if (value.size >= offset + 2) toShort(
                        value[offset + 1],
                        value[offset]
                    ) else 0
                    // Bit 8 drops one trailing '0' digit from the hex dk; if dk is empty, the
                    // substring throws and the empty instance is returned.
                    if (flags.testBit(8)) {
                        val lastNum = dk.substring(dk.length-1)
                        if (lastNum == "0") {
                            dk = dk.substring(0, dk.length - 1)
                        }
                    }
                    if (flags.testBit(12)) {
                        dk = dk.uppercase()
                    }
                    BleInfo(tag, version, pk, dk, status, flags)
                }
            } catch (e: Exception) {
                Logger2.error("QuecBleInfo", "decode fail: " + ByteArrayUtils.toHexString(value))
                Logger2.error("QuecBleInfo", "error: " + e.message)
                BleInfo("", 0, "", "", 0, 0)
            }
        }
    }
}
