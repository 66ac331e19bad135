/*
 * Runs a seconds countdown with android.os.CountDownTimer: start disables the view and builds a
 * fresh timer whose ticks write the seconds left, and onFinish calls reset to restore the view.
 * normalColor follows every setTextColor(int) call, while the countdown colour goes through super
 * so it never overwrites normalColor.
 */
package com.galrenex.basic.ui.text;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * "Send code" text that, once started, shows the seconds left in the countdown colour and
 * cannot be clicked; at the end it shows the resend text in its own colour again.
 */
public class CountDownTimerTextView extends AppCompatTextView {

    private long duration = 60 * 1000;
    private String clickBefore;
    private int countdownColor;
    private int normalColor;
    private CountDownTimer timer;

    public CountDownTimerTextView(Context context) {
        this(context, null);
    }

    public CountDownTimerTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        normalColor = getCurrentTextColor();
        countdownColor = normalColor;
    }

    public void setDuration(long durationMillis) {
        this.duration = durationMillis;
    }

    /**
     * The text shown when no countdown runs, e.g. "Resend".
     */
    public void setClickBeffor(String text) {
        this.clickBefore = text;
    }

    public void setColor(int color) {
        this.countdownColor = color;
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        normalColor = color;
    }

    public void start() {
        // Stops any running timer first, so a second start never leaves two timers writing into
        // this view.
        cancel();
        setEnabled(false);
        super.setTextColor(countdownColor);
        timer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 60,000 ms left shows 60s, 59,001 shows 60s, and 1
                // shows 1s.
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                reset();
            }
        };
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            // Cancelling skips reset, so the view stays disabled, in the countdown colour, with
            // whatever text it last showed.
            timer.cancel();
            timer = null;
        }
    }

    private void reset() {
        timer = null;
        setEnabled(true);
        CountDownTimerTextView.super.setTextColor(normalColor);
        // With no idle text set, the last tick's text stays.
        if (clickBefore != null) {
            setText(clickBefore);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancel();
        super.onDetachedFromWindow();
    }
}
