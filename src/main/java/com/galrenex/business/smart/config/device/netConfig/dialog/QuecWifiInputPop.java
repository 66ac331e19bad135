/*
 * Bottom popup that collects one password-style value, with a formatted title, a visibility toggle
 * and an error hint the caller can show. onViewCreated runs during the super constructor: it
 * creates the binding, hides the hint on every edit and wires the toggle. The constructor then
 * routes connect and close taps through onClick. Connect stores the current text in inputValue and
 * calls onDialogDismiss only when it is non-empty. Close calls onDialogShow, like an outside tap
 * in BottomPopup.
 */
package com.galrenex.business.smart.config.device.netConfig.dialog;

import com.galrenex.ui.config.R;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;

import com.luck.picture.lib.utils.ToastUtils;
import com.galrenex.business.smart.config.databinding.QuecSmartConfigInputPopBinding;

import dialog.DialogListener;

public class QuecWifiInputPop extends BottomPopup<String> {
    /**
     * This field has no initializer so that the value assigned by onViewCreated during the super
     * constructor survives.
     */
    private QuecSmartConfigInputPopBinding binding;
    /**
     * Null until the first Connect tap, then the latest text, even when it was empty and rejected.
     */
    private String inputValue;
    private boolean passwordVisible = false;
    DialogListener<QuecWifiInputPop> callback;
    private final View.OnClickListener clickListener;

    public QuecWifiInputPop(Context context, DialogListener<QuecWifiInputPop> callback) {
        super(context, com.galrenex.business.smart.config.R.layout.quec_smart_config_input_pop, callback);
        this.callback = callback;
        this.clickListener = v -> onClick(callback, v);
        // This dereferences binding, so onViewCreated must already have run.
        bindClickListeners();
    }

    private void bindClickListeners() {
        binding.connectText.setOnClickListener(clickListener);
        binding.closeIcon.setOnClickListener(clickListener);
    }

    private void onClick(DialogListener callback, View v) {
        if (v.getId() == com.galrenex.business.smart.config.R.id.tvConnect) {
            inputValue = binding.passwordInput.getText().toString();
            if (!TextUtils.isEmpty(inputValue)) {
                callback.onDialogDismiss(this);
            } else {
                ToastUtils.showToast(getContext(), getContext().getString(com.galrenex.business.smart.config.R.string.quec_user_new_pwd_placeholder));
            }
        } else if (v.getId() == com.galrenex.business.smart.config.R.id.ivClose) {
            callback.onDialogShow(this);
        }
    }
    private void togglePasswordVisibility(View view) {
        passwordVisible = !passwordVisible;// 切换状态

        if (passwordVisible) {
            // 显示密码
            binding.passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            binding.passwordToggle.setImageResource(R.drawable.password_toggle_show);
        } else {
            // 隐藏密码
            binding.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.passwordToggle.setImageResource(R.drawable.password_toggle_hide);
        }

        // setInputType can switch the typeface to monospace for password types, so sans-serif is
        // restored after both branches.
        binding.passwordInput.setTypeface(Typeface.SANS_SERIF);
        binding.passwordInput.post(this::moveCursorToEnd);

    }

    public void setTitle(String title) {
        // The title is substituted into the quec_wifi_input_title format string, so the resource
        // decides the surrounding wording.
        binding.titleText.setText(getContext().getString(com.galrenex.business.smart.config.R.string.quec_wifi_input_title,title));
    }
    public String getInputValue() {
        return inputValue;
    }
    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        // Bind the layout directly to the instance variable
        binding = QuecSmartConfigInputPopBinding.bind(contentView);

        binding.passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit, including one made through setInputText, hides the error hint again.
                binding.pwdErrorHintText.setVisibility(View.GONE);
            }
        });
        binding.passwordToggle.setOnClickListener(this::togglePasswordVisibility);
    }


    private void moveCursorToEnd() {
        // Places the cursor after the last character; for text abc it lands at index 3.
        binding.passwordInput.setSelection(binding.passwordInput.getText().toString().length());
    }

    public void setClearVisible(Boolean visible){
        // The Boolean is unboxed, so a null argument throws NullPointerException.
        binding.pwdErrorHintText.setVisibility( visible? View.VISIBLE:View.GONE);
    }

    public void setInputText(String pwd) {
        // This fires the TextWatcher and hides the hint, so call setClearVisible(true) after
        // setInputText if the hint should stay visible.
        binding.passwordInput.setText(pwd);
    }
}
