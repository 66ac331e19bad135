/*
 * Draws a circle on an Amap map from fields holding center, radius, fill color, stroke color and
 * line width. accept creates the circle from those fields, and each setter stores its value and
 * updates the live circle when one exists. remove detaches the circle, so later setters only store
 * their values.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.view.circle;

import sink.RemovableSink;

import android.content.Context;

import app.geo.CoordinatePoint;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.module.MapConfig;

/**
 * 高德地图圆形覆盖物
 */
public class AmapCircle extends QCircle implements RemovableSink<AMap> {

    private LatLng center;
    /**
     * Stays 0 until setRadius is called; the value is passed straight into the circle options.
     */
    private int radius;
    private int fillColor = 0xaaff0000;
    private int strokeColor = 0xaaff0000;
    private int lineWidth = 4;
    private Circle circle;

    public AmapCircle(Context context) {
        super(context);
    }

    @Override
    public void accept(AMap map) {
        // The stroke color comes from getColor, which returns strokeColor. center is null unless
        // setCenter ran first.
        circle = map.addCircle(new CircleOptions().center(getCenter()).radius(getRadius()).fillColor(getFillColor())
                .strokeWidth(getLineWidth()).strokeColor(getColor()));
    }

    public LatLng getCenter() {
        return center;
    }

    public int getColor() {
        return strokeColor;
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

    @Override
    public void setCenter(double latitude, double longitude) {
        // The incoming latitude and longitude are converted through CoordinatePoint using
        // MapConfig's coordinate type before being stored, so the stored center may differ from
        // the values passed in.
        this.center = new CoordinatePoint(latitude, longitude, MapConfig.getCoordinateType()).getAmapLatLng();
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
