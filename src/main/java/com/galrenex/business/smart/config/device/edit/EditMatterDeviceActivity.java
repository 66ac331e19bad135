/*
 * Runs the same device-editing screen for Matter devices, driven by EditMatterDeviceViewModel
 * through deviceLiveData, roomLiveData and failureLiveData. Back presses do nothing, so within
 * this class the screen closes only through finish() on save, on an empty failure list or on exit
 * from the failure dialog. familyMode decides how edits reach the server. In family mode renames
 * stay local and save moves the whole list. Outside family mode each rename goes to the view model
 * as soon as it is confirmed, and save just closes the screen. On destruction it always posts an
 * AddDeviceEvent with no device keys.
 */
package com.galrenex.business.smart.config.device.edit;

import org.greenrobot.eventbus.EventBus;

import dialog.CommonDialog;

import cache.CacheConfigManager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrenex.app.smart_home_sdk.bean.DeviceInfo;
import com.galrenex.basic.ui.popup.EditTextPopup;
import com.galrenex.business.family.api.model.RoomModel;
import com.galrenex.business.smart.config.R;
import com.galrenex.business.smart.config.api.AddDeviceEvent;
import com.galrenex.business.smart.config.databinding.QuecSmartConfigActivityEditDeviceBinding;
import com.galrenex.business.smart.config.device.adapter.EditDeviceAdapter;
import com.galrenex.business.smart.config.device.bean.FailureDevice;
import com.galrenex.oem.config.QuecOemAppConfig;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;

import java.util.List;

public class EditMatterDeviceActivity extends QuecBaseVMActivity<QuecSmartConfigActivityEditDeviceBinding, EditMatterDeviceViewModel> {
    private EditDeviceAdapter deviceAdapter;
    private EditTextPopup renamePopup;
    private CommonDialog failureDialog;

    @NonNull
    @Override
    public QuecSmartConfigActivityEditDeviceBinding createBinding() {
        return QuecSmartConfigActivityEditDeviceBinding.inflate(getLayoutInflater());
    }

    @NonNull
    @Override
    protected Class<EditMatterDeviceViewModel> getViewModelClass() {
        return EditMatterDeviceViewModel.class;
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        viewModel.parseArguments(extras);
    }

    @Override
    public void observeData() {
        viewModel.deviceLiveData.observe(this, this::onDevicesLoaded);
        viewModel.roomLiveData.observe(this, this::onRoomsLoaded);
        viewModel.failureLiveData.observe(this, this::onFailedDevicesChanged);
    }

    @Override
    protected void onDestroy() {
        // Posted without device keys, whatever the list holds.
        EventBus.getDefault().post(new AddDeviceEvent());
        super.onDestroy();
    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // In home mode the cached "familyModeEnabled" flag, defaulting to false, sets the adapter
        // and the view model together; otherwise both are false. The rename and save branches rely
        // on viewModel.familyMode.
        if (QuecOemAppConfig.INSTANCE.getBusiness().isHomeMode()) {
            boolean enableFamilyMode = CacheConfigManager
                    .getInstance()
                    .getBoolean("familyModeEnabled", Boolean.FALSE).booleanValue();
            viewModel.familyMode = enableFamilyMode;
            deviceAdapter = new EditDeviceAdapter(enableFamilyMode);
        } else {
            deviceAdapter = new EditDeviceAdapter(false);
            viewModel.familyMode = false;
        }
        binding.rvDevices.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // With no item animator, rows redraw after each notifyItemChanged without a change
        // animation.
        binding.rvDevices.setItemAnimator(null);
        binding.rvDevices.setAdapter(deviceAdapter);
        setupListeners();
    }

    private void setupListeners() {
        binding.titleBar.setRightClickListener(this::onSaveClick).apply();
        deviceAdapter.setOnEditDeviceClickListener(new EditDeviceAdapter.EditDeviceListener() {
            @Override
            public void onNameEditClick(DeviceInfo deviceInfo, int position) {
                showRenameDialog(deviceInfo, position);
            }

            @Override
            public void onCommonUsedToggle(DeviceInfo deviceInfo, int position, boolean value) {
                // Stores the negation of the value the adapter reports, then rebinds the row.
                deviceInfo.setCommonUsed(!value);
                deviceAdapter.notifyItemChanged(position);
            }

            @Override
            public void onRoomSelected(DeviceInfo deviceInfo, int position, int selectedIndex) {
                // selectedIndex indexes the current roomLiveData list, the same list given to the
                // adapter through updateRoomList.
                deviceInfo.setNewFrid(viewModel.roomLiveData.getValue().get(selectedIndex).getFrid());
                deviceAdapter.notifyItemChanged(position);
            }
        });
    }

    private void showRenameDialog(DeviceInfo deviceInfo, int position) {
        renamePopup = new EditTextPopup(context)
                .setTitle(getString(R.string.quec_smart_config_change_device_name))
                .setContent(deviceInfo.getDeviceName())
                .setHint(getString(R.string.quec_family_device_input_name))
                .setCancelText(getString(R.string.quec_cancel))
                .setConfirmText(getString(R.string.quec_login_sure))
                .setMaxLength(14);
        renamePopup.setEditTextListener(new EditTextPopup.EditTextListener() {
                    @Override
                    public void onConfirm(String value) {
                        renamePopup.dismiss();
                        // Blank input only closes the popup.
                        if (TextUtils.isEmpty(value)) {
                            return;
                        }
                        // In family mode the new name waits on the DeviceInfo until moveDevices.
                        // Otherwise the view model gets the device, name, row position and adapter
                        // straight away.
                        if (viewModel.familyMode) {
                            deviceInfo.setDeviceName(value);
                            deviceAdapter.notifyItemChanged(position);
                        } else {
                            viewModel.renameDevice(deviceInfo, value, position, deviceAdapter);
                        }
                    }
                });
        if (!renamePopup.isShowing()) {
            renamePopup.show();
        }
    }

    private void onSaveClick(View view) {
        // Outside family mode nothing is sent here, because renames were already handed to the
        // view model when confirmed.
        if (viewModel.familyMode) {
            viewModel.moveDevices(deviceAdapter.getData());
        } else {
            finish();
        }
    }

    private void onDevicesLoaded(List<DeviceInfo> newList) {
        // A null or empty list leaves the adapter's current rows in place.
        if (newList == null || newList.size() == 0) {
            return;
        }
        deviceAdapter.setList(newList);
    }

    private void onRoomsLoaded(List<RoomModel> newList) {
        // Empty room lists are ignored and the adapter gets no rooms.
        if (newList == null || newList.size() == 0) {
            return;
        }
        viewModel.updateRoomList(deviceAdapter, newList);
    }

    private void onFailedDevicesChanged(List<FailureDevice> newList) {
        // A null or empty failure list means every move succeeded, so the screen finishes instead
        // of going to the main screen.
        if (newList == null || newList.size() == 0) {
            finish();
            return;
        }
        showFailureDialog(newList);
    }

    private void retrySetDevice() {
        // Retry moves the whole current list again, not only the failed devices, and then closes
        // the dialog.
        viewModel.moveDevices(deviceAdapter.getData());
        failureDialog.cancel();
    }

    private void showFailureDialog(List<FailureDevice> newList) {
        StringBuilder deviceNames = new StringBuilder();
        // Joins the failed names with "、" and adds none after the last; names A and B give "A、B"
        // before the tip text.
        for (int i = 0; i < newList.size(); i++) {
            deviceNames.append(newList.get(i).getDeviceName());
            if (i != newList.size() - 1) {
                deviceNames.append("、");
            }
        }

        failureDialog = new CommonDialog(context, com.galrenex.basic.ui.R.style.quec_basic_ui_MyDialog);
        failureDialog.setMessageText(deviceNames + getString(R.string.quec_set_device_fail_tip));
        failureDialog.setYesButton(getString(R.string.quec_connect_retry), this::retrySetDevice);
        failureDialog.setNoButton(getString(R.string.quec_exit), this::exitAfterFailure);
        failureDialog.show();
        failureDialog.setTitleVisibility(1);
    }

    private void exitAfterFailure() {
        // finish() is needed because onBackPressed does nothing on this screen.
        failureDialog.cancel();
        finish();
    }
}
