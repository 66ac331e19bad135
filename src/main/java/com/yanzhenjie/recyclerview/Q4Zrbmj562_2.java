package com.yanzhenjie.recyclerview;

import android.view.View;
import android.widget.OverScroller;

/**
 * <p>
 * Horizontal swipe whose offset is kept between minus the view width and zero.
 * </p>
 */
class Q4Zrbmj562_2 extends MQPbWn8i9j {

    public Q4Zrbmj562_2(View view) {
        super(1, view);
    }

    @Override
    public MQPbWn8i9j.j1Mc4ZxRGt Q4Zrbmj562(int offset, int velocity) {
        // Clamps the offset into [-width, 0]; with width 300, -450 becomes -300 and 20 becomes 0.
        // The flag is true only for exactly 0.
        MQPbWn8i9j.j1Mc4ZxRGt = offset;
        MQPbWn8i9j.ZL36XNi8me = velocity;
        MQPbWn8i9j.MQPbWn8i9j = false;

        if (offset == 0) {
            MQPbWn8i9j.MQPbWn8i9j = true;
        }
        if (offset >= 0) {
            MQPbWn8i9j.j1Mc4ZxRGt = 0;
        }
        if (MQPbWn8i9j.j1Mc4ZxRGt <= -Q2wVjfzlVX().getWidth()) {
            MQPbWn8i9j.j1Mc4ZxRGt = -Q2wVjfzlVX().getWidth();
        }

        return MQPbWn8i9j;
    }

    @Override
    public void ZL36XNi8me(OverScroller overScroller, int offset, int duration) {
        int dy = Math.abs(offset);
        // Scrolls from |offset| to the full width; offset -120 with width 300 starts at 120 and
        // moves 180.
        overScroller.startScroll(dy, 0, Q2wVjfzlVX().getWidth() - dy, 0, duration);
    }

    public boolean ajsIqVFNM7(int offset) {
        return offset < -(Q2wVjfzlVX().getWidth() * PMU5j3d7Qx());
    }

    @Override
    public boolean jPTKLKZq5y(int xvel, float offset) {
        return offset > Q2wVjfzlVX().getWidth();
    }

    @Override
    public void j1Mc4ZxRGt(OverScroller overScroller, int offset, int duration) {
        int dy = Math.abs(offset);
        overScroller.startScroll(-dy, 0, dy, 0, duration);
    }

    public boolean u69Q8rmrcY(int offset) {
        int thresholdOffset = -(Q2wVjfzlVX().getWidth() * PMU5j3d7Qx());
        // A zero threshold is excluded, so a zero offset never counts as reached.
        return offset <= thresholdOffset && thresholdOffset != 0;
    }
}
