/*
 * Shows a centered popup with a quit button and two action rows. The constructor sets the layout
 * and gravity, but the views are bound and wired only in onViewCreated, so no listener call can
 * fire before that. The scan row calls onPrimaryClick and the search row calls onSecondaryClick.
 * The listener is read at click time, so setListener may be called before or after the views
 * exist, and with no listener set those rows do nothing.
 */
package com.galrenex.business.device.list.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import listener.OnSingleClickListener;

import com.galrenex.business.device.list.R;
import com.galrenex.business.device.list.databinding.QuecDeviceListAddDevicePopBinding;

import razerdp.basepopup.BasePopupWindow;

/**
 * Popup with two actions. It never closes itself on either one; only the quit button calls
 * dismiss.
 */
public class AddDevicePopup extends BasePopupWindow {
    private QuecDeviceListAddDevicePopBinding binding;
    private AddDevicePopupListener listener;

    public interface AddDevicePopupListener {
        void onPrimaryClick();

        void onSecondaryClick();
    }

    public AddDevicePopup(Context context) {
        super(context);
        setContentView(R.layout.quec_device_list_add_device_pop);
        setPopupGravity(Gravity.CENTER);
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        binding = QuecDeviceListAddDevicePopBinding.bind(view);
        bindListeners();
    }

    private void bindListeners() {
        binding.ivQuit.setOnClickListener(this::onCloseClick);
        binding.rlScan.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    listener.onPrimaryClick();
                }
            }
        });
        binding.rlSearch.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    listener.onSecondaryClick();
                }
            }
        });
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * Passing null turns both action rows back into no-ops.
     */
    public void setListener(AddDevicePopupListener listener) {
        this.listener = listener;
    }
}
