/*
 * Backs a password-retrieval flow for phone or email accounts. The view chooses the path:
 * checkPhoneAccount or checkEmailAccount confirms the account through QuecUserService and stores 1
 * or 2 in accountType; sendSmsCode or sendEmailCode requests a code and sets resetSuccess on
 * success; verifyCode (phone) or resetPassword (email) submits the code and writes the outcome to
 * verifySuccess. The check and send methods validate account first and post a ToastModel of type 3
 * for phone or 4 for email instead of calling the service, while verifyCode and resetPassword send
 * their input without that check. Each request raises the inherited loading flag and each handler
 * lowers it first.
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

public class RetrievePasswordViewModel extends QuecBaseViewModel {
    public MutableLiveData<String> account = new MutableLiveData<>("");
    public MutableLiveData<String> verifyCode = new MutableLiveData<>("");
    public MutableLiveData<String> countryCode = new MutableLiveData<>("86");
    public MutableLiveData<ToastModel> toast = new MutableLiveData<>();

    /**
     * Set true when either an SMS or an email code send succeeds; no method here sets it back to
     * false.
     */
    public MutableLiveData<Boolean> resetSuccess = new MutableLiveData<>(false);
    /**
     * Null until a check succeeds; 1 when the service data is true, 2 when it is false.
     */
    public MutableLiveData<Integer> accountType = new MutableLiveData<>();
    /**
     * Receives the outcome of both verifyCode and resetPassword on every reply, true or false.
     */
    public MutableLiveData<Boolean> verifySuccess = new MutableLiveData<>(false);

    public void checkPhoneAccount() {
        if (!InputValidator.isValidPhone(account.getValue())) {
            ToastModel toastModel = new ToastModel();
            toastModel.setType(3);
            toast.setValue(toastModel);
            return;
        }
        setLoading(true);
        String areaCode = LoginHelper.stripPlusPrefix(countryCode.getValue());
        QuecUserService.INSTANCE.checkPhoneRegistered(account.getValue(), areaCode, result -> {
            handleAccountCheckResult(result);
        });
    }

    public void checkEmailAccount() {
        if (!InputValidator.isValidEmail(account.getValue())) {
            ToastModel toastModel = new ToastModel();
            toastModel.setType(4);
            toast.setValue(toastModel);
            return;
        }
        setLoading(true);
        QuecUserService.INSTANCE.checkEmailRegistered(account.getValue(), result -> {
            handleEmailCheckResult(result);
        });
    }

    public void sendSmsCode() {
        if (!InputValidator.isValidPhone(account.getValue())) {
            ToastModel toastModel = new ToastModel();
            toastModel.setType(3);
            toast.setValue(toastModel);
            return;
        }
        setLoading(true);
        String areaCode = LoginHelper.stripPlusPrefix(countryCode.getValue());
        // The fixed third argument is 1 here, against 2 in SMS login and 3 in registration.
        QuecUserService.INSTANCE.sendPhoneSmsCode(account.getValue(), areaCode, 1, result -> {
            handleSendSmsCodeResult(result);
        });
    }

    /**
     * accountType comes from the caller and shadows the field, which is not read; phone retrieval
     * goes through validatePhoneSmsCode with the stripped country code.
     */
    public void verifyCode(Activity context, int accountType) {
        setLoading(true);
        String areaCode = LoginHelper.stripPlusPrefix(countryCode.getValue());
        QuecUserService.INSTANCE.validatePhoneSmsCode(account.getValue(), verifyCode.getValue(), areaCode, accountType, result -> {
            handleVerifyCodeResult(context, result);
        });
    }

    public void resetPassword(Activity context, int accountType) {
        setLoading(true);
        // Email path: sendEmailCode receives account, code and the caller's accountType, and its
        // reply reaches verifySuccess through handleResetResult.
        QuecUserService.INSTANCE.sendEmailCode(account.getValue(), verifyCode.getValue(), accountType, result -> {
            handleResetResult(context, result);
        });
    }

    public void sendEmailCode() {
        if (!InputValidator.isValidEmail(account.getValue())) {
            ToastModel toastModel = new ToastModel();
            toastModel.setType(4);
            toast.setValue(toastModel);
            return;
        }
        setLoading(true);
        // sendEmailVerifyCode takes 2 here and 1 in RegisterViewModel.
        QuecUserService.INSTANCE.sendEmailVerifyCode(2, account.getValue(), result -> {
            handleSendEmailCodeResult(result);
        });
    }

    private void handleAccountCheckResult(QuecResult result) {
        setLoading(false);
        if (result.isSuccess()) {
            // Expects non-null Boolean data; true becomes 1, false becomes 2, and a null would
            // fail on unboxing.
            accountType.setValue((Boolean) result.getData() ? 1 : 2);
        } else {
            handleResult(result);
        }
    }

    private void handleEmailCheckResult(QuecResult result) {
        setLoading(false);
        if (result.isSuccess()) {
            accountType.setValue((Boolean) result.getData() ? 1 : 2);
        } else {
            handleResult(result);
        }
    }

    private void handleSendSmsCodeResult(QuecResult result) {
        setLoading(false);
        if (result.isSuccess()) {
            // Success here, as in the email send handler, drives resetSuccess rather than a
            // separate code-sent flag.
            resetSuccess.setValue(true);
        } else if (result.getCode() == 5058) {
            // code 5058 is shown through the error dialog instead of the default handler
            ErrorDialogHelper.INSTANCE.showError(result.getMsg(), QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance()));
        } else {
            handleResult(result);
        }
    }

    private void handleSendEmailCodeResult(QuecResult result) {
        setLoading(false);
        if (result.isSuccess()) {
            resetSuccess.setValue(true);
        } else if (result.getCode() == 5058) {
            ErrorDialogHelper.INSTANCE.showError(result.getMsg(), QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance()));
        } else {
            handleResult(result);
        }
    }

    private void handleResetResult(Activity context, QuecResult result) {
        setLoading(false);
        // Failure writes false to verifySuccess and also shows the service message via LoginToast.
        verifySuccess.setValue(result.isSuccess());
        if (!result.isSuccess()) {
            LoginToast.INSTANCE.showToast(context, result.getMsg());
        }
    }

    private void handleVerifyCodeResult(Activity context, QuecResult result) {
        setLoading(false);
        verifySuccess.setValue(result.isSuccess());
        if (!result.isSuccess()) {
            LoginToast.INSTANCE.showToast(context, result.getMsg());
        }
    }
}
