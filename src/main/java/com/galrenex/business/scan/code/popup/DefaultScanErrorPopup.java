/*
 * Shows a popup with two clickable text views and forwards their clicks to an optional
 * ScanErrorListener. Construction sets the layout, the content view then reaches onViewCreated to
 * build the binding, and click handlers are attached through that binding afterwards.
 */
package com.galrenex.business.scan.code.popup;

import com.galrenex.business.scan.code.R;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.galrenex.business.scan.code.databinding.QuecScanCodeDefaultScanErrorPopBinding;

import razerdp.basepopup.BasePopupWindow;

public class DefaultScanErrorPopup extends BasePopupWindow {

    private QuecScanCodeDefaultScanErrorPopBinding binding;
    /**
     * Stays null until setOnScanErrorListener runs, and the null checks ignore any click that
     * arrives before that.
     */
    private ScanErrorListener listener;

    public interface ScanErrorListener {
        void onCancel();
        void onConfirm();
    }

    public DefaultScanErrorPopup(Context context) {
        super(context);
        setContentView(R.layout.quec_scan_code_default_scan_error_pop);
        // Must come after setContentView, because binding is assigned only in onViewCreated and
        // initListeners dereferences it.
        initListeners();
    }

    private void onCancelClicked(View view){
        if(listener != null){
            listener.onCancel();
        }
    }


    private void onConfirmClicked(View view){
        if(listener != null){
            listener.onConfirm();
        }
    }


    private void initListeners(){
        binding.tvCancel.setOnClickListener(view -> onConfirmClicked(view));
        binding.tvAgain.setOnClickListener(view -> onCancelClicked(view));
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        binding = QuecScanCodeDefaultScanErrorPopBinding.bind(contentView);
    }

    public void setOnScanErrorListener(ScanErrorListener listener){
        this.listener = listener;
    }
}
