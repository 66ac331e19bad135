/*
 * A full-width dialog anchored to the bottom of the screen with two Bluetooth rows, one for the
 * system Bluetooth switch and one for the app's Bluetooth permission, plus a quit icon. onCreate
 * inflates the view binding, stretches the window, then sets the icons and wires the clicks. Each
 * click goes to an optional callback set by the caller; the dialog never dismisses itself.
 * updatePermissionStatus repaints both rows from two flags and only has an effect once onCreate
 * has created the binding. The quit callback reuses LocationPermissionDialog's listener type.
 */
package app.config.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.business.smart.config.R;
import com.galrenex.business.smart.config.databinding.QuecSmartConfigBluetoothPermissionDialogBinding;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;

public class BluetoothPermissionDialog extends Dialog {

    public BluetoothPermissionDialog(@NonNull Context context) {
        // Delegates with the module's bottom-dialog theme, so both constructors end up in the
        // two-argument form.
        this(context, R.style.quec_smart_config_BottomDialog);
    }

    public BluetoothPermissionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface OnGoSystemBluetoothClickListener {
        void onClick();
    }

    public interface OnGoAppBluetoothClickListener {
        void onClick();
    }

    /**
     * Typed with LocationPermissionDialog's quit interface, so one quit listener instance can be
     * given to both dialogs.
     */
    private LocationPermissionDialog.OnQuitClickListener quitListener;
    private OnGoSystemBluetoothClickListener systemBluetoothListener;
    private OnGoAppBluetoothClickListener appBluetoothListener;
    private QuecSmartConfigBluetoothPermissionDialogBinding binding;

    /**
     * Sets the window width to the default display's width in pixels, so the bottom sheet spans
     * the screen edge to edge.
     */
    private void fitWindowWidth() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = windowManager.getDefaultDisplay().getWidth();
        getWindow().setAttributes(params);
    }

    /**
     * With no listener set, a click does nothing; closing the dialog is left to the callback.
     */
    private void onQuitClicked(View view) {
        if (quitListener != null) {
            quitListener.onClick();
        }
    }

    private void onGoSystemBluetoothClicked(View view) {
        if (systemBluetoothListener != null) {
            systemBluetoothListener.onClick();
        }
    }

    private void onGoAppBluetoothClicked(View view) {
        if (appBluetoothListener != null) {
            appBluetoothListener.onClick();
        }
    }

    /**
     * Reads the binding into a local and returns silently if it is still null, which happens
     * before onCreate has run. Each flag picks the label, colour and enabled state for one row.
     * For example, (true, false) gives the system row the already-open text in W2 with the row
     * disabled, and the app row the go-setting text in M0 with the row enabled.
     */
    public void updatePermissionStatus(boolean bluetoothEnable, boolean appBluetoothEnable) {
        QuecSmartConfigBluetoothPermissionDialogBinding binding = this.binding;

        if (binding == null) {
            return;
        }
        if (bluetoothEnable) {
            binding.goOpenText.setText(getContext().getString(R.string.quec_smart_config_already_open));
            binding.goOpenText.setTextColor(getContext().getResources().getColor(com.galrenex.ui.config.R.color.W2, null));
            // A disabled view does not perform its click, so an already-satisfied row can no
            // longer reach systemBluetoothListener.
            binding.goSystemBluetoothLayout.setEnabled(false);
        } else {
            binding.goOpenText.setText(getContext().getString(R.string.quec_smart_config_go_open));
            binding.goOpenText.setTextColor(getContext().getResources().getColor(com.galrenex.ui.config.R.color.M0, null));
            binding.goSystemBluetoothLayout.setEnabled(true);
        }
        if (appBluetoothEnable) {
            binding.goSettingText.setText(getContext().getString(R.string.quec_smart_config_already_set));
            binding.goSettingText.setTextColor(getContext().getResources().getColor(com.galrenex.ui.config.R.color.W2, null));
            binding.goAppBluetoothLayout.setEnabled(false);
        } else {
            binding.goSettingText.setTextColor(getContext().getResources().getColor(com.galrenex.ui.config.R.color.M0, null));
            binding.goSettingText.setText(getContext().getString(R.string.quec_smart_config_go_setting));
            binding.goAppBluetoothLayout.setEnabled(true);
        }
    }

    /**
     * Dark mode is read from the application instance rather than the dialog's context. Despite
     * its name, this method also attaches all three click handlers, so it must run after binding
     * is set.
     */
    private void updateBluetoothImages() {
        boolean isDarkMode = QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance());
        if (isDarkMode) {
            binding.findNearByDeviceIcon.setImageResource(R.mipmap.quec_smart_config_bluetooth_background_dark);
            binding.systemBleIcon.setImageResource(R.mipmap.quec_smart_config_system_bluetooth_dark);
        } else {
            binding.findNearByDeviceIcon.setImageResource(R.mipmap.quec_smart_config_bluetooth_background);
            binding.systemBleIcon.setImageResource(R.mipmap.quec_smart_config_system_bluetooth);
        }
        binding.quitIcon.setOnClickListener(this::onQuitClicked);
        binding.goSystemBluetoothLayout.setOnClickListener(this::onGoSystemBluetoothClicked);
        binding.goAppBluetoothLayout.setOnClickListener(this::onGoAppBluetoothClicked);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is added; Android throws if this
        // follows setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.quec_smart_config_BottomAnim);

        binding = QuecSmartConfigBluetoothPermissionDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Outside touches do not cancel. The back key keeps Dialog's default handling, which in
        // this class does not call quitListener.
        setCanceledOnTouchOutside(false);

        fitWindowWidth();
        updateBluetoothImages();
    }

    /**
     * A null argument is ignored, so these setters can replace a listener but never clear one.
     */
    public void setOnGoAppBlueToothClickListener(OnGoAppBluetoothClickListener listener) {
        if (listener != null) {
            appBluetoothListener = listener;
        }
    }

    public void setOnGoSystemBlueToothClickListener(OnGoSystemBluetoothClickListener listener) {
        if (listener != null) {
            systemBluetoothListener = listener;
        }
    }

    public void setOnQuitClickListener(LocationPermissionDialog.OnQuitClickListener listener) {
        if (listener != null) {
            quitListener = listener;
        }
    }
}
