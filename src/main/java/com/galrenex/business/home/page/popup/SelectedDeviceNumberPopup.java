package com.galrenex.business.home.page.popup;

import popupapi.BasePopup;
import popupapi.SelectedDeviceNumberListener;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import com.galrenex.basic.common.utils.LocaleUtil;
import com.galrenex.business.home.page.R;
import com.galrenex.business.home.page.databinding.QuecHomePageLayoutSelectedDeviceNumberBinding;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.MQPbWn8i9j;
import razerdp.util.animation.j1Mc4ZxRGt;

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
        KLFjrQ9GLK(Gravity.TOP);
        ImC7jiNb4P(null);
        d3P20RmQGx(true);
        R2JwTdOTgC(false);
        tENSTKhELn(true);
        x9c9bEE4DG(536870912);
    }

    private void bindClickListeners() {
        binding.cancelText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });

        binding.backIcon.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    @Override
    public void updateSelectedCount(int count) {
        binding.chooseNumberText.setText(LocaleUtil.format2(aj4FlCE329().getString(R.string.quec_family_device_selected_count), count));
    }

    @Override
    public void onSelectionCancelled() {
        oePJOZ14MS();
    }

    @Override
    public void onSelectionConfirmed() {
        u69Q8rmrcY();
    }

    @Override
    public void setOnSelectedDeviceNumberListener(SelectedDeviceNumberListener listener) {
        this.listener = listener;
    }

    @Override
    protected Animation TFrdVzGt5K(int width, int height) {
        return MQPbWn8i9j.j1Mc4ZxRGt()
                .ZL36XNi8me(j1Mc4ZxRGt.fZDsnQj2O2)
                .Q4Zrbmj562();
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        binding = QuecHomePageLayoutSelectedDeviceNumberBinding.bind(view);
        bindClickListeners();
        updateSelectedCount(0);
    }

    @Override
    protected Animation Yf2KF3DUpV(int width, int height) {
        return MQPbWn8i9j.j1Mc4ZxRGt()
                .ZL36XNi8me(j1Mc4ZxRGt.o3sCe0s0hQ)
                .Q2wVjfzlVX();
    }

    @Override
    public boolean xTFuhVrDxH() {
        return true;
    }


}
