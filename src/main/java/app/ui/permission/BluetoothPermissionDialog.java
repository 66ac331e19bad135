/*
 * Shows a full-width bottom dialog with one row for the system Bluetooth switch, one for the app's
 * Bluetooth permission, and a quit icon. onCreate inflates the binding, sizes the window and wires
 * the clicks. Each click goes to an optional listener set through the public setters. Callers push
 * the current state with updateButtons, which only has an effect after onCreate has created the
 * binding.
 */
package app.ui.permission;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.business.permission.manager.R;
import com.galrenex.business.permission.manager.databinding.QuecSmartConfigBluetoothPermissionDialogBinding;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;

public class BluetoothPermissionDialog  extends Dialog {

    private QuecSmartConfigBluetoothPermissionDialogBinding binding;

    private AppBluetoothListener appListener;

    private SystemBluetoothListener systemListener;

    /**
     * The quit callback reuses the interface declared in LocationPermissionDialog, so one listener
     * type serves both dialogs.
     */
    private LocationPermissionDialog.QuitListener quitListener;

    public BluetoothPermissionDialog(@NonNull Context context) {
        this(context, R.style.quec_smart_config_BottomDialog);
    }

    public BluetoothPermissionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must run before setContentView below, because Android rejects window
        // features requested after content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        //set up location
        getWindow().setGravity(Gravity.BOTTOM);
        //add animation
        getWindow().setWindowAnimations(R.style.quec_smart_config_BottomAnim);
        binding = QuecSmartConfigBluetoothPermissionDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Taps outside do not close the dialog. The back key is not overridden here, so, unlike in
        // LocationPermissionDialog, it does not notify quitListener.
        setCanceledOnTouchOutside(false);
        // Stretches the window to the pixel width of the default display; the height is left as it
        // was.
        adjustWindowWidth();
        setupViews();
    }

    private void adjustWindowWidth() {
        WindowManager m = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        getWindow().setAttributes(p);
    }

    // 判断是否为暗模式
    private void setupViews() {
        // Dark mode is read once, during onCreate, so a mode change while the dialog is open does
        // not swap the icons.
        boolean isDarkMode = QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance());

        if (isDarkMode) {
            binding.nearByDeviceIcon.setImageResource(R.mipmap.quec_smart_config_bluetooth_background_dark);
            binding.systemBleIcon.setImageResource(R.mipmap.quec_smart_config_system_bluetooth_dark);
        } else {
            binding.nearByDeviceIcon.setImageResource(R.mipmap.quec_smart_config_bluetooth_background);
            binding.systemBleIcon.setImageResource(R.mipmap.quec_smart_config_system_bluetooth);
        }

        // Each click goes through a private handler that reads the listener field at click time,
        // so a listener set after onCreate is still called.
        binding.quitIcon.setOnClickListener(v -> onQuitClicked(v));
        binding.systemBluetoothRow.setOnClickListener(v -> onGoSystemClicked(v));
        binding.appBluetoothRow.setOnClickListener(v -> onGoAppClicked(v));
    }

    private void onQuitClicked(View view) {
        if (quitListener != null) {
            quitListener.onClick();
        }
    }

    private void onGoAppClicked(View view) {
        if (appListener != null) {
            appListener.onClick();
        }
    }

    private void onGoSystemClicked(View view) {
        if (systemListener != null) {
            systemListener.onClick();
        }
    }


    /**
     * Maps each flag to its row. true shows the "already" text in colour W2 and disables the row,
     * which then stops delivering taps. false shows the "go" text in M0 and enables the row.
     * Before onCreate the call returns without storing the values, so call it again once the
     * dialog is shown.
     */
    public void updateButtons(boolean isSystemBluetoothEnabled, boolean isPermissionGranted) {
        if (binding == null) {
            return;
        }

        // 系统蓝牙开启状态处理
        if (isSystemBluetoothEnabled) {
            binding.goOpenText.setText(getContext().getString(R.string.quec_smart_config_already_open));
            binding.goOpenText.setTextColor(getContext().getResources().getColor(com.galrenex.ui.config.R.color.W2, null));
            binding.systemBluetoothRow.setEnabled(false);
        } else {
            binding.goOpenText.setText(getContext().getString(R.string.quec_smart_config_go_open));
            binding.goOpenText.setTextColor(getContext().getResources().getColor(com.galrenex.ui.config.R.color.M0, null));
            binding.systemBluetoothRow.setEnabled(true);
        }

        // 权限配置处理
        if (isPermissionGranted) {
            binding.goSettingText.setText(getContext().getString(R.string.quec_smart_config_already_set));
            binding.goSettingText.setTextColor(getContext().getResources().getColor(com.galrenex.ui.config.R.color.W2, null));
            binding.appBluetoothRow.setEnabled(false);
        } else {
            binding.goSettingText.setTextColor(getContext().getResources().getColor(com.galrenex.ui.config.R.color.M0, null));
            binding.goSettingText.setText(getContext().getString(R.string.quec_smart_config_go_setting));
            binding.appBluetoothRow.setEnabled(true);
        }
    }

    /**
     * Null is ignored, so a listener, once set, cannot be cleared through this setter; the same
     * holds for the other two setters.
     */
    public void setOnGoAppBlueToothClickListener(AppBluetoothListener appListener) {
        if (appListener != null) {
            this.appListener = appListener;
        }
    }

    public void setOnGoSystemBlueToothClickListener(SystemBluetoothListener systemListener) {
        if (systemListener != null) {
            this.systemListener = systemListener;
        }
    }

    public void setOnQuitClickListener(LocationPermissionDialog.QuitListener listener) {
        if (listener != null) {
            this.quitListener = listener;
        }
    }

    public interface AppBluetoothListener {
        void onClick();
    }

    public interface SystemBluetoothListener {
        void onClick();
    }
}
