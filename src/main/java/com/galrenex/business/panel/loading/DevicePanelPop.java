/*
 * A popup used as a blocking loading overlay for the device panel. Touching outside and pressing
 * back do not close it. It draws a transparent backdrop, inflates one fixed layout, and fades in
 * on show and out on dismiss.
 */
package com.galrenex.business.panel.loading;

import android.content.Context;
import android.graphics.Color;
import android.view.animation.Animation;

import com.galrenex.business.device.panel.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;

public class DevicePanelPop extends BasePopupWindow {


    public DevicePanelPop(Context context) {
        super(context);
        setOutSideDismiss(false);
        setBackground(com.galrenex.basic.ui.R.color.white);
        setOutSideDismiss(false);
        setBackPressEnable(false);
        // This transparent colour is applied after the white background set above.
        setBackgroundColor(Color.TRANSPARENT);
        setContentView(R.layout.pop_quec_device_panel_layout);
    }


    @Override
    protected Animation onCreateDismissAnimation() {
        // The fade-out direction comes from AlphaConfig.OUT, although the builder is finished with
        // toShow() just as in the show animation.
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig.OUT)
                .toShow();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig.IN)
                .toShow();
    }

    /**
     * Only delegates to the base class; the constructor's setBackPressEnable(false) decides
     * whether back closes the popup.
     */
    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }
}
