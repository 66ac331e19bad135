// Stand-in for the Baidu map SDK's PolygonOptions (not on Maven Central): what a Polygon is made from.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions extends OverlayOptions {
    private List<LatLng> points = new ArrayList<>();
    private int fillColor;
    private Stroke stroke;
    private boolean dottedStroke;

    /**
     * Takes any list, even one of fewer than three points, which the SDK rejects with
     * IllegalArgumentException.
     */
    public PolygonOptions points(List<LatLng> points) { this.points = new ArrayList<>(points); return this; }
    public PolygonOptions fillColor(int fillColor) { this.fillColor = fillColor; return this; }
    public PolygonOptions stroke(Stroke stroke) { this.stroke = stroke; return this; }
    public PolygonOptions dottedStroke(boolean dottedStroke) { this.dottedStroke = dottedStroke; return this; }
    public PolygonOptions zIndex(int zIndex) { this.zIndex = zIndex; return this; }

    @Override
    Overlay newOverlay() {
        Polygon polygon = new Polygon();
        polygon.points = new ArrayList<>(points);
        polygon.fillColor = fillColor;
        polygon.stroke = stroke;
        polygon.dottedStroke = dottedStroke;
        return polygon;
    }
}
