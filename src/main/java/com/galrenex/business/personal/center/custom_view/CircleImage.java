/*
 * An image view that shows its content clipped to a circle. onSizeChanged records the size and the
 * bounds rectangle that onDraw uses. onDraw draws the image into a separate layer, erases
 * everything inside the bounds but outside the circle, and then composites the layer back.
 */
package com.galrenex.business.personal.center.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CircleImage extends AppCompatImageView {
    private int width;
    private int height;
    private RectF bounds;
    private Path circlePath = new Path();
    private Path outlinePath = new Path();
    private Paint paint = new Paint();
    private Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

    public CircleImage(Context context) {
        this(context, null);
    }

    public CircleImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The separate layer keeps DST_OUT from erasing only the image pixels rather than cutting
        // through to whatever lies behind the view.
        canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);

        circlePath.reset();
        outlinePath.reset();
        paint.reset();

        // Integer division sets centre and radius. A 101×101 view gives centre (50,50) and radius
        // 50. In a view taller than it is wide, the circle covers less than the full height, so
        // the top and bottom strips are erased too.
        circlePath.addCircle(width / 2, height / 2, width / 2, Path.Direction.CW);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setXfermode(xfermode);

        outlinePath.addRect(bounds, Path.Direction.CCW);
        // The outline becomes the rectangle minus the circle, which is exactly the corner area to
        // clear.
        outlinePath.op(circlePath, Path.Op.DIFFERENCE);

        canvas.drawPath(outlinePath, paint);
        paint.setXfermode(null);

        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        bounds = new RectF(0, 0, w, h);
    }
}
