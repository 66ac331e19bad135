/*
 * A centered warning popup that outside taps cannot dismiss, with a title line, a content line and
 * a confirm button. Its chainable setters fill the views and register the confirm action.
 */
package com.galrenex.business.scene.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import com.galrenex.basic.common.utils.setSafeClickListener
import com.galrenex.business.scene.R
import com.galrenex.business.scene.databinding.QuecSceneWarnPopBinding
import razerdp.basepopup.BasePopupWindow

class WarnDialog(context: Context) : BasePopupWindow(context) {

    /**
     * This is read when the button is tapped, not when the handler is attached, so a listener set
     * after the view exists still takes effect; with none set, a tap does nothing.
     */
    private var clickListener: View.OnClickListener? = null
    /**
     * Null until the onViewCreated override runs. The setters below use safe calls, so any call made
     * before that is silently dropped.
     */
    private var binding: QuecSceneWarnPopBinding? = null

    init {
        setOverlayStatusbar(false)
        setOutSideDismiss(false)
        setContentView(R.layout.quec_scene_warn_pop)
        setPopupGravity(Gravity.CENTER)
    }

    private fun bindSureClick() {
        // The !! holds because the only caller, onViewCreated, assigns binding just before this
        // call.
        binding!!.tvSure.run {
            setSafeClickListener { v ->
                if (clickListener != null) {
                    clickListener!!.onClick(v)
                }
            }
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // The binding must be assigned before bindSureClick, which dereferences it.
        binding = QuecSceneWarnPopBinding.bind(contentView)
        bindSureClick()
    }

    fun setOnClickListener(listener: View.OnClickListener): WarnDialog {
        clickListener = listener
        return this
    }

    fun setContent(content: String?): WarnDialog {
        // Null or blank text hides tvTitle, and the text is still assigned, so an empty value
        // leaves no blank gap in the layout.
        if (content.isNullOrBlank()) {
            binding?.tvTitle?.visibility = View.GONE
        } else {
            binding?.tvTitle?.visibility = View.VISIBLE
        }
        binding?.tvTitle?.text = content
        return this
    }

    fun setTitle(content: String?): WarnDialog {
        binding?.tvContent?.text = content
        return this
    }

    fun setSureText(content: String?): WarnDialog {
        if (content.isNullOrBlank()) {
            // Null or blank falls back to the shared quec_sure string, so the button always shows
            // a label.
            binding?.tvSure?.text = getContext().getString(com.galrenex.basic.ui.R.string.quec_sure)
        } else {
            binding?.tvSure?.text = content
        }
        return this
    }
}
