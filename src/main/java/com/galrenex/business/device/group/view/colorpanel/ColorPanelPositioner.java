package com.galrenex.business.device.group.view.colorpanel;

import android.graphics.Color;
import android.graphics.Point;

/**
 * Keeps a picked point on the drawn area of a {@link QuecColorPanel}: a circular panel clamps it
 * to its radius, any other panel halves the segment between the point and the center until its
 * ends are at most 3 px apart.
 */
class ColorPanelPositioner {

    /**
     * centerPoint is used only by the boundary search. Circular panels clamp using
     * getWidth/getHeight instead of the measured size.
     */
    protected static Point resolvePickPoint(QuecColorPanel panel, Point pickedPoint) {
        Point centerPoint = new Point(panel.getMeasuredWidth() / 2, panel.getMeasuredHeight() / 2);
        if (panel.isCircular()) {
            return clampToCircle(panel, pickedPoint);
        }
        return searchBoundary(panel, pickedPoint, centerPoint);
    }

    private static Point clampToCircle(QuecColorPanel panel, Point pickedPoint) {
        float cX = panel.getWidth() * 0.5f;
        float cY = panel.getHeight() * 0.5f;
        float dx = pickedPoint.x - cX;
        float dy = pickedPoint.y - cY;
        // The smaller half-dimension is the radius, so a 200x100 panel clamps to 50 px around
        // (100, 50).
        float boundaryRadius = Math.min(cX, cY);
        double distance = Math.sqrt(dx * dx + dy * dy);
        // Scale the offset down onto the radius when the point lies outside the circle
        if (distance > boundaryRadius) {
            double scale = boundaryRadius / distance;
            dx = (float) (dx * scale);
            dy = (float) (dy * scale);
        }
        return new Point((int) (dx + cX), (int) (dy + cY));
    }

    /**
     * The distance is truncated to whole pixels. For example, (0,0) to (3,4) gives 5.
     */
    private static int pointDistance(Point p1, Point p0) {
        return (int) Math.sqrt(
                Math.abs(p0.x - p1.x) * Math.abs(p0.x - p1.x) + Math.abs(p0.y - p1.y) * Math.abs(p0.y - p1.y));
    }

    private static Point midpoint(Point p1, Point p0) {
        return new Point((p0.x + p1.x) / 2, (p0.y + p1.y) / 2);
    }

    /**
     * Bisects between an outer point and an inner drawn point. A transparent midpoint becomes the
     * new outer end, and an opaque one becomes the new inner end. Once the ends are within 3 px,
     * the inner end is returned. Each call halves the gap, so recursion depth stays near log2 of
     * the starting distance.
     */
    private static Point searchBoundary(QuecColorPanel panel, Point point, Point cPoint) {
        if (pointDistance(point, cPoint) <= 3) {
            return cPoint;
        } else {
            Point mPoint = midpoint(point, cPoint);
            if (panel.getColorAt(mPoint.x, mPoint.y) == Color.TRANSPARENT) {
                return searchBoundary(panel, mPoint, cPoint);
            } else {
                return searchBoundary(panel, point, mPoint);
            }
        }
    }
}
