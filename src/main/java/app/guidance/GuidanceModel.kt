/*
 * Serializable guidance record with an id, a network-way string and a list of guide item details.
 */
package app.guidance

import java.io.Serializable

data class GuidanceModel(
    val guidanceId: String,
    val netWay: String,
    val guidanceDetailVOS: List<GuideItemModel>
) : Serializable {

    override fun toString(): String =
        "QuecGuideModel(guidanceId=$guidanceId, netWay=$netWay, guidanceDetailVOS=$guidanceDetailVOS)"
}
