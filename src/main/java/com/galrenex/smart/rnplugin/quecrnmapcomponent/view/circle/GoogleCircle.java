/*
 * Draws a circle on a Google map, storing center, radius, fill color, stroke color and line width
 * so they can be set before the map is ready. accept adds the circle from those fields and writes
 * an error-level log entry. Setters forward to the live circle when one is present, and remove
 * detaches it.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.view.circle;

import sink.RemovableSink;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;

/**
 * 谷歌地图圆形覆盖物
 */
public class GoogleCircle extends QCircle implements RemovableSink<GoogleMap> {

    private LatLng center;
    private int radius;
    private int fillColor = 0xaaff0000;
    private int strokeColor = 0xaaff0000;
    private int lineWidth = 4;
    private Circle circle;

    public GoogleCircle(Context context) {
        super(context);
    }

    @Override
    public void accept(GoogleMap map) {
        // The center comes straight from setCenter without coordinate conversion and is null
        // unless setCenter ran first. The radius defaults to 0.
        circle = map.addCircle(new CircleOptions().radius(getRadius()).center(getCenter()).fillColor(getFillColor())
                .strokeWidth(getLineWidth()).strokeColor(getStrokeColor()));
        Log.e("GoogleMap", "Google圆形覆盖物");
    }

    public LatLng getCenter() {
        return center;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public Object getOverlayView() {
        return circle;
    }

    public int getRadius() {
        return radius;
    }

    /**
     * Named getStrokeColor here, whereas the Amap and Baidu circles expose the same value as
     * getColor.
     */
    public int getStrokeColor() {
        return strokeColor;
    }

    @Override
    public void setCenter(double latitude, double longitude) {
        this.center = new LatLng(latitude, longitude);
        if (circle != null) {
            circle.setCenter(center);
        }
    }

    @Override
    public void remove() {
        if (circle != null) {
            circle.remove();
            circle = null;
        }
    }

    /**
     * The inherited setColor sets the stroke color; the fill has its own setter.
     */
    @Override
    public void setColor(int strokeColor) {
        this.strokeColor = strokeColor;
        if (circle != null) {
            circle.setStrokeColor(strokeColor);
        }
    }

    @Override
    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        if (circle != null) {
            circle.setFillColor(fillColor);
        }
    }

    @Override
    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
        if (circle != null) {
            circle.setStrokeWidth(lineWidth);
        }
    }

    @Override
    public void setRadius(int radius) {
        this.radius = radius;
        if (circle != null) {
            circle.setRadius(radius);
        }
    }


}
