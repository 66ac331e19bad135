// Stand-in for the Baidu map SDK's PolylineOptions (not on Maven Central): what a Polyline is made from.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    private final List<LatLng> points = new ArrayList<>();
    private int color = 0xff000000;
    private int width = 5;
    private boolean dottedLine;

    /**
     * Takes any list, even one of fewer than two points, which the SDK rejects with
     * IllegalArgumentException.
     */
    public PolylineOptions points(List<LatLng> points) { this.points.clear(); this.points.addAll(points); return this; }
    public PolylineOptions addAll(List<LatLng> points) { this.points.addAll(points); return this; }
    public PolylineOptions color(int color) { this.color = color; return this; }
    public PolylineOptions width(int width) { this.width = width; return this; }
    public PolylineOptions dottedLine(boolean dottedLine) { this.dottedLine = dottedLine; return this; }
    public PolylineOptions zIndex(int zIndex) { this.zIndex = zIndex; return this; }

    @Override
    Overlay newOverlay() {
        Polyline line = new Polyline();
        line.points = new ArrayList<>(points);
        line.color = color;
        line.width = width;
        line.dottedLine = dottedLine;
        return line;
    }
}
