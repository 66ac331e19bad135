/*
 * Builds a popup that fades in and out, writes a two-color tip into its text view and wires a tap
 * on the no-device row to a NoDeviceReasonDialog. The constructor stores the style and context
 * before calling initDialog, which creates the reusable dialog and sets the popup's placement,
 * background and outside-tap behavior. The binding is filled in onViewCreated, and listeners are
 * attached only after that. showDialog and dismissDialog each check isShowing, so repeated calls
 * do nothing.
 */
package com.galrenex.business.smart.config.customView.dialog;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import app.config.dialog.NoDeviceReasonDialog;

import com.galrenex.business.smart.config.R;
import com.galrenex.business.smart.config.databinding.QuecSmartConfigNoDeviceTipDialogBinding;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.AlphaConfig;

/**
 * Popup that shows a tip at the bottom. Tapping its no-device row opens a separate
 * NoDeviceReasonDialog, which this class creates and then shows or cancels.
 */
public class NoDeviceTipPopup extends BasePopupWindow {

    private int dialogStyle;
    private Context context;
    /**
     * Created once in initDialog and reused for every tap, so tapping twice in a row shows it only
     * once.
     */
    private NoDeviceReasonDialog dialog;
    private com.galrenex.business.smart.config.databinding.QuecSmartConfigNoDeviceTipDialogBinding binding;

    public NoDeviceTipPopup(@NonNull Context context, int dialogStyle) {
        super(context);
        setContentView(R.layout.quec_smart_config_no_device_tip_dialog);
        this.dialogStyle = dialogStyle;
        this.context = context;
        initDialog();
    }

    /**
     * Takes a View so that it matches View.OnClickListener and can be passed as
     * this::onConfirmClick; the view itself is ignored.
     */
    private void onConfirmClick(View view) {
        showDialog();
    }

    private void initDialog() {
        // Reads context and dialogStyle, so the constructor must assign both before calling this
        // method.
        dialog = new NoDeviceReasonDialog(context, dialogStyle);
        setPopupGravity(Gravity.BOTTOM);
        setBackground((android.graphics.drawable.Drawable) null);
        setOverlayStatusbar(true);
        // Taps outside the popup do not dismiss it.
        setOutSideDismiss(false);
    }

    private void bindListeners() {
        // binding is only set once onViewCreated has bound the content view, so this must not be
        // called before that.
        binding.noDeviceLayout.setOnClickListener(this::onConfirmClick);
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) dialog.cancel();
    }

    @Override
    protected Animation onCreateDismissAnimation(int width, int height) {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig.OUT).toDismiss();
    }

    @Override
    protected Animation onCreateShowAnimation(int width, int height) {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig.IN).toShow();
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        binding = QuecSmartConfigNoDeviceTipDialogBinding.bind(contentView);
        // Joins the tip string in color W2 and the check-reason string in color M0 with a
        // non-breaking space, and wraps each string in its own font tag.
        String html = "<font color='" + getContext().getColor(com.galrenex.ui.config.R.color.W2) + "'>" + getContext().getString(R.string.quec_no_device_tip) +
                "</font>&nbsp;<font color='" + getContext().getColor(com.galrenex.ui.config.R.color.M0) + "'>" + getContext().getString(R.string.quec_no_device_check_reason) + "</font>";
        binding.checkText.setText(Html.fromHtml(html));
        bindListeners();
    }

    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
