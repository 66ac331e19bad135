/*
 * Shows a paged list of devices waiting for an OTA upgrade and lets the user start upgrades one at
 * a time or all at once. The view model drives the screen through four observed values: page
 * responses merged into deviceList and handed to the adapter, the auto-upgrade switch state,
 * per-device status updates patched into matching rows, and a loading flag that swaps the error
 * view with the main view. Pull-to-refresh, load-more, resume and error-view taps all end in
 * viewModel.refresh. Upgrade requests pass through a confirmation dialog that stores
 * selectedDevice or pendingUpgradeModels before the view model is asked to upgrade.
 */
package com.galrenex.business.ota.upgrade.ui.upGradeList;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.log.Logger2;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import listener.OnSingleClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrenex.basic.common.entity.QuecPageResponse;
import com.galrenex.basic.common.utils.ClickFilter;
import com.galrenex.business.ota.upgrade.R;
import com.galrenex.business.ota.upgrade.adapter.WaitUpgradeDeviceAdapter;
import com.galrenex.business.ota.upgrade.bean.DeviceUpgradeSwitchModel;
import com.galrenex.business.ota.upgrade.bean.WaitUpgradeDevice;
import com.galrenex.business.ota.upgrade.databinding.QuecOtaUpgradeActivityWaitUpgradeDeviceListBinding;
import com.galrenex.business.ota.upgrade.ui.autoUpgrade.AutoUpgradeActivity;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;
import com.galrenex.sdk.ota.upgrade.model.OtaUpgradeModel;
import com.galrenex.sdk.ota.upgrade.model.OtaUpgradeStatusModel;

import dialog.CommonDialog;

import click.SafeClickListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import ota.OtaNavigator;

import refreshutil.RefreshLayoutHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @Description: 待升级设备界面
 */
public  class WaitUpgradeDeviceListActivity extends QuecBaseVMActivity<QuecOtaUpgradeActivityWaitUpgradeDeviceListBinding, WaitUpgradeDeviceListViewModel> {
    /**
     * Log tag, used when a status update arrives without a model.
     */
    private final String TAG = "WaitUpgradeDeviceListActivity";
    private WaitUpgradeDeviceAdapter adapter;  // 设备列表适配器
    /**
     * Positions in this list must match adapter positions, because the click handlers index it
     * with the adapter's position; the first page replaces the reference and later pages append to
     * it.
     */
    private List<WaitUpgradeDevice> deviceList = new ArrayList<>(); // 设备列表
    /**
     * Four-field copy of the tapped row, built when the single-upgrade dialog opens and read by
     * startSingleUpgrade when the user confirms.
     */
    private WaitUpgradeDevice selectedDevice; // 选中的设备
    /**
     * Null until the first batch dialog; each batch dialog replaces it and startBatchUpgrade sends
     * it.
     */
    private List<OtaUpgradeModel> pendingUpgradeModels;

    @Override
    @NonNull
    protected Class<WaitUpgradeDeviceListViewModel> getViewModelClass() {
        return WaitUpgradeDeviceListViewModel.class;
    }

    @NonNull
    @Override
    public QuecOtaUpgradeActivityWaitUpgradeDeviceListBinding createBinding() {
        return QuecOtaUpgradeActivityWaitUpgradeDeviceListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // The title's back arrow goes through onBackPressed so the upgrade-in-progress exit guard
        // applies to it too.
        binding.qtbTitle.setLeftClickListener(v -> onBackClick(v)).apply();

        initListeners();
        initRecyclerView();

    }

    @Override
    public void observeData() {
        viewModel.deviceListData.observe(this, this::handlePageResponse);
        viewModel.upgradeSwitchData.observe(this, this::showUpgradeSwitchState);
        viewModel.upgradeStatusData.observe(this, this::startUpgradeStatus);
        // True shows the error view and hides the main content; false does the reverse.
        viewModel.loading.observe(this, aBoolean -> updateLoadingState(aBoolean));
    }


    @Override
    public void onBackPressed() {
        // While the view model reports a BLE upgrade among the listed devices, leaving needs
        // confirmation; the exit button dismisses the dialog and finishes without calling super.
        if (viewModel.hasBleUpgradingDevice(deviceList)) {
            CommonDialog commonDialog = new CommonDialog(this);
            commonDialog.setTitleText(getString(R.string.quec_ota_exit_confirm));
            commonDialog.setMessageText(getString(R.string.quec_ota_exit_warning));
            commonDialog.setNoButton(getString(com.galrenex.basic.ui.R.string.quec_cancel), () -> commonDialog.dismiss());
            commonDialog.setYesButtonWithColor(getString(R.string.quec_ota_exit), getColor(com.galrenex.ui.config.R.color.M4), () -> onExitConfirmed(commonDialog));
            commonDialog.show();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Auto-refresh is off while the screen is not in the foreground.
        viewModel.setAutoRefresh(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables auto-refresh and fetches at once, so status changes made on other screens
        // show on return.
        viewModel.setAutoRefresh(true);
        viewModel.refresh();
    }

    /**
     * 更新loading状态
     */
    private void updateLoadingState(Boolean aBoolean) {
        binding.errorView.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
        binding.llMainView.setVisibility(aBoolean ? View.GONE : View.VISIBLE);
    }

    /**
     * 显示权限开关状态
     */
    private void showUpgradeSwitchState(DeviceUpgradeSwitchModel model) {
        // The label written here is compared again when the auto-upgrade row is tapped, so both
        // places must use the same opened string.
        binding.tvOpenAutoUpgrade.setText(model.isUserDeviceUpgradeSwitch() ? getString(com.galrenex.ui.config.R.string.quec_setting_permission_opened) : getString(R.string.quec_ota_not_open));
    }

    /**
     * 显示流程框
     */
    private void showUpgradeConfirmDialog(WaitUpgradeDevice waitUpgradeDevice) {
        // A detached copy is kept so the confirmed request uses the keys, plan and status seen
        // when the dialog opened, even if later status updates change the list item.
        selectedDevice = new WaitUpgradeDevice();
        selectedDevice.setDeviceKey(waitUpgradeDevice.getDeviceKey());
        selectedDevice.setPlanId(waitUpgradeDevice.getPlanId());
        selectedDevice.setProductKey(waitUpgradeDevice.getProductKey());
        selectedDevice.setDeviceStatus(waitUpgradeDevice.getDeviceStatus());
        CommonDialog commonDialog = new CommonDialog(this);
        // Only the tapped device is checked, which picks the BLE-start message or the general
        // upgrade info.
        boolean bleUpgrading = viewModel.hasUpgradingDevice(Collections.singletonList(waitUpgradeDevice));
        commonDialog.setTitleText(getString(R.string.quec_ota_warning)).setMessageText(getString(bleUpgrading ? R.string.quec_ble_ota_start_toast : R.string.quec_ota_info)).setNoButton(getString(com.galrenex.basic.ui.R.string.quec_cancel), () -> commonDialog.dismiss()).setYesButton(getString(R.string.quec_ota_begin_update), () -> startSingleUpgrade(waitUpgradeDevice, commonDialog));

        commonDialog.show();
    }

    /**
     * 进度点击时间
     */
    private void onProgressClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Only the progress area of a row starts an upgrade; other child clicks are ignored.
        if (view.getId() == R.id.rl_progress) {
            if (ClickFilter.INSTANCE.isFastClick()) return;
            WaitUpgradeDevice device = deviceList.get(position);
            // Rows that fail the status rules in isUpgradable open no dialog.
            if (isUpgradable(device)) {
                showUpgradeConfirmDialog(device);
            }
        }
    }

    /**
     * 处理设备响应列表
     */
    private void handlePageResponse(QuecPageResponse<WaitUpgradeDevice> queryDeviceBean) {
        updateDeviceList(queryDeviceBean);
    }

    /**
     * 列表项点击事件
     */
    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (ClickFilter.INSTANCE.isFastClick()) return;
        // Rows whose status is 2 do not open; every other row opens the plan-based upgrade screen
        // with its keys, status, notFirstLoad flag and plan id.
        if (deviceList.get(position).getDeviceStatus() != 2) {
            OtaNavigator.INSTANCE.openUpgradeWithPlan(this, deviceList.get(position).getDeviceKey(), deviceList.get(position).getProductKey(), deviceList.get(position).getDeviceStatus(), deviceList.get(position).isNotFirstLoad(), deviceList.get(position).getPlanId(), null, true);
        }
    }

    /**
     * 初始化UI组件的点击和滚动响应
     */
    private void initListeners() {
        // The empty-state picture follows the current dark-mode setting.
        if(QuecDarkModeUtil.INSTANCE.isDarkMode(this)){
            binding.ivNoDevice.setImageResource(R.mipmap.quec_ota_no_device_dark);
        }else{
            binding.ivNoDevice.setImageResource(R.mipmap.quec_ota_no_device);
        }
        // 自动更新按钮点击
        binding.rlAutoUpgrade.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The switch state is read back from the label text, so it matches what
                // showUpgradeSwitchState last displayed.
                boolean opened = TextUtils.equals(getString(com.galrenex.ui.config.R.string.quec_setting_permission_opened), binding.tvOpenAutoUpgrade.getText());
                AutoUpgradeActivity.launch(context, opened);
            }
        });
         //设置滚动事件监听
        binding.scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Once scrolled past the auto-upgrade row's height, the pinned top bar replaces
                // it; for example, with a 120 px row, scrollY 130 shows the top bar and scrollY
                // 100 shows the row again.
                if (scrollY >= binding.rlAutoUpgrade.getHeight()) {
                    binding.rlAllUpgradeTop.setVisibility(View.VISIBLE);
                    binding.rlAutoUpgrade.setVisibility(View.GONE);
                } else {
                    binding.rlAllUpgradeTop.setVisibility(View.GONE);
                    binding.rlAutoUpgrade.setVisibility(View.VISIBLE);
                }
            }
        });

        //全部升级按钮点击
        binding.tvAllUpgrade.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                List<OtaUpgradeModel> upgradeModels = new ArrayList<>();
                for (WaitUpgradeDevice waitUpgradeDevice : deviceList) {
                    // The flag is cleared on every listed device, including those that are then
                    // skipped as not upgradable.
                    waitUpgradeDevice.setNotFirstLoad(false);
                    if (isUpgradable(waitUpgradeDevice)) {
                        OtaUpgradeModel model = toUpgradeModel(waitUpgradeDevice);
                        // buildUpgradeModel does not carry the status, so it is copied here.
                        model.setDeviceStatus(waitUpgradeDevice.getDeviceStatus());
                        upgradeModels.add(model);
                    }
                }
                // When no device qualifies, nothing is shown.
                if (!upgradeModels.isEmpty()) {
                    showBatchUpgradeDialog(upgradeModels);
                }
            }
        });

        // 设置错误视图点击事件
        binding.errorView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                viewModel.refresh();
            }
        });

    }

    /**
     * 根据升级状态刷新列表中对应的设备
     */
    private void startUpgradeStatus(OtaUpgradeStatusModel otaUpgradeStatusModel) {

        for (int i = 0; i < deviceList.size(); i++) {
            WaitUpgradeDevice device = deviceList.get(i);
            // A missing model stops the loop before any row is touched; with an empty list this
            // check never runs.
            if (otaUpgradeStatusModel.getModel() == null) {
                Logger2.error(TAG, "refreshDeviceStatus::" + "model is null");
                return;
            }
            // A row matches only when both device key and product key are equal.
            if (TextUtils.equals(otaUpgradeStatusModel.getModel().getDk(), device.getDeviceKey()) && TextUtils.equals(otaUpgradeStatusModel.getModel().getPk(), device.getProductKey())) {

                device.setDeviceStatus(otaUpgradeStatusModel.getDeviceStatus());
                // The reported progress is multiplied by 100 before it is stored on the row.
                device.setProgress(otaUpgradeStatusModel.getUpgradeProgress() * 100);
                device.setUserConfirmStatus(otaUpgradeStatusModel.getUserConfirmStatus());
                // Status 3 clears notFirstLoad on the row.
                if (otaUpgradeStatusModel.getDeviceStatus() == 3) {
                    device.setNotFirstLoad(false);
                }
                device.setDeviceStatus(otaUpgradeStatusModel.getDeviceStatus());


                // 更新集合数据
                deviceList.set(i, device);
                // 更新数据
                adapter.notifyItemChanged(i);
                // Only the first matching row is updated.
                break;
            }
        }
    }

    /**
     * 返回点击事件
     */
    private void onBackClick(View view) {
        onBackPressed();
    }

    private void updateDeviceList(QuecPageResponse<WaitUpgradeDevice> response) {
        // The refresh indicator is stopped before the null check, so it also stops when no
        // response arrives.
        RefreshLayoutHelper.finishRefresh(binding.srlDeviceList);
        if (response == null) return;

        // A first page replaces the list; any other page is appended to it.
        if (response.isFirstPage()) {
            deviceList = response.getList();
        } else {
            deviceList.addAll(response.getList());
        }
        // When the server reports no further pages, load-more is marked as exhausted.
        if (!response.hasMore()) {
            RefreshLayoutHelper.setNoMoreData(binding.srlDeviceList);
        }


        updateEmptyView(deviceList.isEmpty());

        // After one loaded page every row is flagged notFirstLoad; otherwise each new row takes
        // the flag of the row with the same device and product key in the adapter's current data,
        // the last such match winning, and rows without a match keep the flag they arrived with.
        if (viewModel.loadedPageCount == 1) {
            for (WaitUpgradeDevice device : deviceList) {
                device.setNotFirstLoad(true);
            }
        } else { // 沿用已有列表中同一设备的 notFirstLoad 标记
            List<WaitUpgradeDevice> oldData = adapter.getData();
            if (oldData != null && oldData.size() > 0) {
                for (WaitUpgradeDevice device : deviceList) {
                    for (WaitUpgradeDevice deviceOld : oldData) {
                        if (TextUtils.equals(device.getDeviceKey(), deviceOld.getDeviceKey()) && TextUtils.equals(device.getProductKey(), deviceOld.getProductKey())) {
                            device.setNotFirstLoad(deviceOld.isNotFirstLoad());
                        }
                    }
                }
            }
        }
        // Called after the flags are settled so rows bind with their final notFirstLoad values.
        adapter.setList(deviceList);
    }

    private void initRecyclerView() {
        adapter = new WaitUpgradeDeviceAdapter();
        // Child clicks handle the progress area; whole-row clicks open the detail screen.
        adapter.setOnItemChildClickListener((adapter, view, position) -> onProgressClick(adapter, view, position));
        binding.recycler.setLayoutManager(new LinearLayoutManager(context));
        ((SimpleItemAnimator) binding.recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.recycler.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        // Both gestures are enabled and share this listener.
        binding.srlDeviceList.setEnableRefresh(true);
        binding.srlDeviceList.setEnableLoadMore(true);
        binding.srlDeviceList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more advances the page before fetching, for example from page 2 to page 3,
                // and the response is appended.
                viewModel.pageIndex = viewModel.pageIndex + 1;
                viewModel.refresh();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh goes back to page 1 so the next fetch starts the list again.
                viewModel.pageIndex = 1;
                viewModel.refresh();

            }
        });
    }

    /**
     * 更新设备列表是否为空
     */
    private void updateEmptyView(boolean isEmpty) {
        // An empty list hides the list and the upgrade-all button and shows the no-data view.
        if (isEmpty) {
            binding.srlDeviceList.setVisibility(View.GONE);
            binding.llNoData.setVisibility(View.VISIBLE);
            binding.tvAllUpgrade.setVisibility(View.GONE);
        } else {
            binding.tvAllUpgrade.setVisibility(View.VISIBLE);
            binding.srlDeviceList.setVisibility(View.VISIBLE);
            binding.llNoData.setVisibility(View.GONE);
        }
    }


    /**
     * 全部升级
     */
    private void showBatchUpgradeDialog(List<OtaUpgradeModel> upgradeModels) {
        // The models are copied into a new list owned by this screen until confirmation.
        pendingUpgradeModels = new ArrayList<>();
        pendingUpgradeModels.addAll(upgradeModels);

        CommonDialog commonDialog = new CommonDialog(this);

        // Unlike the single case, the whole list is checked to choose the message.
        boolean bleUpgrading = viewModel.hasUpgradingDevice(deviceList);
        commonDialog.setTitleText(getString(R.string.quec_ota_warning)).setMessageText(getString(bleUpgrading ? R.string.quec_ble_ota_start_toast : R.string.quec_ota_info)).setNoButton(getString(com.galrenex.basic.ui.R.string.quec_cancel), () -> commonDialog.dismiss()).setYesButton(getString(R.string.quec_ota_begin_update), () -> startBatchUpgrade(commonDialog));

        commonDialog.show();
    }


    /***
     * 判断是否可以升级
     */
    private boolean isUpgradable(WaitUpgradeDevice waitUpgradeDevice) {
        // Rules: null or status 5 is never upgradable; status 3 always is; status 0 is only when
        // userConfirmStatus is not 1; any other status is not. For example, status 0 with confirm
        // status 2 qualifies, status 0 with confirm status 1 does not.
        if (null == waitUpgradeDevice) return false;
        if (waitUpgradeDevice.getDeviceStatus() == 5) {
            return false;
        }

        return  waitUpgradeDevice.getDeviceStatus() == 3  || (waitUpgradeDevice.getUserConfirmStatus() != 1 && waitUpgradeDevice.getDeviceStatus() == 0 );
    }


    private OtaUpgradeModel toUpgradeModel(WaitUpgradeDevice seletedDevice) {
        // Every upgrade request is built with isUpgrade true and confirm status -1.
        return buildUpgradeModel(seletedDevice, true, -1);
    }

    private void onExitConfirmed(CommonDialog commonDialog) {
        commonDialog.dismiss();
        finish();
    }

    private OtaUpgradeModel buildUpgradeModel(WaitUpgradeDevice waitUpgradeDevice, boolean isUpgrade, int confirmStatus) {
        // Device status is not part of this constructor; callers set it on the returned model.
        return new OtaUpgradeModel(waitUpgradeDevice.getProductKey(), waitUpgradeDevice.getDeviceKey(), waitUpgradeDevice.getPlanId(), isUpgrade, confirmStatus);
    }

    private void startSingleUpgrade(WaitUpgradeDevice device, CommonDialog commonDialog) {
        // The flag is cleared on the tapped list item, while the request itself is built from the
        // selectedDevice copy.
        device.setNotFirstLoad(false);
        OtaUpgradeModel model = toUpgradeModel(selectedDevice);
        model.setDeviceStatus(selectedDevice.getDeviceStatus());
        viewModel.confirmUpgrade(this, model);
        commonDialog.dismiss();
    }

    private void startBatchUpgrade(CommonDialog commonDialog) {
        // Sends the models stored by the most recent batch dialog.
        viewModel.confirmUpgradeBatch(this, pendingUpgradeModels);
        commonDialog.dismiss();
    }


}
