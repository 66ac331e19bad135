/*
 * Serializable list entry for one automation: its id, name, type fields, on/off status and
 * nullable lists of trigger and action items. Both nested types are Serializable too, so the whole
 * entry can be serialized as one object.
 */
package app.automation.model

import java.io.Serializable

data class AutomationListItem(
    /**
     * id
     */
    val automationId: Long,
    /**
     * 执行类型
     */
    val conditionType: Int = 1,

    /**
     * 名称
     */
    val name: String,

    /**
     * 执行类型，0：手动，1：条件触发
     */
    val nameType: Int,

    /**
     * 状态，true：开启状态，false：关闭状态
     */
    val status: Boolean,

    /**
     * 触发条件信息实体类
     */
    val triggerList: List<ConditionItem>?,

    /**
     * 条件执行内容的实体类
     */
    val actionList: List<ActionItem>?,
) : Serializable {
    /**
     * Prints every field, including the nested lists through their own toString, under the label
     * QuecAutoListItemModel.
     */
    override fun toString(): String {
        return "QuecAutoListItemModel(automationId=$automationId, conditionType=$conditionType, name=$name, nameType=$nameType, status=$status, triggerList=$triggerList, actionList=$actionList)"
    }
}
