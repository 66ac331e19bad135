/*
 * Drives the screen for creating, editing or viewing one automation: its condition rule and list,
 * action list, name, effective time and the test, save and delete buttons. Each slice of the view
 * model's state has its own render method, and user taps become intents sent to AutoEditViewModel.
 * When a state flag asks for a popup, the screen opens it. The popup's cancel path calls
 * onDialogShown and its confirm path calls onDialogDismissed, and each reports back with a result
 * intent. Every popup lives in a nullable field that is cleared when it closes. editState and
 * previousState let renderers skip repeated toasts and list updates.
 */
package com.galrenex.business.automate.editauto

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import app.automation.model.AutomationListItem
import app.group.listener.DialogCallback
import oem.appconfig.GradientHelper
import com.galrenex.basic.common.base.QuecBaseApp
import com.galrenex.basic.common.utils.DensityUtils
import com.galrenex.basic.common.utils.ThreadUtils
import app.toast.ToastUtils2
import com.galrenex.basic.common.utils.setSafeClickListener
import com.galrenex.basic.ui.R
import com.galrenex.basic.ui.popup.EditTextPopup
import com.galrenex.business.automate.R as AutomateR
import com.galrenex.business.automate.databinding.QuecAutomateEditAutomateBinding
import com.galrenex.business.automate.editauto.action.AddAutoActionPop
import com.galrenex.business.automate.editauto.action.AutoActionAdapter
import com.galrenex.business.automate.editauto.action.AutoActionDiff
import com.galrenex.business.automate.editauto.condition.AddAutoConditionPop
import com.galrenex.business.automate.editauto.condition.AutoConditionAdapter
import com.galrenex.business.automate.editauto.condition.AutoConditionDiff
import com.galrenex.business.automate.editauto.navigate.EffectTimeContract
import com.galrenex.business.automate.editauto.navigate.SceneResultExceptContract
import com.galrenex.business.automate.editauto.property.DevicePropertyDialog
import com.galrenex.business.automate.editauto.timer.DelayPop
import com.galrenex.business.automate.editauto.timer.TimerPop
import com.galrenex.business.automate.editauto.widget.SelectMeetPopup
import com.galrenex.business.automate.editauto.widget.WarnDialog
import com.galrenex.business.automate.main.QuecAutoChangedEvent
import com.galrenex.business.automate.selectScene.SelectSceneDialog
import com.galrenex.business.automate.utils.SceneDescriptionUtils
import com.galrenex.business.automate.utils.SwipeListHelper
import com.galrenex.business.automate.utils.ErrorDialogConfig
import com.galrenex.business.automate.utils.AutomateTimeFormatter
import com.galrenex.business.automate.utils.AutomationTimeUtils
import com.galrenex.business.base.BaseActivity
import com.galrenex.business.base.observeActivityState
import com.galrenex.business.scene.device.list.api.bean.QuecSelecteDeviceModel
import com.galrenex.oem.config.utils.QuecDarkModeUtil
import com.galrenex.sdk.automate.api.model.QuecAutomationPreconditionModel
import com.galrenex.sdk.automate.api.model.QuecAutomationTimeModel
import com.galrenex.ui.config.R as UiConfigR
import app.device.param.DeviceProParam
import dialog.CommonDialog
import event.FinishEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.family.mode.AutoEditEvent
import app.router.RouteManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import razerdp.basepopup.BasePopupWindow

/**
 * The generic arguments bind the screen to its view binding, the full state EditAutoViewState and
 * AutoEditViewModel. Renderers also read viewModel.uiState.value directly when they need
 * modeAndRoleState or lists outside the slice they were given.
 */
class EditAutoActivity :
    BaseActivity<QuecAutomateEditAutomateBinding, EditAutoViewState, AutoEditBaseState, AutoEditViewModel>() {

    /**
     * Both list adapters are built on the first render of their list and kept for the life of the
     * activity.
     */
    private var actionAdapter: AutoActionAdapter? = null
    /**
     * Each popup or dialog field below holds the instance that is currently open. The show helpers
     * create it when null, and the close callbacks set it back to null, so each opening gets a new
     * instance with current arguments.
     */
    private var namePopup: EditTextPopup? = null
    /**
     * The latest full state stored by updateEditState. It is read by timerListProvider, renderHelp
     * and the delete and save paths for values outside their own slice.
     */
    private var editState: EditAutoViewState? = null
    private var devicePropertyDialog: DevicePropertyDialog? = null
    private var conditionAdapter: AutoConditionAdapter? = null
    private var addConditionPop: AddAutoConditionPop? = null
    private var sceneDialog: SelectSceneDialog? = null
    /**
     * The launchers are lateinit and assigned in initData. Calling navigateEffectTime or
     * navigateDeviceList before that throws UninitializedPropertyAccessException.
     */
    private lateinit var effectTimeLauncher: ActivityResultLauncher<QuecAutomationPreconditionModel?>
    private var warnDialog: WarnDialog? = null
    private lateinit var deviceListLauncher: ActivityResultLauncher<Pair<Boolean, List<QuecSelecteDeviceModel>>>
    private var deleteDialog: CommonDialog? = null
    private var timerPop: TimerPop? = null
    private var exitDialog: CommonDialog? = null
    /**
     * Set by navigateDeviceList and invoked by onDeviceListResult. Each new launch replaces it, so
     * only the most recent caller receives the chosen devices.
     */
    private var deviceSelectCallback: ((List<QuecSelecteDeviceModel>) -> Unit)? = null
    private var meetPopup: SelectMeetPopup? = null
    private var delayPop: DelayPop? = null
    private var addActionPop: AddAutoActionPop? = null
    /**
     * The state before editState. Renderers compare against it so that a result code or list that
     * stays the same across several emissions is acted on once.
     */
    private var previousState: EditAutoViewState? = null

    // Timers of all type-1 conditions that carry a timer
    private var timerListProvider: () -> List<QuecAutomationTimeModel> = {
        editState?.conditionState?.conditions
            ?.filter { it.type == 1 && it.timer != null }
            ?.map { it.timer!! }
            ?: emptyList()
    }

    companion object {
        /**
         * Opens an existing automation by passing create_auto false and its id under auto_id.
         * initData turns these extras into InitIntent.
         */
        fun launchEdit(context: Context, auto: AutomationListItem) {
            val intent = Intent()
            intent.putExtra("create_auto", false)
            intent.putExtra("auto_id", auto.automationId)
            intent.setClass(context, EditAutoActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Omits auto_id, so initData reads its default of -1L together with create_auto true.
         */
        fun launchCreate(context: Context) {
            val intent = Intent()
            intent.putExtra("create_auto", true)
            intent.setClass(context, EditAutoActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getViewBinding(): QuecAutomateEditAutomateBinding =
        QuecAutomateEditAutomateBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<AutoEditViewModel> = AutoEditViewModel::class.java

    override fun isFullScreen(): Boolean = true

    /**
     * Picks the add-condition icons by dark mode, starts loading through InitIntent, then
     * registers the two result launchers.
     */
    override fun initData() {
        if (QuecDarkModeUtil.isDarkMode(QuecBaseApp.getInstance())) {
            binding.ivAddCond.setImageResource(R.drawable.quec_basic_ui_ic_add)
            binding.ivAddCond2.setImageResource(R.drawable.quec_basic_ui_ic_add)
        } else {
            binding.ivAddCond.setImageResource(AutomateR.drawable.quec_automate_add_item)
            binding.ivAddCond2.setImageResource(AutomateR.drawable.quec_automate_add_item)
        }
        val intent = this.intent
        if (intent != null) {
            // create_auto defaults to true, so an intent without extras is treated as a new
            // automation with id -1L.
            val isCreate = intent.getBooleanExtra("create_auto", true)
            viewModel.sendIntent(InitIntent(isCreate, intent.getLongExtra("auto_id", -1L)))
        }

        // The Activity Result API requires launchers to be registered before the activity is
        // started. timerListProvider is passed as a lambda rather than a list, so whenever the
        // contract calls it, it reflects the conditions in editState at that moment.
        effectTimeLauncher = registerForActivityResult(
            EffectTimeContract(1000, timerListProvider)
        ) { result ->
            onEffectTimeChanged(result)
        }
        // The chosen devices only reach a caller through onDeviceListResult and the callback
        // stored by navigateDeviceList.
        deviceListLauncher = registerForActivityResult(SceneResultExceptContract()) { devices ->
            onDeviceListResult(devices)
        }
    }

    /**
     * updateEditState receives the whole state; every other observer renders a single slice or
     * flag.
     */
    override fun observeState() {
        observeActivityState({ it }) { updateEditState(it) }
        observeActivityState({ it.showLoading }) { showLoadingDialog(it) }
        observeActivityState({ it.showTips }) { renderHelp(it) }
        observeActivityState({ it.modeAndRoleState }) { renderTitle(it) }
        observeActivityState({ it.meetPopState }) { renderConditionRule(it) }
        observeActivityState({ it.conditionState }) { renderConditions(it) }
        observeActivityState({ it.actionState }) { renderActions(it) }
        observeActivityState({ it.nameState }) { renderName(it) }
        observeActivityState({ it.effectDateState }) { renderValidTime(it) }
        observeActivityState({ it.saveAndTestState }) { renderBottomButton(it) }
        observeActivityState({ it.toast }) { showMessage(it) }
    }

    /**
     * Shows the rule label: chooseType 1 shows the "any" text, and every other value shows "all".
     * It wires the three views that open the rule popup, opens the popup when showPop is set, and
     * shows the one-timing error toast.
     */
    private fun renderConditionRule(state: MeetPopState) {
        val canEdit = viewModel.uiState.value.modeAndRoleState.canEdit

        binding.tvSelectedCon.text = if (state.chooseType == 1) {
            getString(AutomateR.string.quec_automate_condition_rule_any)
        } else {
            getString(AutomateR.string.quec_automate_condition_rule_all)
        }
        binding.tvConditionTitle.isEnabled = canEdit
        // All three click targets send MeetPopOpenIntent with the rule currently shown. The
        // listeners are replaced on every render, so they always carry the latest chooseType.
        binding.tvConditionTitle.setSafeClickListener {
            viewModel.sendIntent(MeetPopOpenIntent(state.chooseType))
        }

        binding.tvSelectedCon.isEnabled = canEdit
        binding.tvSelectedCon.setSafeClickListener {
            viewModel.sendIntent(MeetPopOpenIntent(state.chooseType))
        }

        binding.ivTip.isEnabled = canEdit
        binding.ivTip.setSafeClickListener {
            viewModel.sendIntent(MeetPopOpenIntent(state.chooseType))
        }
        binding.ivTip.visibility = if (canEdit) View.VISIBLE else View.GONE

        if (state.showPop) {
            // The cancel path reports the popup's meetType with false, and the select path reports
            // it with true. Both clear meetPopup, so the next showPop builds a popup set to the
            // chooseType current at that time.
            showMeetPopup(state.chooseType, object : DialogCallback<SelectMeetPopup> {
                override fun onDialogShown(dialog: SelectMeetPopup) {
                    viewModel.sendIntent(MeetChangedIntent(dialog.meetType, false))
                    meetPopup = null
                }

                override fun onDialogDismissed(dialog: SelectMeetPopup) {
                    viewModel.sendIntent(MeetChangedIntent(dialog.meetType, true))
                    dialog.dismiss()
                    meetPopup = null
                }
            })
        }
        // The error shows once per result value. For example, result going from 0 to 2 shows the
        // toast, but a later emission with result still 2 does not. It shows again only after
        // result changes.
        if (state.result != 0) {
            val previous = previousState?.meetPopState
            val alreadyShown = previous != null && previous.result == state.result
            if (!alreadyShown) {
                ToastUtils2.showError(getString(AutomateR.string.quec_auto_only_one_timing))
            }
        }
    }

    /**
     * Toggles the small and large add buttons, builds the swipe list once, pushes list changes to
     * the adapter, and opens whichever condition popup the state asks for.
     */
    private fun renderConditions(conditionState: ConditionsState) {
        val isEmpty = conditionState.conditions.isEmpty()
        val canEdit = viewModel.uiState.value.modeAndRoleState.canEdit
        // The small add icon needs a non-empty list and edit rights. An empty list shows the large
        // add row instead, and canEdit only enables or disables that row.
        binding.ivAddCondition.visibility = if (!isEmpty && canEdit) View.VISIBLE else View.GONE
        binding.ivAddCondition.isEnabled = canEdit
        binding.ivAddCondition.setSafeClickListener {
            viewModel.sendIntent(ConditionTypeOpenIntent())
        }
        SwipeListHelper.ensureTouchDelegate(binding.ivAddCondition, 20)
        binding.rlBigAddCond.visibility = if (!isEmpty) View.GONE else View.VISIBLE
        binding.rlBigAddCond.isEnabled = canEdit
        binding.rlBigAddCond.setSafeClickListener {
            viewModel.sendIntent(ConditionTypeOpenIntent())
        }

        // The adapter is built only while the RecyclerView has none, so canEdit is captured from
        // the first render. Later changes to canEdit reach the add buttons but not this adapter or
        // its swipe setup.
        if (binding.conditionRecyclerView.adapter == null) {
            conditionAdapter = AutoConditionAdapter(canEdit)
            // Swipe-delete, item click and drag-reorder are each forwarded as an intent that
            // carries the affected condition or the reordered list.
            SwipeListHelper.setupRecyclerView(
                getActivityContext(),
                binding.conditionRecyclerView,
                conditionAdapter!!,
                AutoConditionDiff(),
                SwipeListHelper.dpToPx(getActivityContext(), 64f),
                { condition -> viewModel.sendIntent(ConditionDelIntent(condition)) },
                { condition -> viewModel.sendIntent(ConditionEditIntent(condition)) },
                { conditions -> viewModel.sendIntent(ConditionSortChangedIntent(conditions)) },
                canEdit
            )
        }

        // Lists are compared with equals against previousState, and with no previous state the
        // list is always pushed. toMutableList gives the adapter its own copy rather than the
        // state's list.
        if (conditionState.conditions != previousState?.conditionState?.conditions) {
            conditionAdapter?.setDiffNewData(conditionState.conditions.toMutableList())
        }

        // Cancel sends the chosen type with false and no handler. Confirm sends it with true and a
        // FilterListHandlerTrue bound to this activity.
        if (conditionState.addConditionDialog) {
            showAddConditionPop(conditionState.isTimerEnable, object : DialogCallback<AddAutoConditionPop> {
                override fun onDialogShown(dialog: AddAutoConditionPop) {
                    dialog.dismiss()
                    viewModel.sendIntent(ConditionTypeChosenIntent(dialog.conditionType, false, null))
                    addConditionPop = null
                }

                override fun onDialogDismissed(dialog: AddAutoConditionPop) {
                    dialog.dismiss()
                    viewModel.sendIntent(ConditionTypeChosenIntent(dialog.conditionType, true, FilterListHandlerTrue(this@EditAutoActivity)))
                    addConditionPop = null
                }
            })
        }
        // Timer edits are reported as condition type 1, the same type timerListProvider filters
        // on. Confirm builds the time model from the popup's selected time and initial date and
        // keeps the old time zone. With no prior timeModel, the zone passed is null.
        if (conditionState.showTimerDialog) {
            showTimerPop(conditionState.timeModel, object : DialogCallback<TimerPop> {
                override fun onDialogShown(dialog: TimerPop) {
                    dialog.dismiss()
                    viewModel.sendIntent(ConditionEditResultIntent(1, conditionState.condition, false, null))
                    timerPop = null
                }

                override fun onDialogDismissed(dialog: TimerPop) {
                    dialog.dismiss()
                    viewModel.sendIntent(
                        ConditionEditResultIntent(
                            1,
                            conditionState.condition,
                            true,
                            AutomationTimeUtils.createTimeModel(
                                dialog.getSelectedTime(),
                                dialog.getInitDate(),
                                conditionState.timeModel?.timeZone
                            )
                        )
                    )
                    timerPop = null
                }
            })
        }
        // Device edits are reported as condition type 0. deviceProParam must be non-null whenever
        // showDeviceDialog is set, or the !! throws.
        if (conditionState.showDeviceDialog) {
            showDevicePropertyDialog(conditionState.deviceProParam!!, object : DialogCallback<DevicePropertyDialog> {
                override fun onDialogShown(dialog: DevicePropertyDialog) {
                    dialog.dismiss()
                    viewModel.sendIntent(ConditionEditResultIntent(0, conditionState.condition, false, null))
                    devicePropertyDialog = null
                }

                override fun onDialogDismissed(dialog: DevicePropertyDialog) {
                    dialog.dismiss()
                    viewModel.sendIntent(ConditionEditResultIntent(0, conditionState.condition, true, dialog.selectedModels))
                    devicePropertyDialog = null
                }
            })
        }
    }

    /**
     * In create mode the screen shows the create title and no delete button. Otherwise the title
     * is edit or detail depending on canEdit, and delete appears only when editing is allowed.
     */
    private fun renderTitle(state: ModeAndRoleState) {
        if (state.createOrEdit) {
            binding.toolbar.setTitle(getString(AutomateR.string.quec_automate_create))
            binding.tvDelete.visibility = View.GONE
        } else {
            binding.toolbar.setTitle(
                getString(
                    if (state.canEdit) AutomateR.string.quec_automate_edit else AutomateR.string.quec_automate_detail
                )
            )
            binding.tvDelete.visibility = if (state.canEdit) View.VISIBLE else View.GONE
        }
    }

    /**
     * Shows the name, or, when it is null or empty, a description built from the current
     * conditions and actions. It also opens the name popup when asked.
     */
    private fun renderName(nameState: NameState) {
        // isCreate is only the negation of isViewMode. It decides whether the popup gets the
        // generated name as its hint.
        val showNameTop = viewModel.uiState.value.modeAndRoleState.isViewMode
        val isCreate = !showNameTop
        val canEdit = viewModel.uiState.value.modeAndRoleState.canEdit
        binding.ivEffectTimeRight2.visibility = if (showNameTop) View.VISIBLE else View.GONE

        // Built from viewModel.uiState.value rather than from nameState, so it reflects the
        // condition and action lists current at render time.
        val defaultName = SceneDescriptionUtils.buildDescription(
            getActivityContext(),
            viewModel.uiState.value.conditionState.conditions,
            viewModel.uiState.value.actionState.actions,
        )

        val displayName = nameState.name
        binding.tvNameTop.text = if (displayName.isNullOrEmpty()) defaultName else nameState.name
        binding.tvNameTop.isEnabled = canEdit
        binding.tvNameTop.setSafeClickListener {
            viewModel.sendIntent(NameEditIntent())
        }
        binding.ivNameRight.visibility = if (canEdit) View.VISIBLE else View.GONE

        // Cancel reports nulls with false. Confirm sends the field's text with defaultName, true
        // and finishWithResult. saveAfter is passed through on both paths.
        if (nameState.showNameDialog) {
            showNamePopup(isCreate, nameState.name ?: "", defaultName, object : DialogCallback<EditTextPopup> {
                override fun onDialogShown(dialog: EditTextPopup) {
                    dialog.dismiss()
                    namePopup = null
                    viewModel.sendIntent(NameEditResultIntent(null, null, false, nameState.saveAfter, null))
                }

                override fun onDialogDismissed(dialog: EditTextPopup) {
                    dialog.dismiss()
                    namePopup = null
                    // The text is read by id from the popup's content view; the cast throws if
                    // edit_content is missing or is not a TextView.
                    val text = (dialog.contentView.findViewById<View>(R.id.edit_content) as TextView).text
                    viewModel.sendIntent(
                        NameEditResultIntent(
                            text?.toString(),
                            defaultName,
                            true,
                            nameState.saveAfter,
                            ::finishWithResult
                        )
                    )
                    // The intent above is sent either way; this toast is added only in view mode
                    // when the entry is blank.
                    if (showNameTop && text.isNullOrBlank()) {
                        ToastUtils2.showError(getString(AutomateR.string.quec_name_connot_be_empty))
                    }
                }
            })
        }
    }

    /**
     * Shows the help banner only while tips are visible and the screen is in create mode. The link
     * part of its text is colored M1.
     */
    @SuppressLint("NewApi")
    private fun renderHelp(visible: Boolean) {
        val isCreate = editState?.modeAndRoleState?.createOrEdit ?: false
        binding.rlHelp.visibility = if (!visible || !isCreate) View.GONE else View.VISIBLE

        val hint = getString(AutomateR.string.quec_automate_create_help_1)
        val highlightText = getString(AutomateR.string.quec_automate_create_help_action)
        val fullText = hint + highlightText
        // The span starts at the first occurrence of the highlight text. For example, a
        // 12-character hint and a 4-character highlight give 12 to 16. If the hint itself
        // contained the highlight text, that earlier occurrence would be colored instead.
        val startIndex = fullText.indexOf(highlightText)
        val endIndex = highlightText.length + startIndex
        val spannable = SpannableString(fullText)
        spannable.setSpan(
            ForegroundColorSpan(getColor(UiConfigR.color.M1)),
            startIndex, endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvHelpTitle.text = spannable
        // Opening the help page is handed to the view model as a lambda rather than run here.
        binding.tvHelpTitle.setSafeClickListener {
            viewModel.sendIntent(TipsNaviIntent { openHelpFromActivity() })
        }

        binding.ivCloseHelp.setSafeClickListener {
            viewModel.sendIntent(TipsCloseIntent())
        }
        SwipeListHelper.ensureTouchDelegate(binding.ivCloseHelp, 20)
    }

    /**
     * The inline and top rows show the same formatted preconditions. The inline row is visible
     * only in create mode.
     */
    private fun renderValidTime(state: EffectDateState) {
        val canEdit = viewModel.uiState.value.modeAndRoleState.canEdit
        val showNameTop = viewModel.uiState.value.modeAndRoleState.isViewMode
        val isCreate = viewModel.uiState.value.modeAndRoleState.createOrEdit
        binding.ivEffectTimeRight2.visibility = if (showNameTop) View.VISIBLE else View.GONE
        binding.llValidTime.visibility = if (isCreate) View.VISIBLE else View.GONE
        binding.llValidTime.isEnabled = canEdit
        // The click lambda captures state.preconditions from this render, so the effect-time
        // screen opens with the values last rendered.
        binding.llValidTime.setSafeClickListener {
            viewModel.sendIntent(EffectDateEditIntent { navigateEffectTime(state.preconditions) })
        }
        binding.llValidTimeTop.isEnabled = canEdit
        binding.llValidTimeTop.setSafeClickListener {
            viewModel.sendIntent(EffectDateEditIntent { navigateEffectTime(state.preconditions) })
        }
        binding.tvValidTime.text = AutomateTimeFormatter.formatEffectDescription(
            getActivityContext(),
            state.preconditions
        )

        binding.tvValidTimeTop.text = AutomateTimeFormatter.formatEffectDescription(
            getActivityContext(),
            state.preconditions
        )

        // The chevron and the add-condition label are hidden when editing is not allowed.
        binding.ivEffectTimeRight.visibility = if (canEdit) View.VISIBLE else View.GONE
        binding.tvAddCon.visibility = if (!canEdit) View.GONE else View.VISIBLE
    }

    /**
     * Handles everything driven by SaveTestDelState, in this order: enabling, click wiring, the
     * exit, delete and warning dialogs, then the save and test result toasts.
     */
    @SuppressLint("NewApi")
    private fun renderBottomButton(state: SaveTestDelState) {
        binding.llTestAndSave.visibility = if (state.showBottom) View.VISIBLE else View.GONE
        // Test button background: M1 at 45% alpha in dark mode, 8% in light mode
        val baseColor = getColor(UiConfigR.color.M1)
        val bgColor = if (QuecDarkModeUtil.isDarkMode(this)) {
            GradientHelper.withAlpha(0.45f, baseColor)
        } else {
            GradientHelper.withAlpha(0.08f, baseColor)
        }
        binding.tvTest.backgroundTintList = ColorStateList.valueOf(bgColor)
        binding.tvTest.isEnabled = state.canTestOrSave
        binding.tvSave.isEnabled = state.canTestOrSave
        // When test and save are disabled, the whole bar fades to 30% opacity.
        binding.llTestAndSave.alpha = if (state.canTestOrSave) 1.0f else 0.3f

        binding.tvTest.setSafeClickListener {
            viewModel.sendIntent(AutoTestIntent())
        }
        binding.tvSave.setSafeClickListener {
            // Save and delete hand finishWithResult to the view model, so leaving through them
            // posts QuecAutoChangedEvent.
            viewModel.sendIntent(AutoSaveIntent(navigateBack = ::finishWithResult))
        }

        binding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }

        binding.tvDelete.setSafeClickListener {
            viewModel.sendIntent(AutoDelIntent(navigateBack = ::finishWithResult))
        }

        // The exit and delete dialogs stay cached until a button is pressed, so repeated renders
        // with the flag still set do not stack them.
        if (state.showQuit) {
            showExitDialog()
        }

        if (state.showDeleteDialog) {
            // A null name is formatted as empty. The message is fixed when the dialog is built,
            // but the field is cleared on each close, so the next opening picks up a changed name.
            val msg = String.format(
                getString(AutomateR.string.quec_delete_tip_msg),
                editState?.nameState?.name ?: ""
            )
            showDeleteDialog(msg)
        }

        if (state.showWarnDialog) {
            // Code -4 gets a toast instead of a dialog. The return also skips the save and test
            // result handling below for this render.
            if (state.warnCode == -4) {
                ToastUtils2.showError(getString(AutomateR.string.quec_automate_effective_time_select_fail_tip))
                return
            }
            val texts = ErrorDialogConfig.getErrorDialogContent(getActivityContext(), state.warnCode)
            // getErrorDialogContent must return "title", "message" and "confirm" for this warnCode, or the
            // !! throws.
            val title = texts["title"]!!
            val message = texts["message"]!!
            val confirm = texts["confirm"]!!
            // Confirm dismisses the dialog, clears the field and reports the code. For 100008 it
            // also finishes with that code and automation id 0.
            showWarnDialog(title, message, confirm) { dialog ->
                dialog.dismiss()
                warnDialog = null
                viewModel.sendIntent(AutoWarnResultIntent(true, state.warnCode))
                if (state.warnCode == 100008) {
                    finishWithResult(100008, 0L)
                }
            }
        }

        // Uses the same once-per-value rule as the rule toast. Codes 1 and 2 pick the create or
        // edit success text. Code 100015 schedules finishWithResult(4, id) after one second on
        // lifecycleScope, which drops it if the activity is destroyed first, and shows
        // saveResultMsg when present. Any other non-zero code leaves the message empty.
        if (state.saveResult != 0) {
            val previous = previousState?.saveAndTestState
            val alreadyShown = previous != null && state.saveResult == previous.saveResult
            if (!alreadyShown) {
                var message = ""
                when (state.saveResult) {
                    1 -> message = getActivityContext().getString(AutomateR.string.quec_auto_create_succ)
                    2 -> message = getActivityContext().getString(AutomateR.string.quec_auto_edit_succ)
                    100015 -> {
                        lifecycleScope.launch {
                            delay(1000L)
                            finishWithResult(4, editState?.automate?.automationId ?: 0L)
                        }
                        val saveMessage = state.saveResultMsg
                        if (saveMessage != null) {
                            message = saveMessage
                        }
                    }
                }
                ToastUtils2.showError(message)
            }
        }

        // -1 means there is no test result. Codes 0, 1 and 2 map to success, partial and failure
        // toasts in the current theme, and other values show nothing. Repeats are filtered like
        // saveResult.
        if (state.testResult != -1) {
            val previous = previousState?.saveAndTestState
            val alreadyShown = previous != null && state.testResult == previous.testResult
            if (!alreadyShown) {
                when (state.testResult) {
                    0 -> ToastUtils2.showSuccess(
                        AutomateR.string.quec_exe_succ,
                        QuecDarkModeUtil.isDarkMode(QuecBaseApp.getInstance())
                    )
                    1 -> ToastUtils2.showWarning(
                        AutomateR.string.quec_exe_partial_succ,
                        QuecDarkModeUtil.isDarkMode(QuecBaseApp.getInstance())
                    )
                    2 -> ToastUtils2.showError(
                        AutomateR.string.quec_exe_fail,
                        QuecDarkModeUtil.isDarkMode(QuecBaseApp.getInstance())
                    )
                }
            }
        }
    }

    /**
     * Mirrors renderConditions for actions. The small add icon becomes INVISIBLE rather than GONE,
     * so it keeps its space in the layout.
     */
    private fun renderActions(actionState: ActionsState) {
        val isEmpty = actionState.actions.isEmpty()
        val canEdit = viewModel.uiState.value.modeAndRoleState.canEdit
        binding.ivAddAction.visibility = if (!isEmpty && canEdit) View.VISIBLE else View.INVISIBLE
        binding.rlAddAction.visibility = if (!isEmpty) View.GONE else View.VISIBLE
        SwipeListHelper.ensureTouchDelegate(binding.ivAddAction, 20)

        binding.ivAddAction.isEnabled = canEdit
        binding.ivAddAction.setSafeClickListener {
            viewModel.sendIntent(ActionTypeOpenIntent())
        }

        binding.rlAddAction.isEnabled = canEdit
        binding.rlAddAction.setSafeClickListener {
            viewModel.sendIntent(ActionTypeOpenIntent())
        }

        // Like the condition list, this adapter is created once and keeps canEdit from the first
        // render.
        if (binding.actionRecyclerView.adapter == null) {
            actionAdapter = AutoActionAdapter(canEdit)
            SwipeListHelper.setupRecyclerView(
                getActivityContext(),
                binding.actionRecyclerView,
                actionAdapter!!,
                AutoActionDiff(),
                SwipeListHelper.dpToPx(getActivityContext(), 64f),
                { action -> viewModel.sendIntent(ActionDelIntent(action)) },
                { action -> viewModel.sendIntent(ActionEditIntent(action)) },
                { actions -> viewModel.sendIntent(ActionSortChangedIntent(actions)) },
                canEdit
            )
        }

        if (actionState.actions != previousState?.actionState?.actions) {
            actionAdapter?.setDiffNewData(actionState.actions.toMutableList())
        }

        // Cancel sends ActionTypeCancelIntent. Confirm sends the picked type with a
        // FilterListHandlerFalse bound to this activity.
        if (actionState.addActionDialog) {
            showAddActionPop(object : DialogCallback<AddAutoActionPop> {
                override fun onDialogShown(dialog: AddAutoActionPop) {
                    dialog.dismiss()
                    addActionPop = null
                    viewModel.sendIntent(ActionTypeCancelIntent())
                }

                override fun onDialogDismissed(dialog: AddAutoActionPop) {
                    dialog.dismiss()
                    addActionPop = null
                    viewModel.sendIntent(ActionTypeChosenIntent(dialog.actionType, true, FilterListHandlerFalse(this@EditAutoActivity)))
                }
            })
        }
        if (actionState.showDeviceDialog) {
            // An action being edited keeps its own type. With no action, the result is reported as
            // type 2.
            val actionType = actionState.action?.type ?: 2
            showDevicePropertyDialog(actionState.deviceProParam!!, object : DialogCallback<DevicePropertyDialog> {
                override fun onDialogShown(dialog: DevicePropertyDialog) {
                    dialog.dismiss()
                    viewModel.sendIntent(ActionEditResultIntent(actionType, actionState.action, false, null))
                    devicePropertyDialog = null
                }

                override fun onDialogDismissed(dialog: DevicePropertyDialog) {
                    dialog.dismiss()
                    viewModel.sendIntent(ActionEditResultIntent(actionType, actionState.action, true, dialog.selectedModels))
                    devicePropertyDialog = null
                }
            })
        }
        // Scene choices are reported as type 4 and delays as type 1. On confirm they carry the
        // selected scenes or the total seconds.
        if (actionState.showSceneDialog) {
            showSceneDialog(actionState.sceneIds, object : DialogCallback<SelectSceneDialog> {
                override fun onDialogShown(dialog: SelectSceneDialog) {
                    dialog.dismiss()
                    viewModel.sendIntent(ActionEditResultIntent(4, actionState.action, false, null))
                    sceneDialog = null
                }

                override fun onDialogDismissed(dialog: SelectSceneDialog) {
                    dialog.dismiss()
                    viewModel.sendIntent(ActionEditResultIntent(4, actionState.action, true, dialog.selectedScenes))
                    sceneDialog = null
                }
            })
        }
        if (actionState.showDelayDialog) {
            showDelayPop(actionState.delaySecond, object : DialogCallback<DelayPop> {
                override fun onDialogShown(dialog: DelayPop) {
                    dialog.dismiss()
                    viewModel.sendIntent(ActionEditResultIntent(1, actionState.action, false, null))
                    delayPop = null
                }

                override fun onDialogDismissed(dialog: DelayPop) {
                    dialog.dismiss()
                    viewModel.sendIntent(ActionEditResultIntent(1, actionState.action, true, dialog.getTotalSecond()))
                    delayPop = null
                }
            })
        }
    }

    /**
     * Toolbar back is routed through the view model, with finish() passed as the exit path instead
     * of finishing here.
     */
    private fun onNavigationClick(view: View?) {
        viewModel.sendIntent(
            AutoCancelIntent { finish() }
        )
    }

    /**
     * Builds the exit confirmation once per opening and shows it only if it is not already
     * visible. Both buttons clear the field, so the next request rebuilds it.
     */
    @SuppressLint("NewApi")
    private fun showExitDialog() {
        if (exitDialog == null) {
            exitDialog = CommonDialog(getActivityContext(), R.style.quec_basic_ui_MyDialog).apply {
                setMessageStyle(
                    getString(AutomateR.string.quec_exit_tip_msg),
                    14,
                    getActivityContext().getColor(UiConfigR.color.W2),
                    true
                )
                setTitleText(getString(AutomateR.string.quec_exit_tip_title))
                setYesButtonWithColor(
                    getString(UiConfigR.string.quec_exit),
                    getActivityContext().getColor(UiConfigR.color.M4)
                ) { confirmExit() }
                setNoButton(null) { dismissExit() }
            }
        }
        val dialog = exitDialog
        if (dialog != null && !dialog.isShowing) {
            exitDialog?.show()
        }
    }

    /**
     * Uses the same caching as the exit dialog; the message passed in is fixed when the dialog is
     * built.
     */
    @SuppressLint("NewApi")
    private fun showDeleteDialog(message: String) {
        if (deleteDialog == null) {
            deleteDialog = CommonDialog(getActivityContext(), R.style.quec_basic_ui_MyDialog).apply {
                setMessageStyle(
                    message,
                    14,
                    getActivityContext().getColor(UiConfigR.color.W2),
                    false
                )
                setTitleText(getString(AutomateR.string.quec_delete_tip_title))
                setYesButtonWithColor(
                    getString(UiConfigR.string.quec_delete),
                    getActivityContext().getColor(UiConfigR.color.M4)
                ) { confirmDelete() }
                setNoButton(null) { dismissDelete() }
            }
        }
        val dialog = deleteDialog
        if (dialog != null && !dialog.isShowing) {
            deleteDialog?.show()
        }
    }

    /**
     * Cancel reports false and passes no navigation.
     */
    private fun dismissDelete() {
        deleteDialog?.dismiss()
        deleteDialog = null
        viewModel.sendIntent(AutoDelResultIntent(false, null))
    }

    /**
     * Confirm hands finishWithResult to the view model along with the delete result.
     */
    private fun confirmDelete() {
        deleteDialog?.dismiss()
        deleteDialog = null
        viewModel.sendIntent(AutoDelResultIntent(true, ::finishWithResult))
    }

    private fun dismissExit() {
        exitDialog?.dismiss()
        exitDialog = null
        viewModel.sendIntent(AutoCancelResultIntent(false, null))
    }

    /**
     * The lambda ignores both of its arguments and only calls finish(), so no QuecAutoChangedEvent
     * is posted on this path.
     */
    private fun confirmExit() {
        exitDialog?.dismiss()
        exitDialog = null
        viewModel.sendIntent(
            AutoCancelResultIntent(true) { _, _ -> finish() }
        )
    }

    /**
     * Posts the change event before finishing, so subscribers receive the result code and
     * automation id.
     */
    internal fun finishWithResult(resultCode: Int, automationId: Long) {
        EventBus.getDefault().post(QuecAutoChangedEvent(resultCode, automationId))
        finish()
    }

    /**
     * Creates the rule popup aligned to the rule label toward the top and left, offset by 4dp.
     * Picking a rule goes to onMeetSelected. A dismissal while isUserChanged is false is reported
     * as a cancel.
     */
    private fun showMeetPopup(meetType: Int, callback: DialogCallback<SelectMeetPopup>) {
        if (meetPopup == null) {
            meetPopup = SelectMeetPopup(getActivityContext()).apply {
                setMeetType(meetType)
            }
            meetPopup?.setOnSelectListener { rule -> onMeetSelected(callback, rule) }
            meetPopup?.setPopupGravity(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE, Gravity.TOP or Gravity.LEFT)
            meetPopup?.setOffsetY(DensityUtils.dpToPxRounded(4f))
            meetPopup?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    val popup = meetPopup
                    if (popup != null && !popup.isUserChanged) {
                        callback.onDialogShown(meetPopup!!)
                    }
                }
            })
        }
        val current = meetPopup
        if (current != null && !current.isShowing) {
            meetPopup?.showPopupWindow(binding.tvSelectedCon)
        }
    }

    /**
     * The picked rule argument is unused; the callback reads meetType from the popup itself.
     * meetPopup must still be set here, or the !! throws.
     */
    private fun onMeetSelected(callback: DialogCallback<SelectMeetPopup>, condition: Int) {
        callback.onDialogDismissed(meetPopup!!)
    }

    /**
     * A null result is sent with its changed flag set to false.
     */
    private fun onEffectTimeChanged(result: QuecAutomationPreconditionModel?) {
        viewModel.sendIntent(EffectDateEditResultIntent(result, result != null))
    }

    /**
     * Does nothing if no callback has been stored.
     */
    private fun onDeviceListResult(devices: List<QuecSelecteDeviceModel>) {
        deviceSelectCallback?.invoke(devices)
    }

    /**
     * A null event means there is nothing to show.
     */
    private fun showMessage(messageState: AutoEditEvent?) {
        if (messageState != null) {
            ToastUtils2.showError(messageState.message)
        }
    }

    /**
     * Every popup helper below follows the same pattern: build when the field is null, then show
     * only if not already showing. A flag that stays set across renders therefore opens a single
     * popup. Constructor arguments are used only when the popup is built.
     */
    private fun showAddConditionPop(hasTimer: Boolean, callback: DialogCallback<AddAutoConditionPop>) {
        if (addConditionPop == null) {
            addConditionPop = AddAutoConditionPop(getActivityContext(), hasTimer, callback)
        }
        val pop = addConditionPop
        if (pop != null && !pop.isShowing) {
            addConditionPop?.showPopupWindow()
        }
    }

    /**
     * Runs on the main dispatcher inside lifecycleScope, so the launch never happens if the
     * lifecycle is destroyed before the coroutine starts.
     */
    internal fun navigateEffectTime(result: QuecAutomationPreconditionModel?) {
        lifecycleScope.launch(Dispatchers.Main) {
            effectTimeLauncher.launch(result)
        }
    }

    internal fun navigateDeviceList(
        isFilterGroupDevice: Boolean,
        callback: (List<QuecSelecteDeviceModel>) -> Unit,
    ) {
        // The callback is stored just before launching so that onDeviceListResult delivers to this
        // caller. The device list passed in starts empty.
        lifecycleScope.launch(Dispatchers.Main) {
            deviceSelectCallback = callback
            deviceListLauncher.launch(Pair(isFilterGroupDevice, emptyList()))
        }
    }

    private fun showSceneDialog(sceneIds: List<String>, callback: DialogCallback<SelectSceneDialog>) {
        if (sceneDialog == null) {
            sceneDialog = SelectSceneDialog(getActivityContext(), sceneIds, callback)
        }
        val dialog = sceneDialog
        if (dialog != null && !dialog.isShowing) {
            sceneDialog?.showPopupWindow()
        }
    }

    private fun showDelayPop(delaySeconds: Int, callback: DialogCallback<DelayPop>) {
        if (delayPop == null) {
            delayPop = DelayPop(getActivityContext(), delaySeconds, callback)
        }
        val pop = delayPop
        if (pop != null && !pop.isShowing) {
            delayPop?.showPopupWindow()
        }
    }

    private fun showTimerPop(timer: QuecAutomationTimeModel?, callback: DialogCallback<TimerPop>) {
        if (timerPop == null) {
            // Only time and dayOfWeek of the existing timer seed the picker; a null timer passes
            // nulls.
            timerPop = TimerPop(getActivityContext(), timer?.time, timer?.dayOfWeek, callback)
        }
        val pop = timerPop
        if (pop != null && !pop.isShowing) {
            timerPop?.showPopupWindow()
        }
    }

    private fun showAddActionPop(callback: DialogCallback<AddAutoActionPop>) {
        if (addActionPop == null) {
            addActionPop = AddAutoActionPop(getActivityContext(), callback)
        }
        val pop = addActionPop
        if (pop != null && !pop.isShowing) {
            addActionPop?.showPopupWindow()
        }
    }

    private fun showDevicePropertyDialog(
        params: DeviceProParam,
        callback: DialogCallback<DevicePropertyDialog>,
    ) {
        if (devicePropertyDialog == null) {
            devicePropertyDialog = DevicePropertyDialog(getActivityContext(), params, callback)
        }
        val dialog = devicePropertyDialog
        if (dialog != null && !dialog.isShowing) {
            devicePropertyDialog?.showPopupWindow()
        }
    }

    /**
     * Opens the automation help page through RouteManager, passing the help URL resource, the link
     * text as the page title and a term type.
     */
    internal fun openHelpFromActivity() {
        val bundle = Bundle()
        bundle.putString("url", getString(AutomateR.string.quec_business_automation_helper))
        bundle.putString("webView_title", getString(AutomateR.string.quec_automate_create_help_action))
        bundle.putString("TermType", "TYPE_AUTOMATE_HELP")
        RouteManager.getInstance().navigate(this, "quec_privacy_policyweb_view_activity", bundle)
    }

    /**
     * Finishes this screen on the main thread whenever a FinishEvent is posted, provided the
     * activity is registered with EventBus. Any exception from finish() is swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: FinishEvent) {
        try {
            finish()
        } catch (e: Exception) {
        }
    }

    /**
     * Waits 200 ms before hiding the keyboard after the name popup closes.
     */
    private fun hideKeyboardDelayed() {
        ThreadUtils.postDelayed(200L) { hideKeyboard() }
    }

    /**
     * Skipped while finishing. With no focused view, there is no window token to hide the keyboard
     * from.
     */
    private fun hideKeyboard() {
        if (isFinishing) return
        val focus = currentFocus
        if (focus != null) {
            val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                focus.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    /**
     * Moves the current state into previousState before storing the new one.
     */
    private fun updateEditState(state: EditAutoViewState) {
        previousState = editState
        editState = state
    }

    /**
     * Builds the name popup with a single-line field ellipsized at the end and its text preset to
     * name. The generated name becomes the hint only when isEdit is true; the caller passes its
     * isCreate here. Confirm and the cancel button both tag the content view before calling back.
     */
    private fun showNamePopup(
        isEdit: Boolean,
        name: String,
        defaultName: String,
        callback: DialogCallback<EditTextPopup>,
    ) {
        if (namePopup == null) {
            val popup = EditTextPopup(getActivityContext()).setTitle(getString(AutomateR.string.quec_auto_name))
            namePopup = popup
            val editText = popup!!.contentView.findViewById<EditText>(R.id.edit_content)
            editText?.setSingleLine()
            editText?.ellipsize = TextUtils.TruncateAt.END
            if (isEdit) namePopup!!.setHint(defaultName)
            namePopup?.setText(name)
            // On confirm, the tag is set first, then onDialogDismissed runs, and its handler
            // clears namePopup.
            namePopup?.setEditTextListener { _ ->
                namePopup!!.contentView.setTag(R.id.edit_content, true)
                callback.onDialogDismissed(namePopup!!)
            }
            (namePopup?.contentView?.findViewById<View>(R.id.tv_cancel) as View).setSafeClickListener {
                namePopup!!.contentView.setTag(R.id.edit_content, true)
                callback.onDialogShown(namePopup!!)
            }
            // Every dismissal, however it happens, schedules the keyboard to hide.
            namePopup!!.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    hideKeyboardDelayed()
                    // A missing tag means neither confirm nor cancel ran, so an outside dismissal
                    // is reported as a cancel exactly once.
                    // The field is already cleared when confirm or cancel closed the popup, so
                    // the popup this listener belongs to is read instead.
                    if (popup.contentView?.getTag(R.id.edit_content) == null) {
                        callback.onDialogShown(popup)
                    }
                }
            })
        }
        val current = namePopup
        if (current != null && !current.isShowing) {
            namePopup!!.showPopupWindow()
        }
    }

    /**
     * The sure-button listener captures callback when the dialog is built. Because the callback
     * clears warnDialog, each new warning builds a dialog with its own callback and warnCode.
     */
    private fun showWarnDialog(title: String, message: String, confirm: String, callback: (WarnDialog) -> Unit) {
        if (warnDialog == null) {
            warnDialog = WarnDialog(getActivityContext())
                .setSureText(confirm)
                .setTitle(title)
                .setMessage(message)
                .setOnSureClickListener { _ ->
                    callback(warnDialog!!)
                }
        }
        val dialog = warnDialog
        if (dialog != null && !dialog.isShowing) {
            warnDialog!!.showPopupWindow()
        }
    }
}
