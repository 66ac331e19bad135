/*
 * An image view that works as a checkbox, swapping its background between an "on" drawable and an
 * "off" mipmap. onTouchEvent counts a gesture as a click only if it ends within the touch slop of
 * the down point and lasted less than the pressed-state duration plus the tap timeout. Such a
 * click goes through performClick, which toggles the state before the normal click handling runs.
 * setChecked acts only on a real change: it refreshes the background and notifies the single
 * registered listener. The init block sets the first background and reads the slop and timeout
 * from ViewConfiguration.
 */
package com.galrenex.basic.ui.checkbox

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SoundEffectConstants
import android.view.View
import android.view.ViewConfiguration
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import com.galrenex.basic.ui.R

class QuecCustomCheckbox @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet,
    defStyleAttr: Int = 0
) :AppCompatImageView(context, attributes, defStyleAttr), Checkable{

    private var checked = false
    private var checkedChangeListener: OnCheckedChangeListener? = null
    private var touchSlop: Int
    private var downX = 0f
    private var downY = 0f
    private var startX = 0f
    private var clickTimeout: Int

    private fun updateBackground() {
        // Every background refresh also makes the view clickable again, so setClickable(false)
        // lasts only until the next state change.
        setClickable(true)
        if (checked) {
            setBackgroundResource(R.drawable.quec_basic_ui_cb_on)
        } else {
            setBackgroundResource(R.mipmap.quec_basic_ui_cb_off)
        }
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false lets a disabled or non-clickable view pass events on.
        if (!isEnabled || !isClickable) return false
        val action = event.action
        // Both deltas are computed before the branch. On ACTION_DOWN they use the previous down
        // point and are not used.
        val deltaX = event.x - downX
        val deltaY = event.y - downY
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                startX = downX
                isPressed = true
            }

            // A cancelled gesture is judged the same way as a lift, so a short, still cancel also
            // toggles.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                val duration = (event.eventTime - event.downTime).toFloat()
                // With a slop of 16 px, a 10 px drift still counts as a click, but a 20 px one
                // does not.
                if (Math.abs(deltaX) < touchSlop && Math.abs(deltaY) < touchSlop && duration < clickTimeout) {
                    performClick()
                }
            }
        }
        // Consuming every event keeps the UP and CANCEL events arriving after the DOWN.
        return true
    }

    override fun performClick(): Boolean {
        toggle()
        // super.performClick returns true only when an OnClickListener ran, and in that case the
        // View plays the click sound itself. Otherwise the sound is played here.
        val handled = super.performClick()
        if (!handled) {
            playSoundEffect(SoundEffectConstants.CLICK)
        }
        return handled
    }

    override fun setChecked(checked: Boolean) {
        // Setting the current value again does nothing and triggers no callback.
        if (this.checked != checked) {
            this.checked = checked
            updateBackground()
            if (checkedChangeListener != null) {
                checkedChangeListener!!.onCheckedChanged(this, this.checked)
            }
        }
    }

    override fun toggle() {
        setChecked(!checked)
    }

    interface OnCheckedChangeListener {
        fun onCheckedChanged(checkbox: QuecCustomCheckbox?, isChecked: Boolean)
    }

    fun setOnCheckedChangeListener(callback: OnCheckedChangeListener) {
        // Replaces any earlier listener; only one is kept.
        checkedChangeListener = callback
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        super.setOnClickListener(l)
    }

    init {
        // checked is still false here, so the view starts with the "off" background.
        updateBackground()
        this.touchSlop = ViewConfiguration.get(getContext()).scaledTouchSlop
        // The limit is the pressed-state duration plus the tap timeout, in milliseconds.
        this.clickTimeout = ViewConfiguration.getPressedStateDuration() + ViewConfiguration.getTapTimeout()
    }
}
