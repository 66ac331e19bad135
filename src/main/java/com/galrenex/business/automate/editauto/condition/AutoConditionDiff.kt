/*
 * Lets a RecyclerView diff match automation conditions by their sort value and redraw a row only
 * when the models are no longer equal.
 */
package com.galrenex.business.automate.editauto.condition

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

import com.galrenex.sdk.automate.api.model.QuecAutomationConditionModel

     class AutoConditionDiff : DiffUtil.ItemCallback<QuecAutomationConditionModel>() {
        override fun areItemsTheSame(
            oldItem: QuecAutomationConditionModel,
            newItem: QuecAutomationConditionModel
        ): Boolean {
            // Identity rests only on sort, so two conditions sharing a sort value are treated as
            // the same row.
            return oldItem.sort == newItem.sort
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(
            oldItem: QuecAutomationConditionModel,
            newItem: QuecAutomationConditionModel
        ): Boolean {
            // Content equality relies on the model's equals, which is why the lint warning about
            // this comparison is suppressed.
            return oldItem == newItem
        }
    }
