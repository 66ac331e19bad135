/*
 * Groups one seek bar's progress readings in public mutable fields. The package-private
 * constructor keeps creation inside the tickseekbar package.
 */
package com.warkiz.tickseekbar;

/**
 * Plain data holder bound to a {@link TickSeekBar}.
 */
public class SeekParams {
    public float progressFloat;
    public TickSeekBar seekBar;
    public int thumbPosition;
    public String tickText;
    public int progress;
    public boolean fromUser;

    /**
     * Only the bound seek bar is set; other fields keep Java defaults.
     */
    SeekParams(TickSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
