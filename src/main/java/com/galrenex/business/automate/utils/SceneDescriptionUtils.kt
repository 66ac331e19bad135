/*
 * Builds a one-line text summary of an automation scene from its conditions and actions. The text
 * is the first condition's label, then a count suffix if there are several conditions, then the
 * localized "execute" word, then the first action's label, then a count suffix if there are
 * several actions. Condition and action types are plain integer codes chosen in `when` branches,
 * and any unknown code yields an empty label.
 */
package com.galrenex.business.automate.utils

import android.content.Context
import com.galrenex.business.automate.R
import com.galrenex.sdk.automate.api.model.QuecAutomationActionModel
import com.galrenex.sdk.automate.api.model.QuecAutomationConditionModel

class SceneDescriptionUtils internal constructor() {
    companion object DescriptionBuilder {
        fun buildDescription(
            context: Context,
            conditions: List<QuecAutomationConditionModel>,
            actions: List<QuecAutomationActionModel>
        ): String {
            var condition = ""
            var action: String
            val firstCondition = conditions.firstOrNull()
            if (firstCondition != null) {
                // 0: 属性条件，1: 定时条件
                condition = when (firstCondition.type) {
                    // Property condition: the condition name followed by the property's name and
                    // subName joined with no separator, or the "not set" string when no property
                    // is attached.
                    0 -> String.format(
                        "%s%s",
                        firstCondition.name,
                        if (firstCondition.property == null) context.getString(R.string.quec_scene_not_set_action)
                        else firstCondition.property?.name + firstCondition.property?.subName
                    )
                    // Timer condition: timer must be non-null here, since each `!!` throws
                    // otherwise; the text is the repeat label followed directly by the time.
                    1 -> String.format(
                        "%s%s",
                        AutomationTimeUtils.getRepeatLabel(
                            context,
                            firstCondition.timer!!.type,
                            firstCondition.timer!!.dayOfWeek
                        ),
                        firstCondition.timer!!.time
                    )
                    else -> ""
                }
            }
            // The count covers every condition, the first one included; for example, three
            // conditions give the first label, a space, then the localized count string formatted
            // with 3.
            if (conditions.size > 1) {
                condition = "$condition ${
                    String.format(
                        context.getString(R.string.quec_auto_condition_num),
                        conditions.size
                    )
                }"
            }
            val firstAction = actions.firstOrNull()
            if (firstAction != null) {
                // 1: 延时，2、3: 属性动作，4: 显示名称
                action = when (firstAction.type) {
                    // Action types 2 and 3 share one format: the name, then the property's name
                    // and subName, or the "not set" string when the property is absent.
                    2, 3 -> String.format(
                        "%s%s",
                        firstAction.name,
                        if (firstAction.property == null) context.getString(R.string.quec_scene_not_set_action)
                        else firstAction.property?.name + firstAction.property?.subName
                    )
                    // A display-name action must carry a non-null name, or `!!` throws.
                    4 -> firstAction.name!!
                    // A missing delay is passed on as 0.
                    1 -> AutomationTimeUtils.getDelayMessage(
                        context,
                        firstAction.delayTime ?: 0
                    )
                    else -> ""

                }
            } else {
                action = ""
            }
            if (actions.size > 1) {
                action = "$action ${
                    String.format(
                        context.getString(R.string.quec_auto_task_num),
                        actions.size
                    )
                }"
            }
            // The parts are always joined with spaces, even when empty; for example, no conditions
            // and one type-4 action named "Lamp" give " <exe> Lamp" with a leading space.
            return "$condition ${context.getString(R.string.quec_exe)} $action"
        }
    }
}
