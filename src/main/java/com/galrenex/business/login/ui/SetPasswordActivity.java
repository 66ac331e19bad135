/*
 * Collects a new password twice and sends it through SetPasswordViewModel, which holds the
 * account, code, country code and password as LiveData. initView fills those values from the
 * launch extras, and initData wires the two inputs so the button state follows both fields. submit
 * picks one of four view model calls by flow type and by whether the account contains an @.
 * observeData waits for either success LiveData to open the login page in a fresh task.
 */
package com.galrenex.business.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.business.login.R;
import com.galrenex.business.login.databinding.QuecLoginActivitySetPasswprdBinding;
import com.galrenex.business.login.model.ToastModel;
import com.galrenex.business.login.viewModel.SetPasswordViewModel;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;

import app.login.util.LoginInputValidator;
import app.router.RouteManager;
import app.toast.ToastUtils2;
import listener.OnSingleClickListener;

/**
 * Last step of registration (type 1) and of password recovery (type 2): the new password, typed
 * twice, goes to the cloud with the account and the verified code (extras userName, code,
 * internationalCode, type). Then the login page opens.
 */
public class SetPasswordActivity extends QuecBaseVMActivity<QuecLoginActivitySetPasswprdBinding, SetPasswordViewModel> {
    /**
     * Flow type from the type extra: 1 means set, any other value means reset. It picks both the
     * title and the view model call in submit.
     */
    private int type = 1;

    @NonNull
    @Override
    protected Class<SetPasswordViewModel> getViewModelClass() {
        return SetPasswordViewModel.class;
    }

    @NonNull
    @Override
    public QuecLoginActivitySetPasswprdBinding createBinding() {
        return QuecLoginActivitySetPasswprdBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 1);
        viewModel.phoneNumber.setValue(intent.getStringExtra("userName"));
        viewModel.verifyCode.setValue(intent.getStringExtra("code"));
        // The country code is written only when the extra has text; otherwise whatever countryCode
        // already holds stays.
        String code = intent.getStringExtra("internationalCode");
        if (!TextUtils.isEmpty(code)) {
            viewModel.countryCode.setValue(code);
        }
        binding.codeLoginText.setText(type == 1 ? R.string.quec_login_password_set : R.string.quec_login_password_reset);
        binding.inputDescribeText.setText(R.string.quec_login_set_password_tip);
        LoginInputValidator.updateButtonState("", binding.loginButton, null);
    }

    @Override
    public void initData() {
        binding.closeIcon.setOnClickListener(v -> finish());
        // Each field gets its own pair of eye icons, so showing one password does not reveal the
        // other.
        bindPassword(binding.passwordInput, binding.eyeIcon, binding.closeEyeIcon);
        bindPassword(binding.passwordConfirmInput, binding.eyeIcon2, binding.closeEyeIcon2);
        // Both watchers call the same update, so the button state is recomputed from both fields
        // whichever one changes.
        binding.passwordInput.addTextChangedListener(new SimpleWatcher(this::updateButton));
        binding.passwordConfirmInput.addTextChangedListener(new SimpleWatcher(this::updateButton));
        binding.loginButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void observeData() {
        viewModel.toastEvent.observe(this, this::onToast);
        viewModel.passwordSetSuccess.observe(this, this::onDone);
        viewModel.passwordResetSuccess.observe(this, this::onDone);
    }

    private void updateButton() {
        String first = binding.passwordInput.getText().toString();
        String second = binding.passwordConfirmInput.getText().toString();
        // The shorter of the two texts is validated, so the button follows the weaker field; with
        // abc123 and abc, the check runs on abc. Equal lengths use the first field. Whether the
        // two texts match is checked only in submit.
        LoginInputValidator.updateButtonState(first.length() <= second.length() ? first : second, binding.loginButton, null);
    }

    private void submit() {
        String password = binding.passwordInput.getText().toString();
        // A mismatch stops here with a toast, before anything is written to the view model.
        if (!password.equals(binding.passwordConfirmInput.getText().toString())) {
            ToastUtils2.showMessage(this, getString(R.string.quec_user_password_dif));
            return;
        }
        viewModel.password.setValue(password);
        // An account containing @ is taken as an email; a null account goes the phone way.
        boolean email = viewModel.phoneNumber.getValue() != null && viewModel.phoneNumber.getValue().contains("@");
        // The view model's names are the other way round: its resetPassword* calls register and
        // its set*Password calls reset.
        if (type == 1) {
            if (email) {
                viewModel.resetPasswordByEmail();
            } else {
                viewModel.resetPasswordByPhone();
            }
        } else {
            if (email) {
                viewModel.setPasswordWithCode();
            } else {
                viewModel.setPhonePassword();
            }
        }
    }

    private void onToast(ToastModel model) {
        // Only type 5 is shown, and always as the password rule hint rather than the server's msg;
        // other types are dropped.
        if (model != null && model.getType() == 5) {
            ToastUtils2.showMessage(this, getString(R.string.quec_user_password_lint));
        }
    }

    private void onDone(Boolean success) {
        // Boolean.TRUE.equals also treats a null value as no success.
        if (Boolean.TRUE.equals(success)) {
            ToastUtils2.showSuccess(R.string.quec_login_success, QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance()));
            Intent intent = new Intent();
            // NEW_TASK with CLEAR_TASK drops the whole back stack, so pressing back on the login
            // page does not return to these screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            RouteManager.getInstance().navigateWithIntent(this, "login_activity", intent);
            finish();
        }
    }

    private void bindPassword(EditText input, View showIcon, View hideIcon) {
        showIcon.setOnClickListener(v -> {
            input.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            showIcon.setVisibility(View.GONE);
            hideIcon.setVisibility(View.VISIBLE);
            // The cursor is put back at the end of the text after the display change.
            input.setSelection(input.getText().length());
        });
        hideIcon.setOnClickListener(v -> {
            input.setTransformationMethod(PasswordTransformationMethod.getInstance());
            hideIcon.setVisibility(View.GONE);
            showIcon.setVisibility(View.VISIBLE);
            input.setSelection(input.getText().length());
        });
    }

    /**
     * TextWatcher that ignores the before and on callbacks and runs its Runnable after every edit.
     */
    private static final class SimpleWatcher implements android.text.TextWatcher {
        private final Runnable onChange;

        SimpleWatcher(Runnable onChange) {
            this.onChange = onChange;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(android.text.Editable s) {
            onChange.run();
        }
    }
}
