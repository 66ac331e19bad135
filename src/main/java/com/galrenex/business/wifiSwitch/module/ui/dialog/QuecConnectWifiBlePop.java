/*
 * Bottom popup that lets the user choose between a Bluetooth and a Wi-Fi channel. Clicks on its
 * three controls go through one shared handler. Choosing a channel records 1 or 2 in selectedType
 * and reports through the listener's onCancel, while the cancel control reports through onConfirm.
 * Callers read the choice with getSelectedType after the callback.
 */
package com.galrenex.business.wifiSwitch.module.ui.dialog;

import app.dialog.DialogListener;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.galrenex.business.wifiSwitch.module.R;
import com.galrenex.business.wifiSwitch.module.databinding.QuecBleWifiChannelPopBinding;

public class QuecConnectWifiBlePop extends BottomPopup<Integer> {
    /**
     * 0 until a channel is picked, then 1 for the clBle branch or 2 for the clWifi branch.
     */
    private int selectedType;
    private QuecBleWifiChannelPopBinding binding;
    private final View.OnClickListener clickListener;

    DialogListener<QuecConnectWifiBlePop> listener;

    public QuecConnectWifiBlePop(Context context, DialogListener<QuecConnectWifiBlePop> listener) {
        super(context, R.layout.quec_ble_wifi_channel_pop, listener);
        this.listener = listener;
        // Built before bindClickListeners runs, since that method hands this same listener to
        // every control.
        clickListener = (v) -> this.handleClick(listener, v);
        // 设置按钮点击事件
        bindClickListeners();
    }


    // 处理点击事件
    private void handleClick(DialogListener listener, View v) {
        int id = v.getId();
        // Compared against layout IDs; a click on a view whose ID matches none of the three does
        // nothing.
        if (id == R.id.clBle) {
            selectedType = 1;
            listener.onCancel(this);
        } else if (id == R.id.clWifi) {
            selectedType = 2;
            listener.onCancel(this);
        } else if (id == R.id.tvCancel) {
            listener.onConfirm(this);
        }
    }


    // 绑定按钮点击事件
    private void bindClickListeners() {
        // binding must already be set by onViewCreated when the constructor reaches this call.
        binding.bleLayout.setOnClickListener(clickListener);

        binding.wifiLayout.setOnClickListener(clickListener);

        binding.cancelText.setOnClickListener(clickListener);
    }



    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        binding = QuecBleWifiChannelPopBinding.bind(contentView);
    }

    /**
     * Boxes the int; returns 0 if called before any channel click.
     */
    public Integer getSelectedType() {
        return selectedType;
    }
}
