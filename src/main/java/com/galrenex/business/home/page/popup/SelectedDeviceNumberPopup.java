package com.galrenex.business.home.page.popup;

import popupapi.BasePopup;
import popupapi.SelectedDeviceNumberListener;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import com.galrenex.basic.common.utils.LocaleUtil;
import com.galrenex.business.home.page.R;
import com.galrenex.business.home.page.databinding.QuecHomePageLayoutSelectedDeviceNumberBinding;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.AlphaConfig;

/**
 * 已选中设备数量
 */
public class SelectedDeviceNumberPopup extends BasePopupWindow implements BasePopup {

    private SelectedDeviceNumberListener listener;

    private QuecHomePageLayoutSelectedDeviceNumberBinding binding;

    public SelectedDeviceNumberPopup(Context context) {
        super(context);
        setContentView(R.layout.quec_home_page_layout_selected_device_number);
        initPopupSettings();
    }

    private void initPopupSettings() {
        setPopupGravity(Gravity.TOP);
        setBackground((Drawable) null);
        setOverlayStatusbar(true);
        setOutSideDismiss(false);
        setOutSideTouchable(true);
        setBackgroundColor(536870912);
    }

    private void bindClickListeners() {
        binding.tvChooseCancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });

        binding.ivBack.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    @Override
    public void updateSelectedCount(int count) {
        binding.tvChooseNumber.setText(LocaleUtil.format2(getContext().getString(R.string.quec_family_device_selected_count), count));
    }

    @Override
    public void enterSelectMode() {
        showPopupWindow();
    }

    @Override
    public void onSelectionConfirmed() {
        dismiss();
    }

    @Override
    public void setOnSelectedDeviceNumberListener(SelectedDeviceNumberListener listener) {
        this.listener = listener;
    }

    @Override
    protected Animation onCreateDismissAnimation(int width, int height) {
        return AnimationHelper.asAnimation()
                .withAlpha(AlphaConfig.OUT)
                .toDismiss();
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        binding = QuecHomePageLayoutSelectedDeviceNumberBinding.bind(view);
        bindClickListeners();
        updateSelectedCount(0);
    }

    @Override
    protected Animation onCreateShowAnimation(int width, int height) {
        return AnimationHelper.asAnimation()
                .withAlpha(AlphaConfig.IN)
                .toShow();
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }


}
