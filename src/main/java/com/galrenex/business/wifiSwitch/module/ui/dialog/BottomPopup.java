/*
 * Base class for popups that slide up from the bottom of the screen, built on BasePopupWindow. The
 * constructor sets the content layout when a non-zero resource ID is given and installs slide-in
 * and slide-out animations. It then applies fixed defaults: bottom gravity, back key disabled, no
 * status bar overlay and dismiss on outside touch. When a DialogListener is supplied, a release
 * outside the popup is routed to its onConfirm instead of the default outside-touch handling.
 */
package com.galrenex.business.wifiSwitch.module.ui.dialog;

import app.dialog.DialogListener;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * 功能：底部弹窗
 */
public abstract class BottomPopup<T> extends BasePopupWindow {

    /**
     * Null unless set; while null, outside touches fall through to BasePopupWindow's default
     * behaviour.
     */
    BottomPopup.OnPopupTouchListener touchListener;


    /**
     * 初始化弹窗及相关监听器
     *
     * @param context   上下文
     * @param resId     弹窗布局资源ID
     * @param listener  弹窗回调监听器
     */
    public BottomPopup(Context context, int resId, DialogListener listener) {
        super(context);
        // A zero resId skips setContentView, leaving the content to the subclass.
        if (resId != 0) {
            setContentView(resId);
        }

        setShowAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow());
        setDismissAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toShow());
        initDefaults();
        // 设置触摸监听器
        if (listener != null) {
            // The lambda captures listener, so a later setTouchListener call replaces this routing
            // entirely.
            setTouchListener((event) -> handleTouch(listener, event));
        }
    }

    // 初始化默认配置
    private void initDefaults() {
        // 设置弹窗位置
        setPopupGravity(Gravity.BOTTOM);
        setBackPressEnable(false);
        setOverlayStatusbar(false);
        setOutSideDismiss(true);
    }

    // 处理触摸事件
    private boolean handleTouch(DialogListener listener, MotionEvent event) {
        // Any event passed here counts as a confirm; the event itself is not inspected.
        listener.onConfirm(this);
        return true;
    }


    @Override
    public boolean onOutSideTouch(MotionEvent event, boolean touchOutside, boolean touchInside) {
        if (touchListener == null) {
            return super.onOutSideTouch(event, touchOutside, touchInside);
        }

        int action = event.getAction();
        // Only ACTION_UP reaches the listener; other actions are reported as handled by returning
        // true without calling it.
        switch (action) {
            case MotionEvent.ACTION_UP:
                return touchListener != null && touchListener.onTouch(event);
        }
        return true;
    }


    public void setTouchListener(BottomPopup.OnPopupTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    // 定义触摸事件监听器接口
    public interface OnPopupTouchListener {
        boolean onTouch(MotionEvent event);
    }
}
