/*
 * Settings screen whose rows open other screens: policy, family manager, permissions, push, dark
 * mode, and the OTA upgrade list via a named route. A cache row shows the current size and clears
 * it through a confirm dialog. In home mode a family-mode switch appears: its state lives in
 * familyModeEnabled, first set from the view model's familyModeConfig and flipped in
 * onFamilyModeChanged when modeSwitchResult fires. Enabling goes through FamilyDialog, disabling
 * through a confirm dialog, and both call viewModel.setFamilyMode. A device-upgrade badge is
 * reloaded on every resume.
 */
package com.galrenex.business.personal.center.activity;

import app.util.CacheUtils;

import org.greenrobot.eventbus.EventBus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.router.RouteManager;

import family.service.FamilyManager;

import dialog.CommonDialog;

import cache.CacheConfigManager;

import click.SafeClickListener;
import listener.OnSingleClickListener;

import com.galrenex.app.smart_home_sdk.bean.QuecFamilyModeConfigModel;
import com.galrenex.basic.common.base.QuecBaseApp;
import app.toast.ToastUtils2;
import com.galrenex.business.device.list.api.RefreshDeviceListEvent;
import com.galrenex.business.personal.center.R;
import com.galrenex.business.personal.center.api.FamilyModeChangeEvent;
import com.galrenex.business.personal.center.custom_view.FamilyDialog;
import com.galrenex.business.personal.center.databinding.QuecPersonalCenterSystemSettingsBinding;
import com.galrenex.business.personal.center.viewModel.FamilyModeViewModel;
import com.galrenex.oem.config.QuecOemAppConfig;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;

public class SystemSettingActivity extends QuecBaseVMActivity<QuecPersonalCenterSystemSettingsBinding, FamilyModeViewModel> {
    /**
     * Created once in initFamilyModeDialogs and reused for every attempt to turn family mode on.
     */
    private FamilyDialog familyModeDialog;
    /**
     * Local copy of the family-mode flag; it drives the switch image, whether the family-manage
     * row is shown, and which dialog the switch opens. It stays false until familyModeConfig
     * delivers a value.
     */
    private boolean familyModeEnabled = false;
    /**
     * Shared by the clear-cache and close-family dialogs; each show replaces it, and the yes/no
     * handlers dismiss whichever was created last.
     */
    private CommonDialog confirmDialog = null;

    @Override
    @NonNull
    protected Class<FamilyModeViewModel> getViewModelClass() {
        return FamilyModeViewModel.class;
    }

    @Override
    public void initData() {
        // The dialog has to exist before the switch click handler can call toggleFamilyModeDialog.
        initFamilyModeDialogs();
        binding.titleBar.setOnBackClickListener(this::onBackClick).apply();
        binding.rlPolicyManage.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(SystemSettingActivity.this, PolicyManagerActivity.class);
                startActivity(intent);
            }
        });
        binding.rlFamilyManage.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                FamilyManager.getInstance().openFamilyManager(context);
            }
        });
        binding.rlPowerManage.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                Intent intent = new Intent(SystemSettingActivity.this, SystemPermissionActivity.class);
                startActivity(intent);
            }
        });
        binding.rlClearCache.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showClearCacheDialog();
            }
        });

        binding.rlPushSetting.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(SystemSettingActivity.this.context, PushSettingActivity.class);
                startActivity(intent);
            }
        });

        binding.rlDarkMode.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                Intent intent = new Intent(SystemSettingActivity.this.context, DarkModeSettingActivity.class);
                startActivity(intent);
            }
        });
        binding.rlUpgrade.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RouteManager.getInstance().navigate(SystemSettingActivity.this.context, "quec_ota_upgrade_list", null);
            }
        });
        // Size at open time; clearCacheAndRefresh rewrites it after clearing.
        binding.tvCache.setText(CacheUtils.getCacheSize(context));
        // Only in home mode is the switch made visible, its click handler set and the config
        // loaded; otherwise familyModeEnabled keeps its false default.
        if (QuecOemAppConfig.INSTANCE.getBusiness().isHomeMode()) {
            binding.rlFamilyModeSwitch.setVisibility(View.VISIBLE);
            binding.rlFamilyModeSwitch.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // When on, ask for confirmation to turn it off; when off, show FamilyDialog,
                    // whose go-family button turns it on.
                    if (familyModeEnabled) {
                        showFamilyModeCloseDialog();
                    } else {
                        toggleFamilyModeDialog(true);
                    }
                }
            });
            viewModel.loadFamilyConfig();
        }
        // The dark-mode row is shown only when the OEM display mode is auto.
        if (QuecOemAppConfig.INSTANCE.getBusiness().getDisplayMode() == QuecDarkModeUtil.DARK_DISPLAY_MODE_AUTO) {

            binding.rlDarkMode.setVisibility(View.VISIBLE);
        }
        // Tapping the cache title opens the same clear dialog as the row.
        binding.tvCacheTitle.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                showClearCacheDialog();
            }
        });

    }


    @Override
    public void observeData() {

        viewModel.familyModeConfig.observe(this, this::updateFamilyModeState);
        viewModel.modeSwitchResult.observe(this, this::onFamilyModeChanged);
        viewModel.deviceUpgradeNum.observe(this, this::updateMessageBadge);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume so the badge reflects upgrades handled on other screens.
        viewModel.loadDeviceUpgradeNum();
    }

    @NonNull
    @Override
    public QuecPersonalCenterSystemSettingsBinding createBinding() {
        return QuecPersonalCenterSystemSettingsBinding.inflate(getLayoutInflater());
    }


    private void showClearCacheDialog() {
        confirmDialog = new CommonDialog(this, com.galrenex.basic.ui.R.style.quec_basic_ui_MyDialog);
        // The message string is formatted with the cache size at the moment the dialog opens.
        confirmDialog.setMessageText(getResources().getString(R.string.quec_setting_clear, CacheUtils.getCacheSize(context)));
        confirmDialog.setYesButton(null, this::onClearCacheConfirmed);
        confirmDialog.setNoButton(null, this::dismissConfirmDialog);
        confirmDialog.show();
    }

    private void onClearCacheConfirmed() {
        confirmDialog.dismiss();

        showLoading(true);

        // Besides the cache directory, the stored wifi data is blanked and the SMS-push flag
        // removed, then device lists are told to refresh through EventBus.
        CacheConfigManager.getInstance().put("wifi_data", "");
        CacheConfigManager.getInstance().remove("home_page_fragment_home_page_show_phone_sms_push");
        clearCacheAndRefresh();
        EventBus.getDefault().post(new RefreshDeviceListEvent());
    }


    /**
     * Runs synchronously, so the loading indicator shown by the caller is hidden right after
     * clearing; the size label is reread and a success toast is shown in the dark or light style.
     */
    private void clearCacheAndRefresh() {
        CacheUtils.clearCache(context);
        showLoading(false);
        binding.tvCache.setText(CacheUtils.getCacheSize(context));
        boolean isDarkMode = QuecDarkModeUtil.INSTANCE.isDarkMode(context);
        ToastUtils2.showVerticalToast(context.getString(R.string.quec_setting_clear_done), com.galrenex.basic.ui.R.mipmap.quec_basic_ui_toast_success, isDarkMode);
    }

    private void showFamilyModeCloseDialog() {
        confirmDialog = new CommonDialog(this, com.galrenex.basic.ui.R.style.quec_basic_ui_MyDialog);
        confirmDialog.setTitleText(getResources().getString(R.string.quec_family_pattern_close));
        confirmDialog.setMessageText(getResources().getString(R.string.quec_family_pattern_close_desc));
        confirmDialog.setYesButton(getResources().getString(com.galrenex.ui.config.R.string.quec_close), this::onCloseFamilyModeConfirmed);
        confirmDialog.setNoButton(null, this::dismissFamilyCloseDialog);
        confirmDialog.show();
    }

    private void updateFamilyModeState(QuecFamilyModeConfigModel model) {
        this.familyModeEnabled = model.getEnabledFamilyMode();
        updateSwitchView();
    }

    private void onCloseFamilyModeConfirmed() {
        confirmDialog.dismiss();
        // The close dialog opens only while familyModeEnabled is true, so this asks for false.
        viewModel.setFamilyMode(!familyModeEnabled);
    }

    /**
     * Branches on the flag before it flips: if it was on, the mode was just closed, so toast and
     * drop the cached familyId; if it was off, the mode was just opened, so toast and finish the
     * screen.
     */
    private void onFamilyModeChanged(Boolean success) {
        if (familyModeEnabled) {
            ToastUtils2.showToast(this, getString(R.string.quec_family_close_success));
            CacheConfigManager.getInstance().remove("familyId");
        } else {
            ToastUtils2.showToast(this, getString(R.string.quec_family_open_success));
            finish();
        }
        // finish() does not stop this method, so the flip, persistence under "familyModeEnabled"
        // and the FamilyModeChangeEvent broadcast still run in the enable case.
        familyModeEnabled = !familyModeEnabled;
        CacheConfigManager.getInstance().put("familyModeEnabled", familyModeEnabled);
        EventBus.getDefault().post(new FamilyModeChangeEvent(familyModeEnabled));
        updateSwitchView();
    }

    /**
     * The family-manage row is visible only while family mode is on, and the switch image follows
     * the same flag.
     */
    private void updateSwitchView() {
        if (familyModeEnabled) {
            binding.rlFamilyManage.setVisibility(View.VISIBLE);
            binding.ivFamilyMode.setBackgroundResource(com.galrenex.basic.ui.R.drawable.quec_basic_ui_custom_switch_on);
        } else {
            binding.rlFamilyManage.setVisibility(View.GONE);
            binding.ivFamilyMode.setBackgroundResource(com.galrenex.basic.ui.R.drawable.quec_basic_ui_custom_switch_off);
        }
    }

    private void initFamilyModeDialogs() {
        familyModeDialog = new FamilyDialog(this);
        // The go button closes the dialog and requests enabling; the local flag changes only when
        // modeSwitchResult arrives.
        familyModeDialog.setOnGoFamilyClickListener(() -> {
            familyModeDialog.cancel();
            viewModel.setFamilyMode(true);
        });
        // Opens the web-view route with the helper URL string and a single-space title, then
        // closes the dialog.
        familyModeDialog.setOnLearnMoreClickListener(() -> {
            String familyHelper = getString(R.string.quec_business_family_helper);
            Bundle bundle = new Bundle();
            bundle.putString("url", familyHelper);
            bundle.putString("webView_title", " ");
            RouteManager.getInstance().navigate(SystemSettingActivity.this.context, "quec_privacy_policyweb_view_activity", bundle);
            familyModeDialog.cancel();
        });
        familyModeDialog.setOnQuitClickListener(() -> {
            familyModeDialog.cancel();
        });
    }

    /**
     * The isShowing checks avoid showing an already visible dialog or cancelling a hidden one.
     */
    private void toggleFamilyModeDialog(boolean show) {
        if (show) {
            if (!familyModeDialog.isShowing()) {
                familyModeDialog.show();
            }
        } else if (familyModeDialog.isShowing()) {
            familyModeDialog.cancel();
        }
    }

    /**
     * Examples: 5 shows "5"; 150 shows "99+"; 0 or less hides both badges. App-wide dark mode
     * decides which of the two badge views is made visible.
     */
    private void updateMessageBadge(Integer unread) {
        if (unread > 0) {
            String txt = String.valueOf(unread);
            if (unread > 99) txt = "99+";
            boolean isDarkMode = QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance());
            if (isDarkMode) {
                binding.tvDeviceUpgradeNumDark.setVisibility(View.VISIBLE);
                binding.tvDeviceUpgradeNumDark.setText(txt);
            } else {
                binding.tvDeviceUpgradeNum.setVisibility(View.VISIBLE);
                binding.tvDeviceUpgradeNum.setText(txt);

            }
        } else {
            binding.tvDeviceUpgradeNumDark.setVisibility(View.GONE);
            binding.tvDeviceUpgradeNum.setVisibility(View.GONE);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void dismissFamilyCloseDialog() {
        confirmDialog.dismiss();
    }

    private void dismissConfirmDialog() {
        confirmDialog.dismiss();
    }
}
