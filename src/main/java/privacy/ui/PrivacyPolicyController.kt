/*
 * Shows a wheel popup of privacy-policy versions and pushes the chosen version's HTML and PDF URLs
 * into the view model. showPrivacyHistory builds a single popup on first use, refreshes its terms
 * and shows it. Scrolling the wheel reads the term at the wheel index from the controller's own
 * terms list, loads its URLs and dismisses the popup. loadPrivacyUrl picks the URL pair based on
 * OemConfigHelper.isQuecApp2 and, when that holds, on the language.
 */
package privacy.ui

import app.log.Logger2
import android.app.Activity
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.galrenex.app.usersdk.bean.PrivacyServiceTermBean
import com.galrenex.basic.common.base.QuecBaseApp
import com.galrenex.business.privacy.policy.databinding.ActivityWebViewBinding
import com.galrenex.business.privacy.policy.dialog.AppPrivacyHistoryPopup
import com.galrenex.business.privacy.policy.viewmodel.WebViewModel
import oem.appconfig.OemConfigHelper
import ui.picker.WheelScrollListener

class PrivacyPolicyController(private val binding: ActivityWebViewBinding, private val viewModel: WebViewModel) {

    private var popup: AppPrivacyHistoryPopup? = null
    // The terms the wheel shows; setTerms keeps the old ones for an empty list.
    private var terms: List<PrivacyServiceTermBean> = emptyList()

    /**
     * 显示隐私政策历史记录
     * @param context 弹窗所在的Activity
     * @param data 隐私政策条款列表
     */
    fun showPrivacyHistory(context: Activity, data: List<PrivacyServiceTermBean>) {
        // The popup and its listener are created once and reused, so later calls only update its
        // terms.
        if (popup == null) {
            popup = AppPrivacyHistoryPopup(context, object : WheelScrollListener {
                override fun onScrollStarted(view: WheelView, index: Int) {}
                override fun onScrolling(view: WheelView, index: Int) {
                    // The wheel index is used against terms, so terms must match what the popup
                    // displays; the popup closes right after the load.
                    loadPrivacyUrl(terms[index])
                    dismissPopup()
                }

                override fun onScrollFinished(view: WheelView, isCanceled: Int) {}
                override fun onItemSelected(view: WheelView) {}
            })
        }
        popup?.let {
            it.setTerms(data)
            if (data.isNotEmpty()) terms = data
            // Checking isShowing keeps a repeat call from showing an already visible popup a
            // second time.
            if (!it.isShowing) {
                it.showPopupWindow()
            }
        }
    }

    /**
     * 加载隐私政策URL
     * @param term 隐私政策条款实体类
     */
    fun loadPrivacyUrl(term: PrivacyServiceTermBean?) {
        if (term == null) {
            Logger2.error("setPrivacyUrl is null")
            return
        }
        if (OemConfigHelper.isQuecApp2()) {
            // 获取当前语言
            val context = QuecBaseApp.getInstance().applicationContext
            val lang = OemConfigHelper.getLanguage(context)
            // Only the exact "zh" code gets the Chinese pair; any other string, such as "zh-CN",
            // gets the English one.
            if (lang == "zh") {
                // postValue lets this run off the main thread, and the null-safe calls skip
                // posting when a LiveData is absent.
                viewModel.titleData?.postValue(term.htmlCnFileUrl)
                viewModel.messageData?.postValue(term.pdfCnFileUrl)
            } else {
                viewModel.titleData?.postValue(term.htmlEnFileUrl)
                viewModel.messageData?.postValue(term.pdfEnFileUrl)
            }
        } else {
            viewModel.titleData?.postValue(term.htmlFileUrl)
            viewModel.messageData?.postValue(term.pdfFileUrl)
        }
    }

    /** 关闭弹窗 */
    fun dismissPopup() {
        popup?.dismiss()
    }

}
