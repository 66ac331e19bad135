/*
 * Centre popup shown when a Wi-Fi change fails, with a single acknowledge control. The constructor
 * binds the layout, then attaches a click listener that reports a click on the view with ID tvSure
 * through the listener's onCancel. When a listener is given, outside touches go to onConfirm
 * through the inherited CenterPopup routing.
 */
package com.galrenex.business.wifiSwitch.module.ui.dialog;

import app.dialog.DialogListener;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.galrenex.business.wifiSwitch.module.R;
import com.galrenex.business.wifiSwitch.module.databinding.QuecWifiChangeFailurePopBinding;

public class QuecWifiChangeFailurePop extends CenterPopup<String> {

    private QuecWifiChangeFailurePopBinding binding;
    private final View.OnClickListener clickListener;

    DialogListener<QuecWifiChangeFailurePop> listener;

    public QuecWifiChangeFailurePop(Context context, DialogListener<QuecWifiChangeFailurePop> listener) {
        super(context, R.layout.quec_wifi_change_failure_pop, listener);
        this.listener = listener;
        // The listener is passed into the lambda directly, so handleClick doesn't depend on the
        // field assignment above.
        clickListener = (v) -> this.handleClick(listener, v);
        // 设置按钮点击事件
        bindClickListeners();
    }


    // 处理点击事件
    private void handleClick(DialogListener listener, View v) {
        int id = v.getId();
        // Clicks from any other view are ignored.
        if (id == R.id.tvSure) {
            listener.onCancel(this);
        }
    }


    // 绑定按钮点击事件
    private void bindClickListeners() {
        // Relies on binding being set by onViewCreated before the constructor gets here.
        binding.sureText.setOnClickListener(clickListener);
    }



    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        // Keeps the binding for bindClickListeners, which the constructor calls afterwards.
        binding = QuecWifiChangeFailurePopBinding.bind(contentView);
    }
}
