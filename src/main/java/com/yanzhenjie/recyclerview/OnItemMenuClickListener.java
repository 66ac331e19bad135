/*
 * A single-method callback, so a lambda can handle taps on swipe menu entries.
 */
package com.yanzhenjie.recyclerview;

public interface OnItemMenuClickListener {

    /**
     * Receives the menu bridge and the position of a menu entry.
     */
    void onItemClick(SwipeMenuBridge menuBridge, int menuPosition);

}
