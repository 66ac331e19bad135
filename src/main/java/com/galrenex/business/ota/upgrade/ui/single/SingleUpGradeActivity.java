/*
 * Drives a screen that shows one device's firmware upgrade plan and walks it through an upgrade.
 * initData hands the launching intent to the view model, and observeData wires the clicks and
 * subscribes to the view model's LiveData streams. Every later UI change comes from those
 * callbacks. bindUpgradeInfo fills the version text and picks a starting state from the device
 * status, while updateProgress handles status pushes during the upgrade. The progress button
 * (rlProgress) is at once the start trigger, the percentage display and the result label, so
 * several handlers rewrite its clickability, text, background and color.
 */
package com.galrenex.business.ota.upgrade.ui.single;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import dialog.CommonDialog;
import formatter.OtaVersionFormatter;
import app.log.Logger2;
import click.SafeClickListener;
import listener.OnSingleClickListener;
import cache.CacheConfigManager;
import app.theme.ColorStateListHelper;

import com.galrenex.basic.common.utils.QuecSpanUtil;
import com.galrenex.basic.common.utils.DensityUtils;
import app.toast.ToastUtils2;
import com.galrenex.basic.common.utils.ActivityTracker;
import com.galrenex.business.ota.upgrade.R;
import com.galrenex.business.ota.upgrade.bean.DeviceResult;
import com.galrenex.business.ota.upgrade.databinding.QuecOtaUpgradeActivitySingleUpgradeBinding;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;
import com.galrenex.sdk.ota.upgrade.entry.QuecOtaInfo;
import com.galrenex.sdk.ota.upgrade.model.OtaUpgradeStatusModel;

import java.util.List;
import java.util.Locale;

/**
 * 实现单个升级管理界面
 */
public class SingleUpGradeActivity extends QuecBaseVMActivity<QuecOtaUpgradeActivitySingleUpgradeBinding, SingleUpGradeViewModel> {

    private final String tag = "SingleUpGradeActivity";

    /**
     * Built on first use in showUpgradeConfirmDialog and reused after that. cancelUpgradeDialog
     * and startUpgrade dismiss it without a null check; this holds because only the dialog's own
     * buttons call them.
     */
    private CommonDialog upgradeDialog;
    /**
     * Read by the auto-upgrade toggle and by requestUpgradeCheck, which reloads plan data only
     * when this is true; it starts false.
     */
    private boolean autoUpgrade = false;
    /**
     * Set false on statuses 2, 3 and 5, and true when updateProgress shows a running percentage;
     * bindUpgradeInfo also sets it from the loaded status.
     */
    private boolean isUpgrade = false;

    @NonNull
    @Override
    protected Class<SingleUpGradeViewModel> getViewModelClass() {
        return SingleUpGradeViewModel.class;
    }

    @NonNull
    @Override
    public QuecOtaUpgradeActivitySingleUpgradeBinding createBinding() {
        return QuecOtaUpgradeActivitySingleUpgradeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // The back arrow goes through onBackPressed, so a running upgrade still triggers the exit
        // confirmation.
        binding.titleBar.setOnBackClickListener(this::onBackClick)
                .apply();

        viewModel.loadIntent(getIntent());

        binding.progressBar.setProgressTintList(ColorStateListHelper.getTintList());

        // 隐藏自动升级功能入口
        binding.imgAutoUpgrade.setVisibility(View.GONE);
        binding.tvAutoTips.setVisibility(View.GONE);
    }

    @Override
    public void observeData() {
        binding.rlProgress.setOnClickListener(new SafeClickListener(){
            @Override
            protected void onSafeClick(View view) {
                // Taps are ignored for unsupported devices, so the confirm dialog never opens for
                // them.
                if (!viewModel.isDeviceSupported){
                    return;
                }

                // Clearing this flag makes a later success result (status 3) label the button with
                // the retry text instead of the update text.
                viewModel.isNotFirstLoad = false;
                //改变点击更新按钮的背景色、文字颜色
                binding.rlProgress.setBackgroundResource(R.drawable.quec_ota_upgrade_bg_button);
                binding.tvProgress.setTextColor(ActivityTracker.getColor(com.galrenex.ui.config.R.color.M1));
                showUpgradeConfirmDialog();
            }
        });

        // 自动升级：已开启时传0，未开启时传1
        binding.imgAutoUpgrade.setOnClickListener(new SafeClickListener(){
            @Override
            protected void onSafeClick(View view) {
                // This runs only if the toggle is made visible again, since initData sets it to
                // GONE.
                if (viewModel.isDeviceSupported){
                    int upgradeMode = autoUpgrade ? 0 : 1;
                    viewModel.upgradeDevice(upgradeMode);
                }
            }
        });

        // Any reported result that matches this device's product key and device key turns the
        // button into a failed, unclickable state.
        viewModel.deviceListLiveData.observe(this,this::onDeviceResultsChanged);

        viewModel.upgradeStatusLiveData.observe(this,this::onUpgradeStatusChanged);

        viewModel.upgradeResultLiveData.observe(this,this::onAutoUpgradeChanged);

        viewModel.otaInfoLiveData.observe(this,this::onOtaInfoChanged);

        // resetProgressUi runs on every emitted value, true or false alike.
        viewModel.isLoadingLiveData.observe(this,this::onUpgradeStarted);  // 重置升级进度

        viewModel.noPlanLiveData.observe(this,this::onEmptyStateChanged);  // 显示无设备状态

        viewModel.requestFailedLiveData.observe(this,this::onNoOtaAvailable);  // 显示全部已更新

        binding.errorView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Retries loading with argument 0; requestUpgradeCheck is the only caller here
                // that passes 1.
                viewModel.loadOtaInfo(0);
            }
        });

        viewModel.loadingLiveData3.observe(this,this::updateLoadingState);  // 切换错误视图与内容的显示
    }

    // 显示选择更新固件版本升级
    private void showUpgradeConfirmDialog() {
        // The dialog is built once, so its message reflects hasUpgradePlan at the first tap, and
        // later taps reuse that text.
        if (upgradeDialog == null) {
            upgradeDialog = new CommonDialog(this);
            upgradeDialog.setTitleText(getString(R.string.quec_ota_warning))
                    .setMessageText(getString(viewModel.hasUpgradePlan() ? R.string.quec_ble_ota_start_toast : R.string.quec_ota_info))
                    .setNoButton(getString(com.galrenex.basic.ui.R.string.quec_cancel), this::cancelUpgradeDialog)
                    .setYesButton(getString(R.string.quec_ota_begin_update), this::startUpgrade);
        }
        // Avoids showing the same dialog again while it is already on screen.
        if (!upgradeDialog.isShowing()) {
            upgradeDialog.show();
        }
    }

    private void onOtaInfoChanged(QuecOtaInfo response) {
        // A null value is ignored, leaving the previous content on screen.
        if (response == null){
            return;
        }
        bindUpgradeInfo(response);
    }

    private void onEmptyStateChanged(Boolean empty) {
        // Only true acts; false leaves the current view as it is.
        if (empty) {
            showNoDeviceState();
        }
    }

    private void cancelUpgradeDialog() {
       upgradeDialog.dismiss();
    }

    private void startUpgrade() {
        // Starts the upgrade through the view model, passing this activity, and only then closes
        // the dialog.
        viewModel.onUpgradeClick(this);
        upgradeDialog.dismiss();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onDeviceResultsChanged(List<DeviceResult> deviceResults) {
        // A null or empty list leaves the button untouched.
        if (deviceResults == null || deviceResults.size() == 0){
            return;
        }

        // If several entries match, the same failed styling is simply applied again.
        for (DeviceResult deviceResult : deviceResults) {
            //校验是否与当前设备匹配
            if (TextUtils.equals(deviceResult.getProductKey(), viewModel.productPk)
                    && TextUtils.equals(deviceResult.getDeviceKey(), viewModel.productDk)) {
                //显示升级失败，改变升级进度按钮的背景色、文字颜色
                binding.rlProgress.setClickable(false);
                binding.rlProgress.setBackgroundResource(R.drawable.quec_ota_upgrade_error_bg_button);
                binding.tvProgress.setTextColor(ActivityTracker.getColor(com.galrenex.ui.config.R.color.M4));
                binding.tvProgress.setText(getString(R.string.quec_upgrade_fail));
            }
        }
    }

    /**
     * 开启自动升级时重新请求升级信息，否则显示无设备状态
     */
    private void requestUpgradeCheck() {
        if (!autoUpgrade){
            showNoDeviceState();
            return;
        }

        viewModel.loadOtaInfo(1);
    }

    private void onAutoUpgradeChanged(Boolean upgradeResult) {
        Logger2.debug(tag, "autoUpgradeLiveData = " + upgradeResult);
        // On true the plan is reloaded with argument 0. setAutoUpgradeFlag has an empty body, so
        // on either branch the toggle state itself does not change.
        if (upgradeResult) {
            viewModel.loadOtaInfo(0);
            setAutoUpgradeFlag(!autoUpgrade);
        } else {
            setAutoUpgradeFlag(false);
        }
    }

    private void onUpgradeStatusChanged(OtaUpgradeStatusModel model) {
        // Every status push, final ones included, goes through updateProgress.
        updateProgress(model.getDeviceStatus(), model.getUpgradeProgress());
    }

    // 自动升级入口已隐藏，无需更新
    private void setAutoUpgradeFlag(boolean currentAutoUpgradeState) {
    }

    private void resetProgressUi() {
        // Only the label is reset here. The bar keeps its last value until updateProgress or
        // showUpgradeResult writes it.
        binding.rlProgress.setClickable(false);
        binding.tvProgress.setText("0%");
    }

    // 更新升级进度UI
    private void updateProgress(int deviceStatus, float upgradeProgress) {
        // Mirrors the pushed status into the view model, so its state matches what the screen
        // shows.
        viewModel.deviceStatus = deviceStatus;

        if (binding.rlProgress.isClickable()) {     //进度条显示时需要按钮不可响应
            binding.rlProgress.setClickable(false);
        }

        // Status 2 fills the bar and schedules onUpgradeDelayDone. A status that arrives within
        // that second does not cancel the pending switch.
        if (deviceStatus == 2) {
            binding.tvProgress.setText("100%");
            binding.progressBar.setProgress(100);
            // 进度满后延迟1秒切换界面
            binding.progressBar.postDelayed(this::onUpgradeDelayDone, 1000);
        } else if (deviceStatus == 3) {
            isUpgrade = false;
            showUpgradeResult(true);
        } else if (deviceStatus == 5) {
            isUpgrade = false;
            showUpgradeResult(false);
        } else {
            isUpgrade = true;
            // Progress arrives as a fraction. For example, 0.4567 becomes 45.67 and the bar gets
            // 45. The label value is cut, not rounded, to one decimal, 45.6, and shown as "45.6%".
            // An input of 0.5 gives 50.0, whose decimal part is zero, so the label reads "50%".
            // Locale.US keeps the decimal separator a dot.
            float progress = upgradeProgress * 100;
            binding.progressBar.setProgress((int) progress);
            progress = (int) (progress * 10f) / 10f;
            int intProgress = (int) progress;
            String result = (progress == intProgress) ? String.format(Locale.US,"%d%s", intProgress, "%") : String.format(Locale.US, "%.1f%s", progress, "%");
            binding.tvProgress.setText(result);
        }
    }

    private void onUpgradeDelayDone() {
        isUpgrade = false;
        showNoDeviceState();
    }

    private void showNoDeviceState() {
        // Hides the plan details and the button and shows the finished panel with its tick image.
        // The tips text keeps whatever it held before, unlike in showAllUpdatedState.
        binding.clInfo.setVisibility(View.GONE);
        binding.tvUpgradeContent.setVisibility(View.GONE);
        binding.rlProgress.setVisibility(View.GONE);
        binding.viewUpgraded.setVisibility(View.VISIBLE);
        binding.imgUpgradeTick.setVisibility(View.VISIBLE);
        binding.tvUpgradedTips.setVisibility(View.VISIBLE);
        binding.tvUpgradedContent.setVisibility(View.VISIBLE);
        binding.viewGradedBottom.setVisibility(View.VISIBLE);

        // Dark mode picks the dark variant of the same image.
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(this)){
            binding.imgUpgradeTick.setImageResource(R.mipmap.quec_ota_no_device_dark);
        } else {
            binding.imgUpgradeTick.setImageResource(R.mipmap.quec_ota_no_device);
        }
    }

    private void showAllUpdatedState(){
        // Unlike showNoDeviceState, this also hides viewUpgraded, the upgraded-content text and
        // the version rows, and overwrites the tips text with the all-updated string.
        binding.clInfo.setVisibility(View.GONE);
        binding.tvUpgradeContent.setVisibility(View.GONE);
        binding.rlProgress.setVisibility(View.GONE);
        binding.viewUpgraded.setVisibility(View.GONE);
        binding.imgUpgradeTick.setVisibility(View.VISIBLE);
        binding.tvUpgradedTips.setText(R.string.quec_ota_all_updated);
        binding.tvUpgradedTips.setVisibility(View.VISIBLE);
        binding.tvUpgradedContent.setVisibility(View.GONE);
        binding.viewGradedBottom.setVisibility(View.VISIBLE);
        binding.tvVersionTips.setVisibility(View.GONE);
        binding.tvVersion.setVisibility(View.GONE);
        binding.viewTopLine.setVisibility(View.GONE);

        if (QuecDarkModeUtil.INSTANCE.isDarkMode(this)){
            binding.imgUpgradeTick.setImageResource(R.mipmap.quec_ota_no_device_dark);
        } else {
            binding.imgUpgradeTick.setImageResource(R.mipmap.quec_ota_no_device);
        }
    }

    // 显示一个升级的UI
    private void showUpgradeResult(boolean isSuccess) {
        //重置进度条
        binding.progressBar.setProgress(0);

        // On success the button stays startable, and its label depends on isNotFirstLoad, which
        // the button click clears.
        if (isSuccess){
            // 允许点击更新
            binding.rlProgress.setClickable(true);

            if (viewModel.isNotFirstLoad){
                binding.tvProgress.setText(getString(R.string.quec_ota_update));
            } else {
                binding.tvProgress.setText(getString(com.galrenex.ui.config.R.string.quec_retry));
            }
            binding.rlProgress.setBackgroundResource(R.drawable.quec_ota_upgrade_bg_button);
            binding.tvProgress.setTextColor(ActivityTracker.getColor(com.galrenex.ui.config.R.color.M0));
        } else {
            // On failure the button is disabled and switched to the transparent background with M4
            // text.
            binding.rlProgress.setClickable(false);
            binding.tvProgress.setText(getString(com.galrenex.ui.config.R.string.quec_upgrade_fail));

            binding.rlProgress.setBackgroundResource(R.drawable.quec_ota_upgrade_bg_transparent_button);
            binding.tvProgress.setTextColor(ActivityTracker.getColor(com.galrenex.ui.config.R.color.M4));
        }
    }

    private void updateLoadingState(Boolean isLoading) {
        // A true value shows the error view and hides the scroll content; false does the reverse.
        binding.errorView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        binding.nsvContent.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    private void onNoOtaAvailable(Boolean response) {
        // Only true acts: it switches to the all-updated state and shows a toast.
        if (response){
            showAllUpdatedState();
            ToastUtils2.show(getString(R.string.quec_no_ota_tip));
        }
    }

    private void onUpgradeStarted(Boolean response) {
        resetProgressUi();
    }

    // 绑定升级信息到UI
    private void bindUpgradeInfo(QuecOtaInfo response){
        // An empty plan name hides the version row instead of showing a blank one.
        if (TextUtils.isEmpty(response.getPlanName())){
            binding.tvVersion.setVisibility(View.GONE);
        } else {
            binding.tvVersion.setVisibility(View.VISIBLE);
            binding.tvVersion.setText(response.getPlanName());
        }

        QuecSpanUtil util = QuecSpanUtil.with(binding.tvUpgradeContent);
        List<QuecOtaInfo.ComVer> comVerList = response.getComVerList();
        // The finished-panel text gets the formatted version list now, so it is ready whenever a
        // finished state is shown later.
        binding.tvUpgradedContent.setText(OtaVersionFormatter.formatVersions(this,comVerList,true));
        // Font size in pixels from a dimension resource, cast to int for each span.
        float size = DensityUtils.getDimensionPx(com.galrenex.ui.config.R.dimen.T2_F);
        boolean isNextLine = false;

        //列表不为空，展示版本信息
        if (comVerList != null && !comVerList.isEmpty()){
            // Each entry becomes one line in color W3. The white "\n1\n" spans at size 5 separate
            // the entries. A module entry (type 0) skips the separator when it is last, but an MCU
            // entry always adds one.
            for (int i = 0; i < comVerList.size(); i++){
                QuecOtaInfo.ComVer info = comVerList.get(i);
                String version = info.getTver();
                if (info.getComType() == 0){    //com_type 0 模组升级
                    util.append(getString(R.string.quec_ota_module)+": " + version)
                            .setForegroundColor(getColor(com.galrenex.ui.config.R.color.W3))
                            .setFontSize((int) size);
                    if (i != comVerList.size() - 1){
                        util.append("\n1\n").setForegroundColor(getColor(com.galrenex.basic.ui.R.color.white)).setFontSizeWithUnit(5, true);
                    }
                } else {                  //其他 com_type：MCU升级
                    util.append(getString(R.string.quec_ota_mcu)+": " + version)
                            .setFontSize((int) size)
                            .append("\n1\n").setForegroundColor(getColor(com.galrenex.basic.ui.R.color.white)).setFontSizeWithUnit(5, true);
                }
                // Records that at least one version line was written, so the update-notes line
                // below gets a leading newline.
                isNextLine = true;
            }
        }

        String versionInfo = response.getUpgradeVersionInfo();
        // Empty text and the literal string "null" both show as an empty notes value.
        if (TextUtils.isEmpty(versionInfo) || TextUtils.equals(versionInfo,"null")) {
            versionInfo = "";
        }
        // Both branches call create() after the last span.
        if (isNextLine){
            util.append("\n"+ getString(R.string.quec_ota_update_title) + ": " + versionInfo)
                    .setForegroundColor(getColor(com.galrenex.ui.config.R.color.W3))
                    .setFontSize((int) size)
                    .create();
        } else {
            util.append(getString(R.string.quec_ota_update_title) + ": " + versionInfo)
                    .setForegroundColor(getColor(com.galrenex.ui.config.R.color.W3))
                    .setFontSize((int) size)
                    .create();
        }

        //更新设备相关信息到数据源
        viewModel.deviceStatus = response.getDeviceStatus();

        //家庭模式下角色为3时不显示升级按钮
        boolean familyModeEnabled = CacheConfigManager.getInstance().get("familyModeEnabled",false);
        // Both values come from the shared cache with defaults false and 0, so with nothing cached
        // the button stays visible.
        int familyRole = CacheConfigManager.getInstance().get("familyRole",0);

        if (familyModeEnabled && familyRole == 3){
            binding.rlProgress.setVisibility(View.GONE);
        } else {
            binding.rlProgress.setVisibility(View.VISIBLE);
        }

        //根据设备状态显示对应的升级状态
        switch (response.getDeviceStatus()){
            case 0:
                isUpgrade = false;
                break;
            case 1:
                isUpgrade = true;
                break;
            case 2:
                // 重新检查升级计划
                isUpgrade = false;
                // With autoUpgrade false, this shows the no-device panel instead of reloading.
                requestUpgradeCheck();
                break;
            case 3:
                isUpgrade = false;
                showUpgradeResult(true);
                break;
            case 5:
                isUpgrade = false;
                showUpgradeResult(false);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While an upgrade runs, leaving asks for confirmation first, and a new dialog is built on
        // every press.
        if (viewModel.isUpgrading()){
            CommonDialog dialog = new CommonDialog(this);
            dialog.setTitleText(getString(R.string.quec_ota_exit_confirm))
                    .setMessageText(getString(R.string.quec_ota_exit_warning))
                    .setNoButton(getString(com.galrenex.basic.ui.R.string.quec_cancel), dialog::dismiss)
                    .setYesButtonWithColor(getString(R.string.quec_ota_exit), getColor(com.galrenex.ui.config.R.color.M4), () -> dismissAndFinish(dialog));
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Dismisses the confirmation dialog first, then finishes the activity.
     */
    private void dismissAndFinish(CommonDialog dialog) {
        dialog.dismiss();
        finish();
    }
}
