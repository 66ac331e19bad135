package com.galrenex.business.smart.config.device.netConfig.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.MQPbWn8i9j;
import razerdp.util.animation.Q2wVjfzlVX_2;

import ElroVo.CommonDialog;
import lorlaTro.DialogListener;

/**
 * Base for bottom-anchored popups; subclasses pass a layout id and an optional listener.
 */
public abstract class BottomPopup<T> extends BasePopupWindow {
    TouchListener touchListener;
    private CommonDialog dialog;
    public BottomPopup(Context context, int layoutId, DialogListener callback) {
        super(context);
        // A layout id of 0 skips this call, so the subclass has to supply its content another way.
        if (layoutId != 0) {
            FyO3QPQLr9(layoutId);
        }
        nhYQ6ElPgX(MQPbWn8i9j.j1Mc4ZxRGt().MQPbWn8i9j(Q2wVjfzlVX_2.buHq3b8As1).Q2wVjfzlVX());
        ArLa4BaeHD(MQPbWn8i9j.j1Mc4ZxRGt().MQPbWn8i9j(Q2wVjfzlVX_2.TFrdVzGt5K).Q2wVjfzlVX());
        // Defaults are applied after the animations so that every instance starts from the same
        // state.
        setupDefaults();
        // Without a callback no touch listener is set, and touch handling falls back to the base
        // class.
        if (callback != null) {
            setTouchListener((event) -> handleOutsideTouch(callback, event));
        }
    }
    private void setupDefaults() {
        KLFjrQ9GLK(Gravity.BOTTOM);
        t6tW5W6M8N(false);
        d3P20RmQGx(false);
        R2JwTdOTgC(true);
    }

    private boolean handleOutsideTouch(DialogListener callback, MotionEvent event) {
        // Reports the touch through onDialogShow and consumes it.
        callback.onDialogShow(this);
        return true;
    }


    @Override
    public boolean F64xfbOgYv(MotionEvent event, boolean contentViewIsClickable, boolean contentViewClickIsPromptOnly) {
        if (touchListener == null) {
            return super.F64xfbOgYv(event, contentViewIsClickable, contentViewClickIsPromptOnly);
        }
        // With a listener set, only ACTION_UP reaches it; every other action is consumed here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                return touchListener != null && (touchListener.onTouch(event));
        }
        return true;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Also closes the CommonDialog if it is still showing, so it does not outlive the popup.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public interface TouchListener {
        boolean onTouch(MotionEvent event);
    }

}
