// Stand-in for the Baidu map SDK's Polyline (not on Maven Central): a line through points.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Setters only store values; the SDK's setters also update the drawn line.
 */
public final class Polyline extends Overlay {
    List<LatLng> points = new ArrayList<>();
    int color = 0xff000000;
    int width = 5;
    boolean dottedLine;

    public List<LatLng> getPoints() { return points; }
    public void setPoints(List<LatLng> points) { this.points = new ArrayList<>(points); }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public boolean isDottedLine() { return dottedLine; }
    public void setDottedLine(boolean dottedLine) { this.dottedLine = dottedLine; }
}
