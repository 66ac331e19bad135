/*
 * Lets a RecyclerView diff match automation actions by their sort value and redraw a row only when
 * the models are no longer equal.
 */
package com.galrenex.business.automate.editauto.action

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

import com.galrenex.sdk.automate.api.model.QuecAutomationActionModel

class AutoActionDiff : DiffUtil.ItemCallback<QuecAutomationActionModel>() {
    override fun areItemsTheSame(
        oldItem: QuecAutomationActionModel,
        newItem: QuecAutomationActionModel
    ): Boolean {
        // Identity rests only on sort, so two different actions with the same sort value count as
        // one row.
        return oldItem.sort == newItem.sort
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(
        oldItem: QuecAutomationActionModel,
        newItem: QuecAutomationActionModel
    ): Boolean {
        return oldItem == newItem
    }
}
