/*
 * Draws a filled polygon on an AMap map from props that arrive as React Native values. Each setter
 * stores its value in a field and, once accept has added the overlay, also pushes the change onto
 * the live Polygon. accept builds PolygonOptions from the stored fields, so props set before the
 * overlay exists are applied together when it is created. remove detaches the overlay and clears
 * the handle, after which setters only update fields until accept runs again.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.view.polygon;

import app.geo.CoordinatePoint;
import sink.RemovableSink;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.module.MapConfig;

import java.util.ArrayList;
import java.util.List;

public class AmapPolygon extends QPolygon implements RemovableSink<AMap> {
    /**
     * Defaults apply when no prop arrives before accept; the colors are packed ARGB ints handed to
     * the SDK unchanged.
     */
    private int lineWidth = 5;
    private int strokeColor = 0XAA00FF00;
    private int fillColor = 0XAAFFFF00;
    /**
     * Stays null until setPoints runs; accept hands whatever is stored here to addAll.
     */
    private List<LatLng> points;
    /**
     * Live overlay handle, null before accept and after remove; every setter checks it before
     * touching the map.
     */
    private Polygon polygon;
    private PolygonOptions polygonOptions;

    public AmapPolygon(Context context) {
        super(context);
    }

    public int getColor() {
        return this.strokeColor;
    }

    public int getFillColor() {
        return this.fillColor;
    }

    public int getLineWidth() {
        return this.lineWidth;
    }

    public Object getOverlayView() {
        return this.polygon;
    }

    public List<LatLng> getPoints() {
        return this.points;
    }

    @Override
    public void accept(AMap aMap) {
        // Reads the current fields through the getters, so the last value from each setter wins.
        polygonOptions = new PolygonOptions()
                .addAll(getPoints())
                .fillColor(getFillColor())
                .strokeWidth(getLineWidth())
                .strokeColor(getColor());

        this.polygon = aMap.addPolygon(polygonOptions);
    }

    @Override
    public void remove() {
        if ( this.polygon != null ) {
            this.polygon.remove();
            this.polygon = null;
        }
    }

    @Override
    public void setColor(int i) {
        this.strokeColor = i;

        if ( this.polygon != null ) {
            this.polygon.setStrokeColor(i);
        }
    }

    @Override
    public void setFillColor(int i) {
        this.fillColor = i;

        if ( this.polygon != null ) {
            this.polygon.setFillColor(i);
        }
    }

    @Override
    public void setLineWidth(int i) {
        this.lineWidth = i;

        if ( this.polygon != null ) {
            this.polygon.setStrokeWidth(i);
        }
    }

    @Override
    public void setPoints(ReadableArray readableArray) {
        // Each entry must be a map with numeric latitude and longitude; they are interpreted in
        // MapConfig's coordinate type and turned into AMap LatLng by CoordinatePoint.
        List<LatLng> list = new ArrayList<>();
        for (int i = 0; i < readableArray.size(); i++) {
            final ReadableMap latLng = readableArray.getMap(i);
            list.add(new CoordinatePoint(latLng.getDouble("latitude"),
                    latLng.getDouble("longitude"), MapConfig.getCoordinateType()).getAmapLatLng());
        }
        // A new list replaces the old one, so an empty array clears the outline rather than
        // keeping earlier points.
        this.points = list;

        if ( this.polygon != null ) {
            this.polygon.setPoints(this.points);
        }
    }
}
