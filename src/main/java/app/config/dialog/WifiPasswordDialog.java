/*
 * The caller may set the wifi and loading state before or after show. render copies both into the
 * views whenever the binding exists, and onCreate calls render once, so values set earlier appear
 * on first display. The mode is only carried to the listener. The password field starts masked and
 * flips with the toggle icon.
 */
package app.config.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.galrenex.business.smart.config.databinding.QuecSmartConfigViewWifiConfigBinding;
import com.galrenex.business.smart.config.device.bean.SsidBean;

/**
 * The Wi-Fi dialog of the pairing flows (app.smartconfig.WifiConnectFlow): the name and password
 * of the network the device should join, prefilled with the phone's Wi-Fi and its saved
 * password. While the phone's Wi-Fi can't be read (no location permission) it shows the
 * permission hint instead. "Next" hands name, password and the dialog's mode to the listener.
 */
public class WifiPasswordDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm(String ssid, String pwd, int mode);
    }

    private final Activity activity;
    private QuecSmartConfigViewWifiConfigBinding binding;
    private OnConfirmListener confirmListener;
    /**
     * Never read by the dialog except to be passed to the listener; it stays 0 unless setMode is
     * called.
     */
    private int mode;
    private boolean loading;
    private SsidBean wifi;
    /**
     * false means masked, matching the transformation set in onCreate.
     */
    private boolean passwordShown;

    public WifiPasswordDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = QuecSmartConfigViewWifiConfigBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            // Full width, wrapped height and bottom gravity turn the dialog into a bottom sheet.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        binding.quitIcon.setOnClickListener(v -> dismiss());
        // The dialog stays open while the settings screen is shown. The fields change only when
        // the caller calls setWifi again.
        binding.changeWifiIcon.setOnClickListener(v -> activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)));
        // The permission hint row passes the activity to permissionstate.AppSettingsOpener.open.
        binding.openPermissionLayout.setOnClickListener(v -> permissionstate.AppSettingsOpener.open(activity));
        binding.passwordToggle.setOnClickListener(v -> {
            passwordShown = !passwordShown;
            // HideReturnsTransformationMethod shows the password as plain text;
            // PasswordTransformationMethod masks it again.
            binding.wifiPasswordInput.setTransformationMethod(passwordShown
                    ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        });
        binding.wifiPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Next does not close the dialog; closing it is up to the listener.
        binding.nextButton.setOnClickListener(v -> {
            if (confirmListener != null) {
                // The name is trimmed but the password is not, so spaces in a password are kept.
                confirmListener.onConfirm(binding.wifiNameInput.getText().toString().trim(),
                        binding.wifiPasswordInput.getText().toString(), mode);
            }
        });
        render();
    }

    private void render() {
        // binding is null before onCreate. Setters called earlier just store their values, and
        // onCreate's render applies them.
        if (binding == null) {
            return;
        }
        // The permission hint shows only while loading is true.
        binding.openPermissionLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (wifi != null) {
            // A null or empty SSID or password leaves that field alone. A non-empty one replaces
            // whatever the user typed on each render.
            if (wifi.getSsid() != null && !wifi.getSsid().isEmpty()) {
                binding.wifiNameInput.setText(wifi.getSsid());
            }
            if (wifi.getPwd() != null && !wifi.getPwd().isEmpty()) {
                binding.wifiPasswordInput.setText(wifi.getPwd());
            }
        }
    }

    public void setOnConfirmClickListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    /** True while the phone's Wi-Fi can't be read yet. */
    public void setLoading(boolean loading) {
        // Rendering again also rewrites the fields from the stored wifi.
        this.loading = loading;
        render();
    }

    public void setWifi(SsidBean wifi) {
        this.wifi = wifi;
        render();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
