package app.list

/**
 * 带类型的 Item 接口
 */
interface TypedItem {
    /**
     * Each implementer supplies an integer type; TypedListItem adds no members of its own.
     */
    val itemType: Int
}
