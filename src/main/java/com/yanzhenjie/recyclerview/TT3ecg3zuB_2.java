package com.yanzhenjie.recyclerview;

public interface TT3ecg3zuB_2 {

    /**
     * Receives the menu bridge and the position of a menu entry.
     */
    void j1Mc4ZxRGt(u69Q8rmrcY_2 menuBridge, int menuPosition);

}
