package com.yanzhenjie.recyclerview;

public interface TT3ecg3zuB_2 {

    /**
     * Receives the menu bridge and the position of a menu entry.
     */
    void j1Mc4ZxRGt(SwipeMenuBridge menuBridge, int menuPosition);

}
