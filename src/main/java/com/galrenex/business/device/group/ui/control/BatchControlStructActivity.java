/*
 * Lets the user set the members of one struct property and send them together to a set of devices.
 * initData creates the presenter and the list, then has the view model read the struct and the
 * devices from the intent. Each of the struct's specs becomes one row, and the device list goes to
 * the presenter. Tapping a row opens that member's own control popup through the presenter, and
 * the result is stored on the row. A switch turns on batch mode, in which rows can be checked and
 * only checked rows are sent; submit wraps the rows that have values in a JSON array under the
 * struct's code.
 */
package com.galrenex.business.device.group.ui.control;

import app.batchcontrol.BatchControlPresenter;
import listener.OnSingleClickListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.galrenex.app.device.bean.ModelBasic;
import com.galrenex.basic.common.entity.QuecCommonModel;
import app.toast.ToastUtils2;
import com.galrenex.business.device.group.R;
import com.galrenex.business.device.group.databinding.QuecDeviceGroupBatchControlStructBinding;
import com.galrenex.business.device.group.model.StructModelBasic;
import com.galrenex.business.device.group.viewModel.BatchControlStructViewModel;
import com.galrenex.business.device.list.api.model.DeviceModel;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * TSL结构体批量控制页面
 */
public class BatchControlStructActivity extends QuecBaseVMActivity<QuecDeviceGroupBatchControlStructBinding, BatchControlStructViewModel> {

    /**
     * The struct property being controlled; its code keys the submitted array.
     */
    private ModelBasic modelBasic;
    private BatchControlStructAdapter adapter;
    /**
     * Rows in spec order. The adapter is given this same list, and adapter positions index
     * straight into it.
     */
    private List<StructModelBasic> structList;
    /**
     * Holds the devices, opens the member popups and sends the final command.
     */
    private BatchControlPresenter controlHelper;

    @NonNull
    @Override
    protected Class<BatchControlStructViewModel> getViewModelClass() {
        return BatchControlStructViewModel.class;
    }

    @NonNull
    @Override
    public QuecDeviceGroupBatchControlStructBinding createBinding() {
        return QuecDeviceGroupBatchControlStructBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // The presenter and adapter are created before loading, so the live-data handlers find
        // both in place.
        controlHelper = new BatchControlPresenter();
        initRecyclerView();
        viewModel.loadFromIntent(getIntent());
    }

    @Override
    public void observeData() {
        viewModel.basicLiveData.observe(this, this::onModelLoaded);
        viewModel.deviceListLiveData.observe(this, this::onDeviceListChanged);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Only one of the two select-all labels is visible, chosen by dark mode.
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(this)) {
            binding.tvSelectAllDark.setVisibility(View.VISIBLE);
            binding.tvSelectAll.setVisibility(View.GONE);
        } else {
            binding.tvSelectAllDark.setVisibility(View.GONE);
            binding.tvSelectAll.setVisibility(View.VISIBLE);
        }

        binding.titleBar.setLeftClickListener(this::onBackClick).show();

        binding.layoutSelectAll.setOnClickListener(this::onSelectAllClick);
        binding.btnSubmit.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                submitControl();
            }
        });
        binding.switchBtn.setOnCheckedChangeListener(this::onBatchModeChanged);
    }

    private void initRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BatchControlStructAdapter();

        adapter.setOnItemClickListener(this::onItemClick);
        // Checkbox changes report a row position and state, which onItemChecked applies to
        // structList.
        adapter.setCheckedChangeListener(this::onItemChecked);

        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Rebuilds the row list on every emission, so earlier values and selections are dropped. A
     * null model leaves the list empty.
     */
    private void onModelLoaded(ModelBasic basic) {
        modelBasic = basic;
        structList = new ArrayList<>();

        if (modelBasic != null) {
            if (!TextUtils.isEmpty(modelBasic.getName())) {
                binding.titleBar.setTitle(modelBasic.getName()).show();
            }
            // The specs must be a non-null list of ModelBasic whenever the model is set. Each spec
            // becomes one row, in spec order.
            List<ModelBasic> specs = (List<ModelBasic>) modelBasic.getSpecs();
            for (ModelBasic specBasic : specs) {
                StructModelBasic structModelBasic = new StructModelBasic();
                structModelBasic.setModelBasic(specBasic);
                structList.add(structModelBasic);
            }
        }
        // The adapter is handed the newly built list, which replaces any rows it showed before.
        adapter.setList(structList);
    }

    /**
     * Each emission replaces the presenter's device list.
     */
    private void onDeviceListChanged(List<DeviceModel> list) {
        controlHelper.setDevices(list);
    }

    private void onBatchModeChanged(CompoundButton compoundButton, boolean isChecked) {
        // Both entering and leaving batch mode start with nothing selected. structList must
        // already be set by onModelLoaded before the switch is used.
        clearSelection();
        if (isChecked) {
            // Submit stays disabled until a row is checked, which calls updateButtonState.
            binding.btnSubmit.setEnabled(false);
            binding.btnSubmit.setAlpha(0.45f);
            binding.viewSelectAll.setVisibility(View.VISIBLE);
            binding.layoutSelectAll.setVisibility(View.VISIBLE);
            adapter.enterSelectionMode();
        } else {
            binding.btnSubmit.setEnabled(true);
            binding.btnSubmit.setAlpha(1.0f);
            binding.viewSelectAll.setVisibility(View.GONE);
            binding.layoutSelectAll.setVisibility(View.GONE);
            adapter.exitSelectionMode();
        }
    }

    /**
     * Clears only the flags on structList; the switch handler then sets the submit and select-all
     * views.
     */
    private void clearSelection() {
        for (int i = 0; i < structList.size(); i++) {
            structList.get(i).setSelected(false);
        }
    }

    private void onSelectAllClick(View view) {
        toggleSelectAll();
    }

    /**
     * Selects every row unless all are already selected; then it clears them all. With 2 of 3
     * selected, all 3 become selected. An empty list counts as all selected, so nothing changes.
     */
    private void toggleSelectAll() {
        boolean isAllSelected = getSelectedItems().size() == getTotalCount();
        for (StructModelBasic item : structList) {
            item.setSelected(!isAllSelected);
        }
        // Passing the list again makes the adapter show the new check states.
        adapter.setList(structList);
        updateButtonState();
    }

    /**
     * The position indexes structList directly, so the adapter must hold this same list in this
     * order.
     */
    private void onItemChecked(int position, boolean isChecked) {
        StructModelBasic item = structList.get(position);
        item.setSelected(isChecked);
        updateButtonState();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        showAttributeDialog(position);
    }

    /**
     * The chosen attribute name and value are written back to the row that was tapped.
     */
    private void showAttributeDialog(final int position) {
        // The callback receives the chosen attribute name and value for the row at this position.
        controlHelper.showWithListener(context, structList.get(position).getModelBasic(), controlHelper, (attrName, value) -> {
            updateAttribute(position, attrName, value);
        });
    }

    /**
     * Only the tapped row is redrawn, and its selection flag is kept.
     */
    private void updateAttribute(int position, String attrName, String value) {
        structList.get(position).setAttributeName(attrName);
        structList.get(position).setValue(value);
        adapter.notifyItemChanged(position);
    }

    /**
     * With no rows selected, submit is disabled and dimmed to 0.45 alpha.
     */
    private void updateButtonState() {
        // The count is taken fresh from the row flags on every call.
        int selectedCount = getSelectedItems().size();
        binding.btnSubmit.setEnabled(selectedCount > 0);
        if (selectedCount > 0) {
            binding.btnSubmit.setAlpha(1.0f);
        } else {
            binding.btnSubmit.setAlpha(0.45f);
        }
        // Both the light and dark labels are updated, so the label is correct whichever one is
        // shown.
        boolean isAllSelected = selectedCount == getTotalCount();
        if (isAllSelected) {
            binding.tvSelectAll.setText(getString(R.string.quec_unselect_all));
            binding.tvSelectAllDark.setText(getString(R.string.quec_unselect_all));
        } else {
            binding.tvSelectAll.setText(getString(R.string.quec_select_all));
            binding.tvSelectAllDark.setText(getString(R.string.quec_select_all));
        }
    }

    /**
     * A new list is built on each call, so later changes to the flags never affect an earlier
     * result.
     */
    private List<StructModelBasic> getSelectedItems() {
        List<StructModelBasic> selectedItems = new ArrayList<>();
        for (StructModelBasic item : structList) {
            if (item.isSelected()) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }

    private int getTotalCount() {
        return structList.size();
    }

    /**
     * Rows without a value are skipped. In batch mode only selected rows with a value are sent;
     * otherwise every row with a value is sent.
     */
    private void submitControl() {
        // For example, in batch mode with rows a="1" checked, b="2" unchecked and c empty, only
        // [{"a":"1"}] is sent, and the toast is skipped because b has a value.
        QuecCommonModel quecCommonModel = new QuecCommonModel();
        JsonArray jsonArray = new JsonArray();
        boolean checkIsNull = true;
        for (int i = 0; i < structList.size(); i++) {
            // Each entry is a one-property object, for example codes "a" and "b" give
            // [{"a":"1"},{"b":"2"}].
            JsonObject jsonObject = new JsonObject();
            StructModelBasic structModelBasic = structList.get(i);
            String value = structModelBasic.getValue();
            if (!TextUtils.isEmpty(value)) {
                if (binding.switchBtn.isChecked()) {
                    if (structModelBasic.isSelected()) {
                        jsonObject.addProperty(structModelBasic.getModelBasic().getCode(), structModelBasic.getValue());
                        jsonArray.add(jsonObject);
                    }
                } else {
                    jsonObject.addProperty(structModelBasic.getModelBasic().getCode(), structModelBasic.getValue());
                    jsonArray.add(jsonObject);
                }
                // Any row with a value clears the flag, selected or not. The toast is shown only
                // when no row has a value.
                checkIsNull = false;
            }
        }
        if (checkIsNull) {
            ToastUtils2.showToast(R.string.quec_control_pls_enter_attr_value);
            return;
        }
        // The array is placed under the struct's own code before it is sent to the devices.
        quecCommonModel.withJsonElement(modelBasic.getCode(), jsonArray);
        // The command is the JSON text of the model's array form, sent for the struct property.
        controlHelper.sendCommand(this, modelBasic, quecCommonModel.toJsonArray().toString());
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * start activity
     *
     * @param context          context
     * @param modelBasic       module
     * @param groupDeviceModel list
     */
    public static void start(Context context, ModelBasic modelBasic, List<DeviceModel> groupDeviceModel) {
        // The struct model and the device list travel in one bundle for the view model to read.
        Intent intent = new Intent(context, BatchControlStructActivity.class);
        Bundle bundle = new Bundle();
        // The cast needs a Serializable list such as ArrayList, or it throws ClassCastException.
        // The two key names must match what the receiving side reads.
        bundle.putSerializable("devicelist", (Serializable) groupDeviceModel);
        bundle.putSerializable("module_basic_list", modelBasic);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
