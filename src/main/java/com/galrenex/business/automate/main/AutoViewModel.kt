/*
 * View model for an automation list screen: it turns each AutoIntent into state changes through
 * sendUiState, and the screen reads the result from uiState. The list loads from AutoRepository in
 * pages of 20, and delete and toggle edit a copy of the current dataUi after the repository call
 * succeeds. Opening an entry first fetches its details, and the navigation callback runs only
 * after that call succeeds. Codes 5973 and 100007 make every request method update FamilyMode and
 * call itself again. Other failures set a toast event that is cleared 1000 ms later.
 */
package com.galrenex.business.automate.main

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.automation.model.AutomationListItem
import org.greenrobot.eventbus.EventBus
import cache.CacheConfigManager
import com.galrenex.business.automate.R
import com.galrenex.business.automate.reposity.AutoRepository
import com.galrenex.business.automate.utils.FamilyRoleUtils
import com.galrenex.business.base.BaseViewModel
import com.galrenex.business.family.api.event.SwitchCurrentFamilyEvent
import com.galrenex.business.personal.center.api.FamilyModeChangeEvent
import com.galrenex.business.scene.api.event.SceneCommonRefreshEvent
import com.galrenex.sdk.mvvm.ErrorCodeMessages
import app.family.mode.AutoEditEvent
import app.family.mode.FamilyMode
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import warn.WarnCodeEvent

class AutoViewModel : BaseViewModel<AutoViewState, AutoIntent>() {

    /**
     * Read from the cache under the key "familyRole", with 0 as the default, and read again
     * whenever the family mode or the current family changes.
     */
    private var familyRole = 0

    init {
        // Runs once on construction, so the role is read before any intent is handled.
        loadFamilyRole()
    }

    override fun createInitialState(): AutoViewState {
        return AutoViewState()
    }

    override fun handleIntent(intent: AutoIntent) {
        when (intent) {
            is ValueEvent<*> -> handleEvent(intent.event as Any)
            is AutoLoadingIntent -> loadData(intent.loadingType)
            is AutoCurrentIntent -> deleteAutomate(intent.automation ?: return)
            is AutoDetailIntent -> switchAutomate(intent.automation)
            is AutoNavigateIntent -> {
                if (intent.automation == null) {
                    intent.navigateBlock.invoke()
                } else {
                    getAutoDetail(intent)
                }
            }
            is AutoWarnResultIntent -> {
                // The dialog is dismissed and warnCode reset for any warn code, but only 100008 is
                // posted on the EventBus.
                sendUiState { copy(isShowWarnDialog = false, warnCode = 0) }
                if (intent.warnCode == 100008) {
                    EventBus.getDefault().post(WarnCodeEvent(intent.warnCode))
                }
            }
        }
    }

    /**
     * Refresh events reload with type 20, which asks for page 1 and replaces the list without the
     * blocking dialog (only 21 shows it).
     */
    private fun handleEvent(event: Any) {
        when (event) {
            is QuecAutoRefreshEvent,
            is SceneCommonRefreshEvent -> {
                handleIntent(AutoLoadingIntent(20))
            }

            is FamilyModeChangeEvent -> {
                loadFamilyRole()
                handleIntent(AutoLoadingIntent(20))
            }

            is SwitchCurrentFamilyEvent -> {
                loadFamilyRole()
                // isOrdinary is computed again for the newly selected family before the list
                // reloads.
                sendUiState { copy(dataUi = dataUi.copy(isOrdinary = FamilyRoleUtils.hasFamilyRole())) }
                handleIntent(AutoLoadingIntent(20))
            }

            is QuecAutoChangedEvent -> {
                when (event.type) {
                    5, 6 -> {
                        handleIntent(AutoLoadingIntent(20))
                    }

                    // Types 4 and 100015 remove the matching entry locally, with no request, and
                    // hasData becomes false once the list is empty; other types are ignored.
                    4, 100015 -> {
                        val autoList = uiState.value.dataUi.autoList.toMutableList()
                        autoList.removeAll { it.automationId == event.autoId }
                        sendUiState { copy(dataUi = dataUi.copy(autoList = autoList, hasData = autoList.size > 0)) }
                    }
                }
            }
        }
    }

    /**
     * loadingType 10 appends the next page, 21 shows the blocking dialog, and any other value
     * reloads page 1 and replaces the list.
     */
    private fun loadData(loadingType: Int) {
        sendUiState { copy(isShowDialog = (loadingType == 21), loadWorkState = LoadUiState(true, loadingType)) }
        viewModelScope.launch {
            // For example, with pageNum 2 and type 10 this requests page 3; every other type
            // requests page 1.
            val pageNum = if (loadingType == 10) uiState.value.dataUi.pageNum + 1 else 1
            // A snapshot taken before the request; the final update writes this copy back, so on
            // failure the list stays unchanged.
            var dataUi = uiState.value.dataUi
            val result = AutoRepository.getAutomationList(FamilyMode.getFamilyId(), pageNum, 20, loadingType)
            var toastUi : AutoEditEvent? = null
            if (result.isSuccess) {
                val data = result.data
                if (data != null) {
                    val requestType = loadingType
                    // Page count rounded up: a total of 45 gives 45 / 20 = 2 with remainder 5, so
                    // 3 pages, while a total of 40 gives exactly 2.
                    val totalPages = (data.total % 20).let {
                        (data.total / 20).let { totalPage ->
                            if (it != 0) totalPage + 1 else totalPage
                        }
                    }
                    var innerList = data.list ?: emptyList()
                    if (requestType == 10) {
                        innerList = dataUi.autoList + innerList
                    }
                    // hasMore is true on page 2 of 3, and hasData follows the server total rather
                    // than the size of the merged list.
                    dataUi = dataUi.copy(
                        pageSum = totalPages,
                        pageNum = pageNum,
                        autoList = innerList,
                        hasMore = totalPages > pageNum,
                        hasData = data.total != 0
                    )
                }
            } else {
                // The retry starts a new coroutine, but this one still goes on to the final update
                // with the unchanged snapshot.
                if (result.code == 5973 || result.code == 100007) {
                    FamilyMode.updateFamilyMode(result.code)
                    loadData(loadingType)
                } else if (result.code == -1) {
                    // Code -1 shows the error view and returns early, which skips the final update
                    // that would reset showErrorView to false.
                    sendUiState { copy(isShowDialog = false, loadWorkState = LoadUiState(false, loadingType, result), showErrorView = true) }
                    return@launch
                } else if (!handleRequestError(result.code, result.msg)) {
                    val code = result.code
                    val msg = result.msg
                    val toast = ErrorCodeMessages.getErrorMessage(code, msg!!)
                    toastUi = AutoEditEvent(code, toast, 1000)
                }
            }
            // Clears the dialog and error view and stores the result in loadWorkState so the
            // screen can tell which loading type finished.
            sendUiState {
                copy(
                    isShowDialog = false,
                    loadWorkState = LoadUiState(false, loadingType, result),
                    dataUi = dataUi,
                    showErrorView = false,
                    toast = toastUi
                )
            }
            // The toast stays in state for 1000 ms and is then set back to null so it is not shown
            // again.
            if (toastUi != null) {
                delay(1000)
                sendUiState { copy(toast = null) }
            }
        }
    }

    /**
     * The detail result only decides success or failure: on success no state is set apart from
     * hiding the dialog, and navigation waits until the end.
     */
    private fun getAutoDetail(intent: AutoNavigateIntent) {
        sendUiState { copy(isShowDialog = true) }
        var toast: AutoEditEvent? = null
        viewModelScope.launch {
            val automation = intent.automation!!
            val result = AutoRepository.getAutomationInfo(FamilyMode.getFamilyId(), automation)
            if (result.isSuccess) {
                //导航跳转操作放到最后去进行
            } else {
                // Falls back to the default error string when the server message is empty.
                var errorMsg = app.getString(R.string.quec_error_code_default)
                if (!TextUtils.isEmpty(result.msg)) {
                    errorMsg = result.msg
                }
                // After the retry is launched, this run still builds a toast from the failed
                // result below.
                if (result.code == 5973 || result.code == 100007) {
                    FamilyMode.updateFamilyMode(result.code)
                    getAutoDetail(intent)
                } else {
                    if (handleRequestError(result.code, errorMsg)) {
                        sendUiState { copy(isShowDialog = false) }
                        return@launch
                    }
                    // Code 100015 removes the entry from the list through the same path as
                    // changed-event type 4, and a toast is still shown.
                    if (result.code == 100015) {
                        handleEvent(QuecAutoChangedEvent(4, automation.automationId))
                    }
                }
                val message = ErrorCodeMessages.getErrorMessage(result.code, errorMsg)
                toast = AutoEditEvent(result.code, message, 1000)
            }
            sendUiState { copy(isShowDialog = false, toast = toast) }
            if (toast != null) {
                delay(1000)
                sendUiState { copy(toast = null) }
            }
            // Navigation runs after the dialog is hidden, and after any toast delay has passed.
            if (result.isSuccess) {
                intent.navigateBlock.invoke()
            }
        }
    }

    private fun deleteAutomate(automation: AutomationListItem) {
        sendUiState { copy(isShowDialog = true) }
        var toast: AutoEditEvent? = null
        // Snapshot taken before launch; on success the first entry with the same automationId is
        // removed from this copy.
        var dataUi = uiState.value.dataUi
        viewModelScope.launch {
            val result = AutoRepository.deleteAutomation(FamilyMode.getFamilyId(), automation.automationId)
            if (result.isSuccess) {
                for (index in dataUi.autoList.indices) {
                    val autoInfo = dataUi.autoList[index]
                    if (automation.automationId == autoInfo.automationId) {
                        val newList = dataUi.autoList.toMutableList()
                        newList.removeAt(index)
                        dataUi = dataUi.copy(autoList = newList)
                        break
                    }
                }
            } else {
                // Same family-mode retry as in loadData; this run still writes back the unchanged
                // snapshot.
                if (result.code == 5973 || result.code == 100007) {
                    FamilyMode.updateFamilyMode(result.code)
                    deleteAutomate(automation)
                } else {
                    if (handleRequestError(result.code, result.msg)) {
                        sendUiState { copy(isShowDialog = false) }
                        return@launch
                    }
                    val code = result.code
                    val msg = result.msg
                    val message = ErrorCodeMessages.getErrorMessage(code, msg!!)
                    toast = AutoEditEvent(code, message, 1000)
                }
            }
            // On failure the snapshot is written back unchanged, so the list only changes on
            // success.
            sendUiState { copy(isShowDialog = false, dataUi = dataUi, toast = toast) }
            if (toast != null) {
                delay(1000)
                sendUiState { copy(toast = null) }
            }
        }
    }

    private fun switchAutomate(automation: AutomationListItem) {
        sendUiState { copy(isShowDialog = true) }
        var toast: AutoEditEvent? = null
        // Snapshot taken before launch and written back at the end, as in deleteAutomate.
        var dataUi = uiState.value.dataUi
        viewModelScope.launch {
            val result = AutoRepository.toggleAutomation(FamilyMode.getFamilyId(), automation)
            if (result.isSuccess) {
                for (index in dataUi.autoList.indices) {
                    val autoInfo = dataUi.autoList[index]
                    if (automation.automationId == autoInfo.automationId) {
                        val newList = dataUi.autoList.toMutableList()
                        // The new entry is built from the item the caller passed in, with its
                        // status flipped, not from the item stored in the list.
                        newList[index] = automation.copy(status = !automation.status)
                        dataUi = dataUi.copy(autoList = newList)
                        break
                    }
                }
            } else {
                if (result.code == 5973 || result.code == 100007) {
                    FamilyMode.updateFamilyMode(result.code)
                    switchAutomate(automation)
                } else {
                    if (handleRequestError(result.code, result.msg)) {
                        sendUiState { copy(isShowDialog = false) }
                        return@launch
                    }
                    val code = result.code
                    val msg = result.msg
                    val message = ErrorCodeMessages.getErrorMessage(code, msg!!)
                    toast = AutoEditEvent(code, message, 1000)
                }
            }
            sendUiState { copy(isShowDialog = false, dataUi = dataUi, toast = toast) }
            if (toast != null) {
                delay(1000)
                sendUiState { copy(toast = null) }
            }
        }
    }

    /**
     * Forwards every code to dispatchPendingEvent and returns true only for 100008, which tells
     * callers to stop without a toast.
     */
    private fun handleRequestError(errorCode: Int, errorMsg: String?): Boolean {
        dispatchPendingEvent(errorCode)
        return errorCode == 100008
    }

    private fun loadFamilyRole() {
        familyRole = CacheConfigManager.getInstance().get("familyRole", 0)
    }
}
