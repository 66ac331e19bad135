// Stand-in for the Baidu map SDK's Marker (not on Maven Central): a point with an icon on the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    LatLng position;
    BitmapDescriptor icon;
    float anchorX = 0.5f;
    float anchorY = 1f;
    float rotate;
    boolean flat;
    float alpha = 1f;
    boolean perspective;
    boolean draggable;
    String title;
    boolean clickable = true;
    float scale = 1f;
    float scaleY = 1f;

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; }
    public BitmapDescriptor getIcon() { return icon; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }
    public void setAnchor(float x, float y) { anchorX = x; anchorY = y; }
    public float getAnchorX() { return anchorX; }
    public float getAnchorY() { return anchorY; }
    public float getRotate() { return rotate; }
    public void setRotate(float rotate) { this.rotate = rotate; }
    public boolean isFlat() { return flat; }
    public void setFlat(boolean flat) { this.flat = flat; }
    public float getAlpha() { return alpha; }
    public void setAlpha(float alpha) { this.alpha = alpha; }
    public boolean isPerspective() { return perspective; }
    public void setPerspective(boolean perspective) { this.perspective = perspective; }
    public boolean isDraggable() { return draggable; }
    /**
     * This stub only stores the flag, and no marker is ever dragged. On the Baidu map, a long
     * press lets the user drag a draggable marker.
     */
    public void setDraggable(boolean draggable) { this.draggable = draggable; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public boolean isClickable() { return clickable; }
    public void setClickable(boolean clickable) { this.clickable = clickable; }
    public float getScale() { return scale; }
    public void setScale(float scale) { this.scale = scale; this.scaleY = scale; }
}
