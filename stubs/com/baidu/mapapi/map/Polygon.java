// Stand-in for the Baidu map SDK's Polygon (not on Maven Central): a filled shape.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Setters only store values; the SDK's setters also update the drawn polygon.
 */
public final class Polygon extends Overlay {
    List<LatLng> points = new ArrayList<>();
    int fillColor;
    Stroke stroke;
    boolean dottedStroke;

    public List<LatLng> getPoints() { return points; }
    public void setPoints(List<LatLng> points) { this.points = new ArrayList<>(points); }
    public int getFillColor() { return fillColor; }
    public void setFillColor(int fillColor) { this.fillColor = fillColor; }
    public Stroke getStroke() { return stroke; }
    public void setStroke(Stroke stroke) { this.stroke = stroke; }
    public boolean isDottedStroke() { return dottedStroke; }
    public void setDottedStroke(boolean dottedStroke) { this.dottedStroke = dottedStroke; }
}
