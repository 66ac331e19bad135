/*
 * Keeps a progress value clamped to 0..maxProgress and redraws on every change. onDraw strokes a
 * full ring, then an arc starting at the top and sweeping clockwise in proportion to the progress.
 */
package com.galrenex.business.smart.config.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring a pairing list draws around a device while it pairs: a grey track and an arc for the
 * progress out of the maximum.
 */
public class MyCircleProgress extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int maxProgress = 100;
    private int progress;

    public MyCircleProgress(Context context) {
        this(context, null);
    }

    public MyCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3 dp in pixels; both paints share it, so the arc lies exactly over the track.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(stroke);
        track.setColor(0xFFE3E6EB);
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(stroke);
        arc.setColor(0xFF3E7BFA);
    }

    /**
     * The stored progress is not clamped again, so set the maximum before the progress:
     * setProgress(150) under the default 100 keeps 100 even if the maximum is raised later.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setProgress(int progress) {
        // E.g. with a maximum of 100, 150 is stored as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(progress, maxProgress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = track.getStrokeWidth() / 2;
        // Inset by half the stroke, because the stroke is centred on the path and would otherwise
        // be clipped at the view's edges.
        bounds.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(bounds, 0, 360, false, track);
        // A zero maximum skips the arc and avoids dividing by zero; the track still draws.
        if (maxProgress > 0) {
            // -90 starts at twelve o'clock; e.g. progress 25 of 100 sweeps 90 degrees, to three
            // o'clock.
            canvas.drawArc(bounds, -90, 360f * progress / maxProgress, false, arc);
        }
    }
}
