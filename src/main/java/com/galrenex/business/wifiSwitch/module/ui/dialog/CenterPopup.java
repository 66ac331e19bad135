/*
 * Base class for popups shown in the middle of the screen, built on BasePopupWindow. It repeats
 * the bottom popup's setup without animations: optional content layout, centre gravity, back key
 * disabled, no status bar overlay and dismiss on outside touch. Passing a DialogListener makes an
 * outside release call its onConfirm; without one, outside touches use the default handling.
 */
package com.galrenex.business.wifiSwitch.module.ui.dialog;

import app.dialog.DialogListener;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;

import razerdp.basepopup.BasePopupWindow;

/**
 * 功能：中间弹窗
 *
 */
public abstract class CenterPopup<T> extends BasePopupWindow {

    /**
     * Stays null when no DialogListener is given, which keeps BasePopupWindow's own outside-touch
     * behaviour.
     */
    CenterPopup.OnCenterTouchListener touchListener;

    /**
     * 初始化弹窗及相关监听器
     *
     * @param context   上下文
     * @param resId     弹窗布局资源ID
     * @param listener  弹窗回调监听器
     */
    public CenterPopup(Context context, int resId, DialogListener listener) {
        super(context);
        if (resId != 0) {
            setContentView(resId);
        }

        initDefaults();
        // 设置触摸监听器
        if (listener != null) {
            // The listener is captured here, so a later setTouchListener call replaces this
            // confirm routing.
            setTouchListener((event) -> handleTouch(listener, event));
        }
    }

    // 初始化默认配置
    private void initDefaults() {
        // 设置弹窗位置
        setPopupGravity(Gravity.CENTER);
        setBackPressEnable(false);
        setOverlayStatusbar(false);
        setOutSideDismiss(true);
    }

    // 处理触摸事件
    private boolean handleTouch(DialogListener listener, MotionEvent event) {
        listener.onConfirm(this);
        return true;
    }

    @Override
    public boolean onOutSideTouch(MotionEvent event, boolean touchOutside, boolean touchInside) {
        if (touchListener == null) {
            return super.onOutSideTouch(event, touchOutside, touchInside);
        }

        int action = event.getAction();
        // ACTION_UP is forwarded to the listener and its result returned; every other action
        // returns true without calling it, so one tap yields one confirm.
        switch (action) {
            case MotionEvent.ACTION_UP:
                return touchListener != null && touchListener.onTouch(event);
        }
        return true;
    }

    public void setTouchListener(CenterPopup.OnCenterTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    // 定义触摸事件监听器接口
    public interface OnCenterTouchListener {
        boolean onTouch(MotionEvent event);
    }
}
