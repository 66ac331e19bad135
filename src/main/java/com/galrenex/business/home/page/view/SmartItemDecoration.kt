/*
 * Adds spacing between RecyclerView items and paints it, for linear, grid and staggered grid
 * layouts in either orientation. The layout mode and span count are read from the layout manager
 * the first time an offset or draw pass runs, and are then reused. getItemOffsets picks a per-mode
 * helper that fills the item's offset rect: grid modes split the gap across columns so every cell
 * gets the same total inset. onDraw then fills the reserved space around each visible child with
 * either the divider drawable or a transparent paint, depending on which constructor branch ran.
 */
package com.galrenex.business.home.page.view

import rounding.TranslationRounder
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import java.io.IOException

class SmartItemDecoration : RecyclerView.ItemDecoration {
    companion object {
        private const val NONE_MODE = -1
        private const val LINEAR_VERTICAL_MODE = 0
        private const val LINEAR_HORIZONTAL_MODE = 1
        private const val GRID_VERTICAL_MODE = 2
        private const val GRID_HORIZONTAL_MODE = 3
        private const val STAGGERED_VERTICAL_MODE = 4
        private const val STAGGERED_HORIZONTAL_MODE = 5
    }

    /**
     * Only created when the size is zero or negative; in that case divider stays null and drawing
     * uses this paint instead.
     */
    private var dividerPaint: Paint? = null
    private var dividerSize: Int = 0
    /**
     * Set only when the size is positive, so at most one of divider and dividerPaint is non-null
     * after construction.
     */
    private var divider: Drawable? = null

    /**
     * Stays NONE_MODE until ensureMode first resolves it, and is never reset afterwards.
     */
    private var mode: Int = NONE_MODE
    /**
     * Written only by resolveMode for grid and staggered managers; linear modes leave it at 0 and
     * never divide by it.
     */
    private var spanCount: Int = 0
    /**
     * Reused for every child in both draw passes, so no Rect is allocated per child per frame.
     */
    private var bounds = Rect()

    /**
     * Takes the spacing from the drawable's intrinsic height; a null drawable gives 0 and so
     * selects the transparent-paint branch.
     */
    constructor(divider: Drawable?) {
        this.dividerSize = divider?.intrinsicHeight ?: 0
        if (dividerSize <= 0) {
            this.dividerPaint = Paint()
            dividerPaint!!.color = Color.TRANSPARENT
        } else {
            this.divider = divider
        }
    }

    /**
     * Uses the given size in place of the drawable's height, so a drawable can be stretched or
     * shrunk to any gap.
     */
    constructor(divider: Drawable?, dividerSize: Int) {
        this.dividerSize = dividerSize
        if (dividerSize <= 0) {
            this.dividerPaint = Paint()
            dividerPaint!!.color = Color.TRANSPARENT
        } else {
            this.divider = divider
        }
    }

    // Position of the first item in the last row (or column) of the grid.
    private fun getLastSpanStart(childCount: Int, spnCount: Int): Int {
        // With 10 items in 3 spans m is 1, giving 9 (only item 9 is in the last row). With 9 items
        // m is 0, giving 6, so items 6 to 8 form the last row.
        val m = childCount % spnCount
        return if (m == 0) childCount - spnCount else childCount - m
    }

    /**
     * GridLayoutManager is a subclass of LinearLayoutManager, so it must be tested before the
     * linear branch or grids would resolve as linear.
     */
    private fun resolveMode(parent: RecyclerView): Int {
        val lm = parent.layoutManager!!
        if (lm is GridLayoutManager) {
            val orientation = lm.orientation
            spanCount = lm.spanCount
            return if (orientation == GridLayoutManager.VERTICAL) GRID_VERTICAL_MODE else GRID_HORIZONTAL_MODE
        } else if (lm is StaggeredGridLayoutManager) {
            val orientation = lm.orientation
            spanCount = lm.spanCount
            return if (orientation == StaggeredGridLayoutManager.VERTICAL) STAGGERED_VERTICAL_MODE else STAGGERED_HORIZONTAL_MODE
        } else if (lm is LinearLayoutManager) {
            val orientation = lm.orientation
            return if (orientation == LinearLayoutManager.VERTICAL) LINEAR_VERTICAL_MODE else LINEAR_HORIZONTAL_MODE
        }
        return NONE_MODE
    }

    /**
     * Any layout manager outside the three known types throws here, in both getItemOffsets and
     * onDraw.
     */
    private fun ensureMode(view: RecyclerView) {
        if (mode == NONE_MODE) {
            mode = resolveMode(view)
        }
        if (mode == NONE_MODE) {
            throw Exception("There is not any mode match it!")
        }
    }

    private fun isLastRow(itemPosition: Int, childCount: Int): Boolean {
        if (mode == GRID_VERTICAL_MODE || mode == STAGGERED_VERTICAL_MODE) {
            return itemPosition >= getLastSpanStart(childCount, spanCount)
        } else if (mode == GRID_HORIZONTAL_MODE || mode == STAGGERED_HORIZONTAL_MODE) {
            // In horizontal grids, positions fill down a column first. With spanCount 3, positions
            // 2, 5, 8 are the bottom cell of each column.
            return (itemPosition + 1) % spanCount == 0
        }
        return false
    }

    /**
     * Together with getRightOffset this gives every column the same total inset. For dividerSize
     * 30 and spanCount 3, span 0 gets left 0, right 20; span 1 gets 10 and 10; span 2 gets 20 and
     * 0. Each gap between neighbours is then 20 + 10 = 30.
     */
    private fun getLeftOffset(position: Int): Int {
        return dividerSize * position / spanCount
    }

    private fun getRightOffset(position: Int): Int {
        return (spanCount - position - 1) * dividerSize / spanCount
    }

    /**
     * Assumes each item fills exactly one span, so the span index follows directly from the
     * adapter position.
     */
    private fun getSpanIndex(position: Int): Int {
        return position % spanCount
    }

    private fun isLastColumn(itemPosition: Int, childCount: Int): Boolean {
        if (mode == GRID_VERTICAL_MODE || mode == STAGGERED_VERTICAL_MODE) {
            return (itemPosition + 1) % spanCount == 0
        } else if (mode == GRID_HORIZONTAL_MODE || mode == STAGGERED_HORIZONTAL_MODE) {
            return itemPosition >= getLastSpanStart(childCount, spanCount)
        }
        return false
    }


    /**
     * Always reserves the right edge, and reserves the bottom only for items outside the last row.
     */
    private fun setStaggeredVerticalOffsets(rect: Rect, itemCount: Int, itemPosition: Int) {
        if (isLastRow(itemPosition, itemCount)) {
            rect.set(0, 0, dividerSize, 0)
        } else {
            rect.set(0, 0, dividerSize, dividerSize)
        }
    }

    private fun setStaggeredHorizontalOffsets(rect: Rect, itemCount: Int, itemPosition: Int) {
        if (isLastColumn(itemPosition, itemCount)) {
            rect.set(0, 0, 0, dividerSize)
        } else {
            rect.set(0, 0, dividerSize, dividerSize)
        }
    }

    /**
     * The last item gets no bottom gap, so no divider follows the final row.
     */
    private fun setLinearVerticalOffsets(rect: Rect, itemCount: Int, itemPosition: Int) {
        rect.set(0, 0, 0, if (itemPosition == itemCount - 1) 0 else dividerSize)
    }


    private fun setLinearHorizontalOffsets(rect: Rect, itemCount: Int, itemPosition: Int) {
        rect.set(0, 0, if (itemPosition == itemCount - 1) 0 else dividerSize, 0)
    }


    /**
     * Horizontal insets come from the column; the bottom gap is dropped for the last row.
     */
    private fun setGridVerticalOffsets(rect: Rect, itemCount: Int, itemPosition: Int) {
        val lastRow = isLastRow(itemPosition, itemCount)
        val spanIndex = getSpanIndex(itemPosition)
        val leftOffset = getLeftOffset(spanIndex)
        val rightOffset = getRightOffset(spanIndex)
        if (lastRow) {
            rect.set(leftOffset, 0, rightOffset, 0)
        } else {
            rect.set(leftOffset, 0, rightOffset, dividerSize)
        }
    }

    /**
     * Same split as the vertical grid, turned 90 degrees: span insets go to top and bottom, and
     * the trailing gap goes to the right unless the item is in the last column.
     */
    private fun setGridHorizontalOffsets(rect: Rect, itemCount: Int, itemPosition: Int) {
        val lastColumn = isLastColumn(itemPosition, itemCount)
        val spanIndex = getSpanIndex(itemPosition)
        val leftOffset = getLeftOffset(spanIndex)
        val rightOffset = getRightOffset(spanIndex)
        if (lastColumn) {
            rect.set(0, leftOffset, 0, rightOffset)
        } else {
            rect.set(0, leftOffset, dividerSize, rightOffset)
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Uses the layout position rather than the adapter position, so offsets follow where the
        // item currently sits.
        val itemPosition = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        val childCount: Int = parent.adapter?.itemCount as Int

        // With no positive size, offsets keep whatever the super call set and mode is not resolved
        // here; onDraw resolves it on its own.
        if (dividerSize <= 0) {
            return
        }
        ensureMode(parent)
        if (mode == LINEAR_VERTICAL_MODE) {
            setLinearVerticalOffsets(outRect, childCount, itemPosition)
        } else if (mode == LINEAR_HORIZONTAL_MODE) {
            setLinearHorizontalOffsets(outRect, childCount, itemPosition)
        } else if (mode == GRID_VERTICAL_MODE) {
            setGridVerticalOffsets(outRect, childCount, itemPosition)
        } else if (mode == GRID_HORIZONTAL_MODE) {
            setGridHorizontalOffsets(outRect, childCount, itemPosition)
        } else if (mode == STAGGERED_VERTICAL_MODE) {
            setStaggeredVerticalOffsets(outRect, childCount, itemPosition)
        } else if (mode == STAGGERED_HORIZONTAL_MODE) {
            setStaggeredHorizontalOffsets(outRect, childCount, itemPosition)
        }
    }

    /**
     * Linear vertical lists only need strips above and below items; linear horizontal lists only
     * need side strips. Both grid orientations draw both.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        ensureMode(parent)

        if (mode == LINEAR_VERTICAL_MODE) {
            drawHorizontal(c, parent)
        } else if (mode == LINEAR_HORIZONTAL_MODE) {
            drawVertical(c, parent)
        } else if (mode == GRID_VERTICAL_MODE || mode == STAGGERED_VERTICAL_MODE) {
            // draw both
            drawVertical(c, parent)
            drawHorizontal(c, parent)
        } else if (mode == GRID_HORIZONTAL_MODE || mode == STAGGERED_HORIZONTAL_MODE) {
            drawVertical(c, parent)
            drawHorizontal(c, parent)
        } else {
            // Reached only if mode holds an unknown value, since ensureMode has already thrown for
            // NONE_MODE.
            throw IOException("this is not match mode = $mode")
        }
    }

    private fun drawHorizontal(canvas: Canvas, view: RecyclerView) {
        // save and restore wrap the loop so the canvas state is the same afterwards.
        canvas.save()
        val childCount = view.childCount
        for (m in 0 until childCount) {
            val child = view.getChildAt(m)
            val lm = view.layoutManager!!
            lm.getDecoratedBoundsWithMargins(child, bounds)
            // Adds the child's X translation so the strip follows items that are being animated
            // sideways.
            val right = bounds.right + TranslationRounder.roundToInt(child.translationX)
            val left = bounds.left
            // Fills the space between the decorated top and the child's top, then between the
            // child's bottom and the decorated bottom.
            divider?.setBounds(left, bounds.top, right, child.top)
            divider?.draw(canvas)
            divider?.setBounds(left, child.bottom, right, bounds.bottom)
            divider?.draw(canvas)
            if (dividerPaint != null) {
                canvas.drawRect(
                    left.toFloat(),
                    bounds.top.toFloat(),
                    right.toFloat(),
                    child.top.toFloat(),
                    dividerPaint!!
                )
                canvas.drawRect(
                    left.toFloat(),
                    child.bottom.toFloat(),
                    right.toFloat(),
                    bounds.bottom.toFloat(),
                    dividerPaint!!
                )
            }
        }
        canvas.restore()
    }


    private fun drawVertical(canvas: Canvas, view: RecyclerView) {
        canvas.save()
        val childCount = view.childCount
        for (m in 0 until childCount) {
            val child = view.getChildAt(m)
            view.getDecoratedBoundsWithMargins(child, bounds)
            // Adds the Y translation to the child's bottom so side strips follow items that are
            // moving vertically.
            val bottom = child.bottom + TranslationRounder.roundToInt(child.translationY)
            val top = bounds.top
            // Left strip runs from the decorated left edge to the child's left edge; right strip
            // runs from the child's right edge to the decorated right edge.
            divider?.setBounds(bounds.left, top, child.left, bottom)
            divider?.draw(canvas)
            divider?.setBounds(child.right, top, bounds.right, bottom)
            divider?.draw(canvas)
            if (dividerPaint != null) {
                canvas.drawRect(
                    bounds.left.toFloat(),
                    top.toFloat(),
                    child.left.toFloat(),
                    bottom.toFloat(),
                    dividerPaint!!
                )
                canvas.drawRect(
                    child.right.toFloat(),
                    top.toFloat(),
                    bounds.right.toFloat(),
                    bottom.toFloat(),
                    dividerPaint!!
                )
            }
        }
        canvas.restore()
    }
}
