/*
 * Text view that animates a trailing indicator, such as "...", by showing one more of its
 * characters on each step until it wraps. One coroutine on a main scope runs the loop while the
 * view is active. setActive and attaching go through refreshJob, which starts the loop only when
 * no job is held. Detaching cancels the job. setIndicator and setTime change the suffix and the
 * step interval that the running loop reads.
 */
package com.galrenex.business.device.group.view.colorpanel

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuecTextIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    private var visible: Boolean = false
    private var job: Job? = null
    /**
     * Lazy, so the scope is created only when the loop first starts.
     */
    private val scope: CoroutineScope by lazy { MainScope() }

    private var indicator: String = "..."
    private var time: Long = 1000

    /**
     * Number of indicator characters to show, from 1 up to indicator.length, then back to 1.
     */
    @Volatile
    private var index: Int = 1

    private fun cancelJob() {
        job?.cancel()
        job = null
    }

    private fun refreshJob() {
        if (visible) {
            startJob()
        } else {
            if (job?.isActive == true || indicator.isBlank() || time < 0) {
                cancelJob()
            }
        }
    }

    // Repeatedly replaces the indicator suffix of the text with a growing part of the indicator
    private fun startJob() {
        // The null check stops a second call from launching another loop while one is still held.
        if (job == null) {
            job = scope.launch {
                while (true) {
                    var str = text
                    if (str.isNullOrBlank()) {
                        str = ""
                    }
                    // Everything from the first occurrence of the indicator's first character
                    // onward is taken as the old suffix. For example, with "..." and text
                    // "Loading.." at index 3, end is 7 and the result is "Loading...".
                    var end = str.indexOf(indicator[0])
                    if (end < 0) {
                        end = str.length
                    }
                    setText(str.subSequence(0, end).toString() + indicator.substring(0, index))
                    postInvalidate()

                    // After waiting time ms, the count steps 1, 2, 3, 1 for "...".
                    withContext(Dispatchers.Main) {
                        delay(time)
                        index++
                        if (index > indicator.length) {
                            index = 1
                        }
                    }
                }
            }.apply {
                start()
            }
        }
    }

    fun setActive(active: Boolean) {
        visible = active
        refreshJob()
    }

    /**
     * Detaching cancels the job, so re-attaching restarts the loop if the view is still active.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refreshJob()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelJob()
    }

    fun setIndicator(indicator: String) {
        // Resetting to 1 makes the next frame show only the first character of the new indicator.
        this.indicator = indicator
        index = 1
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
    }

    fun setTime(time: Long) {
        this.time = time
    }
}
