/*
 * Draws a filled polygon on a Google map from React Native props. Stroke color, width, fill color
 * and points are stored in fields. When a Polygon overlay exists, each setter also applies its
 * value to it straight away. accept creates the overlay from the stored values, and remove deletes
 * it and nulls the handle so that later setters only change fields.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.view.polygon;

import sink.RemovableSink;

import android.content.Context;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

public class GooglePolygon extends QPolygon implements RemovableSink<GoogleMap> {
    /**
     * Default width and ARGB colors used when accept runs before the matching prop is set.
     */
    private int lineWidth = 5;
    private int strokeColor = 0XAA00FF00;
    private int fillColor = 0XAAFFFF00;
    private List<LatLng> points;
    /**
     * Null before accept and after remove; setters skip the live update while it is null.
     */
    private Polygon polygon;

    public GooglePolygon(final Context context) {
        super(context);
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    /**
     * Returns the SDK Polygon as a plain Object, or null when nothing is on the map.
     */
    public Object getOverlayView() {
        return polygon;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getStrokeColor() {
        return this.strokeColor;
    }

    @Override
    public void accept(final GoogleMap googleMap) {
        // The options are built inline and not kept, so later changes go only through the
        // Polygon's own setters.
        this.polygon = googleMap.addPolygon(new PolygonOptions()
                .addAll(getPoints())
                .strokeColor(getStrokeColor())
                .strokeWidth(getLineWidth())
                .fillColor( getFillColor() )
        );
    }

    @Override
    public void remove() {
        if ( this.polygon != null ) {
            this.polygon.remove();
            this.polygon = null;
        }
    }

    @Override
    public void setColor(final int i) {
        // setColor from QPolygon sets the stroke, read back through getStrokeColor.
        this.strokeColor = i;

        if ( this.polygon != null ) {
            this.polygon.setStrokeColor(i);
        }
    }

    @Override
    public void setFillColor(final int i) {
        this.fillColor = i;

        if ( this.polygon != null ) {
            this.polygon.setFillColor(i);
        }
    }

    @Override
    public void setLineWidth(final int i) {
        this.lineWidth = i;
        if ( this.polygon != null ) {
            this.polygon.setStrokeWidth(i);
        }
    }

    @Override
    public void setPoints(final ReadableArray readableArray) {
        // Each element must be a map with numeric latitude and longitude keys; the values become
        // Google LatLng objects without conversion.
        List<LatLng> list = new ArrayList<>();
        for (int i = 0; i < readableArray.size(); i++) {
            final ReadableMap latLng = readableArray.getMap(i);
            list.add(new LatLng(latLng.getDouble("latitude"), latLng.getDouble("longitude")));
        }
        this.points = list;

        if ( this.polygon != null ) {
            this.polygon.setPoints(this.points);
        }
    }
}
