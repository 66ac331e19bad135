/*
 * Drives a two-step sign-up screen: the user enters a phone number or email, accepts the
 * agreement, and the view model checks whether the account exists. If it does not, a verification
 * code is requested; when the view model reports the code was sent, the first-step layout is
 * swapped for the code-entry step and a one-second countdown gates the resend link. A completed
 * code is submitted, and a successful registration opens the password screen with the account,
 * code and country code as extras. Results flow back only through the four LiveData streams
 * observed in observeData, and the countdown state is shared between the timer thread and the UI
 * handlers.
 */
package com.galrenex.business.login.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import listener.OnSingleClickListener;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.utils.RepeatActionGuard;
import app.toast.ToastUtils2;
import com.galrenex.business.login.R;
import com.galrenex.business.login.custom.VerificationCodeView;
import com.galrenex.business.login.databinding.QuecLoginActivityRegisterBinding;
import com.galrenex.business.login.model.Country;
import com.galrenex.business.login.model.ToastModel;
import com.galrenex.business.login.viewModel.RegisterViewModel;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;

import java.util.Timer;
import java.util.TimerTask;

import dialog.CommonDialog;
import app.log.Logger2;
import app.login.util.CountryListManager;
import app.login.util.LoginHelper;
import app.login.util.LoginInputValidator;
import app.login.util.PrivacyAgreementText;
import login.ui.AgreementDialog;


public class RegisterActivity extends QuecBaseVMActivity<QuecLoginActivityRegisterBinding, RegisterViewModel> {
    /**
     * Created once by startCountdown and cancelled only in onDestroy, so every later code request
     * reuses the same running timer.
     */
    private Timer countdownTimer = null;
    /**
     * Seconds left before resend is allowed; reset to 60 both on resend and when a code is
     * confirmed sent, and the running timer picks up the new value.
     */
    private int countdownSeconds = 60;
    /**
     * True while the code-entry step is visible; it makes the back key return to the first step
     * instead of closing the screen.
     */
    private boolean isCountingDown = false;

    @NonNull
    @Override
    protected Class<RegisterViewModel> getViewModelClass() {
        return RegisterViewModel.class;
    }

    @Override
    public void initData() {
        // Listeners are bound before the default country writes its code into the view model.
        bindListeners();
        initDefaultCountry();
    }

    @Override
    public void observeData() {
        // Each handler runs on the main thread when the view model posts a value: toasts, the
        // account-existence check result, the registration outcome and the code-sent flag.
        viewModel.toast.observe(this, this::onToastEvent);
        viewModel.accountType.observe(this, this::handleVerifyState);
        viewModel.registerSuccess.observe(this, this::onRegisterResult);
        viewModel.codeSent.observe(this, this::onCodeSentEvent);
    }

    private void initDefaultCountry() {
        Country defaultCountry = CountryListManager.INSTANCE.getCurrentCountry();
        binding.countryText.setText(LoginHelper.getCountryLabel(defaultCountry));
        // The international code is stored in the view model so later code requests and the
        // password screen use the selected country.
        viewModel.countryCode.setValue(defaultCountry.getInternationalCode());

        // 展示/隐藏国家选择器
        if (LoginHelper.isOverseasRegion()) {
            binding.countryLayout.setVisibility(View.GONE);
        } else {
            binding.countryLayout.setVisibility(View.VISIBLE);
        }
    }

    private void bindListeners() {
        binding.closeLayout.setOnClickListener(this::clearInputText);

        binding.userInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The underline turns W5 while the field has focus and W6 once it loses it.
                    binding.userLineLayout.setBackgroundColor(getResources().getColor(com.galrenex.ui.config.R.color.W5));
                } else {
                    binding.userLineLayout.setBackgroundColor(getResources().getColor(com.galrenex.ui.config.R.color.W6));
                }
            }
        });

        binding.backLayout.setOnClickListener(this::onBackButtonClick);

        // 文本监听
        binding.userInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The view model is updated first so that account, validation and later requests
                // all read the same text.
                viewModel.account.setValue(binding.userInput.getText().toString());
                String account = viewModel.account.getValue();
                // Recomputes the next button and clear icon from the current text on every edit.
                LoginInputValidator.updateButtonState(account, binding.loginButton, binding.closeLayout);
            }
        });

        // 国家选择
        binding.countryLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent().setClass(RegisterActivity.this, SelectCountryActivity.class);
                // Request code 100 is what onActivityResult matches to read the chosen country
                // back.
                startActivityForResult(intent, 100);
            }
        });

        binding.loginButton.setOnClickListener(this::onNextButtonClick);
        binding.agreeIcon.setOnClickListener(this::onAgreeCheckClick);
        binding.backArrow2Icon.setOnClickListener(this::onResetCountdownClick);

        // 验证码完成
        binding.verificationCodeView.setFinishListener(new VerificationCodeView.FinishListener() {
            @Override
            public void onCodeComplete(String code) {
                // The code is stored before submission because the password screen later reads it
                // from the view model.
                viewModel.verifyCode.setValue(code);
                submitVerificationCode();
            }
        });

        // 重新发送验证码
        binding.sendText.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Resetting the counter before the request lets the already-running timer restart
                // from 60 once codeSent arrives.
                countdownSeconds = 60;
                binding.verificationCodeView.getFocus();
                requestVerificationCode();
            }
        });
    }

    private void onNextButtonClick(View v){
        // Guard is keyed by the button id, so rapid repeated taps on it are dropped.
        if (RepeatActionGuard.isRepeatClick(binding.loginButton.getId())) {
            return;
        }

        if (LoginInputValidator.validateInput(this, viewModel.account.getValue())) {
            // Without agreement the dialog is shown instead; accepting it marks agreement and
            // continues the same flow through onAgreementAccepted.
            if (viewModel.protocolAgreed.getValue()) {
                doRegister();
            } else {
                // 显示协议弹窗
                new AgreementDialog(this)
                        .setListener(this::onAgreementAccepted)
                        .setSureText(getString(R.string.quec_login_agree_goon))
                        .show();
            }
        }
    }

    private void onAgreeCheckClick(View v){
        // The icon is set from the value before the toggle: agreed becomes the unchecked icon, not
        // agreed becomes checked, then the flag is flipped to match.
        if (viewModel.protocolAgreed.getValue()) {
            updateCheckBoxIcon();
        }else{
            binding.agreeIcon.setImageResource(com.galrenex.basic.ui.R.drawable.quec_basic_ui_cb_on);
        }
        viewModel.protocolAgreed.setValue(!viewModel.protocolAgreed.getValue());
    }

    private void onGoLoginClick(CommonDialog dialog) {
        startActivity(new Intent().setClass(RegisterActivity.this, LoginActivity.class));
        dialog.dismiss();
    }

    private void onRegisterResult(Boolean success){
        navigateToSetPassword(success);
    }

    private void onResetCountdownClick(View v){
        resetCountdownUi();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the country picker result is handled; the extra is null-checked before updating the
        // country.
        if (resultCode == RESULT_OK && requestCode == 100) {
            Country country = (Country) data.getSerializableExtra("country");
            if (country != null) setCurrentCountry(country);
        }
    }
    private void requestVerificationCode() {
        if (viewModel.account.getValue().contains("@")) {
            viewModel.sendCode();
        } else {
            viewModel.sendRegisterCode();
        }
    }

    @Override
    public void onBackPressed() {
        // From the code step, back returns to the input step without closing; the timer keeps
        // running.
        if (isCountingDown) {
            resetCountdownUi();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer thread would otherwise keep posting updates to views of a destroyed activity.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.codeLoginText.setVisibility(View.GONE);
    }

    /**
     * Only swaps layouts and clears the flag; countdownSeconds and the timer are left as they are.
     */
    private void resetCountdownUi() {
        binding.firstStepLayout.setVisibility(View.VISIBLE);
        binding.secondStepLayout.setVisibility(View.GONE);
        isCountingDown = false;
    }

    private void doRegister() {
        // 开始注册流程
        registerAccount();
    }

    private void registerAccount() {
        viewModel.checkAccount(viewModel.account.getValue());
    }

    private void handleVerifyState(Integer state) {
        // 1 means the account already exists and opens the go-to-login dialog; 2 starts the code
        // request; any other value is ignored.
        if (state == 1) {
            showAccountExistsDialog();
        } else if (state == 2) {
            requestVerificationCode();
        }
    }

    private void onBackButtonClick(View v) {
        finish();
    }

    private void showAccountExistsDialog() {
        // Go to login opens the login screen, while cancel closes the dialog and returns to the
        // input step.
        final CommonDialog dialog = new CommonDialog(RegisterActivity.this, com.galrenex.basic.ui.R.style.quec_basic_ui_MyDialog);
        dialog.setTitleText(getResources().getString(R.string.quec_reminder));
        dialog.setMessageStyle(getResources().getString(R.string.quec_login_reminder_account_existence),
                16, context.getResources().getColor(com.galrenex.ui.config.R.color.W1), true);
        dialog.setYesButtonWithColor(getResources().getString(R.string.quec_go_login),
                getResources().getColor(com.galrenex.ui.config.R.color.M1), () -> onGoLoginClick(dialog));

        dialog.setNoButtonWithColor(getResources().getString(R.string.quec_cancel),
                getResources().getColor(com.galrenex.ui.config.R.color.W1), () -> onAccountDialogCancel(dialog));

        dialog.show();
        // Title visibility is set after show(), once the dialog has been displayed.
        dialog.setTitleVisibility(1);
    }

    private void clearInputText(View v) {
        binding.userInput.setText("");
    }

    private void onCodeSentEvent(Boolean b){
        showCodeSent(b);
    }

    private void showCodeSent(Boolean b) {
        // A false value leaves the screen on the first step with no change.
        if (b) {
            ToastUtils2.showSuccess(R.string.quec_verify_code_has_been_sent, QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance()));
            binding.firstStepLayout.setVisibility(View.GONE);
            binding.secondStepLayout.setVisibility(View.VISIBLE);
            isCountingDown = true;

            String account = viewModel.account.getValue();
            // The tip shows the matching email or phone success text followed by the account after
            // a locale-dependent colon.
            if (account.contains("@")) {
                binding.titleTipText.setText(getString(R.string.quec_login_code_email_success) + LoginHelper.getColonSeparator(this) + account);
            } else {
                binding.titleTipText.setText(getString(R.string.quec_login_code_phone_success) + LoginHelper.getColonSeparator(this) + account);
            }
            countdownSeconds = 60;
            // Only the first call creates a timer; later ones rely on the counter reset just
            // above.
            startCountdown();
        }
    }

    private void updateCheckBoxIcon() {
        // Always sets the unchecked icon, choosing the dark or light variant from the current
        // mode.
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance())){
            binding.agreeIcon.setImageResource(R.mipmap.quec_login_check_box_off_dark);
        }else{
            binding.agreeIcon.setImageResource(R.mipmap.quec_login_check_box_off);
        }
    }

    private void setCurrentCountry(Country country) {
        Logger2.info("RegisterActivity", "setCurrentCountry: " + country);
        if (country == null) {
            return;
        }
        binding.countryText.setText(LoginHelper.getCountryLabel(country));
        viewModel.countryCode.setValue(country.getInternationalCode());
        // Stored in the shared CountryListManager as well, so the choice is also the current
        // country outside this screen.
        CountryListManager.INSTANCE.setCurrentCountry(country);
    }

    private void navigateToSetPassword( Boolean status) {
        // Extra type is fixed at 1 here; on failure focus goes back to the code input so the user
        // can retry.
        if (status) {

            Intent nextIntent = new Intent();
            nextIntent.putExtra("userName", viewModel.account.getValue());
            nextIntent.putExtra("code", viewModel.verifyCode.getValue());
            nextIntent.putExtra("internationalCode", viewModel.countryCode.getValue());
            nextIntent.putExtra("type", 1);
            nextIntent.setClass(RegisterActivity.this, SetPasswordActivity.class);
            startActivity(nextIntent);
        } else {
            // failed
            binding.verificationCodeView.getFocus();
        }
    }

    private void showToastMessage(ToastModel data) {
        // Types 1 and 2 show the message from the model, 3 and 4 show fixed phone or email error
        // text, and other types show nothing.
        if (data.getType() == 1) {
            ToastUtils2.showMessage(this, data.getMsg());
        } else if (data.getType() == 2) {
            ToastUtils2.showMessage(this, data.getMsg());
        } else if (data.getType() == 3) {
            ToastUtils2.showMessage(this, getString(R.string.quec_login_phone_error));
        } else if (data.getType() == 4) {
            ToastUtils2.showMessage(this, getString(R.string.quec_login_email_error));
        }
    }

    private void onToastEvent(ToastModel model){
        showToastMessage(model);
    }

    private void onAgreementAccepted() {
        // Agreement from the dialog is stored and shown as checked before registration continues,
        // so the next tap skips the dialog.
        viewModel.protocolAgreed.setValue(true);
        binding.agreeIcon.setImageResource(R.mipmap.quec_login_check_box_on);
        doRegister();
    }

    private void submitVerificationCode(){
        // 提交验证码注册
        if (LoginHelper.isOverseasRegion()){
            if (viewModel.account.getValue().contains("@")) {
                // 验证邮箱验证码
                viewModel.verifyCode(context, 2);
            } else {
                // 直接注册
                viewModel.register(context, 2);
            }
        }else{
            viewModel.verifyCode(context, 2);
        }
    }

    private void startCountdown() {
        if (countdownTimer == null) {
            countdownTimer = new Timer();
            // First tick after 1 s, then every second: 60 shows 59 after one second and 0 after
            // sixty; the next tick re-enables the link. The timer keeps firing at 0, so it
            // re-applies the clickable state every second.
            countdownTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on a background thread, so view changes are posted to the UI
                    // thread.
                    runOnUiThread(new Runnable() {
                        @SuppressLint("StringFormatInvalid")
                        @Override
                        public void run() {
                            if (countdownSeconds > 0) {
                                countdownSeconds--;
                                binding.sendText.setText(getResources().getString(R.string.quec_login_code_get_again_by_time,"" +countdownSeconds));
                                binding.sendText.setTextColor(getResources().getColor(R.color.quec_login_verification_color));
                                binding.sendText.setClickable(false);
                            } else {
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

    private void onAccountDialogCancel(CommonDialog dialog){
        dialog.dismiss();
        // Cancelling also restores the input step, so the screen is left ready for a new account.
        resetCountdownUi();
    }

    @NonNull
    @Override
    public QuecLoginActivityRegisterBinding createBinding() {
        return QuecLoginActivityRegisterBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // The hint text depends on the region; both strings come from this module's resources.
        if (LoginHelper.isOverseasRegion()){
            binding.userInput.setHint(getResources().getString(R.string.quec_login_phone_email));
        }else{
            binding.userInput.setHint(getResources().getString(R.string.quec_login_phone_email_en));
        }
        // Agreement text is set on agreeText, and the checkbox starts with the unchecked icon
        // matching the initial state.
        PrivacyAgreementText.setAgreementText(this, binding.agreeText);

        // 初始化勾选框状态
        updateCheckBoxIcon();

    }

}
