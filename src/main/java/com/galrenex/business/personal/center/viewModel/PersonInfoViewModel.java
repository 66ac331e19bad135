/*
 * Drives the personal-information screen: it loads the current user into userInfo and runs profile
 * actions through QuecUserService. These actions are avatar and nickname updates, phone and email
 * code requests, logout and account deletion. Each action turns loading on, and its callback turns
 * loading off and posts a numeric action code to successAction on success. buildCallback decides
 * whether a failure shows a vertical toast or goes to handleResult. Several actions read the phone
 * or email from userInfo.getValue(), so loadUserInfo must have posted a user first.
 */
package com.galrenex.business.personal.center.viewModel;

import message.QuecUserService;

import app.util.NameValidator;

import tuples.Empty;

import app.toast.ToastUtils2;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.galrenex.app.usersdk.bean.QuecUserModel;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.entity.QuecSimpleCallBack;
import com.galrenex.business.personal.center.R;
import com.galrenex.business.personal.center.model.ToastModel;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;

/**
 * @description 个人信息
 *
 */
public class PersonInfoViewModel extends QuecBaseViewModel {

    public MutableLiveData<QuecUserModel> userInfo = new MutableLiveData<>();
    /**
     * statusCode starts at -1 and captchaCode at empty text, while codeType starts null, and
     * verifyCode passes its value on unchanged.
     */
    public MutableLiveData<Integer> statusCode = new MutableLiveData<>(-1);
    /**
     * Besides the codes listed, the code also posts 4 from sendNewPhoneCode and changeEmail, 5
     * from verifyCode and 6 from updateNickName.
     */
    public MutableLiveData<Integer> successAction = new MutableLiveData<>();//1,更新头像成功 2.注销成功 3.验证码发送成功
    public MutableLiveData<ToastModel> toast = new MutableLiveData<>();
    public MutableLiveData<Integer> codeType = new MutableLiveData<>();
    public MutableLiveData<String> captchaCode = new MutableLiveData<>("");

    /**
     * Edits the cached user in place and reposts the same object so observers refresh, which needs
     * userInfo to hold a value already.
     */
    private void onAvatarUpdated(String avatarUrl, QuecResult result) {
        setLoading(false);
        if (result.isSuccess()) {
            QuecUserModel current = this.userInfo.getValue();
            current.setHeadimg(avatarUrl);
            this.userInfo.postValue(current);
            this.successAction.postValue(1);
        } else {
            this.handleResult(result);
        }

    }

    /**
     * Binds an action code and a toast choice to a shared handler; for example, buildCallback(4,
     * true) posts 4 on success and shows a toast on failure.
     */
    private QuecCallback<Empty> buildCallback(int action, boolean showToast) {
        return (result) -> this.onActionResult(action, showToast, result);
    }

    private void onUserInfoLoaded(QuecSimpleCallBack back, QuecResult result) {
        setLoading(false);
        if (result.isSuccess()) {
            this.userInfo.postValue((QuecUserModel) result.getData());
            // The optional caller callback gets a fresh QuecResult(true, 0) on success or
            // result.newErrorInstance() on failure, after userInfo is posted or the error is
            // handled.
            if (back != null) {
                back.onResult(new QuecResult(true, 0));
            }
        } else {
            this.handleErrorMessage(result.getCode(), result.getMsg());
            if (back != null) {
                back.onResult(result.newErrorInstance());
            }
        }

    }

    /**
     * Requests built this way never toast, so their failures go through handleResult.
     */
    private QuecCallback<Empty> createActionCallback(int action) {
        return this.buildCallback(action, false);
    }

    private void onActionResult(int action, boolean showToast, QuecResult result) {
        setLoading(false);
        if (result.isSuccess()) {
            this.successAction.postValue(action);
        } else if (showToast) {
            boolean darkMode = QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance());
            String msg = TextUtils.isEmpty(result.getMsg()) ? QuecBaseApp.getInstance().getString(R.string.quec_user_logout_toast_custom_fail) : result.getMsg();
            ToastUtils2.showVerticalToast(msg, com.galrenex.basic.ui.R.mipmap.quec_basic_ui_toast_vertical, darkMode);
        } else {
            this.handleResult(result);
        }

    }

    public void updateAvatar(String avatarUrl) {
        setLoading(true);
        QuecUserService.INSTANCE.updateHeadImage(avatarUrl, (result) -> this.onAvatarUpdated(avatarUrl, result));
    }

    public void sendNewPhoneCode(String phone) {
        setLoading(true);
        // The current phone, the entered phone and the stored captcha go to the service together,
        // with the literal 1 passed through as given.
        QuecUserService.INSTANCE.validatePhoneSmsCode((this.userInfo.getValue()).getPhone(), phone, this.captchaCode.getValue(), 1, this.buildCallback(4, true));
    }

    public void sendPhoneVerifyCode() {
        setLoading(true);
        // The stored phone and captcha are sent with type 4, and success posts action 3.
        QuecUserService.INSTANCE.sendPhoneSmsCode((this.userInfo.getValue()).getPhone(), this.captchaCode.getValue(), 4, this.createActionCallback(3));
    }

    public void loadUserInfo(QuecSimpleCallBack back) {
        setLoading(true);
        QuecUserService.INSTANCE.queryUserInfo((result) -> this.onUserInfoLoaded(back, result));
    }

    public void cancelAccount() {
        setLoading(true);
        // Calls the service's logout method, and success posts action 2.
        QuecUserService.INSTANCE.logout(this.createActionCallback(2));
    }

    public void verifyCode() {
        this.setLoading(true);
        // Calls deleteAccount with whatever codeType holds, and success posts action 5.
        QuecUserService.INSTANCE.deleteAccount(this.codeType.getValue(), this.buildCallback(5, true));
    }

    public void updateNickName(String nickName) {
        // A nickname must pass isAlphanumericChinese and have at least two characters; for
        // example, "A" fails the length check, posts a type-3 ToastModel and leaves loading
        // untouched.
        if (NameValidator.isAlphanumericChinese(nickName) && nickName.length() >= 2) {
            setLoading(true);
            QuecUserService.INSTANCE.updateNickname(nickName, this.createActionCallback(6));
        } else {
            ToastModel model = new ToastModel();
            model.setType(3);
            this.toast.postValue(model);
        }

    }

    /**
     * Reloads the user with no callback, so only userInfo and error handling react.
     */
    public void refreshUserInfo() {
        this.loadUserInfo(null);
    }

    public void sendEmailVerifyCode() {
        setLoading(true);
        // The current email is read from userInfo and sent with type 5, and success posts action 3
        // like the phone variant.
        QuecUserService.INSTANCE.sendEmailVerifyCode(5, (this.userInfo.getValue()).getEmail(), this.createActionCallback(3));
    }

    public void changeEmail(String newEmail) {
        setLoading(true);
        // Sends the old and new email with type 1, and failures toast as in sendNewPhoneCode.
        QuecUserService.INSTANCE.sendEmailCode((this.userInfo.getValue()).getEmail(), newEmail, 1, this.buildCallback(4, true));
    }
}
