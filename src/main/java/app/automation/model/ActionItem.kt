/*
 * Serializable value describing one action of an automation, with type and sort defaulting to -1
 * when absent.
 */
package app.automation.model

import java.io.Serializable

data class ActionItem(
    /**
     * 设备名称
     */
    val name: String?,
    val icon: String?,
    val type: Int = -1,
    val sort: Int = -1,
) : Serializable {
    /**
     * Log text labels it QuecAutoListItemActionModel and lists all four fields.
     */
    override fun toString(): String {
        return "QuecAutoListItemActionModel(name=$name, icon=$icon, type=$type, sort=$sort)"
    }
}
