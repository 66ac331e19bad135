/*
 * Abstract React view group that defines the setters a map marker implementation has to provide,
 * one per marker property such as position, icon, anchor or z-index. It also holds two flags about
 * hiding the info window when the map or the marker is tapped. setAlpha is redeclared abstract
 * over the inherited view method, so every subclass supplies its own version.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.view.marker;

import android.content.Context;

import com.facebook.react.views.view.ReactViewGroup;

public abstract class QMarker extends ReactViewGroup {
    /**
     * Both flags default to false and change only through the two setters below. This class
     * exposes no getters for them.
     */
    private boolean hideInfoWindowOnMapTap = false;
    private boolean hideInfoWindowOnMarkerTap = false;

    public QMarker(Context context) {
        super(context);
    }

    public void setHideInfoWindowWhenTapOnMap(boolean hideInfoWindowOnMapTap) {
        this.hideInfoWindowOnMapTap = hideInfoWindowOnMapTap;
    }

    public void setHideInfoWindowWhenTapOnMarker(boolean hideInfoWindowOnMarkerTap) {
        this.hideInfoWindowOnMarkerTap = hideInfoWindowOnMarkerTap;
    }

    public abstract void setPosition(double latitude, double longitude);

    public abstract void setAnchor(float x, float y);

    public abstract void setActive(boolean active);

    @Override
    public abstract void setAlpha(float alpha);

    public abstract void setDraggable(boolean draggable);

    public abstract void setFlat(boolean flat);

    public abstract void setIcon(String icon);

    public abstract void setInfoWindowYOffset(float infoWindowYOffset);

    public abstract void setMarkerClickable(boolean clickable);

    public abstract void setPropActive(boolean active);

    public abstract void setRotate(float rotate);

    public abstract void setTitle(String title);

    public abstract void setZIndex(int zIndex);
}
