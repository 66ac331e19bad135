// Stands for TickSeekBar's OnSeekChangeListener (com.github.warkiz.tickseekbar, not on Maven Central).
package com.warkiz.tickseekbar;

public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(TickSeekBar seekBar);

    void onStopTrackingTouch(TickSeekBar seekBar);
}
