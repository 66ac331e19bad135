// Stand-in for the Baidu map SDK's CircleOptions (not on Maven Central): what a Circle is made from.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class CircleOptions extends OverlayOptions {
    private LatLng center;
    private int radius;
    private int fillColor;
    private Stroke stroke;
    private boolean dottedStroke;

    public CircleOptions center(LatLng center) { this.center = center; return this; }
    public CircleOptions radius(int radius) { this.radius = radius; return this; }
    public CircleOptions fillColor(int fillColor) { this.fillColor = fillColor; return this; }
    public CircleOptions stroke(Stroke stroke) { this.stroke = stroke; return this; }
    public CircleOptions dottedStroke(boolean dottedStroke) { this.dottedStroke = dottedStroke; return this; }

    /**
     * Builds the circle unchecked; the SDK refuses to add a circle that has no centre.
     */
    @Override
    Overlay newOverlay() {
        Circle circle = new Circle();
        circle.center = center;
        circle.radius = radius;
        circle.fillColor = fillColor;
        circle.stroke = stroke;
        circle.dottedStroke = dottedStroke;
        return circle;
    }
}
