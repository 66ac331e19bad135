/*
 * Collects the password form as LiveData and submits it through one of four public entry points.
 * Each entry point first checks the password with InputValidator and, if it fails, posts a type-5
 * toast and stops. Otherwise it turns loading on and calls a QuecUserService method with a method
 * reference as the callback. Each callback turns loading off, then either sets a success flag or
 * passes the failed result to handleResult. The fields must hold their values before an entry
 * point runs, because each one reads them at call time.
 */
package com.galrenex.business.login.viewModel;

import account.AccountNavigator;

import message.QuecUserService;

import androidx.lifecycle.MutableLiveData;

import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.business.login.model.ToastModel;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;

import app.login.util.LoginHelper;
import app.login.util.InputValidator;

public class SetPasswordViewModel extends QuecBaseViewModel {
    /**
     * Read by all four submit methods; resetPasswordByEmail passes it as the first argument of
     * registerByEmail.
     */
    public MutableLiveData<String> phoneNumber = new MutableLiveData<>("");
    public MutableLiveData<String> verifyCode = new MutableLiveData<>("");
    public MutableLiveData<String> password = new MutableLiveData<>("");
    /**
     * Defaults to 86. The phone-based submits pass it through LoginHelper.stripPlusPrefix first,
     * and resetPasswordByEmail does not send it at all.
     */
    public MutableLiveData<String> countryCode = new MutableLiveData<>("86");
    public MutableLiveData<Integer> inputType = new MutableLiveData<>(1);
    /**
     * Set true by the callbacks of setPasswordWithCode and setPhonePassword, and never set back to
     * false in this class, so after one success it stays true.
     */
    public MutableLiveData<Boolean> passwordSetSuccess = new MutableLiveData<>(false);
    /**
     * Set true by the callbacks of resetPasswordByEmail and resetPasswordByPhone only.
     */
    public MutableLiveData<Boolean> passwordResetSuccess = new MutableLiveData<>(false);
    /**
     * The only toast posted in this class is type 5, for a password that InputValidator rejects.
     */
    public MutableLiveData<ToastModel> toastEvent = new MutableLiveData<>();

    public SetPasswordViewModel() {
    }

    private void onResetByPhoneResult(QuecResult result) {
        setLoading(false);
        if (result.isSuccess()) {
            passwordResetSuccess.setValue(true);
        } else {
            handleResult(result);
        }
    }

    public void setPasswordWithCode() {
        String pwd = password.getValue();
        // The check runs before setLoading, so a rejected password shows no loader and sends no
        // request.
        if (!InputValidator.isValidPassword(pwd)) {
            ToastModel toastModel = new ToastModel();
            toastModel.setType(5);
            toastEvent.setValue(toastModel);
            return;
        }
        // The callback clears loading on both success and failure.
        setLoading(true);

        String ccode = LoginHelper.stripPlusPrefix(countryCode.getValue());

        // The code comes before the phone number here, while resetPhonePassword below takes the
        // phone number first.
        QuecUserService.INSTANCE.resetPassword(verifyCode.getValue(), phoneNumber.getValue(), ccode, pwd, this::onSetPasswordWithCodeResult);
    }

    public void setPhonePassword() {
        String pwd = password.getValue();
        if (!InputValidator.isValidPassword(pwd)) {
            ToastModel toastModel = new ToastModel();
            toastModel.setType(5);
            toastEvent.setValue(toastModel);
            return;
        }
        setLoading(true);

        String ccode = LoginHelper.stripPlusPrefix(countryCode.getValue());

        QuecUserService.INSTANCE.resetPhonePassword(phoneNumber.getValue(), verifyCode.getValue(), ccode, pwd, this::onSetPasswordResult);
    }
    private void onSetPasswordWithCodeResult(QuecResult result) {
        setLoading(false);
        if (result.isSuccess()) {
            passwordSetSuccess.setValue(true);
        } else {
            handleResult(result);
        }
    }

    private void onSetPasswordResult(QuecResult result) {
        setLoading(false);
        if (result.isSuccess()) {
            passwordSetSuccess.setValue(true);
        } else {
            handleResult(result);
        }
    }

    public void resetPasswordByEmail() {
        String pwd = password.getValue();
        if (!InputValidator.isValidPassword(pwd)) {
            ToastModel toastModel = new ToastModel();
            toastModel.setType(5);
            toastEvent.setValue(toastModel);
            return;
        }
        setLoading(true);

        // Sends no country code, unlike the phone flows; the two version values are read from the
        // AccountNavigator singleton at the moment of the call.
        QuecUserService.INSTANCE.registerByEmail(phoneNumber.getValue(), verifyCode.getValue(),
                pwd, AccountNavigator.getInstance().privacyVersion, AccountNavigator.getInstance().serviceVersion,
                this::onResetByEmailResult);
    }

    private void onResetByEmailResult(QuecResult result) {
        setLoading(false);
        if (result.isSuccess()) {
            passwordResetSuccess.setValue(true);
        } else {
            handleResult(result);
        }
    }

    public void resetPasswordByPhone() {
        String pwd = password.getValue();
        if (!InputValidator.isValidPassword(pwd)) {
            ToastModel toastModel = new ToastModel();
            toastModel.setType(5);
            toastEvent.setValue(toastModel);
            return;
        }
        setLoading(true);

        String ccode = LoginHelper.stripPlusPrefix(countryCode.getValue());

        QuecUserService.INSTANCE.registerByPhone(phoneNumber.getValue(), verifyCode.getValue(),
                pwd, AccountNavigator.getInstance().privacyVersion, AccountNavigator.getInstance().serviceVersion,
                ccode, this::onResetByPhoneResult);
    }

}
