package app.list

/**
 * 带类型的列表项接口
 */
interface TypedListItem : TypedItem
