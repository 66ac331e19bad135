package com.galrenex.business.panel.loading;

import android.content.Context;
import android.view.animation.Animation;

import com.galrenex.business.device.panel.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.MQPbWn8i9j;
import razerdp.util.animation.j1Mc4ZxRGt;

/**
 * Loading popup inflated from pop_quec_device_panel_layout. QuecDevicePanelActivity creates one
 * the first time loadingLiveData5 is true and reuses it for the rest of that activity's life.
 */
public class DevicePanelPop extends BasePopupWindow {


    public DevicePanelPop(Context context) {
        super(context);
        R2JwTdOTgC(false);
        RCFD58NR4K(com.galrenex.basic.ui.R.color.white);
        R2JwTdOTgC(false);
        t6tW5W6M8N(false);
        HIrPV4oSxY(0);
        FyO3QPQLr9(R.layout.pop_quec_device_panel_layout);
    }


    @Override
    protected Animation oL9UPf6dkT() {
        return new MQPbWn8i9j.j1Mc4ZxRGt().ZL36XNi8me(j1Mc4ZxRGt.fZDsnQj2O2)
                .Q2wVjfzlVX();
    }

    @Override
    protected Animation MCXrASd9ND() {
        return new MQPbWn8i9j.j1Mc4ZxRGt().ZL36XNi8me(j1Mc4ZxRGt.o3sCe0s0hQ)
                .Q2wVjfzlVX();
    }

    @Override
    public boolean jUqYNfSS1E() {
        return super.jUqYNfSS1E();
    }
}
