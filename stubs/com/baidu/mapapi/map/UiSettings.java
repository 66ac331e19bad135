// Stand-in for the Baidu map SDK's UiSettings (not on Maven Central): which gestures and controls the map allows, kept in memory.
package com.baidu.mapapi.map;

public final class UiSettings {
    private boolean rotateGestures = true;
    private boolean scrollGestures = true;
    private boolean overlookingGestures = true;
    private boolean compass = true;

    UiSettings() {
    }

    public void setRotateGesturesEnabled(boolean enabled) { rotateGestures = enabled; }
    public boolean isRotateGesturesEnabled() { return rotateGestures; }
    public void setScrollGesturesEnabled(boolean enabled) { scrollGestures = enabled; }
    public boolean isScrollGesturesEnabled() { return scrollGestures; }
    /**
     * Empty in this stub: the argument is ignored and no zoom state is kept, unlike the Baidu SDK,
     * where this turns the map's zoom gestures on or off.
     */
    public void setZoomGesturesEnabled(boolean enabled) { }
    public void setOverlookingGesturesEnabled(boolean enabled) { overlookingGestures = enabled; }
    public boolean isOverlookingGesturesEnabled() { return overlookingGestures; }
    public void setCompassEnabled(boolean enabled) { compass = enabled; }
    public boolean isCompassEnabled() { return compass; }
}
