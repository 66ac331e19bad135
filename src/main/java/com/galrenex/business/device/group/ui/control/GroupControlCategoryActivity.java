/*
 * Shows one row per distinct pk from the devices passed in the "devicelist" intent extra, and
 * opens the group control screen for every device sharing the tapped row's pk. initData calls
 * setupRecyclerView, which calls getDeviceList. That call both returns the de-duplicated rows and
 * fills devicesByPk, so the map is ready before any row can be tapped. The click handler looks up
 * the tapped row's pk in that map and passes the whole group to GroupDeviceControlActivity.
 */
package com.galrenex.business.device.group.ui.control;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrenex.basic.common.utils.ClickFilter;
import com.galrenex.basic.ui.smartrefresh.SmartItemDecoration;
import com.galrenex.business.device.group.databinding.QuecDeviceGroupActivityControlCategroyBinding;
import com.galrenex.business.device.group.ui.device.GroupDeviceControlActivity;
import com.galrenex.business.device.list.api.model.DeviceModel;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupControlCategoryActivity extends QuecBaseVMActivity<QuecDeviceGroupActivityControlCategroyBinding, QuecBaseViewModel> {

    /**
     * Every device from the extra, grouped by pk in extra order. Filled only by getDeviceList, and
     * read on item click.
     */
    private final Map<String, List<DeviceModel>> devicesByPk = new HashMap<>();

    @NonNull
    @Override
    public QuecDeviceGroupActivityControlCategroyBinding createBinding() {
        return QuecDeviceGroupActivityControlCategroyBinding.inflate(getLayoutInflater());
    }

    @NonNull
    @Override
    protected Class<QuecBaseViewModel> getViewModelClass() {
        return QuecBaseViewModel.class;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The back button in the title bar just finishes this activity.
        binding.titleBar
                .setOnBackClickListener(this::onBackClick)
                .build();
    }

    @Override
    public void observeData() {

    }

    @Override
    public void initData() {
        setupRecyclerView();
    }

    /**
     * If the extra is not a List, getDeviceList returns null and the recycler view is left without
     * an adapter.
     */
    private void setupRecyclerView() {
        List<DeviceModel> deviceList = getDeviceList();
        if (deviceList == null) {
            return;
        }
        GroupControlCategoryAdapter adapter = new GroupControlCategoryAdapter(deviceList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new SmartItemDecoration(this, LinearLayoutManager.VERTICAL));
        binding.recyclerView.setAdapter(adapter);
        // The lambda captures the same distinct list the adapter shows, so the click position
        // indexes the row that was tapped.
        adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(deviceList, adapter1, view, position));
    }


    private void onItemClick(List<DeviceModel> deviceList, BaseQuickAdapter adapter1, View view, int position) {
        // A tap that ClickFilter reports as too fast is dropped, so the control screen is not
        // opened twice.
        if (ClickFilter.INSTANCE.isFastClick()) {
            return;
        }
        // Passes all devices with the tapped row's pk, not just the one representative shown in
        // the row.
        GroupDeviceControlActivity.startWithDevices(this, devicesByPk.get(deviceList.get(position).getPk()), 2);
    }

    /**
     * Keeps the first device for each pk as the row, and appends every device, first ones
     * included, to devicesByPk. Example: A(pk1), B(pk2), C(pk1) returns [A, B] and leaves pk1→[A,
     * C], pk2→[B]. Each call appends again, so the map holds each device once only if this runs
     * once.
     */
    private List<DeviceModel> getDeviceList() {
        Intent intent = getIntent();
        Serializable serializable = intent.getSerializableExtra("devicelist");
        if (serializable instanceof List) {
            List<DeviceModel> list = (List<DeviceModel>) serializable;
            List<DeviceModel> distinctList = new ArrayList<>();
            for (DeviceModel deviceModel : list) {
                boolean exists = false;
                for (DeviceModel existingDevice : distinctList) {
                    // TextUtils.equals treats two null pks as equal, so devices without a pk
                    // collapse into one row, and HashMap accepts that null key too.
                    if (TextUtils.equals(existingDevice.getPk(), deviceModel.getPk())) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    distinctList.add(deviceModel);
                }
                // 添加到对应的设备
                List<DeviceModel> groupDevices = devicesByPk.get(deviceModel.getPk());
                // The first device seen for a pk starts its group list. Later ones add to the list
                // already stored.
                if (groupDevices == null) {
                    groupDevices = new ArrayList<>();
                }
                groupDevices.add(deviceModel);
                devicesByPk.put(deviceModel.getPk(), groupDevices);
            }
            return distinctList;
        }
        return null;
    }

    private void onBackClick(View view) {
        finish();
    }
}
