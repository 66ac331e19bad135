/*
 * Handles drag reordering for a list shown through a BaseQuickAdapter. onItemMove swaps the two
 * positions in a copy of adapter.data, tells the adapter about the move, and passes the reordered
 * copy to block. onSelectedChanged marks the dragged row as selected and toggles an intercept
 * state on an ancestor QuecScrollView while a drag is active.
 */
package com.galrenex.business.automate.editauto.widget

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.log.Logger2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener
import java.util.Collections

class ItemDragCallback<T>(private var adapter: BaseQuickAdapter<T, *>, private var block: (List<T>) -> Unit) :
    OnItemMoveListener, OnItemStateChangedListener {

    override fun onItemMove(srcHolder: RecyclerView.ViewHolder?, targetHolder: RecyclerView.ViewHolder?): Boolean {
        val srcPosition = srcHolder!!.absoluteAdapterPosition
        val targetPosition = targetHolder!!.absoluteAdapterPosition
        val list = mutableListOf<T>()
        // Only the copy is swapped here; storing the new order is left to block. Swapping
        // positions 1 and 2 of [A, B, C] passes [A, C, B].
        list.addAll(adapter.data)
        Collections.swap(list, srcPosition, targetPosition)
        adapter.notifyItemMoved(srcPosition, targetPosition)
        block(list)
        // Returning true reports the move as accepted.
        return true
    }

    override fun onItemDismiss(holder: RecyclerView.ViewHolder?) {
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        when (actionState) {
            ItemTouchHelper.ACTION_STATE_DRAG -> {
                Logger2.debug("onSelectedChanged", "ACTION_STATE_DRAG")
                // The ancestor three parents above the row is cast with as?, so if it is not a
                // QuecScrollView nothing is toggled. The idle branch sets the state back to false.
                viewHolder?.itemView?.isSelected = true
                (viewHolder?.itemView?.parent?.parent?.parent as? QuecScrollView)?.setInterceptState(true)
            }

            ItemTouchHelper.ACTION_STATE_IDLE -> {
                Logger2.debug("onSelectedChanged", "ACTION_STATE_IDLE")
                viewHolder?.itemView?.isSelected = false
                (viewHolder?.itemView?.parent?.parent?.parent as? QuecScrollView)?.setInterceptState(false)
            }

            ItemTouchHelper.ACTION_STATE_SWIPE -> {
                Logger2.debug("onSelectedChanged", "ACTION_STATE_SWIPE")
            }
        }
    }

}
