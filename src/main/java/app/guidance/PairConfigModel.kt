/*
 * Immutable, serializable record of an app's pairing configuration: update time, status and mode
 * codes.
 */
package app.guidance

import java.io.Serializable

data class PairConfigModel(
    val appId: Long,
    val gmtUpdate: Long,
    val status: Int,
    val mode: Int,
) : Serializable {
    override fun toString(): String {
        return "QuecPairConfigModel(appId=$appId, gmtUpdate=$gmtUpdate, status=$status, mode=$mode)"
    }
}
