/*
 * Runs one suspending request and turns its result into UI effects. The loading flag is always
 * cleared first. Success hands the data to the callback. Failure picks a message, then either
 * relaunches the same request and callback through the view model, lets handleWarn consume the
 * error, or records and emits a toast.
 */
package com.galrenex.business.automate.editauto

import android.text.TextUtils
import app.family.mode.AutoEditEvent
import app.family.mode.FamilyMode
import com.galrenex.basic.common.entity.QuecResult
import com.galrenex.business.automate.R
import com.galrenex.sdk.mvvm.ErrorCodeMessages
import kotlin.jvm.internal.Ref

internal class RequestTemplateCoroutine<T>(
    private val request: suspend () -> QuecResult<T>,
    private val viewModel: AutoEditViewModel,
    private val success: suspend (data: T) -> Unit,
    private val toastUiEvent: Ref.ObjectRef<AutoEditEvent.ToastAutoEditEvent>
) {
    suspend fun run() {
        val result = request()
        // Cleared before branching, so both success and failure stop the loading indicator.
        viewModel.setLoadingFlag(false)
        if (!result.isSuccess) {
            var msg = viewModel.app.getString(R.string.quec_error_code_default)
            // The server message replaces the default text only when it is non-empty.
            if (!TextUtils.isEmpty(result.msg)) {
                msg = result.msg
            }
            // These codes refresh the family mode and retry the request
            if (result.code == 5973 || result.code == 100007) {
                FamilyMode.updateFamilyMode(result.code)
                viewModel.launchRequest(request, success)
                // Returning here skips both handleWarn and the toast for these codes.
                return
            }
            // A true return means the warning was handled, so no toast is built.
            if(viewModel.handleWarn(result.code, msg)) return
            // The toast is written into the shared reference so the caller can read it after run
            // returns.
            toastUiEvent.element = AutoEditEvent.ToastAutoEditEvent(
                code = result.code,
                message = ErrorCodeMessages.getErrorMessage(result.code, msg),
                duration = 1000L
            )
            viewModel.emitToast(toastUiEvent.element)
        } else {
            success(result.data)
        }
    }
}
