/*
 * Holds a login screen's state as LiveData fields for the view to bind to, and runs a phone or
 * email password login through QuecUserService. Each login method first checks the value held in
 * phone and posts a ToastModel if the check fails. Otherwise it calls setLoading(true) and passes
 * the service a callback from createLoginCallback. That callback calls setLoading(false), then
 * either sets loginSuccess or posts an error toast.
 */
package com.galrenex.business.login.viewModel

import androidx.lifecycle.MutableLiveData

import com.galrenex.basic.common.entity.QuecCallback
import com.galrenex.business.login.model.SimBean
import com.galrenex.business.login.model.ToastModel
import com.galrenex.sdk.mvvm.ErrorCodeMessages
import com.galrenex.sdk.mvvm.QuecBaseViewModel

import tuples.Empty
import app.login.util.InputValidator
import app.login.util.LoginHelper
import message.QuecUserService

class LoginViewModel : QuecBaseViewModel() {

    val loading = MutableLiveData(false)
    val agreed = MutableLiveData(false)
    val phone = MutableLiveData("")
    val password = MutableLiveData("")
    val countryCode = MutableLiveData("86")
    val loginSuccess = MutableLiveData(false)
    val toast = MutableLiveData<ToastModel?>()
    val sim = MutableLiveData<SimBean?>()

    private fun createLoginCallback(): QuecCallback<Empty> {
        // Both login methods share this callback. On failure the toast has type 5 and the result
        // code, and its message comes from ErrorCodeMessages for that code and the result's own
        // message.
        return QuecCallback { result ->
            setLoading(false)
            if (result.isSuccess) {
                loginSuccess.setValue(true)
            } else {
                val toastModel = ToastModel()
                toastModel.setType(5)
                toastModel.setCode(result.code)
                toastModel.setMsg(
                    ErrorCodeMessages.getErrorMessage(
                        result.code, result
                            .msg
                    )
                )
                toast.setValue(toastModel)
            }
        }
    }

    fun login() {
        if (!InputValidator.isPhoneValid(phone.getValue())) {
            val toastModel = ToastModel()
            // Type 3 is set only when the phone check fails.
            toastModel.setType(3)
            toast.setValue(toastModel)
        } else {
            setLoading(true)
            val countryCode = LoginHelper.stripPlusPrefix(countryCode.getValue())
            // Null phone or password values are sent as empty strings.
            QuecUserService.loginByPhonePassword(
                phone.getValue() ?: "",
                password.getValue() ?: "",
                countryCode,
                createLoginCallback()
            )
        }
    }

    /**
     * The email address is read from the phone field, so the view must put the email there. No
     * country code is sent on this path.
     */
    fun loginWithoutCountryCode() {
        if (!InputValidator.isEmailValid(phone.getValue())) {
            val toastModel = ToastModel()
            toastModel.setType(4)
            toast.setValue(toastModel)
        } else {
            setLoading(true)
            QuecUserService.loginByEmailPassword(
                phone.getValue() ?: "",
                password.getValue() ?: "",
                createLoginCallback()
            )
        }
    }
}
