/*
 * A CardView that can play a short sweep on click: a translucent rectangle grows from the left
 * edge across the card. When enableAnimation is set, performClick calls startAnimation, which
 * drives the start property from 0 to max over 350 ms. Each assignment to start invalidates the
 * view, and onDraw fills a rectangle whose width is width times start. When start reaches exactly
 * 1, onDraw resets it to 0 so the overlay disappears. The fill color comes from the animateColor
 * attribute, defaulting to the M1 config color at 8% alpha.
 */
package com.galrenex.basic.ui.cardView

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.cardview.widget.CardView
import com.galrenex.basic.ui.R
import com.galrenex.ui.config.R.color as configColor
import ui.util.ColorUtil

class AnimationCardView : CardView {
    /**
     * ObjectAnimator finds this property's setter by the name "start", so renaming it silently
     * stops the animation.
     */
    var start = 0f
        set(value) {
            field = value
            invalidate()
        }
    var max = 1f
    var color = Color.parseColor("#66999999")
    private var redPaint: Paint? = null

    fun getRedPaint(): Paint? {
        return redPaint
    }

    fun setRedPaint(paint: Paint?) {
        redPaint = paint
    }

    var colorRed = Color.RED
    val rect: Rect = Rect()
    var paint: Paint = Paint()
    var enableAnimation = false

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // This first color is overwritten below once the styled attributes are read.
        paint.setColor(color)
        paint.setStyle(Paint.Style.FILL)
        val t: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.AnimationCardView)
        enableAnimation = t.getBoolean(R.styleable.AnimationCardView_enableAnimation, false)
        // The fallback color is M1 with its alpha set to 0.08.
        val getColor: Int = ColorUtil.applyAlpha(0.08f, context.resources.getColor(configColor.M1))
        color = t.getColor(R.styleable.AnimationCardView_animateColor, getColor)
        paint.setColor(color)
        // Recycled only after both attributes have been read.
        t.recycle()
    }

    /**
     * 开始动画
     */
    fun startAnimation() {
        val animator: ValueAnimator = ObjectAnimator.ofFloat(this, "start", 0f, max)
        animator.setInterpolator(AccelerateDecelerateInterpolator())
        animator.setDuration(350)
        animator.start()
    }

    protected override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        rect.left = 0
        rect.bottom = height
        rect.top = 0
        rect.right = (width * start).toInt()
        canvas.drawRect(rect, paint)
        // Resets only when start lands exactly on 1f, which the animator's last frame gives when
        // max is 1. On a 300 px wide card, that frame draws the full 300 px before the reset.
        if (start == 1f) {
            // This assignment goes through the setter and invalidates, so the next frame draws an
            // empty rectangle. postInvalidateDelayed adds one more redraw 150 ms later.
            start = 0f
            postInvalidateDelayed(150)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun performClick(): Boolean {
        if (enableAnimation) {
            startAnimation()
        }
        return super.performClick()
    }

    fun setAnimationColor(color: Int) {
        // Changes only the paint; the color field keeps its old value.
        paint.setColor(color)
    }
}
