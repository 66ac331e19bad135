/*
 * Implements the swipe rules for a menu revealed by a negative offset, passing direction 1 to the
 * base class. checkXY clamps a drag offset and velocity into the shared checker. autoOpenMenu and
 * autoCloseMenu start scroller animations toward the full menu width and back. The isMenuOpen
 * checks compare the offset with minus the menu width times the direction.
 */
package com.yanzhenjie.recyclerview;

import android.view.View;
import android.widget.OverScroller;

/**
 * <p>
 * Horizontal swipe whose offset is kept between minus the view width and zero.
 * </p>
 */
class LeftHorizontal extends Horizontal {

    public LeftHorizontal(View view) {
        super(1, view);
    }

    @Override
    public Horizontal.Checker checkXY(int offset, int velocity) {
        // Clamps the offset into [-width, 0]; with width 300, -450 becomes -300 and 20 becomes 0.
        // The flag is true only for exactly 0.
        mChecker.x = offset;
        mChecker.y = velocity;
        // Reset on every call, so a flag set by an earlier check never carries over.
        mChecker.shouldResetSwipe = false;

        if (offset == 0) {
            mChecker.shouldResetSwipe = true;
        }
        if (offset >= 0) {
            mChecker.x = 0;
        }
        // This runs after the zero clamp, so a menu of width 0 leaves x at 0.
        if (mChecker.x <= -getMenuView().getWidth()) {
            mChecker.x = -getMenuView().getWidth();
        }

        return mChecker;
    }

    @Override
    public void autoOpenMenu(OverScroller overScroller, int offset, int duration) {
        int dy = Math.abs(offset);
        // Scrolls from |offset| to the full width; offset -120 with width 300 starts at 120 and
        // moves 180.
        overScroller.startScroll(dy, 0, getMenuView().getWidth() - dy, 0, duration);
    }

    public boolean isMenuOpenNotEqual(int offset) {
        // With direction 1 this is offset < -width. With width 300, offset -300 does not count,
        // but -301 does.
        return offset < -(getMenuView().getWidth() * getDirection());
    }

    @Override
    public boolean isClickOnContentView(int xvel, float offset) {
        // Here the offset is compared with the positive width: with width 300, an offset of 350
        // counts as a click on the content.
        return offset > getMenuView().getWidth();
    }

    @Override
    public void autoCloseMenu(OverScroller overScroller, int offset, int duration) {
        int dy = Math.abs(offset);
        // Starts at -|offset| and moves |offset| to end at 0; offset -120 starts at -120.
        overScroller.startScroll(-dy, 0, dy, 0, duration);
    }

    public boolean isMenuOpen(int offset) {
        // With width 300 and direction 1 the threshold is -300, so -300 and anything below it
        // counts as open.
        int thresholdOffset = -(getMenuView().getWidth() * getDirection());
        // A zero threshold is excluded, so a zero offset never counts as reached.
        return offset <= thresholdOffset && thresholdOffset != 0;
    }
}
