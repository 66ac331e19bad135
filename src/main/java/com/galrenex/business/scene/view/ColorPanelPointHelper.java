/*
 * Maps a touch position onto a valid spot of a colour panel. For a circular panel it pulls the
 * point back onto the largest circle centred in the view. Otherwise it bisects the line between
 * the touch and the panel centre, using the panel's pixel colours and treating colour 0 as off the
 * panel.
 */
package com.galrenex.business.scene.view;

import android.graphics.Point;

class ColorPanelPointHelper {

    protected static Point resolvePoint(QuecColorPanel colorPanelDrawView, Point touch) {
        Point center = new Point(colorPanelDrawView.getMeasuredWidth() / 2, colorPanelDrawView.getMeasuredHeight() / 2);

        if(colorPanelDrawView.isCircular()) return ColorPanelPointHelper.clampToCircle(colorPanelDrawView, touch);
        return ColorPanelPointHelper.searchBoundary(colorPanelDrawView, touch, center);
    }

    private static Point clampToCircle(QuecColorPanel colorPanelDrawView, Point point) {
        float hwidth = (0.5f * colorPanelDrawView.getWidth());
        float hheight = (0.5f * colorPanelDrawView.getHeight());
        float posx = point.x - hwidth;
        float posy = point.y - hheight;
        float rad = Math.min(hwidth, hheight);
        // keep touch point inside draw view
        double dist = Math.sqrt((posx * posx) + (posy * posy));
        boolean edge = dist > rad;
        // Points outside the circle are scaled towards the centre. On a 200x100 view a touch at
        // (180,50) has offset (80,0) and radius 50, giving scale 0.625 and result (150,50).
        if (edge) {
            double scale = rad / dist;
            posx = (float) (posx * scale);
            posy = (float) (posy * scale);
        }
        return new Point((int) (posx + hwidth), (int) (posy + hheight));
    }

    private static int distance(Point pointA, Point pointB) {
        return (int) Math.sqrt((Math.abs(pointB.x - pointA.x) * Math.abs(pointB.x - pointA.x)) + (Math.abs(pointB.y - pointA.y) * Math.abs(pointB.y - pointA.y)));
    }

    private static Point midpoint(Point a, Point b) {
        return new Point((b.x + a.x) / 2, (b.y + a.y) / 2);
    }

    private static Point searchBoundary(QuecColorPanel colorPanelDrawView, Point inside, Point outside) {
        // The first point moves to any midpoint whose colour is 0, and the second point moves to
        // any other midpoint. The search stops once the two points are within 3 px, so the result
        // is the centre or a midpoint with a non-zero colour.
        if (distance(inside, outside) <= 3) {
            return outside;
        }
        Point halfway = midpoint(inside, outside);
        int pixelColor = colorPanelDrawView.getPixelColor(halfway.x, halfway.y);
        if (pixelColor == 0) {
            return searchBoundary(colorPanelDrawView, halfway, outside);
        } else {
            return searchBoundary(colorPanelDrawView, inside, halfway);
        }
    }

}
