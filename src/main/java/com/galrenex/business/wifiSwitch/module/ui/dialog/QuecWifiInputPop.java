/*
 * Bottom popup that asks for a password for a network whose name is shown in the title. The
 * constructor stores the title, fills the title text from a formatted string and wires connect and
 * close to one click handler. Connect saves the typed password in inputText and reports through
 * the listener's onCancel; close reports through onConfirm. Callers read the password with
 * getInputText after the callback.
 */
package com.galrenex.business.wifiSwitch.module.ui.dialog;

import app.dialog.DialogListener;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.galrenex.business.wifiSwitch.module.R;
import com.galrenex.business.wifiSwitch.module.databinding.QuecWifiInputPopBinding;

public class QuecWifiInputPop extends BottomPopup<String> {
    private String inputText;
    private QuecWifiInputPopBinding binding;
    private final View.OnClickListener clickListener;

    DialogListener<QuecWifiInputPop> listener;

    private String title;

    public QuecWifiInputPop(Context context, String title, DialogListener<QuecWifiInputPop> listener) {
        super(context, R.layout.quec_wifi_input_pop, listener);
        // Assigned before bindClickListeners, which formats it into the title; the superclass
        // constructor runs earlier and cannot see it.
        this.title = title;
        this.listener = listener;
        clickListener = (v) -> this.handleClick(listener, v);
        // 设置按钮点击事件
        bindClickListeners();
    }


    // 处理点击事件
    private void handleClick(DialogListener listener, View v) {
        int id = v.getId();
        if (id == R.id.tvConnect) {
            // Taken as typed, empty text included; unlike the name popup, there is no empty check
            // here.
            inputText = binding.passwordEdit.getText().toString();
            listener.onCancel(this);
        } else if (id == R.id.ivClose) {
            listener.onConfirm(this);
        }
    }

    // 设置标题并绑定按钮点击事件
    private void bindClickListeners() {
        // getString formats the quec_wifi_input_title resource with title as its one format
        // argument.
        binding.titleText.setText(getContext().getString(R.string.quec_wifi_input_title, title));
        binding.connectText.setOnClickListener(clickListener);

        binding.closeIcon.setOnClickListener(clickListener);
    }



    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        binding = QuecWifiInputPopBinding.bind(contentView);
    }

    /**
     * Null until connect has been pressed at least once.
     */
    public String getInputText() {
        return inputText;
    }
}
