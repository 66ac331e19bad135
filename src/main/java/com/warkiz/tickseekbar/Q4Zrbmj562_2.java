package com.warkiz.tickseekbar;

/**
 * Plain data holder bound to a {@link TickSeekBar}.
 */
public class Q4Zrbmj562_2 {
    public float MQPbWn8i9j;
    public TickSeekBar j1Mc4ZxRGt;
    public int PMU5j3d7Qx;
    public String Q2wVjfzlVX;
    public int ZL36XNi8me;
    public boolean Q4Zrbmj562;

    /**
     * Only the bound seek bar is set; other fields keep Java defaults.
     */
    Q4Zrbmj562_2(TickSeekBar seekBar) {
        this.j1Mc4ZxRGt = seekBar;
    }
}
