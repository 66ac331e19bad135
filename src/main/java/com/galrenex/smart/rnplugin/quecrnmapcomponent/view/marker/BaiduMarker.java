/*
 * Every property lives in a field, so accept can rebuild the marker at any time. remove drops the
 * marker but keeps the fields, so a later accept restores the same appearance. Some fields are
 * only stored and never reach the Baidu Marker here, such as active, propActive, icon height and
 * the info-window settings.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.view.marker;

import sink.RemovableSink;
import app.geo.CoordinatePoint;
import geotrack.AppUtils;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.R;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.view.infowindow.BaiduInfoWindow;

/**
 * The Baidu form of RCTMarkerView, like AmapMarker: each setter stores its value and pushes it to
 * the Baidu Marker when one exists; accept builds the marker from the stored values. Positions
 * arrive in the app's coordinate type and are kept in BD09, the Baidu map's own.
 */
public class BaiduMarker extends QMarker implements RemovableSink<BaiduMap> {

    /**
     * Null until accept adds the marker, and again after remove. Every setter checks it, so
     * setters called before accept only update the fields.
     */
    private Marker marker;
    private LatLng position;
    private BitmapDescriptor icon;
    private int iconHeight;
    private String title;
    /**
     * The default anchor is the horizontal centre and the bottom edge, so the icon's bottom centre
     * sits on the position.
     */
    private float anchorX = 0.5f;
    private float anchorY = 1f;
    private float rotate;
    private boolean flat;
    private boolean perspective;
    private boolean draggable;
    private boolean active;
    private boolean propActive;
    private boolean clickable = true;
    private float alpha = 1f;
    private float scale = 1f;
    private int zIndex;
    private float infoWindowYOffset;
    private int infoWindowMinWidth = 200;
    private int infoWindowMinHeight = 100;
    private int infoWindowTextSize = 16;
    private BaiduInfoWindow infoWindowView;

    public BaiduMarker(Context context) {
        super(context);
    }

    @Override
    public void accept(BaiduMap map) {
        // A marker without a position is not added. setPosition only moves an existing marker, so
        // after a position is set the marker appears only when accept runs again.
        if (position == null) {
            return;
        }
        // addOverlay returns an Overlay; MarkerOptions produce a Marker, which the cast relies on.
        // Scale is applied equally on both axes.
        marker = (Marker) map.addOverlay(new MarkerOptions()
                .position(position)
                .icon(getIcon())
                .anchor(anchorX, anchorY)
                .zIndex(zIndex)
                .rotate(rotate)
                .flat(flat)
                .alpha(alpha)
                .perspective(perspective)
                .draggable(draggable)
                .title(title)
                .clickable(clickable)
                .scaleX(scale)
                .scaleY(scale));
    }

    @Override
    public void remove() {
        if (marker != null) {
            // Clearing the reference stops later setters from touching the removed overlay and
            // turns a second remove into a no-op.
            marker.remove();
            marker = null;
        }
    }

    /**
     * Null while the marker is not on the map.
     */
    public Object getOverlayView() {
        return marker;
    }

    public BitmapDescriptor getIcon() {
        // Falls back to the bundled default image when no app drawable was found. A new descriptor
        // is created on each call.
        return icon != null ? icon : BitmapDescriptorFactory.fromResource(R.drawable.marker);
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public boolean getActive() {
        return active;
    }

    public boolean getPropActive() {
        return propActive;
    }

    public BaiduInfoWindow getInfoWindowView() {
        return infoWindowView;
    }

    @Override
    public void setPosition(double latitude, double longitude) {
        // The input is taken as the app's coordinate type. CoordinatePoint supplies the BD09 form,
        // so getPosition returns converted values, not the ones passed in.
        CoordinatePoint point = new CoordinatePoint(latitude, longitude);
        position = new LatLng(point.getLatitude(CoordinatePoint.COORDINATE_BD09), point.getLongitude(CoordinatePoint.COORDINATE_BD09));
        if (marker != null) {
            marker.setPosition(position);
        }
    }

    @Override
    public void setAnchor(float x, float y) {
        anchorX = x;
        anchorY = y;
        if (marker != null) {
            marker.setAnchor(x, y);
        }
    }

    @Override
    public void setActive(boolean active) {
        // Only stored and read back through getActive; the map marker is not changed.
        this.active = active;
    }

    @Override
    public void setAlpha(float alpha) {
        this.alpha = alpha;
        if (marker != null) {
            marker.setAlpha(alpha);
        }
    }

    @Override
    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
        if (marker != null) {
            marker.setDraggable(draggable);
        }
    }

    @Override
    public void setFlat(boolean flat) {
        this.flat = flat;
        if (marker != null) {
            marker.setFlat(flat);
        }
    }

    /**
     * A drawable name of the app; other sources (URLs, files) keep the default marker image.
     */
    @Override
    public void setIcon(String iconSource) {
        // A null name skips the lookup. A result of 0 is treated as no drawable, so icon becomes
        // null and getIcon supplies the default.
        int resId = iconSource == null ? 0 : AppUtils.getDrawableResId(getContext(), iconSource);
        icon = resId != 0 ? BitmapDescriptorFactory.fromResource(resId) : null;
        if (marker != null) {
            marker.setIcon(getIcon());
        }
    }

    public void setIconHeight(int iconHeight) {
        this.iconHeight = iconHeight;
    }

    @Override
    public void setInfoWindowYOffset(float infoWindowYOffset) {
        this.infoWindowYOffset = infoWindowYOffset;
    }

    public void setInfoWindowView(BaiduInfoWindow infoWindowView) {
        this.infoWindowView = infoWindowView;
    }

    public void setInfoWindowMinWidth(int infoWindowMinWidth) {
        this.infoWindowMinWidth = infoWindowMinWidth;
    }

    public void setInfoWindowMinHeight(int infoWindowMinHeight) {
        this.infoWindowMinHeight = infoWindowMinHeight;
    }

    public void setInfoWindowTextSize(int infoWindowTextSize) {
        this.infoWindowTextSize = infoWindowTextSize;
    }

    @Override
    public void setMarkerClickable(boolean clickable) {
        this.clickable = clickable;
        if (marker != null) {
            marker.setClickable(clickable);
        }
    }

    public void setPerspective(boolean perspective) {
        this.perspective = perspective;
        if (marker != null) {
            marker.setPerspective(perspective);
        }
    }

    @Override
    public void setPropActive(boolean active) {
        // Only stored and read back through getPropActive.
        this.propActive = active;
    }

    @Override
    public void setRotate(float rotate) {
        this.rotate = rotate;
        if (marker != null) {
            marker.setRotate(rotate);
        }
    }

    public void setScale(float scale) {
        // One value scales both axes, matching the scaleX and scaleY that accept applies.
        this.scale = scale;
        if (marker != null) {
            marker.setScale(scale);
        }
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        if (marker != null) {
            marker.setTitle(title);
        }
    }

    @Override
    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
        if (marker != null) {
            marker.setZIndex(zIndex);
        }
    }
}
