/*
 * Centre popup shown when a Wi-Fi change times out, offering two actions. Both controls share one
 * click listener. The view with ID tvSure reports through the listener's onCancel, and the one
 * with ID tvClose reports through onConfirm. Outside releases also reach onConfirm through the
 * CenterPopup routing.
 */
package com.galrenex.business.wifiSwitch.module.ui.dialog;

import app.dialog.DialogListener;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.galrenex.business.wifiSwitch.module.R;
import com.galrenex.business.wifiSwitch.module.databinding.QuecWifiChangeTimeOutPopBinding;

public class QuecWifiChangeTimeoutPop extends CenterPopup<String> {

    private QuecWifiChangeTimeOutPopBinding binding;
    private final View.OnClickListener clickListener;

    DialogListener<QuecWifiChangeTimeoutPop> listener;

    public QuecWifiChangeTimeoutPop(Context context, DialogListener<QuecWifiChangeTimeoutPop> listener) {
        super(context, R.layout.quec_wifi_change_time_out_pop, listener);
        this.listener = listener;
        clickListener = (v) -> this.handleClick(listener, v);
        // 设置按钮点击事件
        bindClickListeners();
    }


    // 处理点击事件
    private void handleClick(DialogListener listener, View v) {
        int id = v.getId();
        // Two independent checks rather than else-if; since an ID matches at most one of them,
        // each click fires at most one callback.
        if (id == R.id.tvSure) {
            listener.onCancel(this);
        }
        if (id == R.id.tvClose) {
            listener.onConfirm(this);
        }
    }


    // 绑定按钮点击事件
    private void bindClickListeners() {
        // Needs binding set by onViewCreated before this runs in the constructor.
        binding.sureText.setOnClickListener(clickListener);
        // Both controls get the same listener instance; handleClick tells them apart by ID.
        binding.closeText.setOnClickListener(clickListener);
    }



    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        binding = QuecWifiChangeTimeOutPopBinding.bind(contentView);
    }
}
