/*
 * Reserves gaps between RecyclerView items and, when a paint colour is given, fills those gaps
 * with colour. On first use it inspects the layout manager once, caching a mode and span count
 * that every later offset and draw call relies on. getItemOffsets uses the mode to pick one helper
 * that writes the gap for each item into the outRect, leaving no gap after the last item, row or
 * column. onDraw then paints the area between each child's bounds and its decorated bounds.
 */
package com.galrenex.basic.ui.smartrefresh

import rounding.TranslationRounder
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import java.io.IOException

class SmartItemDecoration(private val context: Context, divider: Int) : RecyclerView.ItemDecoration() {
    // 0 横向 /1纵向/2 网格纵向滑动/3 网格横向滑动/4 瀑布流纵向/5 瀑布流横向
    private val horizontalMode = 0
    private val verticalMode = 1
    private val gridVerticalMode = 2
    private val gridHorizontalMode = 3
    private val staggeredVerticalMode = 4
    private val staggeredHorizontalMode = 5
    private var dividerDrawable: Drawable? = null
    /**
     * Converted from dp to pixels once, at construction. This works because the
     * primary-constructor property context is assigned before property initializers run.
     */
    private var dividerSize: Int = dpToPx(divider)
    private val bounds = Rect()
    /**
     * Stays 1 for linear layouts. It is overwritten from grid or staggered managers and serves as
     * a divisor and modulus in every span calculation.
     */
    private var spanCount = 1
    private var paint: Paint? = null
    /**
     * A value of -1 means unresolved. Once set, it is never recomputed, so a layout manager or
     * span count swapped in later keeps the old mode.
     */
    private var mode = -1
    private var color = 0

    /**
     * The three-argument form is the only place paint is created. Without it, the paint branches
     * in both draw methods are skipped.
     */
    constructor(context: Context, divider: Int, color: Int) : this(context, divider) {
        this.color = color
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint!!.color = color
        paint?.style = Paint.Style.FILL
    }

    /**
     * Called from both getItemOffsets and onDraw, so whichever runs first caches the mode. It
     * throws when the layout manager is none of the three supported kinds.
     */
    private fun ensureModeResolved(parent: RecyclerView) {
        if (mode == -1) {
            mode = resolveMode(parent)
        }
        if (mode == -1) {
            throw Exception("There is not any mode match it!")
        }
    }

    /**
     * GridLayoutManager is tested before LinearLayoutManager because it is a subclass of it and
     * would otherwise match the linear branch. The !! throws if no layout manager is attached.
     */
    private fun resolveMode(parent: RecyclerView): Int {
        val mLayoutManager = parent.layoutManager!!
        var temp = -1
        if (mLayoutManager is GridLayoutManager) {
            spanCount = (mLayoutManager).spanCount
            temp = if (mLayoutManager.orientation == RecyclerView.VERTICAL) {
                gridVerticalMode
            } else {
                gridHorizontalMode
            }
        } else if (mLayoutManager is StaggeredGridLayoutManager) {
            spanCount = mLayoutManager.spanCount
            temp = if (mLayoutManager.orientation == RecyclerView.VERTICAL) {
                staggeredVerticalMode
            } else {
                staggeredHorizontalMode
            }
        } else if (mLayoutManager is LinearLayoutManager) {
            // A vertically scrolling list maps to horizontalMode, which puts the gap below items.
            // A horizontally scrolling list maps to verticalMode, which puts the gap to the right.
            temp =
                if (mLayoutManager.orientation == RecyclerView.VERTICAL) horizontalMode else verticalMode
        }
        return temp
    }

    /**
     * Treats every item as occupying exactly one span, in order. For example, with spanCount 3,
     * position 7 is in span 1.
     */
    private fun getSpanIndex(position: Int): Int {
        return position % spanCount
    }

    /**
     * In horizontal grid and staggered layouts, the end edge is the last column. It starts at
     * getLastRowStart, so with 10 items and 3 spans, positions 9 and up have no right gap.
     */
    private fun isAtEndEdge(itemPosition: Int, childCount: Int): Boolean {
        return if (mode == gridVerticalMode || mode == staggeredVerticalMode) {
            (itemPosition + 1) % spanCount == 0
        } else if (mode == gridHorizontalMode || mode == staggeredHorizontalMode) {
            itemPosition >= getLastRowStart(childCount, spanCount)
        } else {
            false
        }
    }

    /**
     * In vertical grid and staggered layouts, the bottom edge is the last row. With 9 items and 3
     * spans, positions 6 to 8 get no bottom gap.
     */
    private fun isAtBottomEdge(itemPosition: Int, childCount: Int): Boolean {
        return if (mode == gridVerticalMode || mode == staggeredVerticalMode) {
            itemPosition >= getLastRowStart(childCount, spanCount)
        } else if (mode == gridHorizontalMode || mode == staggeredHorizontalMode) {
            (itemPosition + 1) % spanCount == 0
        } else {
            false
        }
    }

    /**
     * @param spnCount spanCount
     * @param childCount itemCount
     * @return 最后一行第一个下标
     */
    private fun getLastRowStart(childCount: Int, spnCount: Int): Int {
        // The remainder gives the size of a partial last row. For 10 items and 3 spans it is 1,
        // giving start 9. For 9 items it is 0, giving a full row starting at 6.
        val i = childCount % spnCount
        //除余为0时表明占满了整行
        return if (i == 0) {
            childCount - spnCount
        } else {
            childCount - i
        }
    }

    //==========绘制=================================================================================
    private fun drawVertical(c: Canvas, parent: RecyclerView) {
        // Paints the left and right strips between each child and its decorated bounds, which are
        // the spans' side gaps or a horizontal list's right gap.
        c.save()
        val childCount = parent.childCount
        for (index in 0 until childCount) {
            val child: View = parent.getChildAt(index)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // The bottom follows the child's Y translation while the top stays at bounds.top, so
            // the strip stretches as the item moves.
            val bottom = child.bottom + TranslationRounder.roundToInt(child.translationY)
            val top = bounds.top
            val dividerDrawable = dividerDrawable
            val paint = paint
            if (dividerDrawable != null) {
                dividerDrawable.setBounds(
                    bounds.left, top, child.left, bottom
                )
                dividerDrawable.draw(c)
                dividerDrawable.setBounds(
                    child.right, top, bounds.right, bottom
                )
                dividerDrawable.draw(c)
            }
            if (paint != null) {
                c.drawRect(
                    bounds.left.toFloat(),
                    top.toFloat(),
                    child.left.toFloat(),
                    bottom.toFloat(),
                    paint
                )
                c.drawRect(
                    child.right.toFloat(),
                    top.toFloat(),
                    bounds.right.toFloat(),
                    bottom.toFloat(),
                    paint
                )
            }
        }

        c.restore()
    }

    /**
     * Paints the strips above and below each child, spanning the decorated width. This covers the
     * gap in vertical lists and the row gaps in grids.
     */
    private fun drawHorizontal(c: Canvas, parent: RecyclerView) {
        c.save()
        val childCount = parent.childCount
        for (index in 0 until childCount) {
            val child = parent.getChildAt(index)
            val layoutManager = parent.layoutManager!!
            layoutManager.getDecoratedBoundsWithMargins(child, bounds)
            // Only the right edge is shifted by the child's X translation.
            val right = bounds.right + TranslationRounder.roundToInt(child.translationX)
            val left = bounds.left
            val dividerDrawable = dividerDrawable
            val paint = paint
            if (dividerDrawable != null) {
                dividerDrawable.setBounds(
                    left, bounds.top, right, child.top
                )
                dividerDrawable.draw(c)
                dividerDrawable.setBounds(
                    left, child.bottom, right, bounds.bottom
                )
                dividerDrawable.draw(c)
            }
            if (paint != null) {
                c.drawRect(
                    left.toFloat(), bounds.top.toFloat(), right.toFloat(),
                    child.top.toFloat(), paint
                )
                c.drawRect(
                    left.toFloat(), child.bottom.toFloat(), right.toFloat(),
                    bounds.bottom.toFloat(), paint
                )
            }
        }
        c.restore()
    }

    //===============set offsets====================================
    private fun setGridRowOffsets(rect: Rect, itemCount: Int, itemPosition: Int) {
        val itemAtEndEdge = isAtEndEdge(itemPosition, itemCount)
        val spanIndex = getSpanIndex(itemPosition)
        val left = computeLeftOffset(spanIndex)
        val right = computeRightOffset(spanIndex)
        if (itemAtEndEdge) {
            rect[0, left, 0] = right
        } else {
            rect[0, left, dividerSize] = right
        }
    }

    /**
     * Every item gets a right gap. Items in the last row lose their bottom gap.
     */
    private fun setStaggeredVerticalOffsets(rect: Rect, itemCount: Int, itemPosition: Int) {
        val itemAtBottomEdge = isAtBottomEdge(itemPosition, itemCount)
        if (itemAtBottomEdge) {
            rect[0, 0, dividerSize] = 0
        } else {
            rect[0, 0, dividerSize] = dividerSize
        }
    }

    /**
     * Every item gets a bottom gap. Items in the last column lose their right gap.
     */
    private fun setStaggeredHorizontalOffsets(rect: Rect, itemCount: Int, itemPosition: Int) {
        val itemAtEndEdge = isAtEndEdge(itemPosition, itemCount)
        if (itemAtEndEdge) {
            rect[0, 0, 0] = dividerSize
        } else {
            rect[0, 0, dividerSize] = dividerSize
        }
    }

    /**
     * With dividerSize 30 and spanCount 3, spans 0, 1 and 2 get left gaps of 0, 10 and 20. Integer
     * division may drop a pixel when dividerSize is not a multiple of spanCount.
     */
    private fun computeLeftOffset(spanIndex: Int): Int {
        return dividerSize * spanIndex / spanCount
    }

    /**
     * With dividerSize 30 and spanCount 3, spans 0, 1 and 2 get right gaps of 20, 10 and 0. Each
     * pair of neighbouring spans therefore sums to 30.
     */
    private fun computeRightOffset(spanIndex: Int): Int {
        return dividerSize * (spanCount - spanIndex - 1) / spanCount
    }

    /**
     * Used for vertical lists. Every item except the last adapter position gets dividerSize below
     * it.
     */
    private fun setLinearHorizontalOffsets(rect: Rect, itemCount: Int, itemPosition: Int) {
        val itemAtEndEdge = itemPosition == itemCount - 1
        if (itemAtEndEdge) {
            rect[0, 0, 0] = 0
        } else {
            rect[0, 0, 0] = dividerSize
        }
    }

    /**
     * Used for horizontal lists. Every item except the last adapter position gets dividerSize to
     * its right.
     */
    private fun setLinearVerticalOffsets(rect: Rect, itemCount: Int, itemPosition: Int) {
        val itemAtEndEdge = itemPosition == itemCount - 1
        if (itemAtEndEdge) {
            rect[0, 0, 0] = 0
        } else {
            rect[0, 0, dividerSize] = 0
        }
    }

    /**
     * Offsets for a vertically scrolling grid: the divider is spread across the spans,
     * and items in the last row get no bottom divider.
     */
    private fun setGridColumnOffsets(rect: Rect, itemCount: Int, itemPosition: Int) {
        val atBottomEdge = isAtBottomEdge(itemPosition, itemCount)
        val spanIndex = getSpanIndex(itemPosition)
        val left = computeLeftOffset(spanIndex)
        val right = computeRightOffset(spanIndex)
        // For example, spanCount 3, dividerSize 30 and 10 items: position 9 gets (0, 0, 20, 0),
        // while position 4 gets (10, 0, 10, 30).
        if (atBottomEdge) {
            rect[left, 0, right] = 0
        } else {
            rect[left, 0, right] = dividerSize
        }
    }
    //===============set offsets====================================

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val lp = view.layoutParams as RecyclerView.LayoutParams
        // The layout position is used so that edge checks match where the item is currently laid
        // out.
        val position = lp.viewLayoutPosition
        // If no adapter is attached, the null cannot be cast to Int and the call throws.
        val itemCount = parent.adapter?.itemCount as Int
        // This is checked on every call. A divider of 0 dp converts to 0 px and fails here on the
        // first layout.
        if (dividerSize <= 0) {
            throw Exception("divider <= 0,error")
        }
        // Must run before the branch below, since it also fills spanCount, which the grid and
        // staggered helpers divide by.
        ensureModeResolved(parent)
        if (mode == horizontalMode) {
            setLinearHorizontalOffsets(outRect, itemCount, position)
        } else if (mode == verticalMode) {
            setLinearVerticalOffsets(outRect, itemCount, position)
        } else if (mode == gridVerticalMode) {
            setGridColumnOffsets(outRect, itemCount, position)
        } else if (mode == gridHorizontalMode) {
            setGridRowOffsets(outRect, itemCount, position)
        } else if (mode == staggeredVerticalMode) {
            setStaggeredVerticalOffsets(outRect, itemCount, position)
        } else if (mode == staggeredHorizontalMode) {
            setStaggeredHorizontalOffsets(outRect, itemCount, position)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // Resolves the mode here too, in case drawing happens before any offsets were requested.
        ensureModeResolved(parent)
        if (mode == horizontalMode) {
            drawHorizontal(c, parent)
        } else if (mode == verticalMode) {
            drawVertical(c, parent)
        } else if (mode == gridVerticalMode || mode == staggeredVerticalMode || mode == gridHorizontalMode || mode == staggeredHorizontalMode) {
            drawVertical(c, parent)
            drawHorizontal(c, parent)
        } else {
            throw IOException("this is not match mode = $mode")
        }
    }

    private fun dpToPx(dpValue: Int): Int {
        val scale = context.applicationContext.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, density 2.75 and
        // 1 dp gives 3.25, which becomes 3 px.
        return (scale * dpValue + 0.5f).toInt()
    }
}
