/*
 * Shows a full-width bottom sheet that reports whether location services are on and whether the
 * app holds location permission, with one row for each. onCreate sets up the window, inflates the
 * layout and wires the clicks, then reads both states once and passes them to updateStatus.
 * Callers can call updateStatus again later, and each row stays tappable only while its condition
 * is unmet. Clicks are only passed to the listeners the caller set; the dialog neither opens
 * settings nor dismisses itself.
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
import com.galrenex.business.wifiSwitch.module.R;
import com.galrenex.business.wifiSwitch.module.databinding.QuecWifiSwitchLocationPermissionDialogBinding;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;

import permissionstate.BleWifiChannelHelper;

/**
 * desc   : 底部弹出的位置权限请求弹窗
 */
public class LocationPermissionDialog extends Dialog {

    /**
     * Stays null until onCreate inflates the layout, and updateStatus checks it so a status pushed
     * before the dialog is first shown is dropped.
     */
    private QuecWifiSwitchLocationPermissionDialogBinding binding;
    private LocationSystemClickListener systemListener;
    private LocationAppClickListener appListener;
    private QuitClickListener quitListener;

    public LocationPermissionDialog(@NonNull Context context) {
        this(context, R.style.quec_smart_config_BottomDialog);
    }

    public LocationPermissionDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    /**
     * 设置弹窗宽度
     */
    private void setDialogWidth() {
        // Copies the default display's width into the window's layout params so the sheet spans
        // the whole screen, and leaves the height untouched.
        WindowManager m = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth(); //宽度为屏幕的宽度
        getWindow().setAttributes(p);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature request below has to precede setContentView, since Android refuses
        // window feature requests after content is added.
        super.onCreate(savedInstanceState);
        //        no bar
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        //        below
        getWindow().setGravity(Gravity.BOTTOM);
        //        animation
        getWindow().setWindowAnimations(R.style.quec_smart_config_BottomAnim);
        binding = QuecWifiSwitchLocationPermissionDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Outside taps do not cancel the sheet, so the quit icon's listener or the back key has to
        // close it.
        setCanceledOnTouchOutside(false);
        setDialogWidth();
        setupViews();
        //权限判断
        boolean isLocationServiceEnable = BleWifiChannelHelper.isLocationEnabled(getContext());
        boolean hasPermissions = BleWifiChannelHelper.hasLocationPermission(getContext());
        // Both states are read only once, at creation, and later changes show up only through
        // another updateStatus call. Below API 23 the rows keep their layout defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            updateStatus(isLocationServiceEnable, hasPermissions);
        }
    }

    /**
     * 配置点击事件
     */
    private void setupViews() {
        // Icons follow the dark mode setting at creation time only.
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance())) {
            binding.ivLocationPermissionHint.setImageResource(R.mipmap.quec_smart_config_location_background_dark);
            binding.ivLocationOpenHint.setImageResource(R.mipmap.quec_smart_config_system_location_dark);
        } else {
            binding.ivLocationPermissionHint.setImageResource(R.mipmap.quec_smart_config_location_background);
            binding.ivLocationOpenHint.setImageResource(R.mipmap.quec_smart_config_system_location);
        }
        binding.ivQuit.setOnClickListener(this::onQuitClicked);
        binding.rlGoSystemLocation.setOnClickListener(this::onGoSystemClicked);
        binding.rlGoAppLocation.setOnClickListener(this::onGoAppClicked);
    }


    /**
     * 退出
     */
    private void onQuitClicked(View view) {
        if (quitListener != null) {
            quitListener.onClick();
        }
    }

    /**
     * 跳转系统位置权限
     */
    private void onGoSystemClicked(View view) {
        if (systemListener != null) {
            systemListener.onClick();
        }
    }

    /**
     * 跳转App位置权限
     */
    private void onGoAppClicked(View view) {
        if (appListener != null) {
            appListener.onClick();
        }
    }


    /**
     * 更新位置状态与权限
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void updateStatus(boolean isServiceEnable, boolean hasPermission) {
        // An early return here means a call made before onCreate has no effect and must be
        // repeated once the dialog is shown.
        if (binding == null) {
            return;
        }
        // Service on gives the already-open text in W2 and a disabled system row, which then no
        // longer fires onGoSystemClicked. Service off restores the go-open text in M0 and enables
        // the row.
        if (isServiceEnable) {
            binding.tvGoOpen.setText(getContext().getString(R.string.quec_smart_config_already_open));
            binding.tvGoOpen.setTextColor(getContext().getResources().getColor(com.galrenex.ui.config.R.color.W2, null));
            binding.rlGoSystemLocation.setEnabled(false);
        } else {
            binding.tvGoOpen.setText(getContext().getString(R.string.quec_smart_config_go_open));
            binding.tvGoOpen.setTextColor(getContext().getResources().getColor(com.galrenex.ui.config.R.color.M0, null));
            binding.rlGoSystemLocation.setEnabled(true);
        }
        // Same pattern for permission on the app row. Example: updateStatus(false, true) enables
        // only the system row.
        if (hasPermission) {
            binding.tvGoSetting.setText(getContext().getString(R.string.quec_smart_config_already_set));
            binding.tvGoSetting.setTextColor(getContext().getResources().getColor(com.galrenex.ui.config.R.color.W2, null));
            binding.rlGoAppLocation.setEnabled(false);
        } else {
            binding.tvGoSetting.setTextColor(getContext().getResources().getColor(com.galrenex.ui.config.R.color.M0, null));
            binding.tvGoSetting.setText(getContext().getString(R.string.quec_smart_config_go_setting));
            binding.rlGoAppLocation.setEnabled(true);
        }
    }

    /**
     * 跳转App回调
     */
    public interface LocationAppClickListener {
        void onClick();
    }

    /**
     * 跳转系统回调
     */
    public interface LocationSystemClickListener {
        void onClick();
    }

    /**
     * 退出点击回调
     */
    public interface QuitClickListener {
        /**
         * Called for the quit icon of this dialog and also of BluetoothPermissionDialog, which
         * reuses this type.
         */
        void onClick();
    }

    /**
     * A null argument is ignored, so a set listener can be swapped but not removed. An unset one
     * makes its click a no-op.
     */
    public void setOnGoAppLocationClickListener(LocationAppClickListener listener) {
        if (listener != null) {
            appListener = listener;
        }
    }

    public void setOnGoSystemLocationClickListener(LocationSystemClickListener listener) {
        if (listener != null) {
            systemListener = listener;
        }
    }

    public void setOnQuitClickListener(QuitClickListener listener) {
        if (listener != null) {
            quitListener = listener;
        }
    }

}
