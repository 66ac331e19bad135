/*
 * Serializable record of an app's categories: a mode, first-level items, and a separate list of
 * second-level models.
 */
package app.guidance

import java.io.Serializable

data class CategoryModel(
    val appId: Long,
    val mode: Int,
    val firstLevelItems: List<FirstLevelItem>,
    val secondLevelItems: List<SecondLevelModel>
) : Serializable {

    override fun toString(): String =
        "QuecCategoryModel(appId=$appId, mode=$mode, firstLevelItems=$firstLevelItems, secondLevelItems=$secondLevelItems)"
}
