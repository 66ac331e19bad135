/*
 * Shows a gateway device and its child devices. initData asks the view model to load the device
 * from the launching intent, and observeData wires two LiveData streams: the selected device fills
 * the title bar and header, and the child list fills a recycler view or an empty-state panel.
 * onChildListChanged uses the adapter that initRecyclerView creates, so initView has to have run
 * before child lists arrive. A non-empty list also resets deviceIndexMap and registers the devices
 * for OTA through the base class.
 */
package com.galrenex.business.device.group.ui.control;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import listener.OnSingleClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrenex.business.device.group.R;
import com.galrenex.business.device.group.databinding.QuecDeviceGroupActivityGatewayDeviceBinding;
import com.galrenex.business.device.group.ui.BaseDeviceGroupActivity;
import com.galrenex.business.device.group.viewModel.GatewayDeviceViewModel;
import com.galrenex.business.device.list.api.DeviceListManager;
import com.galrenex.business.device.list.api.model.DeviceModel;

import java.util.List;

/**
 * 网关设备
 */
public class GatewayDeviceActivity extends BaseDeviceGroupActivity<QuecDeviceGroupActivityGatewayDeviceBinding, GatewayDeviceViewModel> {

    /**
     * Created in initRecyclerView and handed to the base class through getAdapter; null until
     * then.
     */
    private BaseQuickAdapter adapter;

    @NonNull
    @Override
    protected Class<GatewayDeviceViewModel> getViewModelClass() {
        return GatewayDeviceViewModel.class;
    }

    @NonNull
    @Override
    public QuecDeviceGroupActivityGatewayDeviceBinding createBinding() {
        return QuecDeviceGroupActivityGatewayDeviceBinding.inflate(getLayoutInflater());
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void initData() {
        // The view model reads which device to show from the intent that started this activity.
        viewModel.loadDeviceItem(getIntent());
    }

    @Override
    public void observeData() {
        // Both observers follow this activity's lifecycle, so updates stop once it is destroyed.
        viewModel.subDeviceListLiveData.observe(this, this::onChildListChanged);
        viewModel.selectedDeviceLiveData.observe(this, this::bindDevice);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initRecyclerView();
    }

    private void initRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter comes from DeviceListManager rather than being built here, and getAdapter
        // exposes it to the base class.
        adapter = DeviceListManager.getInstance().createDefaultAdapter(context);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Runs on each selectedDeviceLiveData emission, replacing the title and click listeners, and
     * the header click captures that emission's device.
     */
    private void bindDevice(final DeviceModel deviceModel) {
        binding.titleBar.setTitle(deviceModel.getProductName())
                .setLeftClickListener(this::onBackClick)
                .setRightClickListener(GatewayDeviceActivity::onNoopClick)
                .setRight2Listener(GatewayDeviceActivity::onMoreClick)
                .show();
        // Tapping the header opens the gateway device itself through DeviceListManager.
        binding.topView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                onDeviceClick(deviceModel);
            }
        });
    }

    private void onDeviceClick(DeviceModel deviceModel) {
        DeviceListManager.getInstance().openDevice(context, deviceModel);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onChildListChanged(List<DeviceModel> deviceList) {
        // A null list is handled like an empty one: the scroll view is hidden and the no-child tip
        // is shown without its image.
        if (deviceList == null || deviceList.isEmpty()) {
            binding.noDataBinding.layoutInfo.setVisibility(View.VISIBLE);
            binding.scrollView.setVisibility(View.GONE);
            binding.noDataBinding.tvTip.setText(getString(R.string.quec_the_device_no_child_device));
            binding.noDataBinding.imageView.setVisibility(View.GONE);
        } else {
            binding.noDataBinding.layoutInfo.setVisibility(View.GONE);
            binding.scrollView.setVisibility(View.VISIBLE);
            adapter.setList(deviceList);
            // Entries from the previous list are dropped before the new list is registered for
            // OTA.
            deviceIndexMap.clear();
            registerDevicesForOta(deviceList);
        }
    }

    private static void onMoreClick(View view) {

    }

    private static void onNoopClick(View view) {

    }
}
