/*
 * Drives the account-cancellation verification screen: it loads the signed-in user, shows the
 * phone number or, failing that, the email as the account, and lets the user request and type a
 * verification code. Each action picks the email or phone path by checking whether the shown
 * account text contains "@", so showUserInfo has to fill that text before the buttons act on the
 * right channel. Progress comes back as integer states on the view model's successAction, which
 * handleAccountState turns into a resend countdown, a verifyCode call, a success toast with a jump
 * to login, or a failure toast. A failed user load closes the screen.
 */
package com.galrenex.business.personal.center.activity;

import account.AccountNavigator;

import app.util.AppUtils;
import app.util.CacheCleaner;
import cache.CacheConfigManager;
import app.toast.ToastUtils2;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import listener.OnSingleClickListener;

import com.google.gson.Gson;
import com.galrenex.app.usersdk.bean.QuecUserModel;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.business.personal.center.R;
import com.galrenex.business.personal.center.databinding.QuecPersonalCenterCancelAccountOperationBinding;
import com.galrenex.business.personal.center.viewModel.PersonInfoViewModel;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;

public class CancelAccountOperationActivity extends QuecBaseVMActivity<QuecPersonalCenterCancelAccountOperationBinding, PersonInfoViewModel> {

    /**
     * Receives each value posted to successAction; the Integer is unboxed by the comparisons, so
     * it must not be null. States other than 3, 4, 5 and -1 do nothing.
     */
    private void handleAccountState(Integer stute) {
        if (stute == 3) {
            // State 3 starts the send button's countdown of 60 * 1000 = 60000 ms and labels it
            // with the resend text.
            binding.sendCodeView.setDuration(60 * 1000);
            binding.sendCodeView.setClickBeffor(getResources().getString(R.string.quec_login_code_resend));
            binding.sendCodeView.setTextColor(getResources().getColor(com.galrenex.ui.config.R.color.W3));
            binding.sendCodeView.setColor(getResources().getColor(com.galrenex.ui.config.R.color.M5));
            binding.sendCodeView.start();
            binding.phoneDespText.setVisibility(View.VISIBLE);
            if (binding.accountText.getText().toString().contains("@")) {
                // Reads the current user from the view model without a null check, so userInfo
                // must already hold a value when state 3 arrives.
                binding.phoneDespText.setText(getString(R.string.quec_login_code_email_success) + ": " + viewModel.userInfo.getValue().getEmail());
            } else {
                binding.phoneDespText.setText(getString(R.string.quec_login_code_phone_success) + ": " + viewModel.userInfo.getValue().getPhone());
            }
        } else if (stute == 4) {
            // State 4 clears the cache only in the China area before asking the view model to run
            // the final verification.
            if (AppUtils.isChinaArea()) {
                CacheCleaner.clean(this);
            }
            viewModel.verifyCode();
        } else if (stute == 5) {
            boolean mode = QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance());
            ToastUtils2.showVerticalToast(getResources().getString(R.string.quec_user_logout_toast_custom_success), com.galrenex.basic.ui.R.mipmap.quec_basic_ui_toast_success, mode);
            // State 5 reports success and hands control to the login screen, passing 1 to the
            // navigator.
            AccountNavigator.getInstance().navigateToLogin(this, 1);
        } else if (stute == -1) {
            boolean mode = QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance());
            ToastUtils2.showVerticalToast(getResources().getString(R.string.quec_user_logout_toast_custom_fail), com.galrenex.basic.ui.R.mipmap.quec_basic_ui_toast_vertical, mode);
        }
    }

    /**
     * Prefers the phone number: an empty or null phone falls back to the email, and the hint
     * changes to match. A null model leaves the fields unchanged.
     */
    private void showUserInfo(QuecUserModel userModel) {
        Log.e("userInfoLiveData=", new Gson().toJson(userModel));
        if (userModel != null) {
            if (!TextUtils.isEmpty(userModel.getPhone())) {
                binding.accountText.setText(userModel.getPhone());
                binding.numberEdit.setHint(getString(R.string.quec_code_phone_input));
            } else {
                binding.accountText.setText(userModel.getEmail());
                binding.numberEdit.setHint(getString(R.string.quec_code_email_input));
            }
        }
    }

    private void onCloseClick(View view) {
        finish();
    }

    /**
     * Passed as the callback of loadUserInfo; only a failed result closes the screen, and success
     * is left to the userInfo observer.
     */
    private void handleResult(QuecResult result) {
        if (!result.isSuccess()) {
            finish();
        }
    }

    @NonNull
    @Override
    protected Class<PersonInfoViewModel> getViewModelClass() {
        return PersonInfoViewModel.class;
    }

    @Override
    public void initData() {
        viewModel.loadUserInfo(this::handleResult);
        if (AppUtils.isChinaArea()) {
            // Stores the cached international code in captchaCode, falling back to a different
            // default string depending on the area check.
            viewModel.captchaCode.setValue(CacheConfigManager.getInstance().getString("internationalCode", "86"));
        } else {
            viewModel.captchaCode.setValue(CacheConfigManager.getInstance().getString("internationalCode", "43"));
        }
        // The extra defaults to 2 when absent, and 2 selects the week title. Any other value, for
        // example 1, selects the continue title.
        int codeType = getIntent().getIntExtra("isSevenDay", 2);
        viewModel.codeType.setValue(codeType);
        if (viewModel.codeType.getValue() == 2) {
            binding.clearText.setText(getResources().getString(R.string.quec_user_logout_clear_week_title));
        } else {
            binding.clearText.setText(getResources().getString(R.string.quec_user_logout_clear_goon_title));
        }
    }

    @Override
    public void observeData() {
        viewModel.userInfo.observe(this,this::showUserInfo);
        viewModel.successAction.observe(this,this::handleAccountState);
    }

    @NonNull
    @Override
    public QuecPersonalCenterCancelAccountOperationBinding createBinding() {
        return QuecPersonalCenterCancelAccountOperationBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        binding.titleBar.setLeftClickListener(this::onCloseClick).build();

        binding.numberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString().trim();
                // Enables the confirm button only when the trimmed text has at least 6 characters:
                // "12345" leaves it dimmed at 0.45 alpha and disabled, while " 123456 " trims to 6
                // and enables it.
                if (!TextUtils.isEmpty(code) && code.length() >= 6) {
                    binding.sureButton.setAlpha(1.0f);
                    binding.sureButton.setEnabled(true);
                } else {
                    binding.sureButton.setAlpha(0.45f);
                    binding.sureButton.setEnabled(false);
                }
            }
        });

        binding.sendCodeView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The same "@" test used in handleAccountState chooses which kind of code to
                // request, so both places stay in step with the account shown.
                if (binding.accountText.getText().toString().contains("@")) {
                    viewModel.sendEmailVerifyCode();
                } else {
                    viewModel.sendPhoneVerifyCode();
                }
            }
        });
        binding.sureButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Sends the field text as typed; the trim applies only to the enable check above.
                if (binding.accountText.getText().toString().contains("@")) {
                    viewModel.changeEmail(binding.numberEdit.getText().toString());
                } else {
                    viewModel.sendNewPhoneCode(binding.numberEdit.getText().toString());
                }
            }
        });
    }
}
