/*
 * Shows the list of automations, or an empty or error view in its place, and turns clicks,
 * toggles, refreshes and bus events into intents for AutoViewModel. observeViewModel2 splits each
 * AutoViewState into slices with the selector objects at the bottom, and each slice drives one
 * render method. updateState keeps the newest and the prior state, which the load-more check, the
 * refresh-finish check and the warning dialog read. The warning dialog is built once and reused
 * until its confirm click clears it.
 */
package com.galrenex.business.automate.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.automation.model.AutomationListItem
import app.family.mode.AutoEditEvent
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.galrenex.basic.common.base.QuecBaseApp
import app.toast.ToastUtils2
import com.galrenex.basic.common.utils.setSafeClickListener
import com.galrenex.basic.ui.smartrefresh.SmartItemDecoration
import com.galrenex.business.automate.R
import com.galrenex.business.automate.databinding.QuecAutomateFragmentBinding
import com.galrenex.business.automate.editauto.EditAutoActivity
import com.galrenex.business.automate.editauto.widget.WarnDialog
import com.galrenex.business.automate.utils.ErrorDialogConfig
import com.galrenex.business.base.BaseFragment
import com.galrenex.business.base.observeFragmentState
import com.galrenex.business.family.api.event.SwitchCurrentFamilyEvent
import com.galrenex.business.personal.center.api.FamilyModeChangeEvent
import com.galrenex.business.scene.api.event.SceneCommonRefreshEvent
import com.galrenex.oem.config.utils.QuecDarkModeUtil
import com.galrenex.ui.config.R.color
import com.scwang.smart.refresh.layout.api.RefreshLayout
import refreshutil.RefreshLayoutHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

internal class AutoFragment : BaseFragment<QuecAutomateFragmentBinding, AutoViewState, AutoIntent, AutoViewModel>() {

    /**
     * Set only by the StateIdentity observer; null until the first state arrives, so reads of it
     * fall back to defaults.
     */
    private var currentState: AutoViewState? = null
    /**
     * The state before currentState, kept so updateHint can spot the moment loading ends.
     */
    private var previousState: AutoViewState? = null

    private var adapter: AutomateAdapter? = null
    /**
     * Cached so a repeat warning does not open a second dialog; cleared to null after a confirm
     * click.
     */
    private var warnDialog: WarnDialog? = null

    private fun updateState(state: AutoViewState) {
        previousState = currentState
        currentState = state
    }

    /**
     * With no data, the empty layout shows. Ordinary users get the "unable to add" tip and no
     * create button; others get the create button.
     */
    private fun renderListState(state: DataUiState) {
        binding.layoutNoData.llLayoutNoData.visibility = if (state.hasData) View.GONE else View.VISIBLE
        if (!state.hasData) {
            if (state.isOrdinary) {
                binding.layoutNoData.tvTip.text =
                    getString(R.string.quec_automate_role_unable_add)
                binding.layoutNoData.goCreate.visibility = View.GONE
            } else {
                binding.layoutNoData.tvTip.text = getString(R.string.quec_automate_non_create)
                binding.layoutNoData.goCreate.visibility = View.VISIBLE
            }
        }
        // Only pushes a diff when there is data and the list differs from the adapter's, so repeat
        // emissions of an equal list cause no diff work.
        if (state.hasData && state.autoList != adapter?.data) {
            adapter?.setDiffNewData(state.autoList.toMutableList())
        }
    }

    private fun showToastMessage(event: AutoEditEvent?) {
        event?.let {
            ToastUtils2.showToast(it.message)
        }
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        showLoading(isLoading)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel2()
        // Initial load uses code 21, the same code retryLoad sends from the error view.
        viewModel.sendIntent(AutoLoadingIntent(21))
    }


    override fun setupListeners() {
        // Picks the empty-list image to match the app's dark mode setting.
        if (QuecDarkModeUtil.isDarkMode(QuecBaseApp.getInstance())) {
            binding.layoutNoData.ivNoData.setImageResource(R.mipmap.quec_scene_empty_list_dark)
        } else {
            binding.layoutNoData.ivNoData.setImageResource(R.mipmap.quec_automate_no_data)
        }
        adapter = AutomateAdapter()
        binding.swipeRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.swipeRecyclerView.addItemDecoration(
            SmartItemDecoration(
                requireContext(),
                10,
                requireContext().resources.getColor(color.B1)
            )
        )
        // With no item animator, diff updates and switch toggles redraw rows in place without
        // change animations.
        binding.swipeRecyclerView.itemAnimator = null
        binding.swipeRecyclerView.adapter = adapter

        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.sendIntent(AutoLoadingIntent(20))
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // A null state counts as no more data, so the footer is closed rather than asking
                // for another page.
                val hasMore = currentState?.dataUi?.hasMore == true
                if (hasMore) {
                    viewModel.sendIntent(AutoLoadingIntent(10))
                } else {
                    binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        })

        // setDiffNewData in renderListState compares items with this callback.
        adapter?.setDiffCallback(AutoListDiff())
        adapter!!.setListener {
            onItemClicked(it)
        }
        adapter!!.setSwitchListener {
            onItemToggle(it)
        }
        binding.layoutNoData.goCreate.setSafeClickListener {
            // The create button passes no item, so navigation opens the create screen instead of
            // edit.
            viewModel.sendIntent(AutoNavigateIntent(null) { navigateCreateOrEditAuto(null) })
        }

        binding.deviceErrorView.setOnErrorViewListener {
            retryLoad()
        }
    }

    private fun retryLoad() {
        viewModel.sendIntent(AutoLoadingIntent(21))
    }

    private fun onItemClicked(automationListItem: AutomationListItem) {
        viewModel.sendIntent(AutoNavigateIntent(automationListItem) { navigateCreateOrEditAuto(automationListItem) })
    }


    private fun onItemToggle(automationListItem: AutomationListItem) {
        viewModel.sendIntent(AutoDetailIntent(automationListItem))
    }

    private fun navigateCreateOrEditAuto(automationListItem: AutomationListItem?) {
        // The lambda is handed to the view model inside AutoNavigateIntent, so this moves the
        // launch onto the main thread and into lifecycleScope, which is cancelled when the
        // fragment's lifecycle is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            if (automationListItem == null) {
                EditAutoActivity.launchCreate(requireActivity())
            } else {
                EditAutoActivity.launchEdit(requireActivity(), automationListItem)
            }
        }
    }

    /**
     * Ends the pull-to-refresh animation only on a change, not on every state. Example: previous
     * processLoading true and new false ends it; false then false, or a null new slice, does
     * nothing.
     */
    private fun updateHint(loadState: LoadUiState?) {
        previousState?.loadWorkState?.let {
            if (it.processLoading && loadState?.processLoading == false) {
                RefreshLayoutHelper.finishRefresh(binding.smartRefreshLayout)
            }
        }
    }

    private fun handleEffectiveTime(show: Boolean) {
        if (!show) {
            return
        }
        // Warn code -4 gets a toast only, with no dialog and no result intent.
        if (currentState?.warnCode == -4) {
            ToastUtils2.showToast(getString(R.string.quec_automate_effective_time_select_fail_tip))
            return
        }
        // A missing warnCode becomes 0 both here and in the result intent, so the dialog text and
        // the reported code match.
        ErrorDialogConfig.getErrorDialogContent(
            requireActivity(),
            currentState?.warnCode ?: 0
        ).let {
            // The map from ErrorDialogConfig must hold "title", "message" and "confirm"; a missing
            // key throws at the not-null assertion.
            showWarnDialog(it["title"]!!, it["message"]!!, it["confirm"]!!) { dialog ->
                viewModel.sendIntent(AutoWarnResultIntent(true, currentState?.warnCode ?: 0))
                dialog.dismiss()
                // Clearing the field makes the next warning build a fresh dialog with its own text
                // and listener.
                warnDialog = null
            }
        }
    }


    private fun showWarnDialog(
        title: String?,
        content: String?,
        des: String?,
        listener: (WarnDialog) -> Unit
    ) {
        // The text and listener are fixed when the dialog is created, so while it is cached, later
        // calls only reshow it with the first text.
        if (warnDialog == null) {
            warnDialog = WarnDialog(requireContext())
                .setSureText(des)
                .setTitle(title)
                .setMessage(content)
                .setOnSureClickListener {
                    onWarnConfirmClick(listener)
                }
        }
        warnDialog?.let {
            // Skips showing when already visible, so repeat emissions of the flag do not stack
            // popups.
            if (!it.isShowing()) {
                it.showPopupWindow()
            }
        }
    }

    private fun onWarnConfirmClick(function: (WarnDialog) -> Unit) {
        // Runs only from the sure button of the cached dialog, so warnDialog is set at that point.
        function(warnDialog!!)
    }


    override fun observeViewModel() {
    }

    override fun getViewModelClass(): Class<AutoViewModel> {
        return AutoViewModel::class.java
    }


    /**
     * Each call observes one selector slice, so a render method only sees its own part of
     * AutoViewState.
     */
    private fun observeViewModel2() {
        observeFragmentState(this, StateIdentity) {
            updateState(it)
        }
        observeFragmentState(this, PermissionSelector) {
            onLoadingChanged(it)
        }
        observeFragmentState(this, LoadStateSelector) {
            updateHint(it)
        }
        observeFragmentState(this, ListStateSelector) {
            renderListState(it)
        }
        observeFragmentState(this, ErrorSelector) {
            showToastMessage(it)
        }
        observeFragmentState(this, EmptyStateSelector) {
            handleEffectiveTime(it)
        }
        observeFragmentState(this, LoadingSelector) {
            // The error view and the main layout swap visibility, so only one of them shows at a
            // time.
            binding.deviceErrorView.visibility = if (it) View.VISIBLE else View.GONE
            binding.llMain.visibility = if (it) View.GONE else View.VISIBLE
        }
    }


    /**
     * Each sticky handler wraps its bus event in ValueEvent for the view model. Sticky delivery
     * also hands over the last posted event of that type when the subscriber registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun autoChanged(event: QuecAutoChangedEvent) {
        viewModel.sendIntent(ValueEvent(event))
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: QuecAutoRefreshEvent) {
        viewModel.sendIntent(ValueEvent(event))
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onFamilyModeChangeEvent(event: FamilyModeChangeEvent) {
        viewModel.sendIntent(ValueEvent(event))
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onFamilySwitchChangeEvent(event: SwitchCurrentFamilyEvent) {
        viewModel.sendIntent(ValueEvent(event))
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(message: SceneCommonRefreshEvent) {
        viewModel.sendIntent(ValueEvent(message))
    }

    override fun isEventBusEnabled(): Boolean = true

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): QuecAutomateFragmentBinding {
        return QuecAutomateFragmentBinding.inflate(layoutInflater)
    }

    /**
     * Passes the whole state through so updateState can track current and previous.
     */
    private object StateIdentity : (AutoViewState) -> AutoViewState {
        override fun invoke(p1: AutoViewState) = p1
    }

    private object ListStateSelector : (AutoViewState) -> DataUiState {
        override fun invoke(p1: AutoViewState) = p1.dataUi
    }

    /**
     * This selects isShowWarnDialog.
     */
    private object EmptyStateSelector : (AutoViewState) -> Boolean {
        override fun invoke(p1: AutoViewState) = p1.isShowWarnDialog
    }

    /**
     * Selects the toast event; a null value shows nothing.
     */
    private object ErrorSelector : (AutoViewState) -> AutoEditEvent? {
        override fun invoke(p1: AutoViewState) = p1.toast
    }

    private object LoadStateSelector : (AutoViewState) -> LoadUiState? {
        override fun invoke(p1: AutoViewState) = p1.loadWorkState
    }

    /**
     * This selects isShowDialog, which drives showLoading.
     */
    private object PermissionSelector : (AutoViewState) -> Boolean {
        override fun invoke(p1: AutoViewState) = p1.isShowDialog
    }


    /**
     * Selects showErrorView, which the LoadingSelector observer uses to switch between the error
     * view and the main layout.
     */
    private object LoadingSelector : (AutoViewState) -> Boolean {
        override fun invoke(p1: AutoViewState) = p1.showErrorView
    }
}
