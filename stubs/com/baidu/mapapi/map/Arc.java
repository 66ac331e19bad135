// Stand-in for the Baidu map SDK's Arc (not on Maven Central): an arc through three points.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Arc extends Overlay {
    int color;
    int width;
    LatLng start;
    LatLng middle;
    LatLng end;

    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public LatLng getStartPoint() { return start; }
    public LatLng getMiddlePoint() { return middle; }
    public LatLng getEndPoint() { return end; }

    public void setPoints(LatLng start, LatLng middle, LatLng end) {
        this.start = start;
        this.middle = middle;
        this.end = end;
    }
}
