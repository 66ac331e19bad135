/*
 * Runs a two-step sign-in by one-time code. In step one the user types a phone number or email and
 * taps the button; after the agreement is accepted, the view model is asked to send a code. When
 * its codeSent value reports success, the screen switches to step two, shows where the code went,
 * and starts a one-second resend countdown. Typing the full code triggers login, and success opens
 * the main screen in a fresh task. The isSecondStep flag, the two layout visibilities and the
 * shared countDown/countDownTimer pair must change together, because back handling and the resend
 * button rely on them.
 */
package com.galrenex.business.login.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import listener.OnSingleClickListener;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.utils.DensityUtils;
import com.galrenex.basic.common.utils.RepeatActionGuard;
import com.galrenex.basic.common.utils.StatusBarUtils;
import app.toast.ToastUtils2;
import com.galrenex.business.login.R;
import com.galrenex.business.login.custom.VerificationCodeView;
import com.galrenex.business.login.databinding.QuecLoginActivityCodeLoginBinding;
import com.galrenex.business.login.model.ToastModel;
import com.galrenex.business.login.viewModel.CodeLoginViewModel;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;

import java.util.Timer;
import java.util.TimerTask;

import login.ui.AgreementDialog;
import oem.appconfig.GradientHelper;
import app.log.Logger2;
import app.login.util.LoginHelper;
import app.login.util.LoginInputValidator;
import app.login.util.PrivacyAgreementText;
import app.login.util.WindowStyleUtils;
import privacy.PrivacyManager;
import app.router.RouteManager;
import cache.CacheConfigManager;
import app.toast.ToastUtils2;

/**
 * Screen state lives here, but the account, code, agreement and result values live in the view
 * model's LiveData fields, which the listeners write and observeData reads back.
 */
public class CodeLoginActivity extends QuecBaseVMActivity<QuecLoginActivityCodeLoginBinding, CodeLoginViewModel> {

    /**
     * Created once by startCountDown and cancelled only in onBackPressed on step one or in
     * onDestroy, so a resend reuses the running timer.
     */
    private Timer countDownTimer = null; // 验证码倒计时
    /**
     * Seconds left before the code can be requested again; it is reset to 60 and the running timer
     * counts it down.
     */
    private int countDown = 60; // 验证码倒计时
    private boolean isSecondStep = false;

    /**
     * Only types 2 and 3 produce a message: type 2 shows the view model's own text and type 3 a
     * fixed string resource; any other type is ignored.
     */
    private void handleToast(ToastModel model) {
        if (model.getType() == 2) {
            ToastUtils2.showMessage(this, model.getMsg());
        } else if (model.getType() == 3) {
            ToastUtils2.showMessage(this, getString(R.string.quec_login_phone_error));
        }
    }

    private void handleLoginResult(Boolean aBoolean) {
        if (aBoolean) {
            // An account containing "@" takes the email branch, the same test used for the
            // step-two tip text.
            if (viewModel.account.getValue().contains("@")) {
                PrivacyManager.getInstance().submitPrivacyType7();
            } else {
                PrivacyManager.getInstance().submitPrivacyType2();
            }
            ToastUtils2.showSuccess(R.string.quec_login_success, QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance()));

            CacheConfigManager.getCache().put("isLogin", Boolean.TRUE);
            // 登录成功后的跳转逻辑
            Intent intent = new Intent();
            // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the main screen does
            // not return to this login screen.
            intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
            RouteManager.getInstance().navigateWithIntent(this, "QUEC_MAIN_MAIN_ACTIVITY", intent);
        } else {
            // On a failed login the code view gets focus again so the user can retype without
            // tapping it.
            binding.verifyView.getFocus();
        }
    }

    /**
     * Goes back to step one but leaves the countdown running, so the resend button keeps its state
     * when step two is reopened.
     */
    private void backToFirstStep(View v) {
        binding.layFirstStep.setVisibility(View.VISIBLE); // 显示第一步界面
        binding.laySecondStep.setVisibility(View.GONE);
        isSecondStep = false; // 标志位
    }

    private void showUncheckedAgreement() {
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance())) {
            binding.ivArgee.setImageResource(R.mipmap.quec_login_check_box_off_dark); // 默认未勾选状态
        } else {
            binding.ivArgee.setImageResource(R.mipmap.quec_login_check_box_off); // 默认未勾选状态
        }
    }

    private void onLoginResult(Boolean o) {
        handleLoginResult(o);
    }

    /**
     * Highlights the underline of the account field while it has focus (color W5) and restores W6
     * when focus leaves.
     */
    private void onUserFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            binding.rlUserLine.setBackgroundColor(getResources().getColor(com.galrenex.ui.config.R.color.W5)); // 设置颜色
        } else {
            binding.rlUserLine.setBackgroundColor(getResources().getColor(com.galrenex.ui.config.R.color.W6)); // 设置颜色
        }
    }

    private void requestCode() {
        viewModel.sendLoginCode();
    }

    @SuppressLint("StringFormatInvalid")
    private void handleCodeSent(Boolean onLoadStart) {
        // A false value does nothing, so a failed send leaves the user on step one.
        if (onLoadStart) {
            ToastUtils2.showSuccess(R.string.quec_verify_code_has_been_sent, QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance()));

            // 获取用户输入的账号
            String countyCodeStr = viewModel.account.getValue();
            // If the account is empty, the success toast is still shown but the screen stays on
            // step one and no countdown starts.
            if (TextUtils.isEmpty(countyCodeStr)) {
                return;
            }
            // 切换到第二步验证码输入界面
            binding.layFirstStep.setVisibility(View.GONE);
            binding.laySecondStep.setVisibility(View.VISIBLE);
            isSecondStep = true; // 更新状态，表示验证码已发送，可以显示第二步界面
            binding.verifyView.getFocus();
            if (countyCodeStr.contains("@")) {
                binding.tvTitleTip.setText(getString(R.string.quec_login_code_email_success) + LoginHelper.getColonSeparator(this) + countyCodeStr);
            } else {
                binding.tvTitleTip.setText(getString(R.string.quec_login_code_phone_success) + LoginHelper.getColonSeparator(this) + countyCodeStr);
            }

            // 开始验证码有效计时
            countDown = 60;
            // The count is passed as a string format argument; with countDown at 60 the button
            // shows the "get again" text with 60 before the first tick.
            binding.tvSend.setText(getResources().getString(R.string.quec_login_code_get_again_by_time, countDown + ""));
            startCountDown();
        }
    }

    private void finishactivety(View v) {
        finish();
    }


    private void initListeners() {

        // 动态设置输入框边线日志
        binding.etUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed before it is stored, so the account in the view model never has leading
                // or trailing spaces.
                String e = s.toString().trim();
                viewModel.account.setValue(e);
                LoginInputValidator.updateButtonState(e, binding.btLogin, binding.ivClose);
            }
        });

        binding.btLogin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Drops taps that the guard treats as repeats for this button's id, so one
                        // tap cannot send two code requests.
                        if (RepeatActionGuard.isRepeatClick(binding.btLogin.getId())) {
                            return;
                        }
                        // 获取用户输入的账号
                        String phoneNumber = viewModel.account.getValue();
                        if (!LoginInputValidator.validateInput(CodeLoginActivity.this, phoneNumber)) {
                            return;
                        }
                        // With the agreement already accepted the code is requested at once;
                        // otherwise the dialog below must be confirmed first.
                        if (viewModel.protocolAgreed.getValue()) {
                            requestCode();
                            return;
                        }
                        // Confirming the dialog marks the agreement accepted, checks the box and
                        // sends the code, all in one step.
                        new AgreementDialog(CodeLoginActivity.this).setListener(() -> {
                            //同意用户协议
                            viewModel.protocolAgreed.setValue(true);
                            binding.ivArgee.setImageResource(R.mipmap.quec_login_check_box_on);
                            requestCode();
                        }).setSureText("同意并继续").show();
                    }
                }
        );
        binding.ivArgee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the icon from the current value and only then flips it, so the icon and
                // protocolAgreed stay in step.
                if (viewModel.protocolAgreed.getValue()) {
                    showUncheckedAgreement();
                } else {
                    binding.ivArgee.setImageResource(R.mipmap.quec_login_check_box_on);
                }
                viewModel.protocolAgreed.setValue(!viewModel.protocolAgreed.getValue());
            }
        });
        // 返回按钮点击事件
        binding.ivBack.setOnClickListener(view -> backToFirstStep(view));
        binding.verifyView.setFinishListener(new VerificationCodeView.FinishListener() {
            @Override
            public void onCodeComplete(String code) {
                // The full code is stored in the view model before login is called, because login
                // reads it from there.
                viewModel.verifyCode.setValue(code);
                viewModel.login(CodeLoginActivity.this);
            }
        });

        // 发送验证码按钮
        binding.tvSend.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(android.view.View v) {
                // 在这里实现发送验证码逻辑
                countDown = 60;
                binding.verifyView.getFocus();
                viewModel.sendLoginCode();

            }
        });

        binding.etUser.setOnFocusChangeListener((view, hasFocus) -> onUserFocusChanged(view, hasFocus));
        // The account field takes focus at start, which also applies the focused underline color.
        binding.etUser.requestFocus();

    }

    private void startCountDown() {
        // Only one timer is ever created; later sends just reset countDown and the same timer
        // keeps ticking.
        if (countDownTimer == null) {
            countDownTimer = new Timer();
            countDownTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on a background thread, so view updates are posted to the UI
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Each tick lowers the count by one and keeps the button disabled;
                            // from 60 the first tick, one second after start, shows 59. At 0 the
                            // button is enabled again, and later ticks keep setting the same
                            // state.
                            if (countDown > 0) {
                                countDown--;
                                binding.tvSend.setText(getResources().getString(R.string.quec_login_code_get_again_by_time, countDown + ""));
                                binding.tvSend.setTextColor(getResources().getColor(R.color.quec_login_verification_color));     // 修改变颜色
                                binding.tvSend.setEnabled(false);

                            } else {
                                binding.tvSend.setEnabled(true); // ✅ 倒计时结束，恢复按钮
                                binding.tvSend.setText(getString(R.string.quec_login_code_get_again));
                                binding.tvSend.setTextColor(getResources().getColor(com.galrenex.ui.config.R.color.M1));

                            }
                        }
                    });
                }
            }, 1000, 1000); // 1 秒延迟后，每秒触发一次
        }
    }

    private void clearUser(View v) {
        binding.etUser.setText("");
    }

    private void onCodeSent(Boolean onLoadStart) {
        handleCodeSent(onLoadStart);
    }

    private void onToast(ToastModel model) {
        handleToast(model);
    }

    @NonNull
    @Override
    protected Class<CodeLoginViewModel> getViewModelClass() {
        return CodeLoginViewModel.class;
    }

    @Override
    public void initData() {
        // Clearing the field runs afterTextChanged, so the view model's account is set to an empty
        // string before the listeners below are attached.
        binding.etUser.setText(""); // 清空已回显的手机号
        initListeners();
    }

    @Override
    public void observeData() {
        // All three observers are tied to this activity's lifecycle, so results are delivered only
        // while it is active.
        viewModel.toast.observe(this, value -> onToast(value));
        viewModel.codeSent.observe(this, value -> onCodeSent(value));
        viewModel.loginSuccess.observe(this, value -> onLoginResult(value));


    }

    @Override
    public void onBackPressed() {
        // On step two, Back only returns to step one; the activity closes only from step one,
        // after the timer is stopped.
        if (isSecondStep) {
            // 从第二步返回到第一步
            binding.layFirstStep.setVisibility(View.VISIBLE);
            binding.laySecondStep.setVisibility(View.GONE);
            isSecondStep = false;
        } else {
            // 退出事件，停止定时器
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            finish();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1.获取状态栏高度
        int statusBarHeight = StatusBarUtils.getStatusBarHeight();
        // Logs the status bar height as a string for layout checks.
        Logger2.error("LoginActivity--- height", statusBarHeight + "");

        // 2. 计算总高度：状态栏高度 + 180dp
        int totalHeight = statusBarHeight + DensityUtils.dpToPxRounded(180.0F);
        // The window is made full screen, so the content starts under the status bar; the header
        // height and top margin below add the status bar height to make up for it.
        WindowStyleUtils.setFullScreenStyle(getWindow());

        // 3. 设置顶部容器高度
        ViewGroup.LayoutParams bgLayoutParams = binding.topBg.getLayoutParams();
        bgLayoutParams.height = totalHeight;
        binding.topBg.setLayoutParams(bgLayoutParams);

        // 4. 调整底部内容的 margin
        RelativeLayout.LayoutParams flMainParams = (RelativeLayout.LayoutParams) binding.flMain.getLayoutParams();
        // Adds to the margin set in the layout instead of replacing it.
        flMainParams.topMargin += statusBarHeight; // 在原有基础上增加状态栏高度的距离
        binding.flMain.setLayoutParams(flMainParams);

        Drawable drawable = GradientHelper.createGradient(ContextCompat.getColor(this, com.galrenex.ui.config.R.color.M1), 0.12f, ContextCompat.getColor(this, com.galrenex.ui.config.R.color.B1),  0.02f);
        binding.topBg.setBackground(drawable);
        // The agreement box starts unchecked in the matching theme icon, in line with
        // protocolAgreed presumably starting false in the view model.
        showUncheckedAgreement();
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance())) {
            binding.ivDelete.setImageResource(R.mipmap.quec_login_delete_white);
        } else {
            binding.ivDelete.setImageResource(R.mipmap.quec_login_delete_black);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null; // 清空引用
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Listeners here are set again on every resume; each call replaces the earlier listener on
        // the same view.
        binding.ivClosePage.setVisibility(View.VISIBLE);

        binding.ivClosePage.setOnClickListener(view -> finishactivety(view));

        // 注册点击事件
        binding.tvRegister.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(android.view.View v) {
                startActivity(new Intent().setClass(CodeLoginActivity.this, RegisterActivity.class)); // 进入注册界面
            }
        });
        // 密码登录点击事件
        binding.tvPasswordLogin.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(android.view.View v) {
                startActivity(new Intent().setClass(CodeLoginActivity.this, LoginActivity.class)); // 进入密码登录界面
            }
        });

        // Clearing the text triggers the TextWatcher, which empties the account and updates the
        // button state.
        binding.ivClose.setOnClickListener(view -> clearUser(view));
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        PrivacyAgreementText.setAgreementText(this, binding.tvAgree);

    }

    @NonNull
    @Override
    public QuecLoginActivityCodeLoginBinding createBinding() {
        return QuecLoginActivityCodeLoginBinding.inflate(getLayoutInflater());
    }
}
