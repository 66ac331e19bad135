/*
 * Shows a device's React Native panel and manages the popups around it. initData hands the
 * arguments to RNFragmentViewModel, and its LiveData drives everything after: loading visibility,
 * the bundle to run, an error result and OTA info. Each bundle builds a fresh ReactInstanceManager
 * and ReactRootView, and the fragment forwards resume, pause, activity results and destroy to the
 * current manager. The error dialog and the update popup share state: the error dialog waits while
 * the update popup shows.
 */
package com.galrenex.business.panel.ui

import dialog.CommonDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.log.Logger2
import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.utils.ThreadUtils
import com.galrenex.business.device.panel.R
import com.galrenex.business.device.panel.databinding.FragmentQuecRnBinding
import com.galrenex.business.panel.bean.QuecBundleInfo
import com.galrenex.business.panel.loading.DevicePanelPop
import com.galrenex.business.panel.pop.DeviceUpdatePop
import com.galrenex.business.panel.viewmodel.RNFragmentViewModel
import com.galrenex.sdk.mvvm.fragment.QuecBaseVMFragment
import com.galrenex.sdk.ota.upgrade.entry.QuecOtaInfo
import ota.OtaNavigator
import org.greenrobot.eventbus.EventBus
import upgrade.AppUpdateManager

/**
 * The React Native device panel: RNFragmentViewModel finds the panel bundle for the device in the
 * arguments (DevicePanelImpl's extras), and the bundle runs in a ReactRootView built by
 * ReactInstanceProvider. The view model also drives the loading popup, the error dialog and the
 * OTA update popup.
 */
class QuecRNFragment : QuecBaseVMFragment<FragmentQuecRnBinding, RNFragmentViewModel>(),
    DefaultHardwareBackBtnHandler, ReactErrorListener {

    /**
     * The current manager and root view are replaced together in loadReactBundle and cleared
     * together in releaseReact.
     */
    private var reactInstanceManager: ReactInstanceManager? = null
    private var reactRootView: ReactRootView? = null
    private var loadingPop: DevicePanelPop? = null
    private var errorDialog: CommonDialog? = null
    private var updatePop: DeviceUpdatePop? = null

    companion object {
        private const val TAG = "QuecRNFragment"

        @JvmStatic
        fun newInstance(context: Context?, data: Bundle?): QuecRNFragment {
            val fragment = QuecRNFragment()
            // The bundle becomes the fragment arguments, which initData and the error dialog's
            // retry both read.
            fragment.arguments = data
            return fragment
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentQuecRnBinding {
        return FragmentQuecRnBinding.inflate(inflater, container, false)
    }

    override fun getViewModelClass(): Class<RNFragmentViewModel> {
        return RNFragmentViewModel::class.java
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // With no arguments, the view model is never initialised from here.
        arguments?.let { viewModel.initFromBundle(it) }
    }

    override fun setupListeners() {
    }

    override fun observeViewModel() {
        // it == true also treats a null value as hidden.
        viewModel.loadingLiveData2().observe(viewLifecycleOwner) { setLoadingVisible(it == true) }
        viewModel.getBundleInfoLiveData().observe(viewLifecycleOwner) { loadReactBundle(it) }
        viewModel.panelDialogLiveData.observe(viewLifecycleOwner) { showErrorDialog(it) }
        viewModel.getOtaInfoLiveData().observe(viewLifecycleOwner) { showUpdateDialog(it) }
    }

    /**
     * The loading popup hides when the React context is up (or on an error).
     */
    private fun loadReactBundle(info: QuecBundleInfo) {
        val activity = activity ?: return
        // A null manager means no instance was built; the loading popup is hidden, and any panel
        // already running stays.
        val manager = ReactInstanceProvider.createReactInstanceManager(activity, info, this)
        if (manager == null) {
            setLoadingVisible(false)
            return
        }
        // The old instance is released only after a new one exists, so a failed build keeps the
        // current panel.
        releaseReact()
        reactInstanceManager = manager
        manager.addReactInstanceEventListener(ReactInstanceEventListener {
            // The popup change is posted to the main thread, since it changes UI.
            ThreadUtils.postToMain { setLoadingVisible(false) }
        })
        val rootView = ReactRootView(activity)
        binding.container.removeAllViews()
        binding.container.addView(rootView)
        rootView.startReactApplication(manager, info.moduleName, info.bundle)
        reactRootView = rootView
        // If the fragment is already resumed, onResume has already run, so the new manager is
        // resumed here; otherwise onResume does it later.
        if (isResumed) {
            manager.onHostResume(activity, this)
        }
    }

    /**
     * Shows or hides the single loading popup, creating it on the first show. Hiding dismisses a
     * popup that is showing; one that is not showing is destroyed and dropped, so the next show
     * builds a new one.
     */
    private fun setLoadingVisible(visible: Boolean) {
        val activity = activity ?: return
        if (visible) {
            if (loadingPop == null) {
                loadingPop = DevicePanelPop(activity)
            }
            if (!loadingPop!!.isShowing) {
                loadingPop!!.showPopupWindow()
            }
        } else if (loadingPop?.isShowing == true) {
            loadingPop!!.dismiss()
        } else {
            // A show still waiting for the window to attach: only onDestroy cancels it.
            loadingPop?.onDestroy()
            loadingPop = null
        }
    }

    /**
     * Retry loads the panel again from the arguments; 5690 (app too old for the panel) offers the
     * app update instead. While the update popup is up, the dialog waits for it.
     */
    private fun showErrorDialog(result: QuecResult<*>) {
        val activity = activity ?: return
        if (activity.isFinishing) {
            return
        }
        // The view model puts the load stage in the code (-100 panel info, -200 language, -300
        // bundle) and the cause (server code, -701 download, -702 offline) in the data.
        val errorCode = (result.data as? Int) ?: result.code
        Logger2.error(TAG, "panel error stage=${result.code} code=$errorCode msg=${result.msg}")
        var contentText = getString(R.string.quec_load_panel_error_retry)
        var yesText = getString(R.string.quec_retry)
        var noText = getString(R.string.quec_cancel)
        if (errorCode == 5690) {
            contentText = getString(R.string.quec_panel_error_tips)
            yesText = getString(R.string.quec_update_now)
            noText = getString(R.string.quec_later)
        } else if (!result.msg.isNullOrEmpty()) {
            // Other errors keep the retry text and add the server's msg on a second line when
            // there is one.
            contentText = contentText + "\n" + result.msg
        }
        // Only one error dialog is kept; an older one is dismissed before the new one replaces it.
        errorDialog?.dismiss()
        val dialog = CommonDialog(activity)
        errorDialog = dialog
        dialog.setMessageText(contentText)
            .setNoButton(noText) {
                dialog.dismiss()
                activity.finish()
            }
            .setYesButton(yesText) {
                // For 5690 the dialog is not dismissed, so it stays up during the update check.
                if (errorCode == 5690) {
                    AppUpdateManager.getInstance().checkUpdate(activity)
                } else {
                    dialog.dismiss()
                    // Retry hands the same arguments to the view model again, restarting the whole
                    // load.
                    arguments?.let { viewModel.initFromBundle(it) }
                }
            }
        // The dialog is built and stored even when it is not shown, so declining the update can
        // show it later.
        if (updatePop?.isShowing == true) {
            return
        }
        // Loading is hidden before the dialog shows, since the load has ended in an error.
        setLoadingVisible(false)
        dialog.show()
    }

    /**
     * Yes opens the device's upgrade page and closes the panel; no shows a pending error again.
     */
    private fun showUpdateDialog(otaInfo: QuecOtaInfo) {
        val activity = activity ?: return
        // The popup is built once, with the first OTA info; later infos only show it again, and
        // its callback keeps that first otaInfo.
        if (updatePop == null) {
            updatePop = DeviceUpdatePop(activity, otaInfo) { response ->
                if (response.data == true) {
                    OtaNavigator.openUpgradeWithPlan(
                        activity, viewModel.getDeviceKey(), viewModel.getProductKey(),
                        otaInfo.deviceStatus, true, otaInfo.planId, viewModel.getDevice(), false
                    )
                    activity.finish()
                } else if (errorDialog != null && !errorDialog!!.isShowing) {
                    errorDialog!!.show()
                }
                // The popup dismisses itself after either answer.
                updatePop?.dismiss()
            }
            updatePop!!.bindLifecycleOwner(this)
        }
        if (!updatePop!!.isShowing) {
            setLoadingVisible(false)
            updatePop!!.showPopupWindow()
        }
    }

    override fun onError(e: Exception?) {
        // The report is posted to the main thread before the dialog is built.
        ThreadUtils.postToMain { showErrorDialog(QuecResult<Any?>(false, -1, -1, e?.message)) }
    }

    override fun invokeDefaultOnBackPressed() {
        // Back presses that React Native does not handle close the whole activity.
        activity?.finish()
    }

    override fun onResume() {
        super.onResume()
        val activity = activity ?: return
        reactInstanceManager?.onHostResume(activity, this)
    }

    override fun onPause() {
        super.onPause()
        reactInstanceManager?.onHostPause(activity)
    }

    @Deprecated("forwarded to React Native")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val activity = activity ?: return
        reactInstanceManager?.onActivityResult(activity, requestCode, resultCode, data)
    }

    private fun releaseReact() {
        // The manager is told of the host's destruction before the root view unmounts, and both
        // references are cleared so lifecycle forwarding stops.
        reactInstanceManager?.onHostDestroy(activity)
        reactInstanceManager = null
        reactRootView?.unmountReactApplication()
        reactRootView = null
    }

    override fun onDestroyView() {
        loadingPop?.dismiss()
        errorDialog?.dismiss()
        updatePop?.dismiss()
        releaseReact()
        super.onDestroyView()
        // After the popups are closed and React is released, the close_panel string is posted on
        // the default EventBus.
        EventBus.getDefault().post("close_panel")
    }
}
