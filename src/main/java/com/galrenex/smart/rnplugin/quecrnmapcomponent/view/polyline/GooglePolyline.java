/*
 * Draws a polyline on a Google map from React Native props. Width, color and points are kept in
 * fields. accept turns those fields into PolylineOptions and adds the line. Once the line exists,
 * each setter also applies its change directly to it. remove deletes the overlay and clears the
 * handle.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.view.polyline;

import sink.RemovableSink;

import android.content.Context;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GooglePolyline extends QPolyline implements RemovableSink<GoogleMap> {
    private int lineWidth = 10;
    /**
     * Packed ARGB color and width used when accept runs before the matching prop is set.
     */
    private int color = 0XAAFF0000;
    /**
     * Null before accept and after remove, which every setter checks.
     */
    private Polyline polyline;
    private List<LatLng> points;

    public GooglePolyline(Context context) {
        super(context);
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
    public void accept(GoogleMap googleMap) {
        // Built from the current fields, so props set before this call are applied together.
        PolylineOptions polylineOptions = new PolylineOptions()
                .width(getLineWidth())
                .color(getColor())
                .addAll(getPoints());

        this.polyline = googleMap.addPolyline(polylineOptions);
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
            // Sets the field first and then applies that stored value, so the field and the drawn
            // line agree.
            this.polyline.setColor(this.color);
        }
    }

    @Override
    public void setLineWidth(int i) {
        this.lineWidth = i;
        if ( this.polyline != null ) {
            this.polyline.setWidth(this.lineWidth);
        }
    }

    @Override
    public void setPoints(ReadableArray readableArray) {
        // Each element must be a map with numeric latitude and longitude keys; the values become
        // Google LatLng objects with no conversion.
        List<LatLng> list = new ArrayList<>();
        for (int i = 0; i < readableArray.size(); i++) {
            final ReadableMap latLng = readableArray.getMap(i);
            list.add(new LatLng(latLng.getDouble("latitude"), latLng.getDouble("longitude")));
        }
        // Replaces the whole list; an empty array yields a line with no points.
        this.points = list;

        if ( this.polyline != null ) {
            this.polyline.setPoints(this.points);
        }
    }
}
