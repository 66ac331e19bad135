/*
 * Immutable, serializable record for one guidance step: its order, update time, text and resource
 * path.
 */
package app.guidance

import java.io.Serializable

data class GuideItemModel(
    /**
     * 引导项的id
     */
    val id: Long,

    val guidanceOrder: Int,

    val gmtUpdate: Long,

    /**
     * 引导内容的文字
     */
    val guideContent: String,

    /**
     * 引导资源的路径
     */
    val guideResourcePath: String,

) : Serializable {
    /**
     * Builds the log text by hand with a label that differs from the class name.
     */
    override fun toString(): String {
        return "QuecGuideItemModel(id=$id, guidanceOrder=$guidanceOrder, gmtUpdate=$gmtUpdate, guideContent=$guideContent, guideResourcePath=$guideResourcePath)"
    }
}
