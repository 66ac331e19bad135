// Stand-in for the Baidu map SDK's ArcOptions (not on Maven Central): what an Arc is made from.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class ArcOptions extends OverlayOptions {
    private int color;
    private int width;
    private LatLng start;
    private LatLng middle;
    private LatLng end;

    public ArcOptions color(int color) { this.color = color; return this; }
    public ArcOptions width(int width) { this.width = width; return this; }

    public ArcOptions points(LatLng start, LatLng middle, LatLng end) {
        this.start = start;
        this.middle = middle;
        this.end = end;
        return this;
    }

    @Override
    Overlay newOverlay() {
        Arc arc = new Arc();
        arc.color = color;
        arc.width = width;
        arc.setPoints(start, middle, end);
        return arc;
    }
}
