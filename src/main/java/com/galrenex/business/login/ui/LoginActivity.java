/*
 * Runs the password login screen. Text watchers copy the account and password into the view
 * model's live values, and updateLoginButtonState enables the button only when both are valid. A
 * tap on login checks the agreement flag, then calls one of two view-model login methods, chosen
 * by region and by whether the account contains "@". Observers registered in observeData react to
 * login success, toast models and SIM checks. The country shown in the header is shared through
 * CountryListManager, written by the picker result and read back on each resume.
 */
package com.galrenex.business.login.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import login.ui.AgreementDialog;
import listener.OnSingleClickListener;
import dialog.CommonDialog;
import oem.appconfig.GradientHelper;
import app.log.Logger2;
import app.login.util.CountryListManager;
import app.login.util.LoginHelper;
import com.galrenex.basic.common.utils.NetworkUtils;
import app.login.util.PrivacyAgreementText;
import app.login.util.WindowStyleUtils;
import privacy.PrivacyManager;
import app.router.RouteManager;
import cache.CacheConfigManager;
import app.toast.ToastUtils2;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.utils.DensityUtils;
import com.galrenex.basic.common.utils.RepeatActionGuard;
import com.galrenex.basic.common.utils.StatusBarUtils;
import com.galrenex.basic.common.utils.ToastUtils;
import com.galrenex.business.login.R;
import com.galrenex.business.login.databinding.QuecLoginActivityLoginBinding;
import com.galrenex.business.login.model.Country;
import com.galrenex.business.login.model.SimBean;
import com.galrenex.business.login.model.ToastModel;
import com.galrenex.business.login.viewModel.LoginViewModel;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;

/**
 * Binds the generated layout to LoginViewModel. The view model's live values (phone, password,
 * agreed, country code, SIM) are the state shared between the click and text listeners and the
 * observers below.
 */
public class LoginActivity extends QuecBaseVMActivity<QuecLoginActivityLoginBinding, LoginViewModel> {

    /**
     * 是否显示密码
     */
    boolean passwordVisible = false;
    /**
     * Read once in onCreate and passed to every ToastUtils2 call so toasts follow the theme, while
     * the icon choices below query the dark-mode helper again each time.
     */
    private boolean isDarkMode = false;

    /**
     * 观察sim状态
     */
    private void observeSim(SimBean simBean) {
        // With a card present, routes to the one-key login screen with an empty bundle; otherwise
        // it shows the bean's content, which checkSimStatus fills with the reason the SIM is not
        // usable.
        if (simBean.isHasSIM()) {
            // 有sim卡直接跳转一键登录
            Bundle bundle = new Bundle();
            RouteManager.getInstance().navigate(LoginActivity.this, "one_key_login_activity", bundle);
        } else {
            // 没有则弹出提示
            ToastUtils.showMessage(LoginActivity.this, simBean.getContent());
        }
    }

    @Override
    @NonNull
    protected Class<LoginViewModel> getViewModelClass() {
        return LoginViewModel.class;
    }

    @Override
    public void initData() {
        // Starts the agreement icon in its unchecked form for the current theme before the
        // listeners are wired.
        updateCheckBoxIcon();
        initClickListeners();
    }

    @Override
    public void observeData() {
        // Each observer is tied to this activity as lifecycle owner, so values arrive only while
        // the screen is active.
        viewModel.getLoginSuccess().observe(LoginActivity.this, this::observeLoginSuccess);
        viewModel.getToast().observe(LoginActivity.this, this::observeToast);
        viewModel.getSim().observe(LoginActivity.this, this::observeSim);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the request code used when the country row opens the picker, so only that
        // picker's OK result is handled; the chosen Country comes back as a serializable extra
        // under "country".
        if (resultCode == RESULT_OK && requestCode == 200) {
            Country country = (Country) data.getSerializableExtra("country");

            if (country != null) {
                // onResume runs after this result and refreshLoginHeader reads the country back
                // from CountryListManager, so the choice stored there is what the header keeps
                // showing.
                setCurrentCountry(country);
            }
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isDarkMode = QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance());

        int statusBarHeight = StatusBarUtils.getStatusBarHeight();
        Logger2.error("LoginActivity--- height", statusBarHeight + "");

        // Worked example: with a 24 px status bar and 180 dp at density 3.0 (540 px), the top
        // background becomes 564 px tall.
        int topLayoutHeight = statusBarHeight + DensityUtils.dpToPxRounded(180.0F);

        // With the full-screen style applied, the header height and the main layout's top margin
        // are both grown by the status bar height below, so the content starts under the bar while
        // the background reaches behind it.
        WindowStyleUtils.setFullScreenStyle(getWindow());

        // 增加布局高度，让顶部背景延伸到状态栏
        ViewGroup.LayoutParams topLayoutParams = binding.topBackground.getLayoutParams();
        topLayoutParams.height = topLayoutHeight;  // 顶部区域高度 + 状态栏高度
        binding.topBackground.setLayoutParams(topLayoutParams);

        // mainLayout的顶部外边距加上状态栏高度
        ConstraintLayout.LayoutParams contentLayoutParams =
                (ConstraintLayout.LayoutParams) binding.mainLayout.getLayoutParams();
        // Using += keeps the layout's own margin and shifts the content down by the same amount
        // the header grew.
        contentLayoutParams.topMargin += statusBarHeight;
        binding.mainLayout.setLayoutParams(contentLayoutParams);

        int startColor = ContextCompat.getColor(this, com.galrenex.ui.config.R.color.M1);
        float startColorAlpha = 0.12f;
        int endColor = ContextCompat.getColor(this, com.galrenex.ui.config.R.color.B1);
        float endColorAlpha = 0.02f;
        // The header gradient runs between two theme colours, at 12% alpha at the start and 2% at
        // the end.
        Drawable gradientDrawable = GradientHelper.createGradient(
                startColor, startColorAlpha,
                endColor, endColorAlpha
        );
        binding.topBackground.setBackground(gradientDrawable);
    }

    /**
     * 当前界面重回前台运行时，刷新国家信息
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume picks up any country stored in CountryListManager while this
        // screen was in the background.
        refreshLoginHeader();
    }

    /**
     * 刷新页面头部信息
     */
    private void refreshLoginHeader() {
        // The country comes from the shared manager, and its international code is copied into the
        // view model so that it matches the label.
        Country country = CountryListManager.INSTANCE.getCurrentCountry();
        binding.countryText.setText(LoginHelper.getCountryLabel(country));
        viewModel.getCountryCode().setValue(country.getInternationalCode());
        // In overseas regions the country row is hidden and the welcome text keeps its layout
        // value. Otherwise the welcome text is the welcome string followed directly by the app
        // name, with no separator.
        if (LoginHelper.isOverseasRegion()) {
            binding.countryLayout.setVisibility(View.GONE);
        } else {
            binding.welcomeText.setText(String.format("%s%s", getString(R.string.quec_login_welcome), getString(com.galrenex.basic.ui.R.string.app_name)));
            binding.countryLayout.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public QuecLoginActivityLoginBinding createBinding() {
        return QuecLoginActivityLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        PrivacyAgreementText.setAgreementText(this, binding.agreeText);
        // Picks the close and country icons by theme.
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance())) {
            binding.closePageIcon.setImageResource(R.mipmap.quec_login_delete_white);
            binding.countryIcon.setImageResource(R.mipmap.quec_login_vector_dark);
        } else {
            binding.closePageIcon.setImageResource(R.mipmap.quec_login_delete_black);
            binding.countryIcon.setImageResource(R.mipmap.quec_login_vector);
        }

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Visibility changes only when the launching extras carry this flag; without the
                // key the close icon stays as the layout defines it.
                if (bundle.containsKey("key_jump_is_from_one_key_login")) {
                    boolean isFromOneKeyLogin = bundle.getBoolean("key_jump_is_from_one_key_login");
                    if (isFromOneKeyLogin) {
                        binding.closePageIcon.setVisibility(View.VISIBLE);
                    } else {
                        binding.closePageIcon.setVisibility(View.GONE);
                    }
                }
            }
        }

        // type 为 1 时提示注销成功
        if (getIntent().getIntExtra("type", 0) == 1) {
            // A missing "type" extra reads as 0, so no toast is shown.
            ToastUtils2.showVerticalToast(context.getString(R.string.quec_user_logout_toast_custom_success), com.galrenex.basic.ui.R.mipmap.quec_basic_ui_toast_success, isDarkMode);
        }
    }

    /**
     * Always sets the unchecked icon in the theme's variant. It runs at start and when
     * onAgreeClick turns agreement off, while the checked state uses a single drawable set
     * directly.
     */
    private void updateCheckBoxIcon() {
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance())) {
            binding.agreeIcon.setImageResource(R.mipmap.quec_login_check_box_off_dark);
        } else {
            binding.agreeIcon.setImageResource(R.mipmap.quec_login_check_box_off);
        }
    }

    /**
     * 初始化所有监听点击事件
     */
    private void initClickListeners() {
        // Finishing returns to whatever screen lies below this one in the back stack.
        binding.closePageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.this.finish();
            }
        });

        binding.eyeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // passwordVisible is the only record of the toggle, so it flips together with the
                // transformation method and the icon.
                if (!passwordVisible) {
                    //显示密码
                    passwordVisible = true;

                    // 设置文本可见性
                    binding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                    // 切换图标
                    binding.eyeIcon.setBackgroundResource(R.mipmap.quec_login_display);
                } else {
                    //隐藏密码
                    passwordVisible = false;

                    // 隐藏文本
                    binding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());

                    binding.eyeIcon.setBackgroundResource(R.mipmap.quec_login_hide);
                }
                // 光标移到末尾
                int currentPosition = binding.passwordInput.getText().toString().length();
                binding.passwordInput.setSelection(currentPosition);
            }
        });

        binding.accountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The account is trimmed before it is stored, so spaces-only input counts as
                // empty: the clear icon hides and the phone value becomes "".
                String account = editable.toString().trim();
                if (!TextUtils.isEmpty(account)) {
                    binding.closeAccountIcon.setVisibility(View.VISIBLE);
                } else {
                    binding.closeAccountIcon.setVisibility(View.GONE);
                }

                viewModel.getPhone().setValue(account);
                // Runs after the value is stored because updateLoginButtonState reads phone and
                // password back from the view model.
                updateLoginButtonState();
            }
        });

        binding.passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The password is stored untrimmed on every change, so spaces count toward the
                // six-character minimum that the button check applies.
                String password = s.toString();
                viewModel.getPassword().setValue(password);
                updateLoginButtonState();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear and eye icons appear only while the trimmed password is non-empty.
                String password = editable.toString().trim();
                if (!TextUtils.isEmpty(password)) {
                    binding.closeIcon.setVisibility(View.VISIBLE);
                    binding.eyeIcon.setVisibility(View.VISIBLE);
                } else {
                    binding.closeIcon.setVisibility(View.GONE);
                    binding.eyeIcon.setVisibility(View.GONE);
                }
            }
        });

        binding.closeIcon.setOnClickListener(this::clearPassword);
        binding.closeAccountIcon.setOnClickListener(this::clearAccount);

        // Focus moves the underline beneath each field between colour W5 (focused) and W6.
        binding.accountInput.setOnFocusChangeListener(this::onAccountFocusChange);
        binding.passwordInput.setOnFocusChangeListener(this::onPasswordFocusChange);

        binding.codeLoginText.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent().setClass(LoginActivity.this, CodeLoginActivity.class));
            }
        });

        binding.forgetPasswordText.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent().setClass(LoginActivity.this, RetrievePasswordActivity.class));
            }
        });

        binding.registerText.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent().setClass(LoginActivity.this, RegisterActivity.class));
            }
        });

        binding.countryLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // This request code must match the check in onActivityResult, or the chosen
                // country is ignored.
                startActivityForResult(new Intent().setClass(LoginActivity.this, SelectCountryActivity.class), 200);
            }
        });

        binding.loginButton.setOnClickListener(this::onLoginClick);
        binding.agreeIcon.setOnClickListener(this::onAgreeClick);

        // A tap first requires agreement, then a network type other than 0 or 1 (each has its own
        // message), before checkSimStatus builds the SIM bean whose observer may open one-key
        // login.
        binding.loginIcon.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                boolean isAgreed = viewModel.getAgreed().getValue();
                if (isAgreed) {
                    if (NetworkUtils.getNetworkType(context) == 0) {
                        ToastUtils.showMessage(context, getString(R.string.quec_login_no_network));
                    } else if (NetworkUtils.getNetworkType(context) == 1) {
                        ToastUtils.showMessage(context, getString(R.string.quec_login_no_cellular_intenet));
                    } else {
                        checkSimStatus();
                    }
                } else {
                    ToastUtils.showMessage(context, getString(R.string.quec_login_selected));
                }
            }
        });

        // The code-login link shows only in overseas regions, although the last-chance dialog
        // opens the same screen in any region.
        if (LoginHelper.isOverseasRegion()) {
            binding.codeLoginText.setVisibility(View.VISIBLE);
        } else {
            binding.codeLoginText.setVisibility(View.GONE);
        }
    }

    /**
     * 更新登录按钮状态
     */
    private void updateLoginButtonState() {
        // Needs a non-empty phone and a password of at least six characters. With phone "138" and
        // password "12345", the button is disabled at alpha 0.45; one more password character
        // enables it at full alpha.
        if (!TextUtils.isEmpty(viewModel.getPhone().getValue()) && !TextUtils.isEmpty(viewModel.getPassword().getValue()) && viewModel.getPassword().getValue().length() >= 6) {
            binding.loginButton.setAlpha(1.0F);
            binding.loginButton.setEnabled(true);
        } else {
            binding.loginButton.setAlpha(0.45F);
            binding.loginButton.setEnabled(false);
        }
    }

    /**
     * An account containing "@" submits only privacy type 7, and any other account submits all.
     * The login flag is then cached, and the main screen is requested with NEW_TASK | CLEAR_TASK,
     * flags that ask Android for a fresh task without this screen. A false value does nothing.
     */
    private void observeLoginSuccess(boolean isLoginSuccess) {
        if (isLoginSuccess) {
            if (viewModel.getPhone().getValue().contains("@")) {
                PrivacyManager.getInstance().submitPrivacyType7();
            } else {
                PrivacyManager.getInstance().submitAll();
            }
            ToastUtils2.showSuccess(R.string.quec_login_success, isDarkMode);
            CacheConfigManager.getCache().put("isLogin", Boolean.TRUE);
            // 创建包含跳转信息的Intent
            Intent extraIntent = new Intent();
            extraIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            RouteManager.getInstance().navigateWithIntent(this, "QUEC_MAIN_MAIN_ACTIVITY", extraIntent);
        }
    }

    /**
     * Types 3 and 4 show fixed warning strings. Type 5 checks the model's code: 5579 and 5147 each
     * open a dialog, and any other code shows the model's own message. Other types show nothing.
     */
    private void observeToast(ToastModel toastModel) {
        if (toastModel.getType() == 3) {
            ToastUtils2.showWarn(R.string.quec_login_phone_error, isDarkMode);
        } else if (toastModel.getType() == 4) {
            ToastUtils2.showWarn(R.string.quec_login_email_error, isDarkMode);
        } else if (toastModel.getType() == 5) {
            if (toastModel.getCode() == 5579) {
                dialogLastChance();
            } else if (toastModel.getCode() == 5147) {
                dialogPasswordTimesLimit();
            } else {
                ToastUtils2.showError(toastModel.getMsg(), isDarkMode);
            }
        }
    }

    /**
     * Shows a one-button reminder: the yes button is hidden, and the no button, labelled with the
     * confirm text, only dismisses. The visibility calls come after show().
     */
    private void dialogPasswordTimesLimit() {
        CommonDialog dialog = new CommonDialog(LoginActivity.this, com.galrenex.basic.ui.R.style.quec_basic_ui_MyDialog);
        dialog.setTitleText(getResources().getString(R.string.quec_reminder));
        dialog.setMessageText(getResources().getString(R.string.quec_login_password_times_limit));
        dialog.setNoButtonWithColor(getResources().getString(R.string.quec_login_sure), getResources().getColor(com.galrenex.ui.config.R.color.W1), new CommonDialog.CancelListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.setYesVisibility(View.GONE);
        dialog.setTitleVisibility(1);
    }

    /**
     * Emptying the field fires the account TextWatcher, which stores "" in the view model, hides
     * the clear icon and disables the login button.
     */
    private void clearAccount(View v) {
        binding.accountInput.setText("");
    }

    /**
     * Emptying the field fires the password TextWatcher, which stores "", hides the clear and eye
     * icons and disables the login button.
     */
    private void clearPassword(View v) {
        binding.passwordInput.setText("");
    }

    private void onPasswordFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            binding.passwordLineLayout.setBackgroundColor(getResources().getColor(com.galrenex.ui.config.R.color.W5));
        } else {
            binding.passwordLineLayout.setBackgroundColor(getResources().getColor(com.galrenex.ui.config.R.color.W6));
        }
    }

    private void onAccountFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            binding.userLineLayout.setBackgroundColor(getResources().getColor(com.galrenex.ui.config.R.color.W5));
        } else {
            binding.userLineLayout.setBackgroundColor(getResources().getColor(com.galrenex.ui.config.R.color.W6));
        }
    }

    private void onLoginClick(View view) {
        if (RepeatActionGuard.isRepeatClick(binding.loginButton.getId())) {
            return;
        }
        boolean agreed = viewModel.getAgreed().getValue();
        if (agreed) {   // 协议勾选为true
            if (LoginHelper.isOverseasRegion()) {
                if (viewModel.getPhone().getValue().contains("@")) {
                    viewModel.loginWithoutCountryCode();
                } else {
                    viewModel.login();
                }
            } else {
                viewModel.loginWithoutCountryCode();
            }
        } else {
            // 未勾选协议时弹出隐私同意弹窗
            final AgreementDialog agreementDialog = new AgreementDialog(LoginActivity.this);

            // Agreeing in the dialog runs agreeAndLogin, which continues straight into login
            // without a second tap.
            agreementDialog.setListener(LoginActivity.this::agreeAndLogin);

            agreementDialog.show();
        }
    }

    /**
     * 隐私同意弹窗点击同意后继续登录逻辑
     */
    private void agreeAndLogin() {
        // Stores the agreement and shows the checked icon before logging in, so the checkbox
        // matches the view model. It repeats onLoginClick's login choice but skips the repeat-tap
        // guard.
        viewModel.getAgreed().setValue(true);
        binding.agreeIcon.setImageResource(com.galrenex.basic.ui.R.drawable.quec_basic_ui_cb_on);
        if (LoginHelper.isOverseasRegion()) {
            if (viewModel.getPhone().getValue().contains("@")) {
                viewModel.loginWithoutCountryCode();
            } else {
                viewModel.login();
            }
        } else {
            viewModel.loginWithoutCountryCode();
        }
    }

    /**
     * Sets the icon from the state before the flip, then inverts the stored value; for example,
     * false gives the checked icon and true. Both steps must stay paired, or the icon and the view
     * model disagree.
     */
    private void onAgreeClick(View view) {
        boolean prevAgreed = viewModel.getAgreed().getValue();
        if (prevAgreed) {   // 协议勾选为true
            updateCheckBoxIcon();
        } else {
            binding.agreeIcon.setImageResource(com.galrenex.basic.ui.R.drawable.quec_basic_ui_cb_on);
        }

        viewModel.getAgreed().setValue(!viewModel.getAgreed().getValue());
    }


    /**
     * 设置当前国家
     */
    private void setCurrentCountry(Country country) {
        // The log comes before the null check, so a null country is logged and then ignored.
        Logger2.info("LoginActivity", "setCurrentCountry: " + country);
        if (country == null) {
            return;
        }
        binding.countryText.setText(LoginHelper.getCountryLabel(country));
        viewModel.getCountryCode().setValue(country.getInternationalCode());
        // Storing the country here is what lets refreshLoginHeader keep this choice on the next
        // resume.
        CountryListManager.INSTANCE.setCurrentCountry(country);
    }

    private void checkSimStatus() {
        // Only SIM_STATE_READY counts as a usable card. ABSENT and every other state set hasSIM to
        // false, each with its own message, and the country ISO is stored only when non-empty.
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        SimBean simBean = new SimBean();
        if (tm.getSimState() == TelephonyManager.SIM_STATE_READY) {   // 有SIM卡
            String countryISO = tm.getSimCountryIso();
            simBean.setHasSIM(true);
            simBean.setContent("");
            if (!TextUtils.isEmpty(countryISO)) {
                simBean.setCountryIso(countryISO);
            }
        } else if (tm.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {  // 没有SIM卡
            simBean.setHasSIM(false);
            simBean.setContent(getResources().getString(R.string.quec_login_no_sim));
        } else {
            simBean.setHasSIM(false);
            simBean.setContent(getResources().getString(R.string.quec_login_error_sim_status));
        }
        // Sending the bean through the view model routes it to the observer registered in
        // observeData rather than calling observeSim directly.
        viewModel.getSim().setValue(simBean);
    }

    private void dialogLastChance() {
        // 创建一个SpannableString对象来存储带有不同颜色的文本
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.quec_login_error_last_chance));
        // 为第16到18个字符设置颜色
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.quec_login_go_login_color)), 16, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The span colours characters at index 16 and 17 (end 18 is exclusive), so the string
        // resource must be at least 18 characters long or setSpan throws. "Continue" only
        // dismisses, while the code button dismisses and opens code login.
        CommonDialog dialog = new CommonDialog(LoginActivity.this, com.galrenex.basic.ui.R.style.quec_basic_ui_MyDialog);
        dialog.setTitleText(getResources().getString(R.string.quec_reminder));
        dialog.setSpannableMessage(spannableString, null);
        dialog.setYesButtonWithColor(getString(R.string.quec_smart_config_continue), getResources().getColor(com.galrenex.ui.config.R.color.W2), new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
            }
        });
        dialog.setNoButtonWithColor(getString(R.string.quec_login_code), getResources().getColor(com.galrenex.ui.config.R.color.W1), new CommonDialog.CancelListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
                startActivity(new Intent().setClass(LoginActivity.this, CodeLoginActivity.class));
            }
        });
        dialog.show();
        dialog.setTitleVisibility(1);
    }
}
