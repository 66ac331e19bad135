/*
 * Immutable, serializable record for one second-level selection item, tying a display value, sort
 * order and icon to a product, network type, parent item and guidance id; activeBluetooth is
 * nullable, so a missing value stays distinct from false.
 */
package app.guidance

import java.io.Serializable

data class SecondLevelModel(
    val id: Long,

    val itemCode: String,

    val itemValue: String,

    val showItemValue: String,

    val sort: Int,

    val icon: String,

    /**
     * 引导id
     */
    val guidanceId: String,

    val productKey: String,

    val netWay: String,

    val parentItemCode: String,

    val productName: String,

    val activeBluetooth: Boolean?,
) : Serializable {
    /**
     * Overrides the generated text but keeps every field in declaration order, so logs show the
     * full record.
     */
    override fun toString(): String {
        return "SecondLevelModel(id=$id, itemCode=$itemCode, itemValue=$itemValue, showItemValue=$showItemValue, sort=$sort, icon=$icon, guidanceId=$guidanceId, productKey=$productKey, netWay=$netWay, parentItemCode=$parentItemCode, productName=$productName, activeBluetooth=$activeBluetooth)"
    }
}
