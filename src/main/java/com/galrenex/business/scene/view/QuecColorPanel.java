/*
 * Draws the wheel itself into a bitmap the size of the view once layout gives it a size, and reads
 * picked colours back from that bitmap's pixels. The selector and the optional flag view are
 * children laid over the wheel and moved with setX and setY. setCurrentColor works the other way,
 * from a colour to a position by its hue and saturation, and may be called before layout: the
 * colour is kept in currentColor and placed in onSizeChanged. Both paths end in select, which
 * moves the overlays and tells the listener, with fromUser separating a touch from a programmatic
 * pick.
 */
package com.galrenex.business.scene.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galrenex.business.scene.R;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.flag.FlagMode;
import com.skydoves.colorpickerview.flag.FlagView;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

/**
 * Colour panel of the scene colour action: a round HSV wheel (hue by angle, saturation by distance
 * from the centre) with a selector. A touch picks the colour under it (a point off the wheel is
 * moved onto it by ColorPanelPointHelper), shows it on the flag view and hands it to the listener.
 */
public class QuecColorPanel extends FrameLayout {
    /**
     * Full-size child showing the wheel; with FIT_XY and a bitmap the size of the view, bitmap
     * pixels map one to one onto view pixels.
     */
    private final ImageView palette;
    private final ImageView selector;
    private FlagView flagView;
    private ColorEnvelopeListener colorListener;
    /**
     * Null until the first non-zero size; touches are ignored and setCurrentColor only stores the
     * colour until then.
     */
    private Bitmap paletteBitmap;
    /**
     * Boxed so null can mean no colour given yet, which onSizeChanged turns into white.
     */
    private Integer currentColor;

    public QuecColorPanel(Context context) {
        this(context, null);
    }

    public QuecColorPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        palette = new ImageView(context);
        palette.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(palette, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        selector = new ImageView(context);
        selector.setImageResource(R.drawable.quec_scene_color_selector);
        // 24 dp in pixels, e.g. 72 px at density 3.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        addView(selector, new LayoutParams(size, size));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wheel is round: the panel is as high as it is wide.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Both specs take the width, so any height the parent offers is ignored.
        int square = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        super.onMeasure(square, square);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        // Redrawn at every size change, so the bitmap always matches the view and touch
        // coordinates index it directly.
        paletteBitmap = drawWheel(w, h);
        palette.setImageBitmap(paletteBitmap);
        // With no colour given yet the centre (white) is selected, so a confirm always has a colour.
        setCurrentColor(currentColor == null ? Color.WHITE : currentColor);
    }

    private static Bitmap drawWheel(int w, int h) {
        // Pixels left unwritten stay 0, fully transparent, which is how getPixelColor and
        // onTouchEvent recognise points off the wheel.
        int[] pixels = new int[w * h];
        float cx = w / 2f;
        float cy = h / 2f;
        // The smaller half-side, so the circle fits inside; onMeasure makes the view square, so
        // both halves are equal there.
        float radius = Math.min(cx, cy);
        // Value stays 1 for every pixel, so the wheel holds only full-brightness colours and its
        // centre is white.
        float[] hsv = new float[]{0f, 0f, 1f};
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float dx = x - cx;
                float dy = y - cy;
                double dist = Math.sqrt(dx * dx + dy * dy);
                if (dist > radius) {
                    continue;
                }
                // atan2 gives -180 to 180 degrees; adding 360 and taking the remainder maps it to
                // 0 to 360, e.g. -90 becomes 270. Because y grows downward, 90 degrees lies below
                // the centre.
                hsv[0] = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
                // Saturation grows linearly from 0 at the centre to 1 at the rim, e.g. a pixel
                // halfway out gets 0.5.
                hsv[1] = (float) (dist / radius);
                pixels[y * w + x] = Color.HSVToColor(hsv);
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * The wheel is round, so touch points are clamped to its inscribed circle.
     */
    public boolean isCircular() {
        return true;
    }

    /**
     * The wheel's colour at a point of this view; 0 (transparent) off the wheel or before layout.
     */
    public int getPixelColor(int x, int y) {
        // Bounds are checked against the bitmap, so a call before layout or with coordinates
        // outside it returns 0 instead of throwing.
        if (paletteBitmap == null || x < 0 || y < 0 || x >= paletteBitmap.getWidth() || y >= paletteBitmap.getHeight()) {
            return 0;
        }
        return paletteBitmap.getPixel(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || paletteBitmap == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Keeps a scrolling parent from taking over the gesture while the finger drags on
                // the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                Point point = ColorPanelPointHelper.resolvePoint(this, new Point((int) event.getX(), (int) event.getY()));
                // a point on the wheel's rim lands one past the last pixel column or row
                point.set(Math.min(point.x, getWidth() - 1), Math.min(point.y, getHeight() - 1));
                int color = getPixelColor(point.x, point.y);
                // A 0 colour means the point is still off the wheel; the event is consumed but
                // nothing changes.
                if (color == 0) {
                    return true;
                }
                if (flagView != null) {
                    // Passes the raw event on so the flag view can show or hide itself by its own
                    // flag mode.
                    flagView.receiveOnTouchEvent(event);
                }
                select(point, color, true);
                return true;
            default:
                // Other actions, such as cancel, are not consumed.
                return false;
        }
    }

    /**
     * Selects a colour: the selector goes to its hue and saturation on the wheel. Before layout
     * the colour is kept and placed once the wheel is drawn.
     */
    public void setCurrentColor(int color) {
        currentColor = color;
        if (paletteBitmap == null) {
            return;
        }
        // Inverse of drawWheel: hue gives the angle and saturation the fraction of the radius,
        // while brightness is dropped, so a dark colour lands on its full-brightness twin. E.g.
        // pure red (hue 0, saturation 1) on a 600 px panel goes to (600, 300), the right edge.
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        double radius = Math.min(cx, cy) * hsv[1];
        double angle = Math.toRadians(hsv[0]);
        Point point = new Point((int) (cx + radius * Math.cos(angle)), (int) (cy + radius * Math.sin(angle)));
        // With FlagMode.ALWAYS the flag, hidden by setFlagView, is shown here because no touch may
        // come to reveal it.
        if (flagView != null && flagView.getFlagMode() == FlagMode.ALWAYS) {
            flagView.visible();
        }
        select(point, color, false);
    }

    private void select(Point point, int color, boolean fromUser) {
        // A touch pick is stored too, so onSizeChanged places it again after a size change.
        currentColor = color;
        // Centres the selector on the point; before the selector is measured its width is 0, so
        // its corner sits on the point.
        selector.setX(point.x - selector.getWidth() / 2f);
        selector.setY(point.y - selector.getHeight() / 2f);
        ColorEnvelope envelope = new ColorEnvelope(color);
        if (flagView != null) {
            flagView.setX(point.x - flagView.getWidth() / 2f);
            // Puts the flag's bottom edge at the selector's top edge, so it floats just above the
            // selector.
            flagView.setY(point.y - selector.getHeight() / 2f - flagView.getHeight());
            flagView.onRefresh(envelope);
        }
        if (colorListener != null) {
            colorListener.onColorSelected(envelope, fromUser);
        }
    }

    public void setFlagView(FlagView flagView) {
        // Replacing removes the old flag view first, so only one is attached.
        if (this.flagView != null) {
            removeView(this.flagView);
        }
        this.flagView = flagView;
        // Hidden until a touch, or setCurrentColor in ALWAYS mode, shows it.
        flagView.gone();
        addView(flagView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setColorListener(ColorEnvelopeListener colorListener) {
        this.colorListener = colorListener;
    }
}
