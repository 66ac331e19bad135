/*
 * Shows a popup for editing a device name, prefilled with the name given to the constructor. The
 * views are bound in onViewCreated, where a text watcher caps the input at 64 characters. Confirm
 * hands the field's current text to the listener and leaves the popup open, while cancel closes
 * it.
 */
package com.galrenex.business.device.list.pop;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;

import com.galrenex.business.device.list.R;
import com.galrenex.business.device.list.databinding.QuecDeviceListEditDeviceNamePopBinding;

import razerdp.basepopup.BasePopupWindow;

public class EditDeviceNamePopup extends BasePopupWindow {
    private QuecDeviceListEditDeviceNamePopBinding binding;
    private String deviceName;
    private NameConfirmListener listener;

    protected EditDeviceNamePopup(Context context, String deviceName) {
        super(context);
        this.deviceName = deviceName;
        setContentView(R.layout.quec_device_list_edit_device_name_pop);
    }

    public interface NameConfirmListener {
        void onConfirm(String newName);
    }

    public void setNameConfirmListener(NameConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        binding = QuecDeviceListEditDeviceNamePopBinding.bind(view);
        bindViews();
    }

    private void bindViews() {
        binding.editDeviceName.setText(deviceName);
        binding.tvSure.setOnClickListener(this::onConfirmClick);
        binding.editDeviceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Editable editable = binding.editDeviceName.getText();
                // The setText call below fires this watcher again, but the text is then exactly 64
                // characters long, so this check fails and the calls stop there. Example: pasting
                // 70 characters keeps the first 64 and puts the cursor after the last one.
                if (editable.length() > 64) {
                    String newText = editable.toString().substring(0, 64);
                    binding.editDeviceName.setText(newText);
                    binding.editDeviceName.setSelection(newText.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.tvCancel.setOnClickListener(this::onCancelClick);
    }

    /**
     * The text goes to the listener exactly as it stands in the field, at most 64 characters, and
     * the popup stays open.
     */
    private void onConfirmClick(View v) {
        if (listener != null) {
            listener.onConfirm(binding.editDeviceName.getText().toString());
        }
    }

    private void onCancelClick(View v) {
        dismiss();
    }
}
