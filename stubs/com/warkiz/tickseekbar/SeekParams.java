// Stands for TickSeekBar's SeekParams (com.github.warkiz.tickseekbar, not on Maven Central).
package com.warkiz.tickseekbar;

/**
 * The seek bar's position as reported to OnSeekChangeListener.onSeeking.
 */
public class SeekParams {
    public final TickSeekBar seekBar;
    public int progress;
    public float progressFloat;
    public boolean fromUser;

    SeekParams(TickSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
