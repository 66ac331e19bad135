/*
 * Drives a phone-number and SMS-code login through LiveData fields the view binds to: account,
 * verifyCode and countryCode hold input, while toast, codeSent and loginSuccess carry outcomes
 * back. Both sendLoginCode and login check the phone number first and, when it fails, post a
 * type-3 ToastModel and make no service call. Valid input goes to QuecUserService, whose callbacks
 * feed the private handlers that update the outcome fields or show errors. login sends whatever
 * verifyCode holds and does not look at codeSent.
 */
package com.galrenex.business.login.viewModel;

import message.QuecUserService;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import app.login.util.InputValidator;
import app.login.util.LoginHelper;
import app.login.util.LoginToast;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.business.login.model.ToastModel;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;

public class CodeLoginViewModel extends QuecBaseViewModel {
    public MutableLiveData<Boolean> protocolAgreed = new MutableLiveData<>(false);
    public MutableLiveData<String> account = new MutableLiveData<>("");
    public MutableLiveData<String> verifyCode = new MutableLiveData<>("");
    /**
     * Starts at "86"; each request reads it at call time, so a change made by the view applies to
     * the next request.
     */
    public MutableLiveData<String> countryCode = new MutableLiveData<>("86");
    public MutableLiveData<ToastModel> toast = new MutableLiveData<>();

    public MutableLiveData<Boolean> codeSent = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> loginSuccess = new MutableLiveData<>(false);

    public void sendLoginCode() {
        if (!InputValidator.isValidPhone(account.getValue())) {
            ToastModel toastModel = new ToastModel();
            toastModel.setType(3);
            toast.setValue(toastModel);
            return;
        }
        String areaCode = LoginHelper.stripPlusPrefix(countryCode.getValue());
        // Each flow in this package passes its own fixed value as the third argument here: 2 for
        // SMS login, 3 for registration, 1 for password retrieval.
        QuecUserService.INSTANCE.sendPhoneSmsCode(account.getValue(), areaCode, 2, result -> {
            handleSendCodeResult(result);
        });
    }

    public void login(Activity context) {
        if (!InputValidator.isValidPhone(account.getValue())) {
            ToastModel toastModel = new ToastModel();
            toastModel.setType(3);
            toast.setValue(toastModel);
            return;
        }
        // Unlike sendLoginCode, a null country code falls back to "86" here before stripPlusPrefix
        // is applied.
        String areaCode = LoginHelper.stripPlusPrefix(countryCode.getValue() != null ? countryCode.getValue() : "86");
        QuecUserService.INSTANCE.loginByPhoneSmsCode(account.getValue(), verifyCode.getValue(), areaCode, result -> {
            handleLoginResult(context, result);
        });
    }

    private void handleSendCodeResult(QuecResult result) {
        // Success only sets codeSent to true; no method here sets it back to false, so it stays
        // true across later sends.
        if (result.isSuccess()) {
            codeSent.setValue(true);
        } else if (result.getCode() == 5058) {
            // code 5058 is shown through the error dialog instead of the default handler
            ErrorDialogHelper.INSTANCE.showError(result.getMsg(), QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance()));
        } else {
            // Any other failure goes to handleResult from the base view model.
            handleResult(result);
        }
    }

    private void handleLoginResult(Activity context, QuecResult result) {
        // loginSuccess is written on every reply, true or false; on failure the service message is
        // also shown through LoginToast using the Activity passed to login.
        loginSuccess.setValue(result.isSuccess());
        if (!result.isSuccess()) {
            LoginToast.INSTANCE.showToast(context, result.getMsg());
        }
    }
}
