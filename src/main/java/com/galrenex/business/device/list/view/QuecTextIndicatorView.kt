/*
 * Animates a growing suffix after a text view's content, showing one more character of the
 * indicator string per period and wrapping back to one. setVisible and window attach start a
 * single coroutine on MainScope. Hiding or detaching cancels a running one, and the next start
 * launches a new one.
 */
package com.galrenex.business.device.list.view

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
 * 循环闪烁的文本指示器
 *
 * 用于在文本后方显示循环闪烁的指示符号（如省略号 ...）。
 * 通过协程定时更新文本内容实现动画效果，当调用 setVisible(false) 时停止。
 *
 * 使用方式（代码）：
 * ```kotlin
 * indicatorView.setIndicator("...")
 * indicatorView.setTime(1000)
 * indicatorView.setVisible(true)
 * indicatorView.text = "正在连接设备"
 * ```
 */
public class QuecTextIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    private var indicator: String = "..."
    private var time: Long = 1000L
    private var visible: Boolean = false

    private val scope by lazy { MainScope() }
    private var job: Job? = null

    @Volatile
    private var pos = 1


    public fun setIndicator(indicator: String) {
        this.indicator = indicator
        pos = 1
    }

    public fun setTime(time: Long) {
        this.time = time
    }

    public fun setVisible(visible: Boolean) {
        this.visible = visible
        refreshState()
    }

    /**
     * 刷新状态：可见时启动动画，否则根据任务状态和参数决定是否取消
     */
    private fun refreshState() {
        if (visible) {
            startJob()
            return
        }
        if (job?.isActive == true || indicator.isBlank() || time < 0) {
            cancelTask()
        }
    }

    /**
     * 取消动画任务，释放资源
     */
    private fun cancelTask() {
        job?.cancel()
        job = null
    }

    /**
     * 启动动画任务
     * 使用协程定时更新文本，pos 由定时器不断增大，超过指示符号长度后回到 1
     */
    private fun startJob() {
        // A non-null job means an animation was already launched. cancelTask clears it so a later
        // show or reattach can launch again.
        if (job != null) {
            return
        }

        job = scope.launch {
            while (true) {
                val current = text
                val content: CharSequence = if (current.isNullOrBlank()) "" else current
                // Everything from the first occurrence of the indicator's first character is
                // stripped before the suffix is appended. With "..." and base "Connecting", pos 1
                // shows "Connecting." and pos 2 shows "Connecting..". A base text that itself
                // contains that character is also cut there.
                var preIndex = content.indexOf(indicator[0])
                if (preIndex < 0) {
                    preIndex = content.length
                }
                val newContent = content.subSequence(0, preIndex).toString() + indicator.substring(0, pos)
                text = newContent
                postInvalidate()
                // pos advances only after the delay, so each suffix length stays on screen for
                // time milliseconds.
                withContext(Dispatchers.Main) {
                    delay(time)
                    // 延迟后推进指示符号的显示长度
                    pos++
                    if (pos > indicator.length) {
                        pos = 1
                    }
                }
            }

        }
        job?.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refreshState()
    }

    /**
     * Detaching stops the loop rewriting the text of a view that is off screen. Attaching calls
     * refreshState, which restarts the loop if the view is still visible.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelTask()
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
    }

}
