/*
 * Shows a centered popup that neither the back key nor an outside tap can close, with two text
 * fields and one confirm button. Each setter returns the dialog for chaining. setMessage writes
 * tvTitle and setTitle writes tvContent. The setters go through a nullable binding, so calls made
 * before onViewCreated have no effect.
 */
package com.galrenex.business.automate.editauto.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import com.galrenex.basic.common.utils.setSafeClickListener
import com.galrenex.basic.ui.R as ComR
import com.galrenex.business.automate.R
import com.galrenex.business.automate.databinding.QuecAutoWarnPopBinding
import razerdp.basepopup.BasePopupWindow

class WarnDialog(context: Context): BasePopupWindow(context) {
    private var clickListener: View.OnClickListener? = null
    private var binding: QuecAutoWarnPopBinding? = null
    init {
        setBackPressEnable(false)
        setOutSideDismiss(false)
        setContentView(R.layout.quec_auto_warn_pop)
        setPopupGravity(Gravity.CENTER)
    }

    private fun bindSureClick() {
        // The listener is looked up at click time, so one set after the view is built still
        // receives the click. If none was set, the click does nothing.
        binding!!.tvSure.setSafeClickListener {  view->
            clickListener?.onClick(view)
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = QuecAutoWarnPopBinding.bind(contentView)
        bindSureClick()
    }

    fun setOnSureClickListener(l: View.OnClickListener) :WarnDialog{
      clickListener = l
        return this
    }

    fun setMessage(content: String?): WarnDialog{
        // A null or blank message hides tvTitle, and any other value shows it.
        if (content.isNullOrBlank()){
            binding?.tvTitle?.visibility = View.GONE
        }else{
            binding?.tvTitle?.visibility = View.VISIBLE
        }
        binding?.tvTitle?.text = content
        return this
    }
    fun setTitle(content: String?): WarnDialog{
        binding?.tvContent?.text = content
        return this
    }
    fun setSureText(content:String?):WarnDialog{
        if (content.isNullOrBlank()){
            // Null or blank text falls back to the shared quec_sure string.
            binding?.tvSure?.text = context.getString(ComR.string.quec_sure)
        }else{
            binding?.tvSure?.text = content
        }
       return this
    }

}
