/*
 * Draws a polyline on an AMap map from React Native props. Width, color, dotted style and points
 * are stored in fields, and each setter also updates the live Polyline once accept has created it.
 * accept builds PolylineOptions from the current fields. Points are converted through
 * CoordinatePoint using MapConfig's coordinate type before they are handed to AMap. remove
 * detaches the line and resets the handle.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.view.polyline;

import app.geo.CoordinatePoint;
import sink.RemovableSink;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.module.MapConfig;

import java.util.ArrayList;
import java.util.List;

public class AmapPolyline extends QPolyline implements RemovableSink<AMap> {

    /**
     * Defaults apply when no prop arrives before accept; the color is a packed ARGB int.
     */
    private int lineWidth = 10;
    private int color = 0XAAFF0000;
    /**
     * Null before accept and after remove; every setter checks it before updating the map.
     */
    private Polyline polyline;
    private List<LatLng> points;
    /**
     * Plain solid line unless setDottedLine is called with true.
     */
    private boolean dottedLine;


    public AmapPolyline(Context context) {
        super(context);
    }
    public boolean isDottedLine() {
        return dottedLine;
    }

    public int getColor() {
        return this.color;
    }

    public int getLineWidth() {
        return this.lineWidth;
    }

    public Object getOverlayView() {
        return this.polyline;
    }

    public List<LatLng> getPoints() {
        return this.points;
    }

    @Override
    public void accept(AMap aMap) {
        // Width, color, dash style and points all come from the getters, so props set earlier are
        // applied together here.
        this.polyline = aMap.addPolyline(new PolylineOptions()
                .width(getLineWidth())
                .color(getColor())
                .setDottedLine(isDottedLine())
                .addAll(getPoints()));
    }

    @Override
    public void remove() {
        if ( this.polyline != null ) {
            this.polyline.remove();
            this.polyline = null;
        }
    }

    @Override
    public void setColor(int i) {
        this.color = i;
        if ( this.polyline != null ) {
            this.polyline.setColor(i);
        }
    }

    public void setDottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        if ( this.polyline != null ) {
            // Updates the drawn line in place, so the style can change without calling accept
            // again.
            this.polyline.setDottedLine(dottedLine);
        }
    }

    @Override
    public void setLineWidth(int i) {
        this.lineWidth = i;
        if ( this.polyline != null ) {
            this.polyline.setWidth(i);
        }
    }

    @Override
    public void setPoints(ReadableArray readableArray) {
        List<LatLng> list = new ArrayList<>();
        for (int i = 0; i < readableArray.size(); i++) {
            final ReadableMap latLng = readableArray.getMap(i);
            // Latitude and longitude are read as doubles and interpreted in MapConfig's coordinate
            // type, then converted to AMap LatLng.
            list.add(new CoordinatePoint(latLng.getDouble("latitude"),
                    latLng.getDouble("longitude"),
                    MapConfig.getCoordinateType()
            ).getAmapLatLng());
        }
        // Replaces the whole list; an empty array leaves the line with no points.
        this.points = list;

        if ( this.polyline != null ) {
            this.polyline.setPoints(this.points);
        }
    }
}
