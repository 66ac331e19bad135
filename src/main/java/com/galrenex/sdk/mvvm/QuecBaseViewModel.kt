/*
 * A base view model that exposes UI state through LiveData fields and turns result codes into UI
 * reactions. handleResult and handleErrorMessage both lead into handleError. handleError filters
 * out two token codes and a family-mode code, then posts any registered pending event on the
 * EventBus and shows the error message. Pending events live in a companion map shared by every
 * instance and keyed by code, so registering an event in one view model affects dispatch in all of
 * them.
 */
package com.galrenex.sdk.mvvm

import app.log.Logger2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrenex.basic.common.base.QuecBaseApp
import com.galrenex.basic.common.entity.QuecResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

open class QuecBaseViewModel : ViewModel() {

    val loadingLiveData = MutableLiveData<Boolean>()
    val familyModeClosedLiveData = MutableLiveData<Boolean>()
    val dialogLiveData by lazy { MutableLiveData<Boolean>() }
    val messageLiveData by lazy { MutableLiveData<String>() }
    val errorCodeLiveData by lazy { MutableLiveData<Int>() }
    val app: QuecBaseApp by lazy { QuecBaseApp.getInstance() }
    val progressLiveData by lazy { MutableLiveData<Boolean>() }

    companion object {
        /**
         * Shared by all instances; adding an event again for the same code replaces the earlier
         * one.
         */
        private val pendingEvents = HashMap<Int, Any>()
    }

    fun handleResult(result: QuecResult<*>?) {
        // A null result is reported as code -1 with an empty message.
        if (result == null) handleErrorMessage(-1) else handleError(result.code, result.msg)
    }

    fun setLoading(loading: Boolean) {
        loadingLiveData.postValue(loading)
    }

    fun formatError(code: Int, msg: String): String = ErrorCodeMessages.getErrorMessage(code, msg)

    fun postMessage(info: String) {
        messageLiveData.postValue(info)
    }

    fun hideProgress() {
        // Posts false only when the current value is true; a postValue(true) not yet applied is
        // not seen here.
        if (progressLiveData.value != null && progressLiveData.value!!) {
            progressLiveData.postValue(false)
        }
    }

    fun handleErrorMessage(code: Int, msg: String? = "") = handleError(code, msg ?: "")

    fun handleError(code: Int, msg: String = "", handlerProgress: Boolean = false) {
        // These two codes are only logged and return early, so no pending event, progress or
        // message follows.
        if (code == 5032 || code == 5106) {
            Logger2.info(javaClass.simpleName, "handler token invalid")
            return
        }
        if (code == 5973) {
            Logger2.info(javaClass.simpleName, "handler ERROR_CODE_FAMILY_MODE_CLOSED")
            familyModeClosedLiveData.postValue(true)
            return
        }

        // Runs for every other code before the message is shown; progress is posted true only when
        // handlerProgress is set.
        dispatchPendingEvent(code)
        if (handlerProgress) {
            progressLiveData.postValue(true)
        }
        ErrorCodeMessages.showError(code, msg)
    }

    fun dispatchPendingEvent(code: Int) {
        val event = pendingEvents[code]
        if (event != null) {
            EventBus.getDefault().post(event)
        }
    }

    fun removePendingEvent(code: Int) {
        val event = pendingEvents[code]
        if (event != null) {
            pendingEvents.remove(code)
        }
    }

    fun addPendingEvent(code: Int, event: Any) {
        pendingEvents[code] = event
    }

    fun launchOnUI(block: suspend CoroutineScope.() -> Unit) {
        // Launched in viewModelScope, so the block is cancelled when the view model is cleared.
        viewModelScope.launch { block() }
    }
}
