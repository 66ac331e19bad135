/*
 * Bottom popup that asks for a network name and password and hands them back as a WifiApInfo. The
 * binding is created in onViewCreated during the super constructor, which also wires the password
 * toggle. The constructor then attaches one click listener to the connect and close views. Connect
 * checks both fields and calls onDialogDismiss only when both are non-empty, so the caller can
 * read getWifiConfig. Close calls onDialogShow, the same method BottomPopup uses for outside taps.
 */
package com.galrenex.business.smart.config.device.netConfig.dialog;

import com.galrenex.ui.config.R;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.luck.picture.lib.utils.ToastUtils;
import com.galrenex.business.smart.config.databinding.QuecSmartConfigInputNamePopBinding;
import com.galrenex.sdk.iot.channel.kit.chanel.bean.WifiApInfo;

import dialog.DialogListener;

public class QuecWifiInputNamePop extends BottomPopup<WifiApInfo> {
    /**
     * This field is left without an initializer so that the value assigned by onViewCreated during
     * the super constructor is kept.
     */
    private QuecSmartConfigInputNamePopBinding binding;
    /**
     * Null until the first Connect tap. Each tap replaces it with a new WifiApInfo before the
     * fields are checked, so an empty name leaves a blank info object here.
     */
    private WifiApInfo wifiConfig;
    /**
     * False means the password is shown masked; the first toggle makes it readable.
     */
    private boolean passwordVisible = false;
    DialogListener<QuecWifiInputNamePop> callback;
    private final View.OnClickListener clickListener;

    public QuecWifiInputNamePop(Context context, DialogListener<QuecWifiInputNamePop> callback) {
        super(context, com.galrenex.business.smart.config.R.layout.quec_smart_config_input_name_pop, callback);
        this.callback = callback;
        this.clickListener = v -> onClick(context, callback, v);
        // This dereferences binding, so it depends on onViewCreated having already run.
        bindClickListeners();
    }

    private void bindClickListeners() {
        binding.connectText.setOnClickListener(clickListener);
        binding.closeIcon.setOnClickListener(clickListener);
    }

    private void togglePasswordVisibility(View view) {
        passwordVisible = !passwordVisible;
        if (passwordVisible) {
            binding.passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            binding.passwordToggle.setImageResource(R.drawable.password_toggle_show);
        } else {
            binding.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.passwordToggle.setImageResource(R.drawable.password_toggle_hide);
        }
        // Switching to a password input type can reset the typeface to monospace, so sans-serif is
        // reapplied after either branch.
        binding.passwordInput.setTypeface(Typeface.SANS_SERIF);
        // Posted to the view's queue rather than run inline, so the cursor moves after this method
        // returns; with text abc it lands at index 3.
        binding.passwordInput.post(this::moveCursorToEnd);
    }

    private void onClick(Context context, DialogListener callback, View v) {
        if (v.getId() == com.galrenex.business.smart.config.R.id.tvConnect) {
            wifiConfig = new WifiApInfo();
            String nameValue = binding.nameInput.getText().toString();
            // An empty name shows a toast and returns before the password is read or any listener
            // is called.
            if (TextUtils.isEmpty(nameValue)) {
                ToastUtils.showToast(getContext(), context.getString(com.galrenex.business.smart.config.R.string.quec_device_wifi_input_tip));
                return;
            }
            String pwdValue = binding.passwordInput.getText().toString();
            wifiConfig.setSsid(nameValue);
            wifiConfig.setPwd(pwdValue);
            // Example: name Home with an empty password stores both in wifiConfig but only toasts;
            // with password abc the listener is told to dismiss.
            if (!TextUtils.isEmpty(pwdValue)) {
                callback.onDialogDismiss(this);
            } else {
                ToastUtils.showToast(getContext(), getContext().getString(com.galrenex.business.smart.config.R.string.quec_user_new_pwd_placeholder));
            }
        } else if (v.getId() == com.galrenex.business.smart.config.R.id.ivClose) {
            callback.onDialogShow(this);
        }
    }

    private void moveCursorToEnd() {
        binding.passwordInput.setSelection(binding.passwordInput.getText().toString().length());
    }

    public WifiApInfo getWifiConfig() {
        return wifiConfig;
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        binding = QuecSmartConfigInputNamePopBinding.bind(contentView);
        // The toggle is wired here because it needs no constructor state, while connect and close
        // wait for clickListener, which is assigned only after the super constructor returns.
        binding.passwordToggle.setOnClickListener(this::togglePasswordVisibility);
    }
}
