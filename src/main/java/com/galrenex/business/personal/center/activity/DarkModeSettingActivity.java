/*
 * Lets the user choose whether the app's theme follows the system or is fixed to the default or
 * dark mode, and stores that choice in CacheConfigManager. initData reads the two stored values,
 * draws the switch and the selected row, and wires each row to a confirmation dialog that carries
 * a row index. Confirming runs onThemeChoiceSelected, which writes the new value, refreshes the
 * views and then restarts the app, so the next start reads the setting again in initData.
 * Cancelling only closes the dialog.
 */
package com.galrenex.business.personal.center.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cache.CacheConfigManager;

import dialog.CommonDialog;

import app.log.Logger2;

import listener.OnSingleClickListener;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.business.personal.center.R;
import com.galrenex.business.personal.center.databinding.QuecPersonalCenterDarkModeSettingBinding;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;

public class DarkModeSettingActivity extends QuecBaseVMActivity<QuecPersonalCenterDarkModeSettingBinding, QuecBaseViewModel> {
    /**
     * Mirrors the stored follow-system flag; initData overwrites both fields from the cache before
     * any view is drawn.
     */
    private boolean followSystem = false;
    // DARK_DISPLAY_MODE_NORMAL: default mode selected, otherwise dark mode selected
    private int displayMode = QuecDarkModeUtil.DARK_DISPLAY_MODE_DARK;

    /**
     * Exactly one of each icon pair is visible, so the selected mark always sits on the row
     * matching displayMode.
     */
    private void updateDisplayModeView() {
        if (displayMode == QuecDarkModeUtil.DARK_DISPLAY_MODE_NORMAL) {
            binding.normalDefaultIcon.setVisibility(View.GONE);
            binding.normalSelectIcon.setVisibility(View.VISIBLE);
            binding.darkDefaultIcon.setVisibility(View.VISIBLE);
            binding.darkSelectIcon.setVisibility(View.GONE);
        } else {
            binding.normalDefaultIcon.setVisibility(View.VISIBLE);
            binding.normalSelectIcon.setVisibility(View.GONE);
            binding.darkDefaultIcon.setVisibility(View.GONE);
            binding.darkSelectIcon.setVisibility(View.VISIBLE);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Holds the dialog built most recently; both the cancel and confirm handlers close this
     * instance, so each click of a row replaces it.
     */
    CommonDialog themeDialog = null;

    /**
     * The index is carried into the confirm action: -1 toggles following the system, and 1 or 2
     * picks a fixed mode.
     */
    private void showThemeDialog(int index) {
        themeDialog = new CommonDialog(DarkModeSettingActivity.this, com.galrenex.basic.ui.R.style.quec_basic_ui_MyDialog);
        String displayString = getString(R.string.quec_display_save_tip);
        themeDialog.setMessageStyle(displayString, 16, getResources().getColor(com.galrenex.ui.config.R.color.W1), true);
        themeDialog.setYesButton(getString(R.string.quec_smart_config_continue), () -> onThemeChoiceSelected(index));
        themeDialog.setNoButton(getString(R.string.quec_cancel), this::dismissThemeDialog);
        themeDialog.show();
        themeDialog.setTitleVisibility(1);
    }

    private void dismissThemeDialog() {
        themeDialog.cancel();
    }

    private void onThemeChoiceSelected(int index) {
        themeDialog.cancel();
        if (index == -1) {
            // Each confirmation flips the flag rather than setting it, so a stored false becomes
            // true and the mode rows are hidden.
            followSystem = !followSystem;
            CacheConfigManager.getInstance().putBoolean(QuecDarkModeUtil.KEY_DARK_FOLLOW_SYSTEM, followSystem);
            updateSwitchView();
            updateDisplayModeView();
        } else if (index == 1) {
            // Row index 1 maps to the default mode. Any other index maps to the dark mode.
            displayMode = QuecDarkModeUtil.DARK_DISPLAY_MODE_NORMAL;
            // The value is written before restartApp runs, because the restarted app gets the mode
            // back only from the cache.
            CacheConfigManager.getInstance().putInt(QuecDarkModeUtil.KEY_DARK_DISPLAY_MODE, displayMode);
            updateDisplayModeView();
        } else {
            displayMode = QuecDarkModeUtil.DARK_DISPLAY_MODE_DARK;
            CacheConfigManager.getInstance().putInt(QuecDarkModeUtil.KEY_DARK_DISPLAY_MODE, displayMode);
            updateDisplayModeView();
        }
        restartApp(DarkModeSettingActivity.this);
    }

    private void updateSwitchView() {
        // While following the system, both fixed-mode rows are hidden, so no explicit mode can be
        // picked until the switch is turned off.
        if (followSystem) {
            binding.flowSystemIcon.setBackgroundResource(com.galrenex.basic.ui.R.drawable.quec_basic_ui_custom_switch_on);
            binding.defaultModeLayout.setVisibility(View.GONE);
            binding.darkModeLayout.setVisibility(View.GONE);
        } else {
            binding.flowSystemIcon.setBackgroundResource(com.galrenex.basic.ui.R.drawable.quec_basic_ui_custom_switch_off);
            binding.defaultModeLayout.setVisibility(View.VISIBLE);
            binding.darkModeLayout.setVisibility(View.VISIBLE);
        }
    }

    private void restartApp(Context context) {
        // Finishes every tracked activity one by one, and logs an exception from one activity
        // instead of letting it stop the loop.
        for (Activity activity : QuecBaseApp.getActivityList()) {
            try {
                activity.finish();
            } catch (Exception e) {
                Logger2.logThrowable("DarkModeSettingActivity",e);
            }
        }
        // Starts the package's launch activity in a new task, skipping this step if the package
        // has none, and then ends the process with exit code 0.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
        System.exit(0);
    }

    @NonNull
    @Override
    protected Class<QuecBaseViewModel> getViewModelClass() {
        return QuecBaseViewModel.class;
    }

    @Override
    public void initData() {
        followSystem = CacheConfigManager.getInstance().getBoolean(QuecDarkModeUtil.KEY_DARK_FOLLOW_SYSTEM, Boolean.FALSE);
        // With nothing stored, follow-system defaults to false and the display mode to the default
        // mode, replacing the field initializers.
        displayMode = CacheConfigManager.getInstance().getInt(QuecDarkModeUtil.KEY_DARK_DISPLAY_MODE, QuecDarkModeUtil.DARK_DISPLAY_MODE_NORMAL);
        updateSwitchView();
        updateDisplayModeView();
        // Listeners are attached here, after the views reflect the stored state, rather than in
        // initView.
        binding.titleBar.setLeftClickListener(this::onBackClick).build();
        binding.flowSystemLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The follow-system row uses -1, which onThemeChoiceSelected treats as a toggle
                // rather than a mode.
                showThemeDialog(-1);
            }
        });

        binding.defaultModeLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showThemeDialog(1);

            }
        });

        binding.darkModeLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Any index other than -1 or 1 selects dark mode, so this 2 only needs to differ
                // from those two.
                showThemeDialog(2);
            }
        });
    }

    @Override
    public void observeData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @NonNull
    @Override
    public QuecPersonalCenterDarkModeSettingBinding createBinding() {
        return QuecPersonalCenterDarkModeSettingBinding.inflate(getLayoutInflater());
    }

    /**
     * Only defers to the base class; all view setup for this screen happens in initData.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }
}
