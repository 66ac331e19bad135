/*
 * Bottom popup where the user types a network name and password by hand. Pressing connect checks
 * that the name is not empty, stores both values in a new WifiApInfo and reports through the
 * listener's onCancel. The close icon reports through onConfirm. An empty name shows a toast and
 * keeps the popup open without calling the listener. Callers fetch the entered network with
 * getInput after the callback.
 */
package com.galrenex.business.wifiSwitch.module.ui.dialog;

import app.dialog.DialogListener;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.luck.picture.lib.utils.ToastUtils;
import com.galrenex.business.wifiSwitch.module.R;
import com.galrenex.business.wifiSwitch.module.databinding.QuecWifiInputNamePopBinding;
import com.galrenex.sdk.iot.channel.kit.chanel.bean.WifiApInfo;

public class QuecWifiInputNamePop extends BottomPopup<WifiApInfo> {
    /**
     * Null until connect is pressed; replaced with a new object on every connect press.
     */
    private WifiApInfo input;
    private QuecWifiInputNamePopBinding binding;
    private final View.OnClickListener clickListener;

    DialogListener<QuecWifiInputNamePop> listener;

    public QuecWifiInputNamePop(Context context, DialogListener<QuecWifiInputNamePop> listener) {
        super(context, R.layout.quec_wifi_input_name_pop, listener);
        this.listener = listener;
        // Captures the constructor's context for the toast message lookup in handleClick.
        clickListener = (v) -> this.handleClick(context, listener, v);
        // 设置按钮点击事件
        bindClickListeners();
    }


    // 处理点击事件
    private void handleClick(Context context, DialogListener listener, View v) {
        int id = v.getId();
        if (id == R.id.tvConnect) {
            // Created before the name check, so after a press with an empty name getInput returns
            // this new object without setSsid or setPwd having been called.
            input = new WifiApInfo();
            String name = binding.nameEdit.getText().toString();
            // TextUtils.isEmpty treats only a zero-length string as empty, so a name made of
            // spaces passes.
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showToast(getContext(), context.getString(R.string.quec_device_wifi_input_tip));
                return;
            }
            // The password is stored as typed, with no check, so it may be empty.
            String password = binding.passwordEdit.getText().toString();
            input.setSsid(name);
            input.setPwd(password);
            listener.onCancel(this);
        } else if (id == R.id.ivClose) {
            listener.onConfirm(this);
        }
    }


    // 绑定按钮点击事件
    private void bindClickListeners() {
        binding.connectText.setOnClickListener(clickListener);

        binding.closeIcon.setOnClickListener(clickListener);
    }



    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        binding = QuecWifiInputNamePopBinding.bind(contentView);
    }

    /**
     * Returns null before the first connect press.
     */
    public WifiApInfo getInput() {
        return input;
    }
}
