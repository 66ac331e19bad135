/*
 * ScrollView whose touch interception can be switched off, so child views keep gestures the scroll
 * view would otherwise take for scrolling.
 */
package com.galrenex.business.automate.editauto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class QuecScrollView extends ScrollView {

    public boolean interceptState = false;

    public QuecScrollView(Context context) {
        super(context);
    }

    public QuecScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuecScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While interceptState is true, drags that begin over children are never taken over for
        // scrolling.
        if (interceptState) return false;
        return super.onInterceptTouchEvent(ev);
    }

    public void setInterceptState(boolean interceptState) {
        this.interceptState = interceptState;
    }
}
