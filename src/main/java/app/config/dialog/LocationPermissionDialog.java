/*
 * A full-width dialog anchored to the bottom of the screen with two location rows, one for the
 * system location switch and one for the app's location permission, plus a quit icon. onCreate
 * inflates the binding, sizes the window, then picks light or dark icons and wires the clicks.
 * Each click, and the back key on quit, is forwarded to an optional caller-supplied callback.
 * updatePermissionStatus repaints both rows from two flags once the binding exists.
 * OnQuitClickListener is declared here and is also used by BluetoothPermissionDialog.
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
import com.galrenex.business.smart.config.databinding.QuecSmartConfigLocationPermissionDialogBinding;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;

public class LocationPermissionDialog extends Dialog {

    public LocationPermissionDialog(@NonNull Context context) {
        // Uses the module's bottom-dialog theme, so the window slides in with the bottom animation
        // set in onCreate.
        this(context, R.style.quec_smart_config_BottomDialog);
    }

    public LocationPermissionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface OnGoAppLocationClickListener {
        void onClick();
    }

    public interface OnGoSystemLocationClickListener {
        void onClick();
    }

    /**
     * Shared quit callback type; BluetoothPermissionDialog stores its quit listener with this
     * interface too.
     */
    public interface OnQuitClickListener {
        void onClick();
    }

    private OnQuitClickListener quitListener;
    private OnGoSystemLocationClickListener systemLocationListener;
    private OnGoAppLocationClickListener appLocationListener;
    private QuecSmartConfigLocationPermissionDialogBinding binding;

    /**
     * Stretches the window's width to the default display width in pixels, keeping the bottom
     * sheet edge to edge.
     */
    private void fitWindowWidth() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = windowManager.getDefaultDisplay().getWidth();
        getWindow().setAttributes(params);
    }

    /**
     * Only notifies the listener; the dialog stays open unless the callback dismisses it.
     */
    private void onQuitClicked(View view) {
        if (quitListener != null) {
            quitListener.onClick();
        }
    }

    private void onGoSystemLocationClicked(View view) {
        if (systemLocationListener != null) {
            systemLocationListener.onClick();
        }
    }

    private void onGoAppLocationClicked(View view) {
        if (appLocationListener != null) {
            appLocationListener.onClick();
        }
    }

    /**
     * Does nothing before onCreate because the binding is still null then. Otherwise each flag
     * chooses text, colour and enabled state for its row. For example, (false, true) gives the
     * system row the go-open text in M0 with the row clickable, and the app row the already-set
     * text in W2 with the row disabled.
     */
    public void updatePermissionStatus(boolean locationEnable, boolean appLocationEnable) {
        QuecSmartConfigLocationPermissionDialogBinding binding = this.binding;

        if (binding == null) {
            return;
        }
        if (locationEnable) {
            binding.goOpenText.setText(getContext().getString(R.string.quec_smart_config_already_open));
            binding.goOpenText.setTextColor(getContext().getResources().getColor(com.galrenex.ui.config.R.color.W2, null));
            // Disabling the row stops its click from performing, so the system-location callback
            // cannot fire again once location is on.
            binding.goSystemLocationLayout.setEnabled(false);
        } else {
            binding.goOpenText.setText(getContext().getString(R.string.quec_smart_config_go_open));
            binding.goOpenText.setTextColor(getContext().getResources().getColor(com.galrenex.ui.config.R.color.M0, null));
            binding.goSystemLocationLayout.setEnabled(true);
        }
        if (appLocationEnable) {
            binding.goSettingText.setText(getContext().getString(R.string.quec_smart_config_already_set));
            binding.goSettingText.setTextColor(getContext().getResources().getColor(com.galrenex.ui.config.R.color.W2, null));
            binding.goAppLocationLayout.setEnabled(false);
        } else {
            binding.goSettingText.setTextColor(getContext().getResources().getColor(com.galrenex.ui.config.R.color.M0, null));
            binding.goSettingText.setText(getContext().getString(R.string.quec_smart_config_go_setting));
            binding.goAppLocationLayout.setEnabled(true);
        }
    }

    /**
     * Dark mode is read from the application instance, not the dialog's context. The method also
     * wires all three click handlers, so it depends on binding already being inflated.
     */
    private void updateLocationImages() {
        //设置两个位置权限图标
        boolean isDarkMode = QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance());
        if (isDarkMode) {
            binding.appLocationIcon.setImageResource(R.mipmap.quec_smart_config_location_background_dark);
            binding.sysLocationIcon.setImageResource(R.mipmap.quec_smart_config_system_location_dark);
        } else {
            binding.appLocationIcon.setImageResource(R.mipmap.quec_smart_config_location_background);
            binding.sysLocationIcon.setImageResource(R.mipmap.quec_smart_config_system_location);
        }
        binding.quitIcon.setOnClickListener(this::onQuitClicked);
        binding.goSystemLocationLayout.setOnClickListener(this::onGoSystemLocationClicked);
        binding.goAppLocationLayout.setOnClickListener(this::onGoAppLocationClicked);
    }

    /**
     * Runs Dialog's default back handling first, which cancels the dialog when it is cancelable,
     * then reports the back press as a quit so the caller sees the same callback as a tap on the
     * quit icon.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (quitListener != null) {
            quitListener.onClick();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView; requesting a window feature after content is added throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.quec_smart_config_BottomAnim);

        binding = QuecSmartConfigLocationPermissionDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Disables only outside-touch cancel; back presses still go through onBackPressed above.
        setCanceledOnTouchOutside(false);

        fitWindowWidth();
        updateLocationImages();
    }

    /**
     * Null is ignored, so a listener that is already set cannot be removed through these setters.
     */
    public void setOnGoAppLocationClickListener(OnGoAppLocationClickListener listener) {
        if (listener != null) {
            appLocationListener = listener;
        }
    }

    public void setOnGoSystemLocationClickListener(OnGoSystemLocationClickListener listener) {
        if (listener != null) {
            systemLocationListener = listener;
        }
    }

    public void setOnQuitClickListener(OnQuitClickListener listener) {
        if (listener != null) {
            quitListener = listener;
        }
    }
}
