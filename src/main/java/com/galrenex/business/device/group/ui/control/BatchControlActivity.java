/*
 * Batch-control page for a set of devices of one product. start puts a copy of the list in the
 * intent, initData has the view model read it, and the view model's two live lists fill the
 * property rows and the header with the product name and device count. Tapping a property hands it
 * to the presenter. The popups reach that same presenter through getPresenter to send the chosen
 * value to the devices.
 */
package com.galrenex.business.device.group.ui.control;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrenex.app.device.bean.ModelBasic;
import com.galrenex.basic.common.utils.ClickFilter;
import com.galrenex.basic.common.utils.LocaleUtil;
import com.galrenex.business.device.group.R;
import com.galrenex.business.device.group.databinding.QuecDeviceGroupActivityBatchControlBinding;
import com.galrenex.business.device.group.viewModel.BatchControlViewModel;
import com.galrenex.business.device.list.api.model.DeviceModel;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.batchcontrol.BatchControlPresenter;

/**
 * Batch control of devices of one product: the product's controllable properties, each opening
 * the popup (or, for a struct, the page) that sends a value to all the devices.
 */
public class BatchControlActivity extends QuecBaseVMActivity<QuecDeviceGroupActivityBatchControlBinding, BatchControlViewModel> {

    /**
     * Shared with the popups opened from this page; it receives the device list in
     * onDevicesLoaded.
     */
    private final BatchControlPresenter presenter = new BatchControlPresenter();
    /**
     * The page's own copy of the loaded devices, replaced on every emission.
     */
    private final List<DeviceModel> devices = new ArrayList<>();
    private BaseQuickAdapter<ModelBasic, BaseViewHolder> adapter;

    @NonNull
    @Override
    protected Class<BatchControlViewModel> getViewModelClass() {
        return BatchControlViewModel.class;
    }

    @NonNull
    @Override
    public QuecDeviceGroupActivityBatchControlBinding createBinding() {
        return QuecDeviceGroupActivityBatchControlBinding.inflate(getLayoutInflater());
    }

    public BatchControlPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        binding.titleBar.setTitle(getString(R.string.quec_control_batch))
                .setLeftClickListener(v -> finish())
                .build();
        // Each row shows only the property's name; the click handler does the rest.
        adapter = new BaseQuickAdapter<ModelBasic, BaseViewHolder>(R.layout.quec_device_group_item_batch_control) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, ModelBasic item) {
                holder.setText(R.id.tv_name, item.getName());
            }
        };
        adapter.setOnItemClickListener(this::onPropertyClick);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void observeData() {
        viewModel.basicListLiveData.observe(this, list -> adapter.setList(list));
        viewModel.deviceListLiveData.observe(this, this::onDevicesLoaded);
    }

    @Override
    public void initData() {
        viewModel.loadDevicesFromIntent(getIntent());
    }

    /**
     * The list must not be empty, because the header reads the product name from its first device.
     * For example, 3 devices put 3 into the count string.
     */
    private void onDevicesLoaded(List<DeviceModel> list) {
        devices.clear();
        devices.addAll(list);
        presenter.setDevices(list);
        binding.controlText.setText(list.get(0).getProductName());
        binding.deviceNumText.setText(LocaleUtil.format2(getString(R.string.quec_control_selected_count), list.size()));
    }

    private void onPropertyClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Fast repeated taps are dropped so a property does not open twice.
        if (ClickFilter.INSTANCE.isFastClick()) {
            return;
        }
        presenter.show(this, this.adapter.getItem(position));
    }

    /**
     * Opens batch control for the devices (all of one product).
     */
    public static void start(Activity activity, List<DeviceModel> devices) {
        Intent intent = new Intent(activity, BatchControlActivity.class);
        // The list is copied into an ArrayList so it can be stored in the intent as a Serializable
        // under "devicelist".
        intent.putExtra("devicelist", (Serializable) new ArrayList<>(devices));
        activity.startActivity(intent);
    }
}
