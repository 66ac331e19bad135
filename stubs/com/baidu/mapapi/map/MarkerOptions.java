// Stand-in for the Baidu map SDK's MarkerOptions (not on Maven Central): what a Marker is made from.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    private final Marker marker = new Marker();

    public MarkerOptions position(LatLng position) { marker.position = position; return this; }
    public MarkerOptions icon(BitmapDescriptor icon) { marker.icon = icon; return this; }
    public MarkerOptions anchor(float x, float y) { marker.anchorX = x; marker.anchorY = y; return this; }
    public MarkerOptions zIndex(int zIndex) { this.zIndex = zIndex; return this; }
    public MarkerOptions rotate(float rotate) { marker.rotate = rotate; return this; }
    public MarkerOptions flat(boolean flat) { marker.flat = flat; return this; }
    public MarkerOptions alpha(float alpha) { marker.alpha = alpha; return this; }
    public MarkerOptions perspective(boolean perspective) { marker.perspective = perspective; return this; }
    public MarkerOptions draggable(boolean draggable) { marker.draggable = draggable; return this; }
    public MarkerOptions title(String title) { marker.title = title; return this; }
    public MarkerOptions clickable(boolean clickable) { marker.clickable = clickable; return this; }
    public MarkerOptions scaleX(float scale) { marker.scale = scale; return this; }
    public MarkerOptions scaleY(float scale) { marker.scaleY = scale; return this; }

    /**
     * Builds the marker unchecked; the SDK refuses to add a marker that has no position or no
     * icon.
     */
    @Override
    Overlay newOverlay() {
        Marker made = new Marker();
        made.position = marker.position;
        made.icon = marker.icon;
        made.anchorX = marker.anchorX;
        made.anchorY = marker.anchorY;
        made.rotate = marker.rotate;
        made.flat = marker.flat;
        made.alpha = marker.alpha;
        made.perspective = marker.perspective;
        made.draggable = marker.draggable;
        made.title = marker.title;
        made.clickable = marker.clickable;
        made.scale = marker.scale;
        made.scaleY = marker.scaleY;
        return made;
    }
}
