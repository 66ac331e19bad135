/*
 * A contract for drawing an overlay bitmap onto a canvas with a paint, and for accepting a bounds
 * rectangle.
 */
package app.map.overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public interface OverlayRenderer {

    public void render(Canvas canvas, Paint paint, Bitmap overlay);

    public void setBounds(Rect bounds);
}
