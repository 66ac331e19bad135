/*
 * Shows the devices of one device group, which arrives as a DeviceGroupData under the intent extra
 * "item", and switches between a list, an empty layout and an error view. initView reads the
 * cached family settings and the group, then builds the adapter and wires the buttons. initData
 * asks the view model to load the group by dgid, and observeData routes each deviceList emission
 * to updateDeviceList. Add and delete open GroupDeviceControlActivity for result with request code
 * 10086, and a RESULT_OK return reloads the list. initView must run before initData, because the
 * load reads deviceGroup.
 */
package com.galrenex.business.device.group.ui.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrenex.basic.common.utils.ClickFilter;
import com.galrenex.basic.ui.smartrefresh.SmartItemDecoration;
import com.galrenex.business.device.group.R;
import com.galrenex.business.device.group.databinding.QuecDeviceGroupActivityGroupDeviceListBinding;
import com.galrenex.business.device.group.model.DeviceGroupData;
import com.galrenex.business.device.group.ui.BaseDeviceGroupActivity;
import com.galrenex.business.device.group.ui.control.GroupControlCategoryActivity;
import com.galrenex.business.device.group.ui.control.GroupDeviceListAdapter;
import com.galrenex.business.device.group.viewModel.GroupDeviceListViewModel;
import com.galrenex.business.device.list.api.DeviceListManager;
import com.galrenex.business.device.list.api.model.DeviceModel;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;

import listener.OnSingleClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import refreshutil.RefreshLayoutHelper;
import cache.CacheConfigManager;

import java.io.Serializable;
import java.util.List;

/**
 * 设备分组设备列表页面
 */
public class GroupDeviceListActivity extends BaseDeviceGroupActivity<QuecDeviceGroupActivityGroupDeviceListBinding, GroupDeviceListViewModel> {

    private final String defaultValue = "1";
    /**
     * Read from the cache in initView; together with familyModeEnabled it decides whether the add
     * and delete controls are offered.
     */
    int familyRole;
    boolean familyModeEnabled;
    private DeviceGroupData deviceGroup;
    /**
     * Holds the GroupDeviceListAdapter built in initView and is handed to the base class through
     * getAdapter.
     */
    private BaseQuickAdapter deviceAdapter;
    /**
     * Mirrors the flag last passed to setErrorMode; updateDeviceList hides the progress indicator
     * only while it is true.
     */
    private boolean selectMode = false;

    @NonNull
    @Override
    public QuecDeviceGroupActivityGroupDeviceListBinding createBinding() {
        return QuecDeviceGroupActivityGroupDeviceListBinding.inflate(getLayoutInflater());
    }

    @NonNull
    @Override
    protected Class<GroupDeviceListViewModel> getViewModelClass() {
        return GroupDeviceListViewModel.class;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Returns null until initView has created the adapter.
        return deviceAdapter;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        if (QuecDarkModeUtil.INSTANCE.isDarkMode(this)){
            binding.layoutNoData.ivEmpty.setImageResource(R.mipmap.quec_scene_empty_list_dark);
        }else {
            binding.layoutNoData.ivEmpty.setImageResource(R.mipmap.quec_device_group_no_data);
        }

        // Missing cache entries default to role 0 and family mode off, so add and delete stay
        // visible unless both values are cached.
        familyRole = (int) CacheConfigManager.getCache().get("familyRole", 0);
        familyModeEnabled = (boolean) CacheConfigManager.getCache().get("familyModeEnabled", false);
        // The group is required: the title, every load and both control launches dereference it
        // without a null check.
        deviceGroup = (DeviceGroupData) getIntent().getSerializableExtra("item");
        binding.titleBar.setTitle(deviceGroup.getName())
                .setLeftClickListener(this::onBackClick)
                .build();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new SmartItemDecoration(context, 10));
        // All three constructor flags are false; the cast on the next line depends on this
        // concrete adapter type.
        deviceAdapter = new GroupDeviceListAdapter(false, false, false);
        binding.recyclerView.setAdapter((GroupDeviceListAdapter) deviceAdapter);
        binding.layAdd.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Mode 0 is used here and mode 1 for delete; request code 10086 matches the check
                // in onActivityResult, so a RESULT_OK return triggers a reload.
                GroupDeviceControlActivity.startForResult(GroupDeviceListActivity.this, deviceGroup.getDgid(), 0, 10086);
            }
        });
        binding.layDelete.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                GroupDeviceControlActivity.startForResult(GroupDeviceListActivity.this, deviceGroup.getDgid(), 1, 10086);
            }
        });
        binding.tvEvteMex.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {

                // Reads the rows currently in the adapter; a null or empty list makes the tap do
                // nothing.
                List<DeviceModel> deviceList = deviceAdapter.getData();

                if (deviceList == null || deviceList.isEmpty()) {
                    return;
                }

                // One device goes straight to GroupDeviceControlActivity with mode 2. Two or more
                // go to GroupControlCategoryActivity with the whole list under "devicelist", so
                // three devices open the category screen.
                if (deviceList.size() == 1) {
                    GroupDeviceControlActivity.startWithDevices(GroupDeviceListActivity.this, deviceList, 2);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("devicelist", (Serializable) deviceAdapter.getData());
                    Intent intent = new Intent(context, GroupControlCategoryActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });

        // Item taps go through onItemClick, which drops rapid repeats before opening a device.
        deviceAdapter.setOnItemClickListener(this::onItemClick);

        // Retrying simply reruns initData for the same group.
        binding.errorView.setOnErrorViewListener(this::onRetry);
    }

    @Override
    public void initData() {
        viewModel.loadGroupDevices(deviceGroup.getDgid());

    }

    @Override
    public void observeData() {
        // Pull-to-refresh reloads through the same view-model call, and its results come back
        // through the deviceList observer below.
        binding.smartRefreshLayout.setOnRefreshListener(this::onRefresh);
        viewModel.deviceList.observe(this, this::updateDeviceList);
    }

    @Override
    public void setErrorMode(boolean selectMode) {
        super.setErrorMode(selectMode);
        // Stops the pull indicator whether the load succeeded or failed.
        RefreshLayoutHelper.finishRefresh(binding.smartRefreshLayout);
        this.selectMode = selectMode;
        if (selectMode) {
            binding.errorView.setVisibility(View.VISIBLE);
            binding.smartRefreshLayout.setVisibility(View.GONE);
        } else {
            binding.errorView.setVisibility(View.GONE);
            binding.smartRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    private void openDevice(int position) {
        // The position indexes the adapter's current data, so the list must not change between the
        // tap and this lookup.
        DeviceModel deviceModel = (DeviceModel) deviceAdapter.getData().get(position);
        DeviceListManager.getInstance().openDevice(context, deviceModel);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // The indicator is stopped at once rather than when the reload finishes.
        RefreshLayoutHelper.finishRefresh(binding.smartRefreshLayout);
        viewModel.loadGroupDevices(deviceGroup.getDgid());
    }

    private void onRetry() {
        initData();
    }

    /**
     * Wired to the empty-state add button; it opens the same add flow as layAdd.
     */
    private void onAddDeviceClick(View v) {

        GroupDeviceControlActivity.startForResult(GroupDeviceListActivity.this, deviceGroup.getDgid(), 0, 10086);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Runs for every deviceList emission.
     */
    private void updateDeviceList(List<DeviceModel> list) {

        if (selectMode) {
            viewModel.hideProgress();
        }
        // An empty list hides the list and all three action views and shows the empty layout. The
        // early return skips setList, so the adapter keeps its previous rows while they are
        // hidden.
        if (list.isEmpty()) {
            // 没有设备
            ((TextView) binding.layoutNoData.emptyLayout.findViewById(R.id.tvTip)).setText(R.string.quec_group_no_device);
            ((TextView) binding.layoutNoData.emptyLayout.findViewById(R.id.tvFunc)).setText(R.string.quec_group_to_add_device);
            binding.layoutNoData.addButton.setOnClickListener(this::onAddDeviceClick);
            binding.layDelete.setVisibility(View.GONE);
            binding.tvEvteMex.setVisibility(View.GONE);
            binding.layAdd.setVisibility(View.GONE);

            binding.smartRefreshLayout.setVisibility(View.GONE);
            binding.layoutNoData.emptyLayout.setVisibility(View.VISIBLE);
            // For these members, a permission message replaces the usual text and the add button
            // is hidden.
            if (familyModeEnabled && familyRole == 3) {//家庭模式普通成员
                binding.layoutNoData.tvMessage.setText(R.string.quec_device_nomal_role_notpermission);
                binding.layoutNoData.addButton.setVisibility(View.GONE);
            } else {
                binding.layoutNoData.tvMessage.setText(R.string.quec_group_no_device);
                binding.layoutNoData.addButton.setVisibility(View.VISIBLE);
            }

            return;
        } else {
            binding.layoutNoData.emptyLayout.setVisibility(View.GONE);
            binding.smartRefreshLayout.setVisibility(View.VISIBLE);
            // The batch-control entry is shown to every role; only add and delete depend on the
            // family role.
            binding.tvEvteMex.setVisibility(View.VISIBLE);

            binding.smartRefreshLayout.setVisibility(View.VISIBLE);
            if (familyModeEnabled && familyRole == 3) {//家庭模式普通成员
                binding.layAdd.setVisibility(View.GONE);
                binding.layDelete.setVisibility(View.GONE);
            } else {
                binding.layAdd.setVisibility(View.VISIBLE);
                binding.layDelete.setVisibility(View.VISIBLE);
            }
        }

        // Replaces the adapter rows, then clears the inherited deviceIndexMap before the new list
        // is registered through registerDevicesForOta.
        deviceAdapter.setList(list);
        deviceIndexMap.clear();

        registerDevicesForOta(list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request launched from this screen with a RESULT_OK result reloads; a cancelled
        // result leaves the list unchanged.
        if (requestCode == 10086 && resultCode == Activity.RESULT_OK) {
            initData();
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Taps that ClickFilter treats as too fast are ignored, so a double tap does not open the
        // device page twice.
        if (ClickFilter.INSTANCE.isFastClick()) {
            return;
        }

        openDevice(position);
    }

}
