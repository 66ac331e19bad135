/*
 * Shows the same full-width bottom dialog as the Bluetooth one, but for location: one row for the
 * system location switch, one for the app's permission, and a quit icon. Each is forwarded to an
 * optional listener. The class also declares QuitListener, which both dialogs use, and routes the
 * back key to that listener. updateButtons only has an effect once onCreate has inflated the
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
import com.galrenex.business.permission.manager.databinding.QuecSmartConfigLocationPermissionDialogBinding;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;

public class LocationPermissionDialog extends Dialog {
    private QuecSmartConfigLocationPermissionDialogBinding binding;

    private AppLocationListener appListener;

    private SystemLocationListener systemListener;

    private QuitListener quitListener;

    public LocationPermissionDialog(@NonNull Context context) {
        this(context, R.style.quec_smart_config_BottomDialog);
    }

    public LocationPermissionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because window features cannot be requested once
        // content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        //set up location
        getWindow().setGravity(Gravity.BOTTOM);
        //add animation
        getWindow().setWindowAnimations(R.style.quec_smart_config_BottomAnim);
        binding = QuecSmartConfigLocationPermissionDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Outside taps are ignored, while the back key still reaches onBackPressed below and so
        // notifies quitListener.
        setCanceledOnTouchOutside(false);
        // Sets the window to the full pixel width of the default display and leaves the height
        // unchanged.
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

    /**
     * Picks light or dark icons from the mode at setup time. Rows are wired to private handlers
     * that read the listener fields at click time, so listeners set later still fire.
     */
    private void setupViews() {
        // 检查当前是否为暗模式
        boolean isDarkMode = QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance());

        // 根据模式加载对应的背景图片
        if (isDarkMode) {
            binding.appLocationIcon.setImageResource(R.mipmap.quec_smart_config_location_background_dark);
            binding.systemLocationIcon.setImageResource(R.mipmap.quec_smart_config_system_location_dark);
        } else {
            binding.appLocationIcon.setImageResource(R.mipmap.quec_smart_config_location_background);
            binding.systemLocationIcon.setImageResource(R.mipmap.quec_smart_config_system_location);
        }
        binding.quitIcon.setOnClickListener(v -> onQuitClicked(v));
        binding.systemLocationRow.setOnClickListener(v -> onGoSystemClicked(v));
        binding.appLocationRow.setOnClickListener(v -> onGoAppClicked(v));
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
     * true shows the "already" string in colour W2 and disables the row, so it stops delivering
     * taps; false shows the "go" string in M0 and enables the row. Example: (true, false) locks
     * the system row and leaves the permission row tappable. Before onCreate the call is dropped,
     * not stored.
     */
    public void updateButtons(boolean isLocationEnabled, boolean isPermissionSet) {
        if (binding == null) {
            return;
        }
        // 系统定位开启状态处理
        if (isLocationEnabled) {
            binding.goOpenText.setText(getContext().getString(R.string.quec_smart_config_already_open));
            binding.goOpenText.setTextColor(getContext().getResources().getColor(com.galrenex.ui.config.R.color.W2, null));
            binding.systemLocationRow.setEnabled(false);
        } else {
            binding.goOpenText.setText(getContext().getString(R.string.quec_smart_config_go_open));
            binding.goOpenText.setTextColor(getContext().getResources().getColor(com.galrenex.ui.config.R.color.M0, null));
            binding.systemLocationRow.setEnabled(true);
        }
        // 权限配置状态处理
        if (isPermissionSet) {
            binding.goSettingText.setText(getContext().getString(R.string.quec_smart_config_already_set));
            binding.goSettingText.setTextColor(getContext().getResources().getColor(com.galrenex.ui.config.R.color.W2, null));
            binding.appLocationRow.setEnabled(false);
        } else {
            binding.goSettingText.setTextColor(getContext().getResources().getColor(com.galrenex.ui.config.R.color.M0, null));
            binding.goSettingText.setText(getContext().getString(R.string.quec_smart_config_go_setting));
            binding.appLocationRow.setEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
       // super runs first and cancels the dialog when it is cancelable, which
       // setCanceledOnTouchOutside(false) does not change. Then the quit listener is told, so the
       // back key and the quit icon reach the same callback. The icon itself does not dismiss the
       // dialog and leaves that to the listener.
       super.onBackPressed();
        if (quitListener != null){
            quitListener.onClick();
        }
    }

    public void setOnGoAppLocationClickListener(AppLocationListener appListener) {
        if (appListener != null) {
            this.appListener = appListener;
        }
    }

    public void setOnGoSystemLocationClickListener(SystemLocationListener systemListener) {
        if (systemListener != null) {
            this.systemListener = systemListener;
        }
    }

    /**
     * Null is ignored, as in the other setters, so an existing listener cannot be removed this
     * way.
     */
    public void setOnQuitClickListener(QuitListener listener) {
        if (listener != null) {
            this.quitListener = listener;
        }
    }

    public interface AppLocationListener {
        void onClick();
    }

    public interface SystemLocationListener {
        void onClick();
    }

    /**
     * Shared with BluetoothPermissionDialog, which takes this type for its own quit icon.
     */
    public interface QuitListener {
        void onClick();
    }
}
