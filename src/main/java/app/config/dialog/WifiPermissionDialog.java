/*
 * A bottom-anchored, full-width dialog prompting the user to turn on Wi-Fi in system settings,
 * with a quit icon. onCreate inflates the binding, picks the light or dark tip image, sizes the
 * window and wires the two clicks, each forwarded to an optional callback.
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

import com.galrenex.business.smart.config.R;
import com.galrenex.business.smart.config.databinding.QuecSmartConfigWifiPermissionDialogBinding;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;

public class WifiPermissionDialog extends Dialog {
    private OnGoSystemWifiClickListener systemWifiListener;
    private OnQuitClickListener quitListener;
    private QuecSmartConfigWifiPermissionDialogBinding binding;

    public WifiPermissionDialog(@NonNull Context context) {
        this(context, R.style.quec_smart_config_BottomDialog);
    }

    public WifiPermissionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private void fitWindowWidth() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = windowManager.getDefaultDisplay().getWidth();
        getWindow().setAttributes(params);
    }

    /**
     * Clicks only call the listeners; neither path closes the dialog.
     */
    private void bindClickListeners() {
        binding.ivQuit.setOnClickListener(this::onQuitClicked);
        binding.rlGoSystemWifi.setOnClickListener(this::onGoSystemWifiClicked);
    }

    private void onQuitClicked(View view) {
        if (quitListener != null) {
            quitListener.onClick();
        }
    }

    private void onGoSystemWifiClicked(View view) {
        if (systemWifiListener != null) {
            systemWifiListener.onClick();
        }
    }

    /**
     * Dark mode is checked against the dialog's own context. The method reads binding, so it must
     * run after inflation.
     */
    protected void updateTipImage() {
        boolean dark = QuecDarkModeUtil.INSTANCE.isDarkMode(getContext());
        binding.ivHint.setImageResource(dark ? R.mipmap.quec_smart_config_wifi_tip_dark : R.mipmap.quec_smart_config_wifi_tip);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so this stays above
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.quec_smart_config_BottomAnim);

        binding = QuecSmartConfigWifiPermissionDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(false);
        updateTipImage();
        fitWindowWidth();
        bindClickListeners();
    }

    public interface OnGoSystemWifiClickListener {
        void onClick();
    }

    /**
     * Unlike setOnQuitClickListener, null is stored here, which clears the Wi-Fi callback.
     */
    public void setOnGoSystemWifiClickListener(OnGoSystemWifiClickListener listener) {
        systemWifiListener = listener;
    }

    public interface OnQuitClickListener {
        void onClick();
    }

    public void setOnQuitClickListener(OnQuitClickListener listener) {
        if (listener != null) {
            quitListener = listener;
        }
    }
}
