/*
 * Base for popups that slide in from the bottom edge and slide back out to it, built on
 * BasePopupWindow. The constructor sets the layout, which lets a subclass's onViewCreated run
 * before that subclass's own constructor body. It then applies bottom gravity and outside-tap
 * dismissal. When a DialogListener is given, lifting a finger outside the content is routed
 * through touchListener to the listener's onDialogShow instead of the library's default
 * outside-touch handling.
 */
package com.galrenex.business.smart.config.device.netConfig.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

import dialog.CommonDialog;
import dialog.DialogListener;

public abstract class BottomPopup<T> extends BasePopupWindow {
    TouchListener touchListener;
    private CommonDialog dialog;
    public BottomPopup(Context context, int layoutId, DialogListener callback) {
        super(context);
        // A layout id of 0 skips setContentView, so this constructor then supplies no content and
        // no onViewCreated call comes from here.
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        setShowAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow());
        setDismissAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toShow());
        setupDefaults();
        if (callback != null) {
            setTouchListener((event) -> handleOutsideTouch(callback, event));
        }
    }
    private void setupDefaults() {
        setPopupGravity(Gravity.BOTTOM);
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
        // Without a listener the library decides. With one, only ACTION_UP reaches it, and every
        // other action is consumed by returning true, so presses and moves outside never reach the
        // default handling.
        if (touchListener == null) {
            return super.onOutSideTouch(event, contentViewIsClickable, contentViewClickIsPromptOnly);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                return touchListener != null && (touchListener.onTouch(event));
        }
        return true;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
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
