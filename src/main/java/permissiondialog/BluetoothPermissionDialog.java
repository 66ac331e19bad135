/*
 * Shows a full-width bottom sheet that reports whether Bluetooth is on and whether the app holds
 * its Bluetooth permissions, with one row for each. onCreate sets up the window and inflates the
 * layout, then setupViews picks icons for the current dark mode, wires the three clicks and reads
 * both states once. Callers can call updateStatus again later with fresh states, and each row
 * stays tappable only while its condition is unmet. The dialog neither opens settings nor
 * dismisses itself: each click is only passed to the listener the caller set, if any.
 */
package permissiondialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.business.wifiSwitch.module.databinding.QuecWifiSwitchBluetoothPermissionDialogBinding;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.ui.config.R;

import permissionstate.BleWifiChannelHelper;
import permissionstate.BluetoothStatus;

public class BluetoothPermissionDialog extends Dialog {

    /**
     * Stays null until onCreate inflates the layout, and updateStatus returns early while it is
     * null, so a status pushed before the dialog is first shown is dropped.
     */
    private QuecWifiSwitchBluetoothPermissionDialogBinding binding;
    private BluetoothSystemClickListener systemListener;
    private BluetoothAppClickListener appListener;
    /**
     * Uses the quit callback type declared in LocationPermissionDialog, so one listener object can
     * serve both dialogs.
     */
    private LocationPermissionDialog.QuitClickListener quitListener;

    public BluetoothPermissionDialog(@NonNull Context context) {
        this(context, com.galrenex.business.wifiSwitch.module.R.style.quec_smart_config_BottomDialog);
    }

    public BluetoothPermissionDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    /**
     * 设置弹窗宽度
     */
    private void setDialogWidth() {
        // Copies the default display's full width into the window's layout params and leaves the
        // height as it was, so the sheet spans the screen edge to edge.
        WindowManager m = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth(); //宽度为屏幕的宽度
        getWindow().setAttributes(p);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature request below must come before setContentView, because Android
        // rejects window feature requests once content has been added.
        super.onCreate(savedInstanceState);
        //        no bar
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
//        below
        getWindow().setGravity(Gravity.BOTTOM);
//        animation
        getWindow().setWindowAnimations(com.galrenex.business.wifiSwitch.module.R.style.quec_smart_config_BottomAnim);
        binding = QuecWifiSwitchBluetoothPermissionDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Taps outside the sheet do not cancel it, so closing goes through the quit icon and its
        // listener, or the back key.
        setCanceledOnTouchOutside(false);
        setDialogWidth();
        setupViews();
    }

    /**
     * 配置点击事件
     */
    private void setupViews() {
        // The icons are chosen only here, at creation, so a dark mode switch while the dialog is
        // open leaves them unchanged.
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance())) {
            binding.blePermissionHintIcon.setImageResource(com.galrenex.business.wifiSwitch.module.R.mipmap.quec_smart_config_bluetooth_background_dark);
            binding.bleOpenHintIcon.setImageResource(com.galrenex.business.wifiSwitch.module.R.mipmap.quec_smart_config_system_bluetooth_dark);
        } else {
            binding.blePermissionHintIcon.setImageResource(com.galrenex.business.wifiSwitch.module.R.mipmap.quec_smart_config_bluetooth_background);
            binding.bleOpenHintIcon.setImageResource(com.galrenex.business.wifiSwitch.module.R.mipmap.quec_smart_config_system_bluetooth);
        }
        binding.quitIcon.setOnClickListener(this::onQuitClicked);
        binding.goSystemBluetoothLayout.setOnClickListener(this::onGoSystemClicked);
        binding.goAppBluetoothLayout.setOnClickListener(this::onGoAppClicked);
        //检查蓝牙状态及权限
        boolean isBlueToothEnable = BluetoothStatus.isBluetoothEnabled();
        //检查蓝牙权限
        boolean hasPermissions = BleWifiChannelHelper.hasBlePermissions(getContext());
        // updateStatus needs API 23 for getColor(int, Theme), so below that level both rows keep
        // the text, colour and enabled state from the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            updateStatus(isBlueToothEnable, hasPermissions);
        }
    }


    /**
     * 点击退出弹窗，取消点击事件
     */
    private void onQuitClicked(View view) {
        if (quitListener != null) {
            quitListener.onClick();
        }
    }

    /**
     * 跳转系统蓝牙
     */
    private void onGoSystemClicked(View view) {
        if (systemListener != null) {
            systemListener.onClick();
        }
    }

    /**
     * 跳转App
     */
    private void onGoAppClicked(View view) {
        if (appListener != null) {
            appListener.onClick();
        }
    }


    /**
     * 更新当前权限
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void updateStatus(boolean isBlueToothEnable, boolean hasPermission) {
        if (binding == null) {
            return;
        }
        // Bluetooth on gives the already-open text in colour W2 and a disabled system row, and a
        // disabled view does not deliver its click to onGoSystemClicked. Bluetooth off restores
        // the go-open text in M0 and enables the row.
        if (isBlueToothEnable) {
            binding.goOpenText.setText(getContext().getString(com.galrenex.business.wifiSwitch.module.R.string.quec_smart_config_already_open));
            binding.goOpenText.setTextColor(getContext().getResources().getColor(R.color.W2, null));
            binding.goSystemBluetoothLayout.setEnabled(false);
        } else {
            binding.goOpenText.setText(getContext().getString(com.galrenex.business.wifiSwitch.module.R.string.quec_smart_config_go_open));
            binding.goOpenText.setTextColor(getContext().getResources().getColor(R.color.M0, null));
            binding.goSystemBluetoothLayout.setEnabled(true);
        }
        // The permission flag drives the app row the same way. Example: updateStatus(true, false)
        // disables the system row and leaves only the app row tappable.
        if (hasPermission) {
            binding.goSettingText.setText(getContext().getString(com.galrenex.business.wifiSwitch.module.R.string.quec_smart_config_already_set));
            binding.goSettingText.setTextColor(getContext().getResources().getColor(R.color.W2, null));
            binding.goAppBluetoothLayout.setEnabled(false);
        } else {
            binding.goSettingText.setTextColor(getContext().getResources().getColor(R.color.M0, null));
            binding.goSettingText.setText(getContext().getString(com.galrenex.business.wifiSwitch.module.R.string.quec_smart_config_go_setting));
            binding.goAppBluetoothLayout.setEnabled(true);
        }
    }


    /**
     * 跳转App回调
     */
    public interface BluetoothAppClickListener {
        void onClick();
    }

    /**
     * 跳转系统回调
     */
    public interface BluetoothSystemClickListener {
        void onClick();
    }

    /**
     * A null argument is ignored, so a listener can be replaced but never cleared. With no
     * listener set, the matching click does nothing.
     */
    public void setOnGoAppBlueToothClickListener(BluetoothAppClickListener listener) {
        if (listener != null) {
            appListener = listener;
        }
    }

    public void setOnGoSystemBlueToothClickListener(BluetoothSystemClickListener listener) {
        if (listener != null) {
            systemListener = listener;
        }
    }

    public void setOnQuitClickListener(LocationPermissionDialog.QuitClickListener listener) {
        if (listener != null) {
            quitListener = listener;
        }
    }

}
