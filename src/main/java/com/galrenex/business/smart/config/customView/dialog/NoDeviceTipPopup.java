package com.galrenex.business.smart.config.customView.dialog;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import com.galrenex.business.smart.config.R;
import com.galrenex.business.smart.config.databinding.QuecSmartConfigNoDeviceTipDialogBinding;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.MQPbWn8i9j;
import razerdp.util.animation.j1Mc4ZxRGt;

/**
 * Popup that shows a tip at the bottom. Tapping its no-device row opens a separate
 * NoDeviceTipDialog, which this class creates and then shows or cancels.
 */
public class NoDeviceTipPopup extends BasePopupWindow {

    private int dialogStyle;
    private Context context;
    private PopupDialogs.NoDeviceTipDialog dialog;
    private com.galrenex.business.smart.config.databinding.QuecSmartConfigNoDeviceTipDialogBinding binding;

    public NoDeviceTipPopup(@NonNull Context context, int dialogStyle) {
        super(context);
        FyO3QPQLr9(R.layout.quec_smart_config_no_device_tip_dialog);
        // Style and context are stored before initDialog runs, because it builds the dialog from
        // both.
        this.dialogStyle = dialogStyle;
        this.context = context;
        initDialog();
    }

    private void onConfirmClick(View view) {
        showDialog();
    }

    private void initDialog() {
        dialog = new PopupDialogs.NoDeviceTipDialog(context, dialogStyle);
        KLFjrQ9GLK(Gravity.BOTTOM);
        ImC7jiNb4P(null);
        d3P20RmQGx(true);
        R2JwTdOTgC(false);
    }

    private void bindListeners() {
        // binding is only set once UkCP0cW0ke has bound the content view, so this must not be
        // called before that.
        binding.noDeviceLayout.setOnClickListener(this::onConfirmClick);
    }

    /**
     * Cancels only the inner dialog and leaves the popup as it is. Does nothing when the dialog is
     * null or not showing.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) dialog.cancel();
    }

    @Override
    protected Animation TFrdVzGt5K(int i, int i1) {
        return MQPbWn8i9j.j1Mc4ZxRGt().ZL36XNi8me(j1Mc4ZxRGt.fZDsnQj2O2).Q4Zrbmj562();
    }

    @Override
    protected Animation Yf2KF3DUpV(int i, int i1) {
        return MQPbWn8i9j.j1Mc4ZxRGt().ZL36XNi8me(j1Mc4ZxRGt.o3sCe0s0hQ).Q2wVjfzlVX();
    }

    @Override
    public void UkCP0cW0ke(@NonNull View contentView) {
        super.UkCP0cW0ke(contentView);
        binding = QuecSmartConfigNoDeviceTipDialogBinding.bind(contentView);
        // Two coloured spans joined by a non-breaking space. The colours are written in as the int
        // values getColor returns.
        String html = "<font color='" + aj4FlCE329().getColor(com.galrenex.ui.config.R.color.W2) + "'>" + aj4FlCE329().getString(R.string.quec_no_device_tip) +
                "</font>&nbsp;<font color='" + aj4FlCE329().getColor(com.galrenex.ui.config.R.color.M0) + "'>" + aj4FlCE329().getString(R.string.quec_no_device_check_reason) + "</font>";
        binding.checkText.setText(Html.fromHtml(html));
        bindListeners();
    }

    public void showDialog() {
        // This check stops a second tap from showing the dialog again while it is already open.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
