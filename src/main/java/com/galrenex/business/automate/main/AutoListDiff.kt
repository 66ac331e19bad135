/*
 * DiffUtil callback for the automation list, used to work out which rows changed between two
 * lists.
 */
package com.galrenex.business.automate.main

import androidx.recyclerview.widget.DiffUtil
import app.automation.model.AutomationListItem

class AutoListDiff : DiffUtil.ItemCallback<AutomationListItem>() {
    override fun areItemsTheSame(oldItem: AutomationListItem, newItem: AutomationListItem): Boolean {
        return oldItem.automationId == newItem.automationId
    }

    override fun areContentsTheSame(oldItem: AutomationListItem, newItem: AutomationListItem): Boolean {
        // Uses the equals of AutomationListItem, so content changes are only detected as far as
        // that type's equality compares its fields.
        return oldItem == newItem
    }
}
