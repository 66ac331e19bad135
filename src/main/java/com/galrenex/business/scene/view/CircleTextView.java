/*
 * Renders a text view with an opaque filled circle painted on top of it, in a colour that can be
 * changed at run time. Each constructor creates the paint, and it is recoloured on every draw.
 */
package com.galrenex.business.scene.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class CircleTextView extends AppCompatTextView {

    /**
     * This is the colour of the circle; it starts as white, and only its red, green and blue
     * channels are used.
     */
    private int drawColor = Color.WHITE;

    private Paint paint;

    /**
     * Every constructor calls this, so the paint exists before any onDraw; the black set here is
     * replaced on each draw.
     */
    private void initPaint() {
        paint =  new Paint();
        paint.setColor(Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The text is drawn first, so the circle is painted over it.
        super.onDraw(canvas);
        int heightPixels = getHeight();
        int widthPixels = getWidth();
        int red = Color.red(drawColor);
        int blue = Color.blue(drawColor);
        int green = Color.green(drawColor);
        // Alpha is forced to 255, so a translucent drawColor still paints opaque; for example
        // 0x80FF0000 draws solid red.
        paint.setARGB(255 , red , green , blue);
        int radius = Math.min(widthPixels, heightPixels) / 2;
        int center = heightPixels / 2;
        // The circle is centred in the view with a radius of half the shorter side; on a
        // 100x60 view this draws at (50,30) with radius 30.
        canvas.drawCircle(widthPixels / 2, center , radius, paint);
    }

    public void setDrawColor(int color) {
        drawColor = color;
        // The new colour only shows after a redraw, so this schedules one rather than drawing now.
        invalidate();
    }


    public CircleTextView(Context context) {
        super(context);
        initPaint();
    }

    public CircleTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CircleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }
}
