/*
 * Shows a centered confirmation popup for removing a list of devices, with wording chosen from
 * what the devices have in common. The constructor stores the list and the mode. onViewCreated
 * binds the views, fills in the text once and wires the buttons, and updateDevices can later swap
 * the list and fill the text in again. Confirm hands the current list to the listener without
 * closing the popup, while cancel closes it.
 */
package com.galrenex.business.device.list.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.galrenex.basic.common.utils.LocaleUtil;
import com.galrenex.business.device.list.R;
import com.galrenex.business.device.list.api.model.DeviceModel;
import com.galrenex.business.device.list.databinding.QuecDeviceListDeleteDevicePopBinding;
import com.galrenex.business.device.list.utils.DeviceCheckUtils;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class DeleteDevicePopup extends BasePopupWindow {
    private QuecDeviceListDeleteDevicePopBinding binding;
    private DeleteDevicePopup.DeleteConfirmListener listener;
    private List<DeviceModel> devices;
    /**
     * Consulted only when the devices are neither all unbound nor all shared; in that case true
     * selects the reset wording instead of the delete wording.
     */
    private boolean isReset;

    public interface DeleteConfirmListener {
        void onConfirm(List<DeviceModel> devices);
    }

    public DeleteDevicePopup(Context context, List<DeviceModel> devices, boolean isReset) {
        super(context);
        this.devices = devices;
        this.isReset = isReset;
        setContentView(R.layout.quec_device_list_delete_device_pop);
        setPopupGravity(Gravity.CENTER);
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        binding = QuecDeviceListDeleteDevicePopBinding.bind(view);
        bindListeners();
    }

    private void bindListeners() {
        updateContent();
        binding.tvDeleteSure.setOnClickListener(this::onConfirmClick);
        binding.tvDeleteCancel.setOnClickListener(this::onCancelClick);
    }

    /**
     * The checks run in order, so a list for which allUnbound holds gets the group wording even if
     * allSharedDevices would also hold. Each branch sets the tip's visibility itself, because an
     * earlier run may have hidden it. Example: three devices of mixed kinds with isReset false
     * give the delete batch title formatted with 3 and a visible delete tip.
     */
    private void updateContent() {
        if (DeviceCheckUtils.allUnbound(devices)) {
            binding.tvTitle.setText(LocaleUtil.format2(getContext().getString(R.string.quec_group_delete_title_batch), devices.size()));
            binding.tvDeleteTip.setText(R.string.quec_group_delete_tip_2);
            binding.tvDeleteTip.setVisibility(View.VISIBLE);
        } else if (DeviceCheckUtils.allSharedDevices(devices)) {
            binding.tvTitle.setText(LocaleUtil.format2(getContext().getString(R.string.quec_share_delete_title_batch), devices.size()));
            binding.tvDeleteTip.setVisibility(View.GONE);
        } else {
            // 其余情况根据 isReset 选择文案
            if (isReset) {
                binding.tvTitle.setText(LocaleUtil.format2(getContext().getString(R.string.quec_device_reset_title), devices.size()));
                binding.tvDeleteTip.setText(R.string.quec_device_reset_tip);
            } else {
                binding.tvTitle.setText(LocaleUtil.format2(getContext().getString(R.string.quec_device_delete_title_batch), devices.size()));
                binding.tvDeleteTip.setText(R.string.quec_device_delete_tip_2);
            }
            binding.tvDeleteTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes the field as it stands now, so after updateDevices the listener gets the new list.
     * With no listener set the click is ignored.
     */
    private void onConfirmClick(View v) {
        if (listener != null) {
            listener.onConfirm(devices);
        }
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * Replaces the list and mode, then refreshes the text in place. binding must already be set,
     * so call this only after onViewCreated has run.
     */
    public void updateDevices(List<DeviceModel> devices, boolean isReset) {
        this.devices = devices;
        this.isReset = isReset;
        updateContent();
    }

    public void setListener(DeleteDevicePopup.DeleteConfirmListener listener) {
        this.listener = listener;
    }
}
