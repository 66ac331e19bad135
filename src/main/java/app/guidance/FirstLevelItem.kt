/*
 * One first-level category entry, carrying its own nested second-level models and a selection
 * flag.
 */
package app.guidance

import java.io.Serializable

/**
 * Only isSelect can change after construction, and that changes equals and hashCode.
 */
data class FirstLevelItem(
    val id: Long,
    val itemCode: String,
    val itemValue: String,
    val sort: Int,
    val showItemValue: String,
    val secondLevelItems: List<SecondLevelModel>,
    var isSelect: Boolean = false
) : Serializable {

    override fun toString(): String =
        "FirstLevelModel(id=$id, itemCode=$itemCode, itemValue=$itemValue, sort=$sort, showItemValue=$showItemValue, secondLevelItems=$secondLevelItems, isSelect=$isSelect)"
}
