/*
 * Backs a registration flow that takes an email or, when LoginHelper.isOverseasRegion is true, a
 * phone number. checkAccount picks the email or phone path; each validates the input, posts a
 * ToastModel (type 4 for email, type 3 for phone) on bad input, or else asks QuecUserService
 * whether the account exists and stores the answer in accountType. sendCode and sendRegisterCode
 * request a verification code and share handleRegisterCodeResult, which sets codeSent; verifyCode
 * and register submit the code, and both write registerSuccess. Every service call first raises
 * the inherited loading flag, and each handler lowers it before anything else.
 */
package com.galrenex.business.login.viewModel;

import message.QuecUserService;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.login.util.InputValidator;
import app.login.util.LoginHelper;
import app.login.util.LoginToast;
import app.log.Logger2;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.business.login.model.ToastModel;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;

public class RegisterViewModel extends QuecBaseViewModel {
    public MutableLiveData<Boolean> protocolAgreed = new MutableLiveData<>(false);
    public MutableLiveData<String> account = new MutableLiveData<>("");
    public MutableLiveData<String> verifyCode = new MutableLiveData<>("");
    public MutableLiveData<String> countryCode = new MutableLiveData<>("86");
    public MutableLiveData<ToastModel> toast = new MutableLiveData<>();

    public MutableLiveData<Boolean> codeSent = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> registerSuccess = new MutableLiveData<>(false);
    /**
     * Null until an account check succeeds; then 1 when the service data is true and 2 when it is
     * false.
     */
    public MutableLiveData<Integer> accountType = new MutableLiveData<>();

    public void sendCode() {
        if (!InputValidator.isValidEmail(account.getValue())) {
            ToastModel toastModel = new ToastModel();
            toastModel.setType(4);
            toast.setValue(toastModel);
            return;
        }
        // Loading is raised only after validation passes, so a rejected address never leaves the
        // loading flag on.
        setLoading(true);
        QuecUserService.INSTANCE.sendEmailVerifyCode(1, account.getValue(), result -> {
            handleRegisterCodeResult(result);
        });
    }

    private void handleRegisterCodeResult(QuecResult result) {
        setLoading(false);
        if (result.isSuccess()) {
            codeSent.setValue(true);
        } else if (result.getCode() == 5058) {
            // code 5058 is shown through the error dialog instead of the default handler
            ErrorDialogHelper.INSTANCE.showError(result.getMsg(), QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance()));
        } else {
            handleResult(result);
        }
    }

    /**
     * The accountType parameter comes from the caller and shadows the field of the same name,
     * which is not read here; no input validation runs before the request.
     */
    public void verifyCode(Activity context, int accountType) {
        setLoading(true);
        QuecUserService.INSTANCE.sendEmailCode(account.getValue(), verifyCode.getValue(), accountType, result -> {
            handleVerifyCodeResult(context, result);
        });
    }

    public void checkAccount(String acc) {
        Logger2.info("checkAccount: " + acc);
        // TextUtils.isEmpty is true for both null and "", so an empty field returns with no toast
        // and no service call.
        if (TextUtils.isEmpty(acc)) {
            return;
        }
        // phone numbers are only accepted when the region check passes; otherwise the input is treated as an email
        if (LoginHelper.isOverseasRegion()) {
            if (acc.contains("@")) {
                checkEmailAccount(acc);
            } else {
                checkPhoneAccount(acc);
            }
        } else {
            checkEmailAccount(acc);
        }
    }

    /**
     * Public, so the view can call it directly and skip checkAccount's empty check and routing; an
     * invalid address posts a type-4 toast.
     */
    public void checkEmailAccount(String acc) {
        if (!InputValidator.isValidEmail(acc)) {
            ToastModel toastModel = new ToastModel();
            toastModel.setType(4);
            toast.setValue(toastModel);
            return;
        }
        setLoading(true);
        QuecUserService.INSTANCE.checkEmailRegistered(acc, result -> {
            handleEmailCheckResult(result);
        });
    }

    public void checkPhoneAccount(String acc) {
        if (!InputValidator.isValidPhone(acc)) {
            ToastModel toastModel = new ToastModel();
            toastModel.setType(3);
            toast.setValue(toastModel);
            return;
        }
        setLoading(true);
        // No "86" fallback is applied here, unlike login in CodeLoginViewModel.
        String countryCodeStr = LoginHelper.stripPlusPrefix(countryCode.getValue());
        QuecUserService.INSTANCE.checkPhoneRegistered(acc, countryCodeStr, result -> {
            handlePhoneCheckResult(result);
        });
    }

    public void register(Activity context, int accountType) {
        setLoading(true);
        String countryCodeStr = LoginHelper.stripPlusPrefix(countryCode.getValue());
        // Phone registration goes through validatePhoneSmsCode with the caller's accountType, and
        // the outcome lands in registerSuccess through handleRegisterResult.
        QuecUserService.INSTANCE.validatePhoneSmsCode(account.getValue(), verifyCode.getValue(), countryCodeStr, accountType, result -> {
            handleRegisterResult(context, result);
        });
    }

    public void sendRegisterCode() {
        if (!InputValidator.isValidPhone(account.getValue())) {
            ToastModel toastModel = new ToastModel();
            toastModel.setType(3);
            toast.setValue(toastModel);
            return;
        }
        setLoading(true);
        String countryCodeStr = LoginHelper.stripPlusPrefix(countryCode.getValue());
        // The reply shares handleRegisterCodeResult with sendCode, so a successful phone or email
        // send sets the same codeSent flag.
        QuecUserService.INSTANCE.sendPhoneSmsCode(account.getValue(), countryCodeStr, 3, result -> {
            handleRegisterCodeResult(result);
        });
    }

    private void handleEmailCheckResult(QuecResult result) {
        setLoading(false);
        if (result.isSuccess()) {
            // Expects getData to hold a non-null Boolean: true maps to 1 and false to 2, and a
            // null would fail on unboxing.
            accountType.setValue((Boolean) result.getData() ? 1 : 2);
        } else {
            handleResult(result);
        }
    }

    private void handlePhoneCheckResult(QuecResult result) {
        setLoading(false);
        if (result.isSuccess()) {
            // Same mapping as the email check, so accountType alone does not show which path
            // produced it.
            accountType.setValue((Boolean) result.getData() ? 1 : 2);
        } else {
            handleResult(result);
        }
    }

    private void handleVerifyCodeResult(Activity context, QuecResult result) {
        setLoading(false);
        // registerSuccess is written on both outcomes; on failure the service message is also
        // shown through LoginToast.
        registerSuccess.setValue(result.isSuccess());
        if (!result.isSuccess()) {
            LoginToast.INSTANCE.showToast(context, result.getMsg());
        }
    }

    private void handleRegisterResult(Activity context, QuecResult result) {
        setLoading(false);
        registerSuccess.setValue(result.isSuccess());
        if (!result.isSuccess()) {
            LoginToast.INSTANCE.showToast(context, result.getMsg());
        }
    }
}
