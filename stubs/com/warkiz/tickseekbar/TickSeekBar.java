// Stands for the TickSeekBar widget (com.github.warkiz.tickseekbar, not on Maven Central): a horizontal slider between min and max.
package com.warkiz.tickseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Progress runs from min to max; with a tick count of n (n >= 2) it snaps to n evenly spaced
 * values. Dragging reports onStartTrackingTouch, onSeeking (fromUser true) and
 * onStopTrackingTouch; setProgress reports onSeeking with fromUser false.
 */
public class TickSeekBar extends View {

    private float min = 0f;
    private float max = 100f;
    private float progress = 0f;
    private int tickCount = 0;
    private int decimalScale = 1;
    private OnSeekChangeListener listener;
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumb = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TickSeekBar(Context context) {
        this(context, null);
    }

    public TickSeekBar(Context context, AttributeSet attrs) {
        // attrs go only to View. The widget's own XML attributes such as min, max or tick count
        // are not read, unlike the library, so they must be set in code.
        super(context, attrs);
        track.setColor(Color.LTGRAY);
        track.setStrokeWidth(6f);
        thumb.setColor(0xFF0091FF);
        setMinimumHeight(48);
    }

    public void setMin(float min) {
        this.min = min;
        setProgress(progress);
    }

    public void setMax(float max) {
        this.max = max;
        setProgress(progress);
    }

    public float getMin() {
        return min;
    }

    public float getMax() {
        return max;
    }

    public void setTickCount(int tickCount) {
        this.tickCount = tickCount;
        setProgress(progress);
    }

    public void setDecimalScale(int scale) {
        this.decimalScale = scale;
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public void setProgress(float value) {
        update(value, false);
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public float getProgressFloat() {
        return new BigDecimal(progress).setScale(decimalScale, RoundingMode.HALF_UP).floatValue();
    }

    private void update(float value, boolean fromUser) {
        float v = Math.max(min, Math.min(max, value));
        if (tickCount >= 2 && max > min) {
            float step = (max - min) / (tickCount - 1);
            v = min + Math.round((v - min) / step) * step;
        }
        progress = v;
        invalidate();
        if (listener != null) {
            SeekParams params = new SeekParams(this);
            params.progress = getProgress();
            params.progressFloat = getProgressFloat();
            params.fromUser = fromUser;
            listener.onSeeking(params);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float ratio = width <= 0 ? 0 : (event.getX() - getPaddingLeft()) / width;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                update(min + ratio * (max - min), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                update(min + ratio * (max - min), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                update(min + ratio * (max - min), true);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float cy = getHeight() / 2f;
        // Only a track and a thumb are drawn. The library also draws tick marks and tick texts.
        canvas.drawLine(left, cy, right, cy, track);
        float x = max > min ? left + (progress - min) / (max - min) * (right - left) : left;
        canvas.drawCircle(x, cy, 12f, thumb);
    }
}
