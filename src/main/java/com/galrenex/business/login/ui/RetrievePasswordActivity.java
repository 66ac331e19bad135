/*
 * Runs a two-step password recovery screen. The user types a phone number or email and presses
 * next, which asks the view model whether the account is registered. A registered result requests
 * a code, while an unregistered one offers registration in a dialog. When the view model's
 * resetSuccess turns true, the account layout is swapped for the code layout and a one-second
 * countdown gates the resend link. A complete code is submitted, and a true verifySuccess opens
 * SetPasswordActivity. An "@" in the account picks email over SMS at every branch, and isCounting
 * records which step is visible so back can return to step one.
 */
package com.galrenex.business.login.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import listener.OnSingleClickListener;

import com.galrenex.basic.common.base.QuecBaseApp;
import app.toast.ToastUtils2;
import com.galrenex.business.login.R;
import com.galrenex.business.login.custom.VerificationCodeView;
import com.galrenex.business.login.databinding.QuecLoginActivityRetrievePasswordBinding;
import com.galrenex.business.login.model.ToastModel;
import com.galrenex.business.login.viewModel.RetrievePasswordViewModel;
import com.galrenex.oem.config.QuecOemAppConfig;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;

import java.util.Timer;
import java.util.TimerTask;

import dialog.CommonDialog;
import app.toast.ToastUtils2;
import app.login.util.LoginHelper;
import app.login.util.LoginInputValidator;

/**
 * 找回密码页面
 */
public class RetrievePasswordActivity extends QuecBaseVMActivity<QuecLoginActivityRetrievePasswordBinding, RetrievePasswordViewModel> {
    /**
     * Created lazily by startCountdown and cancelled only in onDestroy, so at most one timer
     * exists per screen.
     */
    private Timer countdownTimer = null;
    /**
     * Shared by the timer ticks, the resend click and onCodeSent, which each reset it to 60.
     */
    private int countdownSeconds = 60;
    private boolean isCounting = false; // 保存当前的页面状态（false显示账号页面，true显示验证码页面）

    @Override
    public void initData() {
        // Order matters: applyRegionTexts sets the title and description first, and initListeners
        // may then overwrite both when an account arrives in the intent.
        applyRegionTexts();
        initListeners();
    }

    /**
     * 初始化所有监听器和初始状态
     */
    @SuppressLint("StringFormatInvalid")
    private void initListeners() {

        // 关闭按钮
        binding.closeContainer.setOnClickListener(this::onCloseClick);
        // 账号输入框文本变化监听
        binding.userInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the field into viewModel.account, which every later "@" check and
                // request reads instead of the view.
                viewModel.account.setValue(binding.userInput.getText().toString());
                // 更新下一步按钮状态
                LoginInputValidator.updateButtonState(viewModel.account.getValue(), binding.loginButton, null);
            }
        });
        // 下一步按钮
        binding.loginButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                onNextClick();
            }
        });
        // 返回按钮
        binding.backContainer.setOnClickListener(this::onResendClick);
        // 验证码输入完成监听
        binding.verificationCodeView.setFinishListener(new VerificationCodeView.FinishListener() {
            @Override
            public void onCodeComplete(String code) {
                // The code is stored before submitting because the view model reads verifyCode,
                // and openSetPassword later forwards it.
                viewModel.verifyCode.setValue(code);
                submitVerificationCode();
            }
        });
        // 重新发送验证码按钮
        binding.sendText.setText(getResources().getString(R.string.quec_login_code_get_again_by_time, countdownSeconds + ""));
        binding.sendText.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Restarting at 60 lets the still-running timer count down again, since
                // startCountdown never creates a second timer.
                countdownSeconds = 60;
                binding.verificationCodeView.getFocus();
                requestCode();

            }
        });
        // 账号输入框焦点变化监听
        binding.userInput.setOnFocusChangeListener(this::onInputFocusChanged);
        // A non-empty "account" extra pre-fills and locks the field and enables next at once,
        // skipping the disabled state used for typed input.
        Intent intent = getIntent();
        String account = "";
        if (intent.getExtras() != null) {
            account = intent.getExtras().getString("account", "");
        }
        if (!TextUtils.isEmpty(account)) {
            binding.codeLoginText.setText(context.getString(R.string.quec_user_verify_reset_password));
            binding.inputDescribeText.setText(context.getString(R.string.quec_user_verify_reset_password_tips));
            binding.userInput.setText(account);
            binding.userInput.setEnabled(false);
            binding.loginButton.setEnabled(true);
            binding.loginButton.setAlpha(1);
        } else {
            // 初次出现界面，按钮保持禁用状态
            binding.loginButton.setEnabled(false);
            // The dimmed alpha marks the button as disabled until updateButtonState changes it
            // from typed text.
            binding.loginButton.setAlpha(0.45f);
        }


    }

    /**
     * 应用区域相关的文本显示
     */
    private void applyRegionTexts() {
        // 设置副标题描述文本
        if ("china".equals(QuecOemAppConfig.INSTANCE.getBasic().getArea())) {
            // 中国大陆地区
            binding.inputDescribeText.setText(getResources().getString(R.string.quec_login_sub_register));
            binding.userInput.setHint(getResources().getString(R.string.quec_login_phone_email));
        } else {
            // 其他区域
            binding.inputDescribeText.setText(getResources().getString(R.string.quec_login_sub_register_international));
            binding.userInput.setHint(getResources().getString(R.string.quec_login_phone_email_en));
        }
        // 设置主标题文本
        binding.codeLoginText.setText(getResources().getString(R.string.quec_login_retrieve_password));
    }

    @Override
    public void observeData() {
        // The four observers drive the flow: toasts, the registration check, code-sent and
        // verification results.
        viewModel.toast.observe(this, this::onToastModel);
        viewModel.accountType.observe(this, this::onCheckResult);
        viewModel.resetSuccess.observe(this, this::onCodeSentChanged);
        viewModel.verifySuccess.observe(this, this::onVerifiedChanged);
    }

    private void onToastModel(ToastModel toastModel) {
        showToast(toastModel);
    }

    private void onCloseClick(View v) {
        finish();
    }

    // 显示toast信息
    private void showToast(ToastModel toastModel) {
        // Types 1 and 2 show the server message, and 3 and 4 show fixed phone and email errors.
        // Any other type is silently ignored.
        if (toastModel.getType() == 1) {
            ToastUtils2.show(this, toastModel.getMsg());
        } else if (toastModel.getType() == 2) {
            ToastUtils2.show(this, toastModel.getMsg());
        } else if (toastModel.getType() == 3) {
            ToastUtils2.show(this, getString(R.string.quec_login_phone_error));
        } else if (toastModel.getType() == 4) {
            ToastUtils2.show(this, getString(R.string.quec_login_email_error));
        }
    }

    private void onCheckResult(Integer integer) {
        // An account type of 2 means unregistered and 1 means registered; other values leave the
        // screen unchanged.
        if (integer == 2) {
            // 未注册
            showUnregisteredDialog();
        } else if (integer == 1) {
            // 已注册
            requestCode();
        }
    }

    private void onInputFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            binding.userLine.setBackgroundColor(getResources().getColor(com.galrenex.ui.config.R.color.W5));
        } else {
            binding.userLine.setBackgroundColor(getResources().getColor(com.galrenex.ui.config.R.color.W6));
        }
    }

    private void onCodeSentChanged(Boolean success) {
        onCodeSent(success);
    }

    private void onCodeSent(Boolean success) {
        // A false result does nothing, so the user stays on the account step.
        if (success) {
            // 请求成功
            ToastUtils2.showSuccess(R.string.quec_verify_code_has_been_sent, QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance()));
            // 切换布局：隐藏账号输入界面，显示验证码界面
            binding.firstStepLayout.setVisibility(View.GONE);
            binding.secondStepLayout.setVisibility(View.VISIBLE);
            isCounting = true;
            String account = viewModel.account.getValue();
            // Email addresses are put on their own line under the tip, while phone numbers stay on
            // the same line.
            if (account.contains("@")) {
                binding.titleTipText.setText(getString(R.string.quec_login_code_email_success) + ": \n" + account);
            } else {
                binding.titleTipText.setText(getString(R.string.quec_login_code_phone_success) + ": " + account);

            }
            // 请求成功就启动倒计时
            countdownSeconds = 60;
            startCountdown();
        }
    }

    private void onVerifiedChanged(Boolean success) {
        openSetPassword(success);
    }

    private void submitVerificationCode() {
        // Overseas phone accounts go through verifyCode, while overseas email and every domestic
        // account go through resetPassword. All three calls pass 2.
        if (LoginHelper.isOverseasRegion()) {
            if (viewModel.account.getValue().contains("@")) {
                viewModel.resetPassword(context, 2);
            } else {
                viewModel.verifyCode(context, 2);
            }
        } else {
            viewModel.resetPassword(context, 2);
        }
    }

    // 返回按钮方法（从验证码返回账号输入界面）
    private void onResendClick(View v) {
        // Returns to step one without cancelling the timer or clearing the entered code.
        resetCountdownView();
    }

    // 启动倒计时
    private void startCountdown() {
        // The first tick comes after one second and then repeats every second. For example, 60
        // shows 59 after one second, reaches 0 after sixty ticks, and the sixty-first tick
        // re-enables the link. After that the else branch repeats every second until onDestroy.
        if (countdownTimer == null) {
            countdownTimer = new Timer();
            countdownTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on a background thread, so view updates are posted to the UI
                    // thread.
                    runOnUiThread(new Runnable() {
                        @SuppressLint("StringFormatInvalid")
                        @Override
                        public void run() {
                            if (countdownSeconds > 0) {
                                countdownSeconds--;
                                // 正在倒计时中，按钮设置为不可点击状态，显示倒计时文字
                                binding.sendText.setText(getResources().getString(R.string.quec_login_code_get_again_by_time, countdownSeconds + ""));
                                binding.sendText.setTextColor(getResources().getColor(R.color.quec_login_verification_color));

                                binding.sendText.setClickable(false);
                            } else {
                                // 倒计时结束，恢复按钮可点击状态
                                binding.sendText.setClickable(true);
                                binding.sendText.setText(getString(R.string.quec_login_code_get_again));
                                binding.sendText.setTextColor(getResources().getColor(com.galrenex.ui.config.R.color.M1));
                            }
                        }
                    });
                }
            }, 1000, 1000);
        }
    }

    @Override
    @NonNull
    protected Class<RetrievePasswordViewModel> getViewModelClass() {
        // Lets the base class create the matching view model type.
        return RetrievePasswordViewModel.class;
    }

    private void onNextClick() {
        // submitAccount runs only if validateInput accepts the account.
        if (LoginInputValidator.validateInput(this, viewModel.account.getValue())) {
            submitAccount();
        }
    }

    private void requestCode() {
        // The email or SMS sender is chosen the same way submitAccount picks the account check.
        if (viewModel.account.getValue().contains("@")) {
            viewModel.sendEmailCode();
        } else {
            viewModel.sendSmsCode();
        }
    }

    private void submitAccount() {
        if (viewModel.account.getValue().contains("@")) {
            viewModel.checkEmailAccount();
        } else {
            viewModel.checkPhoneAccount();
        }
    }


    /**
     * 重置倒计时视图到初始状态
     */
    private void resetCountdownView() {
        // Together with isCounting = false, this makes back close the screen again on the next
        // press.
        binding.firstStepLayout.setVisibility(View.VISIBLE);
        binding.secondStepLayout.setVisibility(View.GONE);
        isCounting = false;
    }

    // 跳转重置密码界面
    private void openSetPassword(Boolean success) {
        // On success the account, code and country code travel as extras with type 2. On failure
        // focus returns to the code input so it can be retyped.
        if (success) {
            Intent intent = new Intent();
            intent.putExtra("userName", viewModel.account.getValue());
            intent.putExtra("code", viewModel.verifyCode.getValue());
            intent.putExtra("internationalCode", viewModel.countryCode.getValue());
            intent.putExtra("type", 2);
            intent.setClass(this, SetPasswordActivity.class);
            // With FLAG_ACTIVITY_NEW_TASK the new screen starts on a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            binding.verificationCodeView.getFocus();
        }

    }

    /**
     * 显示未注册的公共提示弹窗
     */
    private void showUnregisteredDialog() {
        // The dialog's listeners refer to the local dialog variable so each button can dismiss it.
        CommonDialog dialog = new CommonDialog(this, com.galrenex.basic.ui.R.style.quec_basic_ui_MyDialog);
        dialog.setTitleText(getResources().getString(com.galrenex.business.login.R.string.quec_reminder));
        dialog.setMessageStyle(getResources().getString(com.galrenex.business.login.R.string.quec_login_no_register), 16, context.getResources().getColor(com.galrenex.ui.config.R.color.W1), true);
        dialog.setYesButtonWithColor(getResources().getString(com.galrenex.business.login.R.string.quec_login_go_to_register), getResources().getColor(com.galrenex.ui.config.R.color.M1), new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Opens registration on top of this screen without finishing it, so returning
                // shows recovery again.
                startActivity(new Intent().setClass(RetrievePasswordActivity.this, RegisterActivity.class));
                dialog.dismiss();
            }
        });
        dialog.setNoButtonWithColor(getResources().getString(com.galrenex.business.login.R.string.quec_cancel), getResources().getColor(com.galrenex.ui.config.R.color.W1), new CommonDialog.CancelListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
                // Cancel also returns to the account layout, so the back button then closes the
                // screen.
                resetCountdownView();
            }
        });
        // 展示
        dialog.show();
        // The title visibility is set only after show().
        dialog.setTitleVisibility(1);
    }


    @Override
    @NonNull
    public QuecLoginActivityRetrievePasswordBinding createBinding() {
        return QuecLoginActivityRetrievePasswordBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onBackPressed() {
        // Back first leaves the code step and only closes the screen from the account step.
        if (isCounting) {
            resetCountdownView();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from touching views after destruction. Clearing the field
        // keeps startCountdown's null check accurate.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Adds nothing to the base setup; the screen is configured in initData instead.
        super.initView(savedInstanceState);
    }
}
