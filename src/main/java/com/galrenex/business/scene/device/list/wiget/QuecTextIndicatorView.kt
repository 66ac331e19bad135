/*
 * Shows the view's text followed by an animated indicator that grows one character per interval
 * and then restarts. A coroutine on MainScope runs the loop. It is launched when animate is true
 * on attach or on setAnimate(true), and it is cancelled on detach. Each frame cuts the text at the
 * first occurrence of the indicator's first character, so the indicator added in the previous
 * frame is replaced rather than stacked.
 */
package com.galrenex.business.scene.device.list.wiget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Textview 定制显示动态指示器文本
 */
class QuecTextIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    /**
     * 开始执行延时使用的协程
     */
    private val scope by lazy { MainScope() }

    /**
     * Null means no loop is running, and startJob launches a new loop only in that state.
     */
    private var job: Job? = null

    /**
     * 默认的进度显示为：...  可以根据需求改为hh、xx等
     */
    private var indicator = "..."

    /**
     * 延时的间隔
     */
    private var interval = 1000L

    /**
     * 是否开始指示器切换
     */
    private var animate = false


    /**
     * 当前显示指示器中的字符位置
     */
    @Volatile
    private var position = 1

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateJob()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the loop so it does not keep rewriting a detached view, and clears job so that
        // reattaching can start a new one.
        cancelJob()
    }

    /**
     * 设置指示器，例如默认值为“...”
     */
    fun setIndicator(indicator: String) {
        this.indicator = indicator
        // Restarts the cycle so the next frame shows only the first character of the new
        // indicator.
        position = 1
    }

    /**
     * 对外设置文本内容
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
    }

    /**
     * 设置间隔时间
     */
    fun setTime(interval: Long) {
        this.interval = interval
    }

    /**
     * 设置是否进行播放指示器切换
     */
    fun setAnimate(animate: Boolean) {
        this.animate = animate
        // Calling this before the view is attached can already launch the loop.
        updateJob()
    }

    /**
     * 对指示器切换任务进行移除操作
     */
    private fun cancelJob() {
        job?.cancel()
        // Clearing the reference is what allows startJob to launch again later.
        job = null
    }

    /**
     * 更新任务
     */
    private fun updateJob() {
        if (animate) {
            startJob()
        } else {
            // 当前不是播放状态时，若指示器任务仍在进行、指示器为空或间隔无效则取消
            if (job?.isActive == true || indicator.isBlank() || interval < 0) {
                cancelJob()
            }
        }
    }

    private fun startJob() {
        // Prevents a second loop when setAnimate(true) runs again or when attach happens after it.
        if (job == null) {
            job = scope.launch {
                while (true) {
                    // With text "Loading.." and indicator "...", the cut falls at index 7 and
                    // position 3 gives "Loading...". Text containing no indicator character is
                    // kept whole.
                    val text = text?.takeIf { it.isNotBlank() } ?: ""
                    val splitIndex = text.indexOf(indicator[0]).takeIf { it >= 0 }
                        ?: text.length
                    val subString = text.subSequence(0, splitIndex).toString()
                    val indicatorShowStr = indicator.substring(0, position)
                    setText(subString + indicatorShowStr)
                    postInvalidate()
                    withContext(Dispatchers.Main) {
                        delay(interval)
                        // Position runs 1, 2 and 3 for "..." and then wraps back to 1.
                        position++
                        if (position > indicator.length) {
                            position = 1
                        }
                    }
                }
            }
            job?.start()
        }
    }

}
