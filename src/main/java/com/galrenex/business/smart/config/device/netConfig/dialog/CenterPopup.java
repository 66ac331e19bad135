/*
 * Gives the same outside-touch routing as BottomPopup, but centered and without slide animations.
 * A non-zero layout is set in the constructor and the defaults are applied. A non-null
 * DialogListener then receives onDialogShow when a finger lifts outside the content.
 */
package com.galrenex.business.smart.config.device.netConfig.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;

import razerdp.basepopup.BasePopupWindow;

import dialog.DialogListener;

public abstract class CenterPopup<T> extends BasePopupWindow {
    TouchListener touchListener;

    public CenterPopup(Context context, int layoutId, DialogListener callback) {
        super(context);
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        setupDefaults();
        if (callback != null) {
            setTouchListener((event) -> handleOutsideTouch(callback, event));
        }

    }
    private void setupDefaults() {
        // Back press is turned off, so when no touchListener is installed the library's
        // outside-tap dismissal, enabled below, is what closes the popup from user input.
        setPopupGravity(Gravity.CENTER);
        setBackPressEnable(false);
        setOverlayStatusbar(false);
        setOutSideDismiss(true);
    }


    private boolean handleOutsideTouch(DialogListener callback, MotionEvent event) {
        callback.onDialogShow(this);
        return true;
    }


    @Override
    public boolean onOutSideTouch(MotionEvent event, boolean contentViewIsClickable, boolean contentViewClickIsPromptOnly) {
        if (touchListener == null) {
            return super.onOutSideTouch(event, contentViewIsClickable, contentViewClickIsPromptOnly);
        }
        switch (event.getAction()) {
            // Actions other than ACTION_UP return true without calling the listener, so it fires
            // once per outside tap rather than on down and move events.
            case MotionEvent.ACTION_UP:
                return touchListener != null && (touchListener.onTouch(event));
        }
        return true;
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public interface TouchListener {
        boolean onTouch(MotionEvent event);
    }

}
