/*
 * Runs the automation edit page: each intent from the view enters handleIntent and goes to a
 * handler. The handler builds a new curAuto with copy and then pushes a reducer or a copy-lambda
 * through sendUiState, so the view state follows curAuto. handleInit must run first, because it
 * sets the lateinit curAuto from the repository cache or from a fresh default, and every other
 * handler reads it. Condition and action lists carry a 1-based sort; the add, delete, reorder and
 * scene-merge paths set it from the list position. Test, save, delete and device-config loading go
 * through launchRequest, and isDirty lets a cancel ask for confirmation first.
 */
package com.galrenex.business.automate.editauto

import androidx.lifecycle.viewModelScope
import cache.CacheConfigManager
import com.galrenex.app.device.bean.ModelBasic
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.basic.common.utils.ThreadUtils
import app.toast.ToastUtils2
import com.galrenex.business.automate.R
import com.galrenex.business.automate.reposity.AutoRepository
import com.galrenex.business.automate.utils.AutomateTimeFormatter
import com.galrenex.business.automate.utils.FamilyRoleUtils
import com.galrenex.business.automate.utils.ItemTypes
import com.galrenex.business.base.BaseViewModel
import com.galrenex.business.scene.device.list.api.bean.QuecSelecteDeviceModel
import com.galrenex.sdk.automate.api.model.QuecAutoProductTSLModel
import com.galrenex.sdk.automate.api.model.QuecAutomationActionModel
import com.galrenex.sdk.automate.api.model.QuecAutomationConditionModel
import com.galrenex.sdk.automate.api.model.QuecAutomationModel
import com.galrenex.sdk.automate.api.model.QuecAutomationPreconditionModel
import com.galrenex.sdk.automate.api.model.QuecAutomationTimeModel
import app.family.mode.FamilyMode
import app.family.mode.AutoEditEvent
import app.device.param.Device
import app.device.param.DeviceProParam
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.scene.SceneItem
import settings.SettingsChangedEvent
import warn.WarnCodeEvent
import kotlin.jvm.internal.Ref

/**
 * Intents arrive as AutoEditBaseState subclasses, and the page state is EditAutoViewState. Both
 * generic types come from BaseViewModel, which supplies sendUiState and handleIntent.
 */
class AutoEditViewModel :
    BaseViewModel<EditAutoViewState, AutoEditBaseState>() {
    /**
     * This is the working copy of the automation and the single source the view state is rebuilt
     * from. It is replaced, never mutated, on every change. Reading it before InitIntent has run
     * throws, because it is lateinit.
     */
    internal lateinit var curAuto: QuecAutomationModel
    /**
     * Set in handleInit to true when the cache has no automation for the requested id. It decides
     * whether autoSave creates or updates, and whether a confirmed name triggers a save.
     */
    private var isNewAutomation = false
    /**
     * Set to true by the confirmed add, edit, delete, sort and effect-date handlers, and never
     * reset in this class. handleAutoCancelIntent uses it to decide between showing the discard
     * dialog and leaving at once.
     */
    private var isDirty = false // 是否有修改，任何用户操作都算修改
    private var familyRole = 0

    init {
        loadFamilyRole()

        // EventBus throws when the same subscriber registers twice, so the check guards repeated
        // construction paths. Registration is what lets onEvent receive SettingsChangedEvent.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun loadFamilyRole() {
        // Reads the value cached under "familyRole" and falls back to 0 when it is absent. The as
        // Int cast requires the cached value to be an Int.
        familyRole = CacheConfigManager.getInstance().get("familyRole", 0) as Int
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering here stops the bus from holding a reference to the ViewModel and
        // delivering events after it is cleared.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /********************** 创建默认新自动化 **************************/
    private fun createDefaultAutomation(): QuecAutomationModel {
        // The family id is taken from FamilyMode at creation time. The precondition starts empty,
        // and the conditions and actions start as empty lists, so hasActionsAndConditions is false
        // until both lists are filled.
        return QuecAutomationModel(
            FamilyMode.getFamilyId(),
            0,
            1,
            null,
            null,
            1,
            QuecAutomationPreconditionModel(),
            emptyList(),
            emptyList(),
        )
    }

    /********************** 页面初始化 **************************/

    private fun handleInit(intent: InitIntent) {
        val id = intent.automationId
        // Looks up the automation in the repository cache by id. A null result marks the page as
        // creating a new automation.
        val auto = AutoRepository.getCachedAutomation(id)
        isNewAutomation = auto == null
        curAuto = auto ?: createDefaultAutomation()
        // Builds the whole page state in one pass from curAuto. canEdit and showBottom both come
        // from FamilyRoleUtils.isNotFamilyAdmin(), and canTestOrSave comes from the same rule that
        // refreshSaveAndTest applies later.
        val state = EditAutoViewState(
            false,
            isNewAutomation,
            curAuto,
            ModeAndRoleState(
                createOrEdit = isNewAutomation,
                canEdit = FamilyRoleUtils.isNotFamilyAdmin()
            ),
            MeetPopState(
                chooseType = curAuto.conditionType,
                showPop = false
            ),
            ConditionsState(
                isTimerEnable = canUseConditionType(curAuto),
                conditions = curAuto.conditions,
            ),
            ActionsState(
                actions = curAuto.actions
            ),
            NameState(
                name = curAuto.name,
                nameType = curAuto.nameType
            ),
            EffectDateState(preconditions = curAuto.precondition),
            SaveTestDelState(
                showBottom = FamilyRoleUtils.isNotFamilyAdmin(),
                canTestOrSave = hasActionsAndConditions(curAuto)
            ),
            null
        )
        // Replaces the entire state rather than patching it, so any state left over from an
        // earlier init is discarded.
        sendUiState(SetStateReducer(state))
    }

    /********************** 条件类型处理 **************************/

    private fun canUseConditionType(auto: QuecAutomationModel): Boolean {
        // Timer conditions stay allowed when conditionType is 1, or when no type-1 condition
        // exists yet. For example, conditionType 2 with one timer already added returns false, and
        // conditionType 1 returns true whatever the conditions are.
        return auto.conditionType == 1 || auto.conditions.filter { it.type == 1 }.isEmpty()
    }

    private fun changeMeetType(intent: MeetChangedIntent) {
        // The title flag is cleared before the confirm check, so the popup state resets on cancel
        // as well as on confirm.
        sendUiState(SetTitleFlagOff)
        if (!intent.confirmOrCancel) return
        when (intent.satisfyType) {
            1 -> {
                curAuto = curAuto.copy(conditionType = 1)
            }

            2 -> {
                // Switching to conditionType 2 is refused while more than one timer condition
                // exists. For example, with two timers the view gets DisableConditionTimer, then
                // ResetConditionState after 6000 ms. The early return keeps conditionType and
                // chooseType unchanged.
                if (curAuto.conditions.filter { it.type == 1 }.size > 1) {
                    viewModelScope.launch {
                        sendUiState(DisableConditionTimer)
                        delay(6000L)
                        sendUiState(ResetConditionState)
                    }
                    return
                }
                curAuto = curAuto.copy(conditionType = 2)
            }
        }
        // Publishes curAuto.conditionType rather than intent.satisfyType. A satisfyType other than
        // 1 or 2 therefore just republishes the current value.
        sendUiState {
            copy(
                meetPopState = meetPopState.copy(
                    chooseType = curAuto.conditionType
                )
            )
        }
    }

    /********************** 条件管理 **************************/

    private fun handleConditionTypeChosen(intent: ConditionTypeChosenIntent) {
        // The dialog state is reset before the confirm check so that cancel closes it. On confirm,
        // type 1 turns on the template state and type 0 calls navigate with listOf(1).
        sendUiState(ResetAutoStateUpdate)
        if (!intent.confirmOrCancel) return
        if (intent.type == 1) sendUiState(EnableTemplateStateUpdate)
        if (intent.type == 0) intent.navigate?.invoke(listOf(1))
    }

    /**
     * A device condition (type 0) first loads the device's linkage config through requestDevices
     * with actionType 1. ApplyConditionToDevices then receives this ViewModel, the device, the
     * loaded models and the condition. A timer condition (type 1) goes straight to
     * UpdateCondition.
     */
    private fun handleConditionEdit(condition: QuecAutomationConditionModel) {
        when (condition.type) {
            0 -> {
                val device = Device(condition.name, condition.icon, condition.productKey, condition.deviceKey)
                requestDevices(device, 1) {
                    sendUiState(ApplyConditionToDevices(this@AutoEditViewModel, device, it, condition))
                }
            }

            1 -> sendUiState(UpdateCondition(condition))
        }
    }

    /**
     * Handles results that carry no existing condition. The dispatcher in handleIntent routes a
     * null intent.condition here and a non-null one to handleConditionUpdate.
     */
    private fun handleConditionAdd(intent: ConditionEditResultIntent<*>) {
        when (intent.type) {
            0 -> sendUiState(ClearTemplateStateUpdate)
            1 -> sendUiState(ClearConditionsStateUpdate)
        }
        if (!intent.confirmOrCancel) return
        isDirty = true

        val newConditionList = curAuto.conditions.toMutableList()
        var listChanged = false
        when (intent.type) {
            0 -> {
                // The cast is unchecked. For type 0, intent.data must be the list of devices the
                // user selected.
                val tmps = intent.data as List<QuecSelecteDeviceModel>
                // Appends one condition per selected device. sort is computed from the current
                // size before each add, so with 2 existing conditions, two new devices get sort 3
                // and 4. An empty selection leaves listChanged false, and the method returns
                // without updating the state.
                tmps.forEach { device ->
                    listChanged = true
                    newConditionList.add(
                        QuecAutomationConditionModel(
                            type = 0,
                            icon = device.imageLogo,
                            name = device.name,
                            productKey = device.pk,
                            deviceKey = device.dk,
                            sort = newConditionList.size + 1
                        )
                    )
                }
            }

            1 -> {
                listChanged = true
                // The timer is checked against curAuto.precondition before it is added. An
                // out-of-range timer posts the failure toast to the main thread and returns, so
                // the list is unchanged, although isDirty is already set.
                val condition = intent.data as QuecAutomationTimeModel
                //检查定时是否在有效时间内
                if (!AutomateTimeFormatter.isTimeInRange(
                        condition,
                        curAuto.precondition
                    )
                ) {
                    ThreadUtils.postToMain { showTimeFailToast2() }
                    return
                }
                newConditionList.add(
                    QuecAutomationConditionModel(
                        type = 1,
                        sort = newConditionList.size + 1,
                        timer = intent.data as QuecAutomationTimeModel
                    )
                )
            }
        }
        // Intent types other than 0 and 1 also stop here, because they never set listChanged.
        if (!listChanged) return

        //刷新condition数据
        curAuto = curAuto.copy(conditions = newConditionList)
        sendUiState {
            copy(
                conditionState = conditionState.copy(
                    conditions = curAuto.conditions
                )
            )
        }
        //保存可用性更新
        refreshSaveAndTest()
    }

    /**
     * Applies an edit to an existing condition. intent.condition is non-null here, which the
     * dispatcher in handleIntent guarantees.
     */
    private fun handleConditionUpdate(intent: ConditionEditResultIntent<*>) {
        when (intent.type) {
            0 -> sendUiState(SetFlagsState)
            1 -> sendUiState(ClearAutoStateUpdate)
        }
        if (!intent.confirmOrCancel) return

        isDirty = true
        val newConditionList = curAuto.conditions.toMutableList()
        var listChanged = false
        when (intent.type) {
            0 -> {
                listChanged = true
                val condition = intent.condition!!
                // Holds the full set of properties now chosen for that device.
                // mergeConditionProperties spreads them over the device's condition cards.
                val newProperties = intent.data as List<QuecAutoProductTSLModel>
                val newConditions =
                    mergeConditionProperties(condition, newConditionList, newProperties)
                newConditionList.apply {
                    clear()
                    addAll(newConditions)
                }
            }

            1 -> {
                // The edited timer gets the same effective-range check as an added one. On failure
                // nothing changes and listChanged stays false.
                val temp = intent.data as QuecAutomationTimeModel
                //检查定时是否在有效时间内
                if (!AutomateTimeFormatter.isTimeInRange(
                        temp,
                        curAuto.precondition
                    )
                ) {
                    ThreadUtils.postToMain { showTimeFailToast() }
                    return
                }
                listChanged = true
                val condition = intent.condition!!
                val newCondition = condition.copy(timer = intent.data as QuecAutomationTimeModel)
                val newIndex = newConditionList.size
                // indexOf finds the first condition equal to the one being edited. A match is
                // replaced in place, keeping its sort. If no match is found, the edited condition
                // is appended with the sort it already carried.
                val oldIndex = newConditionList.indexOf(condition)
                if (oldIndex >= 0 && oldIndex < newIndex) {
                    newConditionList[oldIndex] = newCondition
                } else
                    newConditionList.add(newCondition)
            }
        }

        if (!listChanged) return
        //刷新condition数据
        curAuto = curAuto.copy(conditions = newConditionList)
        sendUiState {
            copy(
                conditionState = conditionState.copy(
                    conditions = curAuto.conditions
                )
            )
        }
        //保存可用性更新
        refreshSaveAndTest()
    }

    /**
     * Spreads a device's property set over its condition cards. For example, a device has cards
     * holding A and B plus one empty card, and the new set is B, C, E. Card B keeps B, and card A
     * loses A because A is not in the new set. C and E are left over, and the two empty cards
     * receive C and then E. The cards of other devices are untouched.
     */
    private fun mergeConditionProperties(
        condition: QuecAutomationConditionModel,
        oldAll: List<QuecAutomationConditionModel>,
        newProperties: List<QuecAutoProductTSLModel>,
    ): MutableList<QuecAutomationConditionModel> {
        val oldConditionList = mutableListOf<QuecAutomationConditionModel>()
        oldConditionList.addAll(oldAll)

        // Properties are keyed by code, so a duplicate code keeps the last property given.
        // mutableMapOf keeps insertion order, which later decides the order in which leftover
        // properties are handed out.
        val newPropertyMap = mutableMapOf<String?, QuecAutoProductTSLModel>()
        newProperties.forEach { pro ->
            newPropertyMap[pro.code] = pro
        }

        oldConditionList.forEachIndexed { index, item ->
            if (item.deviceKey != condition.deviceKey || item.productKey != condition.productKey) {
                return@forEachIndexed
            }
            // Cards without a property are skipped in this pass. They are filled from the
            // leftovers afterwards.
            val isHasProperty = item.property != null
            if (!isHasProperty) return@forEachIndexed

            var newProperty: QuecAutoProductTSLModel? = null
            if (newPropertyMap.containsKey(item.property!!.code)) {
                newProperty = newPropertyMap[item.property!!.code]
                newPropertyMap.remove(item.property!!.code)
            }
            // A card whose code is missing from the new set gets a null property. That makes it an
            // empty card eligible for the fill pass below.
            oldConditionList[index] = item.copy(property = newProperty)
        }

        //剩余的New添加到空的Old
        val emptyOldConditions = oldConditionList.filter {
            it.deviceKey == condition.deviceKey && it.productKey == condition.productKey && it.property == null
        }.toMutableList()
        //剩余的新属性
        val newPropertyList = newPropertyMap.values.toMutableList()
        // Creates only as many extra cards as the empty cards cannot absorb. For example, 3
        // leftovers and 1 empty card add 2 copies of condition, with sort continuing from the list
        // size.
        if (newPropertyList.size > emptyOldConditions.size) {
            val createConditionCount = newPropertyList.size - emptyOldConditions.size
            for (index in 0 until createConditionCount) {
                oldConditionList.add(
                    condition.copy(
                        property = null,
                        sort = oldConditionList.size + 1
                    )
                )
            }
        }
        //只填充空的old条件卡片
        oldConditionList.forEachIndexed { index, item ->
            //相同设备并且是空属性
            if (item.deviceKey != condition.deviceKey || item.productKey != condition.productKey || item.property != null) {
                return@forEachIndexed
            }
            // Leftover properties go into empty cards in list order. Every empty card of this
            // device takes one while any remain, including the ones just created.
            oldConditionList[index] = oldConditionList[index].copy(property = newPropertyList.removeFirstOrNull())
        }

        // removeFirstOrNull yields null once the leftovers run out, so surplus empty cards stay
        // empty. validateForSave later rejects that state with warn code -2.
        return oldConditionList
    }

    /**
     * isDirty is set before the lookup, so it becomes true even when the condition is not found.
     */
    private fun deleteCondition(condition: QuecAutomationConditionModel) {
        isDirty = true
        val newConditionList = curAuto.conditions.toMutableList()
        // remove deletes only the first element equal to condition. If it returns false, nothing
        // else changes.
        val isRemove = newConditionList.remove(condition)
        if (!isRemove) {
            return
        }
        //更新顺序
        newConditionList.forEachIndexed { index, item -> newConditionList[index] = item.copy(sort = index + 1) }
        // The sorts were renumbered just above. For example, removing the second of three
        // conditions leaves sorts 1 and 2.
        curAuto = curAuto.copy(conditions = newConditionList)
        sendUiState {
            copy(
                conditionState = conditionState.copy(
                    conditions = curAuto.conditions
                )
            )
        }
        //保存可用性更新
        refreshSaveAndTest()
    }

    /********************** 动作管理 **************************/

    private fun handleActionTypeChosen(intent: ActionTypeChosenIntent) {
        // Type 1 opens the delay dialog, and types 2 and 3 clear the action flag and navigate with
        // listOf(1). Type 4 passes the ids of the scenes already present as actions to
        // SetScenesWithFlag.
        when (intent.type) {
            1 -> sendUiState(OpenDelayDialog)

            2, 3 -> {
                sendUiState(ClearActionFlag)
                intent.navigate?.invoke(listOf(1))
            }

            4 -> {
                // Scene actions with a null sceneId are left out, so the !! in map cannot fail.
                val scenes = curAuto.actions.filter { it.type == 4 && it.sceneId != null }
                    .map { it.sceneId!! }
                sendUiState(SetScenesWithFlag(scenes))
            }
        }
    }

    /**
     * Handles results that carry no existing action. The state reset depends on the type and
     * happens before the confirm check, so cancel also resets it.
     */
    private fun handleActionAddResult(intent: ActionEditResultIntent<*>) {
        when (intent.type) {
            1 -> sendUiState(SetTimeStateUpdateA)
            2, 3 -> sendUiState(ResetActionState)
            4 -> sendUiState(ResetActionWithScenes)
        }
        if (!intent.confirmOrCancel) return
        isDirty = true

        val newActionList = curAuto.actions.toMutableList()
        var listChanged = false
        when (intent.type) {
            1 -> {
                listChanged = true
                // A delay action takes its delayTime from intent.data, which must be an Int, and
                // is appended at the end.
                val newCondition = QuecAutomationActionModel(
                    type = 1,
                    delayTime = intent.data as Int,
                    sort = newActionList.size + 1
                )
                newActionList.add(newCondition)
            }

            2, 3 -> {
                val devices = intent.data as List<QuecSelecteDeviceModel>
                // Each selected device becomes an action of type 3 when ItemTypes.isTypeTwo
                // matches its deviceType, and of type 2 otherwise. sort increases with each add,
                // as for conditions.
                devices.forEach { item ->
                    listChanged = true
                    newActionList.add(
                        QuecAutomationActionModel(
                            type = if (ItemTypes.isTypeTwo(item.deviceType)) 3 else 2,
                            icon = item.imageLogo,
                            name = item.name,
                            productKey = item.pk,
                            deviceKey = item.dk,
                            sort = newActionList.size + 1
                        )
                    )
                }
            }

            4 -> {
                listChanged = true
                val action = intent.action
                val sceneGroups = intent.data as List<SceneItem>
                // The scene picker returns the full chosen set, so the whole action list is
                // replaced by the merged result rather than appended to.
                val newConditions = mergeSceneActions(action, newActionList, sceneGroups)
                newActionList.apply {
                    clear()
                    addAll(newConditions)
                }
            }
        }

        if (!listChanged) return
        //刷新action数据
        curAuto = curAuto.copy(actions = newActionList)
        sendUiState {
            copy(
                actionState = actionState.copy(
                    actions = curAuto.actions
                )
            )
        }
        //保存可用性更新
        refreshSaveAndTest()
    }

    /**
     * Applies an edit to an existing action. The dispatcher guarantees a non-null intent.action
     * here.
     */
    private fun handleActionEditResult(intent: ActionEditResultIntent<*>) {
        when (intent.type) {
            1 -> sendUiState(SetTimeStateUpdateC)
            2, 3 -> sendUiState(ClearTimeStateUpdate)
            4 -> sendUiState(SetWeekdaysStateUpdate)
        }
        if (!intent.confirmOrCancel) return
        isDirty = true

        val newActionList = curAuto.actions.toMutableList()
        var listChanged = false
        when (intent.type) {
            1 -> {
                listChanged = true
                val action = intent.action!!
                val data = intent.data as Int
                val newAction = action.copy(delayTime = data)
                val newIndex = newActionList.size
                // Uses the same find-or-append rule as the timer edit: an equal action is replaced
                // in place, and otherwise newAction is added at the end.
                val oldIndex = newActionList.indexOf(intent.action)
                if (oldIndex >= 0 && oldIndex < newIndex) {
                    newActionList[newActionList.indexOf(intent.action)] = newAction
                } else
                    newActionList.add(newAction)
            }

            2, 3 -> {
                listChanged = true
                val action = intent.action!!
                val newProperties = intent.data as List<QuecAutoProductTSLModel>
                // Spreads the chosen property set of a device action over that action and any new
                // copies of it.
                val newActions = mergeActionProperties(action, curAuto.actions, newProperties)
                newActionList.apply {
                    clear()
                    addAll(newActions)
                }
            }

            // Scene edits reuse mergeSceneActions exactly as scene additions do, because both
            // receive the full chosen scene set.
            4 -> {
                listChanged = true
                val action = intent.action
                val sceneGroups = intent.data as List<SceneItem>
                val newConditions = mergeSceneActions(action, newActionList, sceneGroups)
                newActionList.apply {
                    clear()
                    addAll(newConditions)
                }
            }
        }

        if (!listChanged) return
        //刷新action数据
        curAuto = curAuto.copy(actions = newActionList)
        sendUiState {
            copy(
                actionState = actionState.copy(
                    actions = curAuto.actions
                )
            )
        }
        //保存可用性更新
        refreshSaveAndTest()
    }

    /**
     * Only the edited action keeps or receives a property from the set; every leftover property
     * becomes a new action at the end. For example, an action holding P edited to [P, Q, R] keeps
     * P and gains two copies holding Q and R. If the action holds no property, it takes the first
     * of the list. If its code is absent from the list, its property becomes null.
     */
    private fun mergeActionProperties(
        action: QuecAutomationActionModel,
        oldAll: List<QuecAutomationActionModel>,
        newProperties: List<QuecAutoProductTSLModel>
    ): MutableList<QuecAutomationActionModel> {
        val oldActionList = mutableListOf<QuecAutomationActionModel>()
        oldActionList.addAll(oldAll)

        val newPropertyMap = mutableMapOf<String?, QuecAutoProductTSLModel>()
        newProperties.forEach { pro ->
            newPropertyMap[pro.code] = pro
        }

        var newProperty: QuecAutoProductTSLModel? = null

        // When action is not found in the list, nothing is replaced and every property in the set
        // is appended as a new action.
        val index = oldActionList.indexOf(action)
        if (index >= 0 && index < oldActionList.size) {
            if (action.property != null) {
                newProperty = newPropertyMap[action.property!!.code]
                oldActionList[index] = action.copy(property = newProperty)
                newPropertyMap.remove(action.property!!.code)
            } else {
                //没有属性时默认取第一个
                newProperty = newProperties.firstOrNull()
                oldActionList[index] = action.copy(property = newProperty)
                newProperty?.let { newPropertyMap.remove(it.code) }
            }
        }

        //填充剩余的属性到新的Action
        val newPropertyList = newPropertyMap.values.toMutableList()
        // Each new action is a copy of the edited one with a different property. Its sort is
        // recomputed from the list size before each add.
        newPropertyList.forEach { pro ->
            val newAction = action.copy(
                sort = oldActionList.size + 1,
                property = pro
            )
            oldActionList.add(newAction)
        }
        return oldActionList
    }

    /**
     * Makes the scene actions match the chosen scene set. For example, actions [delay, s1, s2]
     * with the choice [s2, s3] lose s1 and keep s2, then gain s3 at the end. Renumbering then
     * gives delay 1, s2 2, s3 3. Non-scene actions keep their relative order.
     */
    private fun mergeSceneActions(
        action: QuecAutomationActionModel?,
        oldAll: List<QuecAutomationActionModel>,
        sceneGroups: List<SceneItem>
    ): MutableList<QuecAutomationActionModel> {
        val oldActionList = mutableListOf<QuecAutomationActionModel>()
        oldActionList.addAll(oldAll)

        //以场景id为key
        val newSceneGroupMap = mutableMapOf<String, SceneItem>()
        // Scenes are keyed by sceneId, so a duplicate id keeps the last SceneItem given.
        sceneGroups.forEach { item -> newSceneGroupMap[item.sceneId] = item }

        //删除差集(old-new)
        val delActions = oldAll.filter { it.type == 4 && (it.sceneId == null || !newSceneGroupMap.containsKey(it.sceneId)) }
        // Scene actions that have a null sceneId or are no longer chosen are removed. removeAll
        // drops every element equal to an entry of delActions.
        oldActionList.removeAll(delActions)

        //已存在的场景不再新增
        val tempAll = oldActionList.filter { it.type == 4 }
        tempAll.forEach { item ->
            newSceneGroupMap.remove(item.sceneId)
        }

        //old插入新增的
        val allSceneNames = newSceneGroupMap.values.toMutableList()
        // Only scenes not already present remain in the map here. They are appended in the order
        // the picker returned them.
        allSceneNames.forEach { sceneGroup ->
            val newAction = QuecAutomationActionModel(
                type = 4,
                sceneId = sceneGroup.sceneId,
                name = sceneGroup.name,
                icon = sceneGroup.iconUrl,
                sort = oldActionList.size + 1
            )
            oldActionList.add(newAction)
        }

        //更新顺序
        oldActionList.forEachIndexed { index, item ->
            if (item.sort != index + 1) {
                // Renumbers sorts to 1..n after the removals and appends, copying only the entries
                // whose sort actually changed.
                oldActionList[index] = oldActionList[index].copy(sort = index + 1)
            }
        }

        return oldActionList
    }

    /**
     * Opens the editor that matches the action type. Device actions (types 2 and 3) load their
     * linkage config with actionType 2. The closing refreshSaveAndTest recomputes canTestOrSave
     * from the current lists.
     */
    private fun handleActionEdit(action: QuecAutomationActionModel) {
        when (action.type) {
            1 -> sendUiState(UpdateActionDelay(action))

            2, 3 -> {
                val device = Device(action.name, action.icon, action.productKey, action.deviceKey)
                requestDevices(device, 2) {
                    sendUiState(ApplyActionToDevices(this@AutoEditViewModel, device, it, action))
                }
            }

            4 -> {
                val scenes = curAuto.actions.filter { it.type == 4 && it.sceneId != null }
                    .map { it.sceneId!! }
                sendUiState(SetScenes(scenes))
            }
        }
        refreshSaveAndTest()
    }

    /**
     * Mirrors deleteCondition: isDirty is set first, only the first equal action is removed, and
     * the sorts are renumbered to 1..n.
     */
    private fun removeAction(action: QuecAutomationActionModel) {
        isDirty = true
        val newActionList = curAuto.actions.toMutableList()
        val isRemove = newActionList.remove(action)
        if (!isRemove) {
            return
        }
        //更新顺序
        newActionList.forEachIndexed { index, item ->
            newActionList[index] = item.copy(sort = index + 1)
        }
        curAuto = curAuto.copy(actions = newActionList)
        sendUiState {
            copy(
                actionState = actionState.copy(
                    actions = curAuto.actions
                )
            )
        }
        //保存可用性更新
        refreshSaveAndTest()
    }

    /********************** 名字编辑 **************************/

    private fun handleNameEdit(intent: NameEditResultIntent) {
        // The state is reset before the confirm check, so cancel also closes the dialog. For a new
        // automation, a null or blank name falls back to defaultName with nameType 1; for example,
        // "  " becomes defaultName. Any other name is kept with nameType 2, and the create save
        // starts at once. For an existing automation, a blank name is ignored and a real name only
        // updates the state, without saving.
        sendUiState(ResetSceneState)
        if (!intent.confirmOrCancel) return

        if (isNewAutomation) {
            curAuto = curAuto.copy(
                name = (intent.newName ?: "").ifBlank { intent.defaultName },
                nameType = if ((intent.newName ?: "").isBlank()) {
                    1
                } else 2
            )
            autoSave(isNewAutomation, intent.navigateBack)
        } else {
            if (intent.newName.isNullOrBlank()) return
            curAuto = curAuto.copy(
                name = intent.newName,
                nameType = 2
            )
            sendUiState(ApplyIntentSelection(intent))
        }
    }

    /********************** 有效期选择 **************************/

    private fun handleEffectDateEdit(intent: EffectDateEditResultIntent) {
        // The new precondition becomes the range that later timer additions and edits are checked
        // against.
        if (!intent.confirmOrCancel) return
        isDirty = true
        curAuto = curAuto.copy(precondition = intent.time)
        sendUiState(ApplyIntentValue(intent))
    }

    /********************** 条件/动作排序 **************************/

    private fun handleConditionSort(newConditions: List<QuecAutomationConditionModel>) {
        // The list comes from the view in its new order, and each position becomes sort index + 1.
        // For example, dragging the third item to the top gives it sort 1.
        val orderedList = mutableListOf<QuecAutomationConditionModel>()
        newConditions.forEachIndexed { index, item ->
            orderedList.add(item.copy(sort = index + 1))
        }
        curAuto = curAuto.copy(conditions = orderedList)
        sendUiState {
            copy(
                conditionState = conditionState.copy(
                    conditions = curAuto.conditions
                )
            )
        }
        isDirty = true
        onAutoUpdated()
    }

    private fun handleActionSort(newActions: List<QuecAutomationActionModel>) {
        val orderedList = mutableListOf<QuecAutomationActionModel>()
        newActions.forEachIndexed { index, item ->
            orderedList.add(item.copy(sort = index + 1))
        }
        curAuto = curAuto.copy(actions = orderedList)
        sendUiState {
            copy(
                actionState = actionState.copy(
                    actions = curAuto.actions
                )
            )
        }
        isDirty = true
        onAutoUpdated()
    }

    private fun onAutoUpdated() {
    }

    /********************** 设备选择/编辑 **************************/

    private fun requestDevices(
        device: Device,
        actionType: Int,
        onDevicesLoaded: (List<ModelBasic<*>>) -> Unit
    ) {
        // The device's linkage config is loaded through launchRequest, so the loading flag goes on
        // first. InvokeWithDeviceList then hands the loaded models to onDevicesLoaded.
        val request = LinkageConfigLoader(device, actionType)
        launchRequest(request::load, InvokeWithDeviceList(onDevicesLoaded)::invoke)
    }

    internal fun buildConditionDeviceParam(
        device: Device,
        models: List<ModelBasic<*>>,
        condition: QuecAutomationConditionModel,
        auto: QuecAutomationModel
    ): DeviceProParam {
        // Gathers the properties already used by any device condition of the same product key and
        // device key. The view can then show every property chosen for that device, not only the
        // one on the edited card.
        val selectedProperties = auto.conditions
            .filter { it.type == 0 && device.pk == it.productKey && device.dk == it.deviceKey && it.property != null }
            .map { it.property!! }
        return DeviceProParam(true, device, models, selectedProperties)
    }

    internal fun buildActionDeviceParam(
        device: Device,
        models: List<ModelBasic<*>>,
        action: QuecAutomationActionModel,
        auto: QuecAutomationModel
    ): DeviceProParam {
        // An action editor receives only the edited action's own property, unlike the condition
        // editor, which receives every property used by the device.
        val selectedProperties = mutableListOf<QuecAutoProductTSLModel>()
        action.property?.let { selectedProperties.add(it) }
        return DeviceProParam(false, device, models, selectedProperties)
    }

    /********************** 测试与保存流程 **************************/

    private fun autoTest(intent: AutoTestIntent) {
        // Only the actions are validated and sent for a test; conditions are not checked here.
        if (!validateActionsForTest()) return
        // Returns 0 when failCount is 0, 2 when successCount is 0, and 1 otherwise. For example, 3
        // successes and 1 failure give 1, and a null result also gives 1 because neither
        // comparison matches. The test dialog resets 1000 ms after the result is shown.
        launchRequest(
            request = { AutoRepository.testAutomation(6000L, curAuto.actions) },
            success = {
                //0：无失败，2：无成功，其余为1
                val result = if (it?.failCount == 0) 0 else if (it?.successCount == 0) 2 else 1
                sendUiState(SetTestResultReducer(result))
                delay(1000L)
                sendUiState(ResetDialogStateUpdate)
            }
        )
    }

    private fun validateActionsForTest(): Boolean {
        // An action list that starts with a delay action (type 1) is rejected with warn code -1.
        if (curAuto.actions.first().type == 1) {
            setWarnCode(-1)
            return false
        }
        // Any device action (type 2 or 3) without a property is rejected with -2.
        val hasMissingProps = curAuto.actions.any { (it.type == 2 || it.type == 3) && it.property == null }
        if (hasMissingProps) {
            setWarnCode(-2)
            return false
        }
        return true
    }

    /**
     * Validation runs first. For a new automation this only sends ResetSceneText, and the create
     * save happens in handleNameEdit once a name is confirmed. An existing automation is updated
     * directly.
     */
    private fun handleAutoSave(intent: AutoSaveIntent) {
        if (!validateForSave()) return
        if (isNewAutomation) {
            sendUiState(ResetSceneText)
        } else {
            autoSave(false, intent.navigateBack)
        }
    }

    /**
     * The checks run in order, and only the first failure's warn code is sent. The order is: a
     * leading delay gives -1, a device condition or device action without a property gives -2, and
     * more than 50 actions gives -3.
     */
    private fun validateForSave(): Boolean {
        if (curAuto.actions.first().type == 1) {
            setWarnCode(-1)
            return false
        }

        val hasMissingConditionProperty = curAuto.conditions.any { it.type == 0 && it.property == null }
        val hasMissingActionProperty = curAuto.actions.any { (it.type == 2 || it.type == 3) && it.property == null }
        if (hasMissingConditionProperty || hasMissingActionProperty) {
            setWarnCode(-2)
            return false
        }

        if (curAuto.actions.size > 50) {
            setWarnCode(-3)
            return false
        }

        return true
    }

    /**
     * The family id is refreshed from FamilyMode when the save runs rather than taken from the
     * stored model. The id returned by the repository goes to AutoSaveContinuation together with
     * isCreate and onSaved.
     */
    private fun autoSave(isCreate: Boolean, onSaved: ((Int, Long) -> Unit)?) {
        launchRequest(
            request = {
                val copy = curAuto.copy(fid = FamilyMode.getFamilyId())
                AutoRepository.saveAutomation(isCreate, copy)
            },
            success = { id ->
                AutoSaveContinuation(isCreate, this, onSaved)(id)
            },
        )
    }

    /**
     * Recomputes only canTestOrSave from curAuto. The handlers call it after every list change.
     */
    private fun refreshSaveAndTest() = sendUiState {
        copy(saveAndTestState = saveAndTestState.copy(canTestOrSave = hasActionsAndConditions(curAuto)))
    }.also { onAutoUpdated() }

    //启用保存与测试条件
    private fun hasActionsAndConditions(auto: QuecAutomationModel): Boolean {
        // Delay actions do not count. For example, a list holding only delays gives false even
        // when conditions exist.
        val canAction = auto.actions.filter { it.type != 1 }.isNotEmpty()
        val canCondition = auto.conditions.isNotEmpty()
        return canAction && canCondition
    }

    /********************** 辅助工具 **************************/

    internal fun setLoadingFlag(flag: Boolean) = sendUiState(SetStateFlag(flag))

    private fun setWarnCode(code: Int) {
        sendUiState(SetWarnCode(code))
    }

    /**
     * A null event is ignored. Otherwise the toast is set and then cleared after 1000 ms in
     * viewModelScope.
     */
    internal fun emitToast(event: AutoEditEvent?) {
        if (event == null) return
        viewModelScope.launch {
            sendUiState(SetEventReducer(event))
            delay(1000L)
            sendUiState { copy(toast = null) }
        }
    }

    /**
     * dispatchPendingEvent runs before the code is inspected. Codes 100008 and 100015 return true;
     * 100015 also republishes curAuto with saveResult and the server message. Any other code
     * returns false so the caller can handle it.
     */
    internal fun handleWarn(code: Int, msg: String): Boolean {
        dispatchPendingEvent(code)
        when (code) {
            100008 -> Unit

            100015 -> {
                sendUiState {
                    copy(
                        automate = curAuto,
                        saveAndTestState = saveAndTestState.copy(
                            saveResult = 100015,
                            saveResultMsg = msg
                        )
                    )
                }
            }

            else -> return false
        }
        return true
    }

    /**
     * The dialog flag is cleared either way. Only a confirm leaves the page, passing 3 and the
     * automation id to navigateBack.
     */
    private fun handleAutoCancelResult(intent: AutoCancelResultIntent) {
        sendUiState(SetNeedDialogStateUpdate(false))
        when (intent.confirmOrCancel) {
            true -> intent.navigateBack?.invoke(3, curAuto.automationId)
            false -> return
        }
    }

    /**
     * Opens the name dialog prefilled with the current name and nameType from curAuto rather than
     * with values from the intent.
     */
    private fun handleSelect(intent: NameEditIntent) {
        sendUiState {
            copy(
                nameState = nameState.copy(
                    name = curAuto.name,
                    nameType = curAuto.nameType,
                    showNameDialog = true
                )
            )
        }
    }

    private fun postWarnCode(code: Int) {
        EventBus.getDefault().post(WarnCodeEvent(code))
    }

    /**
     * The loading flag is raised before the coroutine starts. RequestTemplateCoroutine receives
     * the request, this ViewModel, the success block and a new ObjectRef for each call.
     */
    internal fun <T> launchRequest(
        request: suspend () -> QuecResult<T>,
        success: suspend (T) -> Unit,
    ) {
        setLoadingFlag(true)
        viewModelScope.launch { RequestTemplateCoroutine(request, this@AutoEditViewModel, success, Ref.ObjectRef()).run() }
    }

    /**
     * Runs on the main thread whenever SettingsChangedEvent is posted, and turns it into warn code
     * 100008 in the page state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: SettingsChangedEvent) {
        setWarnCode(100008)
    }

    /**
     * When there are unsaved changes, the discard dialog is requested and the page stays open.
     * Otherwise it leaves at once with 3 and the automation id.
     */
    private fun handleAutoCancelIntent(intent: AutoCancelIntent) {
        sendUiState(SetNeedDialogStateUpdate(isDirty))
        if (isDirty) return
        intent.navigateBack?.invoke(3, curAuto.automationId)
    }

    /**
     * The delete-confirm flag is cleared before the answer is checked. Only a confirm starts the
     * delete request.
     */
    private fun handleAutoDelResultIntent(intent: AutoDelResultIntent) {
        sendUiState(ToggleFlagFalse)
        when (intent.confirmOrCancel) {
            true -> autoDel(intent)
            false -> return
        }
    }

    /**
     * Deletes by the current family id and curAuto.automationId. AutoDelCoroutine runs on success
     * with the original intent.
     */
    private fun autoDel(intent: AutoDelResultIntent) {
        launchRequest(
            request = {
                AutoRepository.deleteAutomation(FamilyMode.getFamilyId(), curAuto.automationId)
            },
            success = {
                AutoDelCoroutine(intent, this).run()
            },
        )
    }

    override fun createInitialState() = EditAutoViewState()

    /**
     * Each intent type maps to exactly one handler or state update. Results for conditions and
     * actions are split into add and edit by whether they carry an existing condition or action.
     */
    override fun handleIntent(intent: AutoEditBaseState) {
        when (intent) {
            is InitIntent -> handleInit(intent)
            is AutoCancelIntent -> handleAutoCancelIntent(intent)
            is AutoCancelResultIntent -> handleAutoCancelResult(intent)
            is NameEditIntent -> handleSelect(intent)
            is NameEditResultIntent -> handleNameEdit(intent)
            is EffectDateEditIntent -> intent.navigate?.invoke()
            is EffectDateEditResultIntent -> handleEffectDateEdit(intent)
            is MeetPopOpenIntent -> sendUiState(SetTitleFlag)
            is TipsNaviIntent -> intent.navigate?.invoke()
            is TipsCloseIntent -> sendUiState(ResetPageState)
            is MeetChangedIntent -> changeMeetType(intent)
            is ConditionTypeOpenIntent -> sendUiState {
                // Opening the add-condition dialog recomputes isTimerEnable, so the timer option
                // reflects the current conditionType and the timers already added.
                copy(
                    conditionState = conditionState.copy(
                        addConditionDialog = true,
                        isTimerEnable = canUseConditionType(curAuto),
                    )
                )
            }

            is ConditionTypeChosenIntent -> handleConditionTypeChosen(intent)
            is ConditionDelIntent -> deleteCondition(intent.condition)
            is ConditionEditIntent -> handleConditionEdit(intent.condition)
            is ConditionSortChangedIntent -> handleConditionSort(intent.newConditions)
            is ConditionEditResultIntent<*> -> {
                //添加
                if (intent.condition == null) handleConditionAdd(intent)
                //编辑
                else handleConditionUpdate(intent)
            }

            is ActionTypeOpenIntent -> sendUiState(EnableActionFlag)
            is ActionTypeCancelIntent -> sendUiState(SetTimeStateUpdateB)
            is ActionTypeChosenIntent -> handleActionTypeChosen(intent)
            is ActionDelIntent -> removeAction(intent.action)
            is ActionEditIntent -> handleActionEdit(intent.action)
            is ActionSortChangedIntent -> handleActionSort(intent.newActions)
            is ActionEditResultIntent<*> -> {
                //添加
                if (intent.action == null) handleActionAddResult(intent)
                //编辑
                else handleActionEditResult(intent)
            }

            is AutoDelIntent -> sendUiState(ToggleFlagTrue)
            is AutoDelResultIntent -> handleAutoDelResultIntent(intent)
            is AutoSaveIntent -> handleAutoSave(intent)
            is AutoWarnResultIntent -> {
                // The warn flags are cleared for every code. Only 100008 is forwarded to the bus
                // as a WarnCodeEvent.
                sendUiState(ClearFlagsSubstateTwo)
                if (intent.warnCode == 100008) {
                    postWarnCode(intent.warnCode)
                }
            }

            is AutoTestIntent -> autoTest(intent)
        }
    }

    /**
     * Shows the effective-time failure tip. The condition handlers call it through
     * ThreadUtils.postToMain because the toast must be shown on the main thread.
     */
    companion object {
        private fun showTimeFailToast() {
            ToastUtils2.show(R.string.quec_automate_effective_time_select_fail_tip)
        }

        private fun showTimeFailToast2() {
            ToastUtils2.show(R.string.quec_automate_effective_time_select_fail_tip)
        }
    }
}
