/*
 * Shows the user's auto-upgrade switch and the devices on the auto-upgrade list. The user can
 * toggle the switch, add devices through a bottom popup, and remove a device after a confirmation
 * dialog. initData posts the switch state from the launch intent into switchLiveData, and that
 * observer loads the first device page when the switch is on. Every request goes through
 * AutoUpgradeViewModel, and results come back through its LiveData into handlers that update the
 * local devices list, the adapter and the empty and add-device views. autoUpgradeEnabled mirrors
 * the last switch value delivered, and it decides what a switch click requests.
 */
package com.galrenex.business.ota.upgrade.ui.autoUpgrade;


import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import listener.OnSingleClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrenex.basic.common.entity.QuecPageResponse;
import com.galrenex.basic.common.utils.ClickFilter;
import app.toast.ToastUtils2;
import com.galrenex.business.ota.upgrade.R;
import com.galrenex.business.ota.upgrade.adapter.AutoUpgradeDeviceAdapter;
import com.galrenex.business.ota.upgrade.bean.AddDeviceModel;
import com.galrenex.business.ota.upgrade.bean.UpgradeDevice;
import com.galrenex.business.ota.upgrade.databinding.QuecOtaUpgradeActivityAutoUpgradeBinding;
import com.galrenex.business.ota.upgrade.popup.AddDevicePopup;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;

import dialog.CommonDialog;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import refreshutil.RefreshLayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动升级设备列表页
 */
public class AutoUpgradeActivity extends QuecBaseVMActivity<QuecOtaUpgradeActivityAutoUpgradeBinding, AutoUpgradeViewModel> {
    private AutoUpgradeDeviceAdapter deviceAdapter;
    /**
     * Rows shown in the adapter. Page results replace or extend it, and removal and the add
     * popup's exclusion list read from it.
     */
    private List<UpgradeDevice> devices = new ArrayList<>();
    private CommonDialog removeDeviceDialog;
    /**
     * Row index chosen for removal, kept between the dialog and the removal result. -1 means no
     * row has been chosen yet.
     */
    private int selectedPosition = -1;
    /**
     * Last switch state received from switchLiveData. A click on the switch icon requests its
     * opposite, and the empty view reads it.
     */
    private boolean autoUpgradeEnabled;
    private AddDevicePopup addDevicePopup;

    @Override
    public void initData() {
        // The device list is not loaded here. The first load happens in onAutoUpgradeSwitchChanged
        // when the posted switch value is true.
        viewModel.loadSwitchFromIntent(getIntent());
        initViewState();
        bindClickListeners();
        initDeviceList();
    }

    @Override
    public void observeData() {
        viewModel.devicePageLiveData.observe(this, this::onDevicePageLoaded);
        viewModel.switchLiveData.observe(this, this::onAutoUpgradeSwitchChanged);
        viewModel.addDeviceResult.observe(this, this::onAddDeviceResult);
        viewModel.removeDeviceResult.observe(this, this::onRemoveDeviceResult);
    }

    @Override
    @NonNull
    protected Class<AutoUpgradeViewModel> getViewModelClass() {
        return AutoUpgradeViewModel.class;
    }

    @Override
    @NonNull
    public QuecOtaUpgradeActivityAutoUpgradeBinding createBinding() {
        return QuecOtaUpgradeActivityAutoUpgradeBinding.inflate(getLayoutInflater());
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * 初始化页面显示
     */
    private void initViewState() {
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(this)) {
            binding.noDeviceIcon.setImageResource(R.mipmap.quec_ota_no_device_dark);
        } else {
            binding.noDeviceIcon.setImageResource(R.mipmap.quec_ota_no_device);
        }
        binding.titleBar.setOnBackClickListener(this::onBackClick).apply();

        binding.scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int xx, int yy, int oldX, int oldY) {
                // Once the vertical offset reaches the height of autoUpgradeLayout,
                // supportDeviceLayout is shown and supportDeviceTopLayout is hidden, and the
                // reverse happens below that point. For example, with a layout 200 px tall, an
                // offset of 200 shows supportDeviceLayout and an offset of 199 shows
                // supportDeviceTopLayout.
                if (yy >= binding.autoUpgradeLayout.getHeight()) {
                    binding.supportDeviceLayout.setVisibility(View.VISIBLE);
                    binding.supportDeviceTopLayout.setVisibility(View.GONE);
                } else {
                    binding.supportDeviceLayout.setVisibility(View.GONE);
                    binding.supportDeviceTopLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        binding.checkUpgradeIcon.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Requests the opposite of the last delivered state. The icon changes only after
                // the call succeeds and switchLiveData posts the new value.
                viewModel.setAutoUpgradeSwitch(!autoUpgradeEnabled);
            }
        });
        binding.addDeviceText.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showAddDevicePopup();
            }
        });
        binding.addLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                showAddDevicePopup();
            }
        });
    }

    public static void launch(Context context, boolean autoUpgradeSwitch) {
        Intent intent = new Intent(context, AutoUpgradeActivity.class);
        intent.putExtra("UserUpgradeSwitch", autoUpgradeSwitch);
        context.startActivity(intent);
    }

    /**
     * 初始化设备列表
     */
    private void initDeviceList() {
        deviceAdapter = new AutoUpgradeDeviceAdapter();
        deviceAdapter.setOnItemChildClickListener(this::onDeviceChildClick);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(deviceAdapter);
        ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Pull-to-refresh and load-more both start disabled, so the listener below runs only once
        // they are turned on.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the view model's page counter before loading, so the reply is a later
                // page, which handlePageResponse appends.
                viewModel.pageIndex++;
                viewModel.loadDevicePage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets to page 1 and empties the adapter, so the first-page reply replaces the
                // whole list.
                viewModel.pageIndex = 1;
                deviceAdapter.setList(new ArrayList<>());
                viewModel.loadDevicePage();
            }
        });
    }

    private void onDeviceChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_remove) {
            // Fast repeated taps are dropped, so a double tap does not restart the removal flow.
            if (ClickFilter.INSTANCE.isFastClick()) {
                return;
            }
            // The position is stored because the dialog buttons take no arguments. Both
            // confirmRemoveDevice and onRemoveDeviceResult read it.
            selectedPosition = position;
            showRemoveDialog();
        }
    }

    /**
     * 初始化删除设备弹窗
     */
    private void showRemoveDialog() {
        // The dialog is built once and reused. The isShowing check keeps a second tap from showing
        // it twice.
        if (removeDeviceDialog == null) {
            removeDeviceDialog = new CommonDialog(this).setTitleText(getString(R.string.quec_ota_remove_device_tips))
                    .setMessageText(getString(R.string.quec_ota_remove_auto_device))
                    .setNoButton(getString(com.galrenex.basic.ui.R.string.quec_cancel), this::dismissRemoveDialog)
                    .setYesButton(getString(com.galrenex.ui.config.R.string.quec_remove), this::confirmRemoveDevice);
        }
        if (!removeDeviceDialog.isShowing()) {
            removeDeviceDialog.show();
        }
    }

    private void dismissRemoveDialog() {
        removeDeviceDialog.dismiss();
    }

    private void confirmRemoveDevice() {
        // The removal request goes out before the dialog closes. The row itself is dropped only
        // later, in onRemoveDeviceResult, once the result matches it.
        viewModel.removeDevice(devices.get(selectedPosition));
        removeDeviceDialog.dismiss();
    }


    /**
     * 处理设备分页数据响应
     */
    private void handlePageResponse(QuecPageResponse<UpgradeDevice> pageResponse) {
        // Loading indicators are stopped before the null check, so the layout does not stay
        // loading when no page arrives.
        RefreshLayoutHelper.finishLoading(binding.refreshLayout);
        if (pageResponse == null) {
            return;
        }
        // A first page replaces devices with the page's own list, and later pages are appended.
        // For example, page 1 with 10 items followed by page 2 with 4 items gives 14 rows.
        if (pageResponse.isFirstPage()) {
            devices = pageResponse.getList();
        } else {
            devices.addAll(pageResponse.getList());
        }
        // When no more pages remain, load-more is marked as finished and the add-device layout is
        // shown. While pages remain, that layout stays hidden.
        if (!pageResponse.hasMore()) {
            RefreshLayoutHelper.setNoMoreData(binding.refreshLayout);
            binding.addDeviceLayout.setVisibility(View.VISIBLE);
        } else {
            binding.addDeviceLayout.setVisibility(View.GONE);
        }
        refreshEmptyView();
        deviceAdapter.setList(devices);
    }

    /**
     * 刷新空页面显示
     */
    private void refreshEmptyView() {
        // With no devices, the list area is swapped for the empty layout. Its add-device text is
        // visible only while auto-upgrade is on, so autoUpgradeEnabled must already hold the
        // current state when this runs.
        if (devices.isEmpty()) {
            binding.refreshLayout.setVisibility(View.GONE);
            binding.noDeviceLayout.setVisibility(View.VISIBLE);
            binding.addDeviceText.setVisibility(autoUpgradeEnabled ? View.VISIBLE : View.GONE);
        } else {
            binding.refreshLayout.setVisibility(View.VISIBLE);
            binding.noDeviceLayout.setVisibility(View.GONE);
        }
    }

    private void onDevicePageLoaded(QuecPageResponse<UpgradeDevice> pageResponse) {
        handlePageResponse(pageResponse);
    }

    /**
     * 拉起添加设备弹窗
     */
    private void showAddDevicePopup() {
        if (addDevicePopup == null) {
            // Built once with the view model, and set not to close on outside taps or back, so it
            // stays open until onAddDeviceResult dismisses it.
            addDevicePopup = new AddDevicePopup(this, viewModel);
            addDevicePopup.setOutSideDismiss(false);
            addDevicePopup.setBackPressEnable(false);
            addDevicePopup.setPopupGravity(Gravity.BOTTOM);
        }
        if (!addDevicePopup.isShowing()) {
            // The current rows are passed on every opening, not only when the popup is created, so
            // the popup sees devices added or removed since it was last shown.
            addDevicePopup.setExcludedDevices(devices);
            addDevicePopup.showPopupWindow();
        }
    }

    /**
     * 监听设备添加结果
     */
    private void onAddDeviceResult(AddDeviceModel model) {
        // Any delivered result closes the popup. A non-empty failure list shows a toast formatted
        // with the failure count; for example, 2 failures out of 5 formats the message with "2".
        // The list is then reloaded with the current pageIndex.
        addDevicePopup.dismiss();
        if (model.getFailureList().size() > 0) {
            ToastUtils2.showMessage(String.format(getString(R.string.quec_ota_add_device_fail), String.valueOf(model.getFailureList().size())));
        }
        viewModel.loadDevicePage();
    }

    /**
     * 监听设备删除结果
     */
    private void onRemoveDeviceResult(AddDeviceModel model) {
        List<AddDeviceModel.DeviceItem> success = model.getSuccessList();
        // The row is removed locally only when exactly one device succeeded and it matches, by
        // device key and product key, the row still at selectedPosition. The bounds check keeps
        // the lookup inside the list. A reply for any other row leaves the display unchanged.
        if (success.size() == 1) {
            if (selectedPosition >= 0 && selectedPosition < devices.size() && TextUtils.equals(devices.get(selectedPosition).getDk(), success.get(0).getDeviceKey()) && TextUtils.equals(devices.get(selectedPosition).getPk(), success.get(0).getProductKey())) {
                devices.remove(selectedPosition);
                refreshEmptyView();
                deviceAdapter.setList(devices);
            }
        }
    }

    /**
     * 更新自动升级开关状态
     */
    private void updateSwitchImage(boolean enabled) {
        // Stores the state before the icon changes, so later switch clicks and refreshEmptyView
        // read the new value.
        autoUpgradeEnabled = enabled;
        binding.checkUpgradeIcon.setImageResource(enabled ? R.mipmap.quec_ota_upgrade_switch_on : R.mipmap.quec_ota_upgrade_switch_off);
    }

    /**
     * 监听自动升级开关变化
     */
    private void onAutoUpgradeSwitchChanged(Boolean enabled) {
        updateSwitchImage(enabled);
        // Turning the switch on loads the list from the server. Turning it off clears the local
        // rows and shows the empty view, where the add-device text is hidden because
        // autoUpgradeEnabled is already false.
        if (enabled) {
            viewModel.loadDevicePage();
        } else {
            devices.clear();
            refreshEmptyView();
        }
    }
}
