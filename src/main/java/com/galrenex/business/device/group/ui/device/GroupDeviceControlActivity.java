/*
 * Lets the user pick devices from a two-column grid and then add them to a group, remove them from
 * a group, or open batch control on them, depending on the integer type in the launching intent.
 * initData reads the group id and type and asks the view model for a list. The view model's
 * LiveData feeds renderDeviceList, which marks some devices as unselectable, fills the adapter and
 * refreshes the confirm button and title count. Selection is stored as flags on the DeviceModel
 * objects held by the adapter, so select-all, item taps and the confirm action all read the
 * adapter's data. A result of true ends the screen with RESULT_OK, and false reloads the list.
 */
package com.galrenex.business.device.group.ui.device;

import app.log.Logger2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrenex.basic.common.utils.LocaleUtil;
import com.galrenex.basic.ui.smartrefresh.SmartItemDecoration;
import com.galrenex.business.device.group.R;
import com.galrenex.business.device.group.databinding.QuecDeviceGroupActivityGroupDeviceAddDeleteBinding;
import com.galrenex.business.device.group.ui.BaseDeviceGroupActivity;
import com.galrenex.business.device.group.ui.control.BatchControlActivity;
import com.galrenex.business.device.group.viewModel.GroupControlViewModel;
import com.galrenex.business.device.list.api.DeviceListManager;
import com.galrenex.business.device.list.api.model.DeviceModel;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;

import listener.OnSingleClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupDeviceControlActivity extends BaseDeviceGroupActivity<QuecDeviceGroupActivityGroupDeviceAddDeleteBinding, GroupControlViewModel> {
    /**
     * Read from the intent in initData; it is null when the screen is launched through
     * startWithDevices, which does not supply it.
     */
    private String groupId;
    /**
     * Created in initView; every selection helper reads its data, so they need initView to have
     * run first.
     */
    private BaseQuickAdapter adapter;
    /**
     * Title text holding the current selected count, rebuilt on each selection change.
     */
    private String selectedCountText = "";

    // 0: add to group, 1: remove from group, 2: batch control
    private int controlType = 0;
    /**
     * Mirrors the last setErrorMode call so that renderDeviceList knows whether to hide the
     * progress indicator.
     */
    private boolean errorShown = false;

    @NonNull
    @Override
    protected Class<GroupControlViewModel> getViewModelClass() {
        return GroupControlViewModel.class;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    //get device list by group id
    @Override
    public void initData() {
        groupId = getIntent().getStringExtra("groupId");
        // A missing extra becomes -1, which replaces the field's initial 0 and falls into the
        // default branches that only log.
        controlType = getIntent().getIntExtra("controlType", -1);
        // Also reached through onErrorRetry, so a retry re-reads the intent and repeats the same
        // load.
        loadDevicesByType();

    }

    @Override
    public void observeData() {
        // Both list sources go through renderDeviceList, so either one can replace what is shown.
        viewModel.groupDeviceListLiveData.observe(this, this::onDeviceListChanged);
        viewModel.deviceList.observe(this, this::onGroupDevicesChanged);
        // Loading and operation results share handleOperateSuccess: true closes the screen with
        // RESULT_OK, and false reloads the list.
        viewModel.loadingLiveData2.observe(this, this::onLoadingLiveDataChanged);
        viewModel.operationResultLiveData.observe(this, this::onOperateResultChanged);
    }


    @Override
    public void setErrorMode(boolean error) {
        super.setErrorMode(error);
        errorShown = error;
        if (error) {
            binding.errorView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.errorView.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public QuecDeviceGroupActivityGroupDeviceAddDeleteBinding createBinding() {
        return QuecDeviceGroupActivityGroupDeviceAddDeleteBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Default label; loadDevicesByType overwrites it for types 0 to 2, so it remains only for
        // an unknown type.
        binding.confirmButton.setText(R.string.quec_group_delete_now);
        selectedCountText = LocaleUtil.format2(getString(R.string.quec_control_selected_count), 0);
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(this)) {
            binding.titleBar.setLeftIcon(R.mipmap.quec_device_group_delete_page_dark);
            binding.titleBar.setRightIcon(R.mipmap.quec_device_group_select_all_dark);
        } else {
            binding.titleBar.setLeftIcon(R.mipmap.quec_device_group_delete_page);
            binding.titleBar.setRightIcon(R.mipmap.quec_device_group_select_all);
        }

        // The left icon closes the screen and the right icon toggles select-all.
        binding.titleBar.setTitle(selectedCountText)
                .setLeftClickListener(this::onBackClick).setRightClickListener(this::onSelectAllClick).build();

        binding.recyclerView.setLayoutManager(new GridLayoutManager(hostActivity, 2));
        binding.recyclerView.addItemDecoration(new SmartItemDecoration(this, 10));
        adapter = DeviceListManager.getInstance().createAdapter(this, true);
        adapter.setOnItemClickListener(this::onDeviceItemClick);
        binding.recyclerView.setAdapter(adapter);

        binding.confirmButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                onConfirmClick();
            }
        });
        // Retry reloads through initData.
        binding.errorView.setOnErrorViewListener(this::onErrorRetry);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onErrorRetry() {
        initData();
    }

    private void onSelectAllClick(View v) {
        toggleSelectAll();
    }

    private void toggleSelectAll() {
        int selectedDevices = getSelectedDevices().size();
        int allEnableDevices = countEnabledDevices();
        // Selects all unless the selected count already equals the enabled count. For example, 3
        // of 5 enabled selected selects all 5, and 5 of 5 clears them. The selected count includes
        // any selected disabled devices.
        boolean shouldSelectAll = selectedDevices != allEnableDevices;

        List<DeviceModel> data = adapter.getData();
        for (DeviceModel deviceModel : data) {
            // Disabled devices keep their flag as it is.
            if (deviceModel.isEnabled()){
                deviceModel.setSelected(shouldSelectAll);
            }
        }
        // Hands the mutated list back to the adapter so the items redraw with their new flags.
        adapter.setList(data);
        updateSelectionState();
    }


    private void onDeviceItemClick(BaseQuickAdapter adapter, View view, int position) {
        List datas = this.adapter.getData();
        DeviceModel deviceModel = (DeviceModel) datas.get(position);
        // Taps on disabled devices are ignored, so a tap can never select them.
        if (!deviceModel.isEnabled()) return;
        ((DeviceModel)datas.get(position)).setSelected(!deviceModel.isSelected());
        // Only the tapped cell is redrawn; the title and button are then refreshed from the whole
        // list.
        this.adapter.notifyItemChanged(position);
        updateSelectionState();
    }

    /**
     * Scans the adapter data in order and returns an empty list when nothing is selected.
     */
    private List<DeviceModel> getSelectedDevices() {
        List<DeviceModel> selectedDevices = new ArrayList<>();
        List<DeviceModel> data = adapter.getData();
        for (DeviceModel deviceModel : data) {
            if (deviceModel.isSelected()) {
                selectedDevices.add(deviceModel);
            }
        }
        return selectedDevices;
    }


    private int countEnabledDevices() {
        int count = 0;
        for (DeviceModel deviceModel : (List<DeviceModel>) adapter.getData()) {
            if (deviceModel.isEnabled()) {
                count++;
            }
        }
        return count;
    }


    /**
     * Confirm is usable only with at least one selection; otherwise it is disabled and drawn at
     * 45% opacity. For example, 2 selected gives an enabled button and a title formatted with 2.
     */
    private void updateSelectionState() {
        int selectedCount = getSelectedDevices().size();
        if (selectedCount > 0) {
            binding.confirmButton.setEnabled(true);
            binding.confirmButton.setAlpha(1.0f);
        } else {
            binding.confirmButton.setEnabled(false);
            binding.confirmButton.setAlpha(0.45f);
        }
        selectedCountText = LocaleUtil.format2(getString(R.string.quec_control_selected_count), selectedCount);
        binding.titleBar.setTitle(selectedCountText).build();
    }


    // set device list status when device list change
    private void onDeviceListChanged(List<DeviceModel> deviceModels) {
        renderDeviceList(deviceModels);
    }

    private void onConfirmClick() {
        // Only an empty list stops the action here; with nothing selected the button is already
        // disabled by updateSelectionState.
        if (adapter.getData().isEmpty()) return;
        switch (controlType) {
            case 0:
                // Types 0 and 1 pass the whole list, selected or not, to the view model, and the
                // selection travels as the flag on each model.
                viewModel.addDevicesToGroup(groupId, adapter.getData());
                break;
            case 1:
                viewModel.removeDevicesFromGroup(groupId, adapter.getData());
                break;
            case 2:
                // Batch control receives only the selected devices, and this screen stays open.
                BatchControlActivity.start(hostActivity, getSelectedDevices());
                break;
            default:
                Logger2.error("deviceControlType not match");
                break;
        }
    }


    private void onGroupDevicesChanged(List<DeviceModel> isSuccess) {
        renderDeviceList(isSuccess);
    }

    private void renderDeviceList(List<DeviceModel> deviceModels) {
        if (errorShown) {
            // hideProgress runs only while the error view was last shown.
            viewModel.hideProgress();
        }
        // An empty list shows the no-data layout with its tip text in place of the grid.
        if (deviceModels.isEmpty()) {
            binding.noDataBinding.layoutInfo.setVisibility(View.VISIBLE);
            TextView tvTip = binding.noDataBinding.layoutInfo.findViewById(R.id.tvTip);
            tvTip.setText(R.string.quec_group_no_data);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.noDataBinding.layoutInfo.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }

        // The flags are set before the list reaches the adapter, so disabled cells are drawn as
        // such and left out of select-all.
        disableUnavailableDevices(deviceModels);

        adapter.setList(deviceModels);
        // deviceIndexMap and registerDevicesForOta belong to the base activity; the map is cleared
        // before the new list is registered.
        deviceIndexMap.clear();
        registerDevicesForOta(deviceModels);
        // Recomputes from the new list, so any selection flags already set on the incoming models
        // count toward the title and button.
        updateSelectionState();

    }


    private void disableUnavailableDevices(List<DeviceModel> deviceModels) {
        if (deviceModels == null || deviceModels.isEmpty()) return;
        // 这里根据实际情况设置不可用设备的标志
        for (int index = 0; index < deviceModels.size(); index++) {
            DeviceModel displayDeviceModel = deviceModels.get(index);

            // A device is unselectable when its status equals 2, when it has a non-empty share
            // code, or when it is BLE-only.
            boolean disabled = displayDeviceModel.getStatus() == 2
                    || !TextUtils.isEmpty(displayDeviceModel.getShareCode())
                    || displayDeviceModel.isOnlyBle();
            if (disabled) {
                // This only clears the flag; an otherwise available device keeps whatever enabled
                // value it arrived with.
                displayDeviceModel.setEnabled(false);
            }

        }
    }


    private void onOperateResultChanged(Boolean aBoolean) {
        handleOperateSuccess(aBoolean);
    }

    private void onLoadingLiveDataChanged(Boolean aBoolean) {
        handleOperateSuccess(aBoolean);
    }

    private void handleOperateSuccess(boolean success) {
        if (success) {
            setResult(RESULT_OK);
            finish();
        } else {
            // A false result reloads the current type's list instead of closing.
            loadDevicesByType();
        }
    }

    /**
     * Touches binding, so it must run after createBinding. It sets the confirm label for the type
     * and starts that type's load.
     */
    private void loadDevicesByType() {
        switch (controlType) {
            case 0:
                binding.confirmButton.setText(getString(R.string.quec_group_add_now));
                viewModel.loadGroupDevices2(groupId);
                break;
            case 1:
                binding.confirmButton.setText(getString(R.string.quec_group_delete_now));
                viewModel.loadGroupDevices(groupId);
                break;
            case 2:
                // Passes the launching intent along. For batch control it carries the device list
                // under "evteMexList".
                viewModel.loadBatchControlList(getIntent());
                binding.confirmButton.setText(getString(R.string.quec_go_control));
                break;
            default:
                Logger2.error("deviceControlType not match");
                break;
        }
    }


    /***
     * 携带设备列表进入控制页面
     */
    public static void startWithDevices(Activity activity, List<DeviceModel> deviceList, int controlType) {
        Bundle bundle = new Bundle();
        // The cast throws ClassCastException if the list implementation is not Serializable.
        bundle.putSerializable("evteMexList", (Serializable) deviceList);
        Intent intent = new Intent(activity, GroupDeviceControlActivity.class);
        intent.putExtra("controlType", controlType);
        intent.putExtras(bundle);
        // Started with neither a request code nor a group id, so no result is delivered back to
        // the launching activity.
        activity.startActivity(intent);
    }

    /**
     * 进入添加设备到分组/删除分组设备页面
     */
    public static void startForResult(Activity activity, String groupId, int deviceControlType, int requestCode) {
        Intent intent = new Intent(activity, GroupDeviceControlActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("controlType", deviceControlType);
        // The caller gets RESULT_OK in onActivityResult once handleOperateSuccess receives true.
        activity.startActivityForResult(intent, requestCode);
    }

}
