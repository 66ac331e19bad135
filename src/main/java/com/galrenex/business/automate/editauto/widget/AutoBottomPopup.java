/*
 * Base for bottom-anchored popups that slide up from the bottom edge and back down, sized to the
 * height between the status bar and navigation bar. The constructor sets the layout, size,
 * animations and defaults. When a DialogCallback is given, it also installs a touch interceptor,
 * so outside touches reach that callback through onOutSideTouch.
 */
package com.galrenex.business.automate.editauto.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;

import com.galrenex.basic.common.utils.StatusBarUtils;
import com.galrenex.basic.common.utils.ScreenUtils;

import app.group.listener.DialogCallback;
import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public abstract class AutoBottomPopup<T> extends BasePopupWindow {
    AutoBottomPopup.TouchInterceptor touchInterceptor;

    public AutoBottomPopup(Context context, DialogCallback callback) {
        this(context, 0, callback);
    }

    public AutoBottomPopup(Context context, int layoutResId, DialogCallback callback) {
        super(context);
        // A layout id of 0 means no content view is set here.
        if (layoutResId != 0) {
            this.setContentView(layoutResId);
        }
        // limit the popup to the area between the system bars
        setHeight((ScreenUtils.getScreenHeight() - StatusBarUtils.getStatusBarHeight() - StatusBarUtils.getNavBarHeight()));

        this.setShowAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow());

        this.setDismissAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toShow());

        setupDefaults();

        if (callback != null) {
            AutoBottomPopup<T> that = this;
            // onIntercept is called from onOutSideTouch on ACTION_UP, so onDialogShown fires for
            // each outside tap release, not when the popup opens.
            setTouchInterceptor(event -> that.handleTouch(callback, event));
        }
    }

    private void setupDefaults() {
        setPopupGravity(Gravity.BOTTOM);
        // The back key does not close the popup, but a tap outside it does.
        setBackPressEnable(false);
        setOverlayStatusbar(false);
        setOutSideDismiss(true);
    }

    private boolean handleTouch(DialogCallback callback, MotionEvent event) {
        // The event itself is ignored; returning true makes onOutSideTouch report the up event as
        // handled.
        callback.onDialogShown(this);
        return true;
    }

    // With an interceptor set, every event is consumed except ACTION_UP, which the interceptor decides
    @Override
    public boolean onOutSideTouch(MotionEvent ev, boolean pass, boolean outside) {
        if (touchInterceptor == null) return super.onOutSideTouch(ev, pass, outside);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP: {
                return touchInterceptor != null &&
                        touchInterceptor.onIntercept(ev);
            }
        }
        return true;
    }

    public void setTouchInterceptor(AutoBottomPopup.TouchInterceptor interceptor) {
        touchInterceptor = interceptor;
    }


    public interface TouchInterceptor {
        boolean onIntercept(MotionEvent ev);
    }
}
