/*
 * Lets the user review newly added devices, rename them, mark them as commonly used and choose a
 * room, then save them all at once. initData hands the intent extras to the view model, which
 * posts the device list and later the room list; the observers feed both into the adapter. Edits
 * change the DeviceInfo objects held by the adapter and stay local until the save button sends the
 * whole list. A save result with an empty or null failure list returns to the main screen, and a
 * non-empty one opens a retry/exit dialog. On destruction the screen posts an AddDeviceEvent, plus
 * an OpenPanelEvent when exactly one device is listed.
 */
package com.galrenex.business.smart.config.device.edit;

import ErrorToaster.ActivityHelper;

import org.greenrobot.eventbus.EventBus;

import dialog.CommonDialog;

import cache.CacheConfigManager;

import app.log.Logger2;

import android.content.Intent;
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
import com.galrenex.business.smart.config.api.OpenPanelEvent;
import com.galrenex.business.smart.config.databinding.QuecSmartConfigActivityEditDeviceBinding;
import com.galrenex.business.smart.config.device.adapter.EditDeviceAdapter;
import com.galrenex.business.smart.config.device.bean.FailureDevice;
import com.galrenex.oem.config.QuecOemAppConfig;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;

import java.util.List;

public class EditDeviceActivity extends QuecBaseVMActivity<QuecSmartConfigActivityEditDeviceBinding, EditDeviceViewModel> {
    private EditDeviceAdapter deviceAdapter;
    private EditTextPopup renamePopup;
    private CommonDialog failureDialog;

    @NonNull
    @Override
    protected Class<EditDeviceViewModel> getViewModelClass() {
        return EditDeviceViewModel.class;
    }

    @NonNull
    @Override
    public QuecSmartConfigActivityEditDeviceBinding createBinding() {
        return QuecSmartConfigActivityEditDeviceBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        viewModel.parseArguments(extras);
    }

    @Override
    public void observeData() {
        viewModel.devicesLiveData.observe(this, this::onDeviceListChanged);
        viewModel.roomsLiveData.observe(this, this::onRoomsLoaded);
        viewModel.failureDevicesLiveData.observe(this, this::onFailedDevicesChanged);
    }

    @Override
    public void onBackPressed() {
        // Return to the main screen, clearing the activities above it
        Intent intent = new Intent(this, ActivityHelper.getInstance().getMainActivityClass(this));
        // finish() is not called here, so this screen leaves the stack only if the main activity
        // sits beneath it in the task and the clear-top launch removes it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        List<DeviceInfo> deviceInfoList = deviceAdapter.getData();
        // An empty list posts an AddDeviceEvent that carries no product or device key.
        if (deviceInfoList.isEmpty()) {
            EventBus.getDefault().post(new AddDeviceEvent());
        } else {
            // The event carries the last device in the adapter; with three devices that is index
            // 2.
            DeviceInfo deviceInfo = deviceInfoList.get(deviceInfoList.size() - 1);
            EventBus.getDefault().post(new AddDeviceEvent(deviceInfo.getPk(), deviceInfo.getDk()));
        }
        // This is posted after the AddDeviceEvent and before super.onDestroy().
        notifyOpenPanelIfSingle();
        super.onDestroy();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // In home mode the cached "familyModeEnabled" flag, defaulting to false, sets both the
        // adapter and the view model; otherwise both get false, so saveDevices always sends the
        // same mode that the adapter displays.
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
        // With no item animator, the notifyItemChanged calls made after each edit redraw the row
        // without a change animation.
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
                // Stores the negation of the value the adapter reports; for example, true is saved
                // as not commonly used. The row is then rebound to show it.
                deviceInfo.setCommonUsed(!value);
                deviceAdapter.notifyItemChanged(position);
            }

            @Override
            public void onRoomSelected(DeviceInfo deviceInfo, int position, int selectedIndex) {
                // selectedIndex indexes the current rooms list, which is the same list bindRooms
                // gave the adapter. The chosen room's frid is kept on the device and sent only on
                // save.
                deviceInfo.setNewFrid(viewModel.roomsLiveData.getValue().get(selectedIndex).getFrid());
                deviceAdapter.notifyItemChanged(position);
            }
        });
    }

    private void showRenameDialog(DeviceInfo deviceInfo, int position) {
        // A new popup is built for each edit, and the field keeps the latest one so the confirm
        // callback can dismiss it. Names are capped at 64 characters here.
        renamePopup = new EditTextPopup(context)
                .setTitle(getString(R.string.quec_smart_config_change_device_name))
                .setContent(deviceInfo.getDeviceName())
                .setHint(getString(R.string.quec_family_device_input_name))
                .setCancelText(getString(R.string.quec_cancel))
                .setConfirmText(getString(R.string.quec_login_sure))
                .setMaxLength(64);
        renamePopup.setEditTextListener(new EditTextPopup.EditTextListener() {
                    @Override
                    public void onConfirm(String value) {
                        renamePopup.dismiss();
                        // Blank input closes the popup and keeps the old name; a new name changes
                        // only the local DeviceInfo.
                        if (TextUtils.isEmpty(value)) {
                            return;
                        }
                        deviceInfo.setDeviceName(value);
                        deviceAdapter.notifyItemChanged(position);
                    }
                });
        if (!renamePopup.isShowing()) {
            renamePopup.show();
        }
    }

    private void onSaveClick(View view) {
        // Sends every device in the adapter, edited or not.
        viewModel.saveDevices(deviceAdapter.getData());
    }

    private void notifyOpenPanelIfSingle() {
        List<DeviceInfo> deviceList = deviceAdapter.getData();
        // Only in home-list configuration and only when exactly one device is listed; with zero or
        // two devices nothing is posted.
        if (QuecOemAppConfig.INSTANCE.getBusiness().isHomeList() && deviceList.size() == 1) {
            Logger2.info("EditDeviceActivity", "notifyDeviceListOpenPanel");
            DeviceInfo deviceInfo = deviceList.get(0);
            OpenPanelEvent openPanelEvent = new OpenPanelEvent(deviceInfo.getPk(), deviceInfo.getDk());
            EventBus.getDefault().post(openPanelEvent);
        }
    }

    private void onFailedDevicesChanged(List<FailureDevice> newList) {
        // A null or empty failure list means nothing failed, so the user is sent back to the main
        // screen.
        if (newList == null || newList.size() == 0) {
            onBackPressed();
            return;
        }
        showFailureDialog(newList);
    }

    private void showFailureDialog(List<FailureDevice> newList) {
        StringBuilder deviceNames = new StringBuilder();
        // Joins the failed names with "、" and adds no separator after the last; names A and B give
        // "A、B", followed by the failure tip text.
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
        failureDialog.cancel();
        onBackPressed();
    }

    private void retrySetDevice() {
        // Retry sends the full current list again, not only the failed devices, and then closes
        // the dialog.
        viewModel.saveDevices(deviceAdapter.getData());
        failureDialog.cancel();
    }

    private void onDeviceListChanged(List<DeviceInfo> newList) {
        // A null or empty list is ignored, so the adapter keeps whatever list it already shows.
        if (newList == null || newList.size() == 0) {
            return;
        }
        deviceAdapter.setList(newList);
    }

    private void onRoomsLoaded(List<RoomModel> newList) {
        // With no rooms the adapter never receives a room list.
        if (newList == null || newList.size() == 0) {
            return;
        }
        viewModel.bindRooms(deviceAdapter, newList);
    }
}
