/*
 * Shows a popup for editing a name. The field starts with the given name, cancel closes the popup,
 * and confirm passes the field's text to the NameListener if one is set, leaving the popup open.
 */
package com.galrenex.business.device.group.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.galrenex.business.device.group.R;
import com.galrenex.business.device.group.databinding.QuecDeviceGroppEditGroupNamePopBinding;

import razerdp.basepopup.BasePopupWindow;

public class EditNamePopup extends BasePopupWindow {
    private QuecDeviceGroppEditGroupNamePopBinding binding;
    private String name;
    private  NameListener nameListener;
    public EditNamePopup(Context context, String name) {
        super(context);
        this.name = name;
        setContentView(R.layout.quec_device_gropp_edit_group_name_pop);
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onConfirmClick(View v) {
        if (nameListener!=null){
            nameListener.onNameConfirmed(binding.editName.getText().toString());
        }
    }

    private void initViews() {
        binding.editName.setText(this.name);
        binding.tvSure.setOnClickListener(this::onConfirmClick);
        binding.tvCancel.setOnClickListener(this::onCancelClick);
    }

    @Override
    public void onViewCreated(@NonNull View v) {
        super.onViewCreated(v);
        binding = QuecDeviceGroppEditGroupNamePopBinding.bind(v);
        initViews();
    }

    /**
     * Writes straight to the binding, so it can be called only after onViewCreated; before that
     * the binding is null.
     */
    public void setName(String name) {
        this.name = name;
        binding.editName.setText(name);
    }

    public void setNameListener(NameListener nameListener) {
        this.nameListener = nameListener;
    }

    /**
     * Receives the edited text exactly as typed, and empty text is passed on too.
     */
    public interface  NameListener{
        void onNameConfirmed(String newName);

    }

}
