package com.galrenex.business.smart.config.device.netConfig.dialog;

import com.galrenex.business.smart.config.R;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.galrenex.business.smart.config.databinding.QuecSmartConfigChangeFailurePopBinding;

import dialog.DialogListener;

/**
 * Centered failure message with a single confirm button that reports through onDialogDismiss.
 */
public class QuecWifiChangeFailurePop extends CenterPopup<String> {
    /**
     * This field must stay without an initializer: onViewCreated assigns it during the super
     * constructor, and an initializer would run afterwards and reset it.
     */
    private QuecSmartConfigChangeFailurePopBinding binding;

    DialogListener<QuecWifiChangeFailurePop> callback;
    private final View.OnClickListener clickListener;

    public QuecWifiChangeFailurePop(Context context, DialogListener<QuecWifiChangeFailurePop> callback) {
        super(context, R.layout.quec_smart_config_change_failure_pop, callback);
        this.callback = callback;
        this.clickListener = v -> onSureClicked(callback, v);
        // This dereferences binding, so it relies on onViewCreated having run inside the super
        // constructor.
        bindClickListeners();
    }
    private void onSureClicked(DialogListener callback, View v) {
        // Only a view with id tvSure triggers the dismiss callback.
        if (v.getId() == R.id.tvSure) {
            callback.onDialogDismiss(this);
        }
    }

    private void bindClickListeners() {
        binding.sureText.setOnClickListener(clickListener);
    }

    public void setMessage(String message) {
        binding.contentText.setText(message);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        binding = QuecSmartConfigChangeFailurePopBinding.bind(contentView);
    }

}
