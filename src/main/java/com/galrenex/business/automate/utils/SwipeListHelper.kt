/*
 * Sets up a SwipeRecyclerView with a BaseQuickAdapter. When asked, it adds long-press drag
 * sorting, a delete swipe menu and item clicks, each passing the adapter's item at that position
 * to a caller callback. It also widens a view's touch area through its parent's TouchDelegate and
 * converts dp to pixels.
 */
package com.galrenex.business.automate.utils

import android.content.Context
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.group.listener.PositionClickHandler
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galrenex.business.automate.editauto.widget.ItemDragCallback
import com.galrenex.business.automate.editauto.widget.DeleteMenuCreator
import com.yanzhenjie.recyclerview.SwipeRecyclerView

/**
 * 通用列表滑动配置工具类
 */
class SwipeListHelper {
    companion object {
        //列表配置：拖动排序、侧滑菜单和点击
        fun <T> setupRecyclerView(
            context: Context,
            recyclerView: SwipeRecyclerView,
            adapter: BaseQuickAdapter<T, *>,
            diffCall: DiffUtil.ItemCallback<T>,
            editIconWidth: Int,
            delBlock: (T) -> Unit,
            itemBlock: (T) -> Unit,
            moveBlock: (List<T>) -> Unit,
            isDrag: Boolean
        ) {
            recyclerView.itemAnimator = null
            // With isDrag false, only the diff callback, layout manager and adapter are set, and
            // delBlock, itemBlock and moveBlock are never called.
            if (isDrag) {
                // One callback object serves as both the state-change and the move listener, and
                // it reports the reordered list to moveBlock.
                val itemDragCallback = ItemDragCallback<T>(adapter, moveBlock)
                recyclerView.isLongPressDragEnabled = true
                recyclerView.setOnItemStateChangedListener(itemDragCallback)
                recyclerView.setOnItemMoveListener(itemDragCallback)

                //编辑功能
                recyclerView.setSwipeMenuCreator(DeleteMenuCreator(context, editIconWidth))
                // The menu reports a position, which is mapped back to the adapter item passed to
                // delBlock.
                recyclerView.setOnItemMenuClickListener(PositionClickHandler { index ->
                    delBlock(adapter.getItem(index))
                })

                //内容点击
                adapter.setOnItemClickListener { _, _, position ->
                    itemBlock(adapter.getItem(position))
                }
            }

            //Diff更新
            adapter.setDiffCallback(diffCall)

            //列表设置
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
        }

        //确保有TouchDelegate
        fun ensureTouchDelegate(view: View, padding: Int) {
            // The cast throws if the view has no parent or its parent is not a View.
            val parent = view.parent as View
            // A parent that already has a delegate keeps it. Posting waits until after layout, so
            // getHitRect reads the laid-out bounds.
            if (parent.touchDelegate == null) {
                (view.parent as View).post {
                    expandTouchArea(view, padding)
                }
            }
        }
        //私有方法 扩大点击区域
        private fun expandTouchArea(bindView: View, expandSize: Int) {
            // For example, a hit rect of (10,10,50,50) with expandSize 8 becomes (2,2,58,58), in
            // the parent's coordinates.
            val rect = Rect()
            bindView.getHitRect(rect)
            rect.left -= expandSize
            rect.top -= expandSize
            rect.right += expandSize
            rect.bottom += expandSize
            val parent = bindView.parent as View
            parent.touchDelegate = TouchDelegate(rect, bindView)
        }

        //dp转px
        @JvmStatic
        fun dpToPx(context: Context, dp: Float): Int {
            val scale = context.resources.displayMetrics.density
            // Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5, which
            // truncates to 28.
            return (dp * scale + 0.5f).toInt()
        }
    }
}
