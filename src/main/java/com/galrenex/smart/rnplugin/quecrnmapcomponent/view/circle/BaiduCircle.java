/*
 * Draws a circle on a Baidu map from fields for center, radius, fill color, stroke color, line
 * width and a dotted-stroke flag. accept adds the overlay from those fields, and setters update
 * the live circle when one exists. remove clears the circle, so later setters only store their
 * values. The dotted-stroke option exists only here, not on QCircle.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.view.circle;

import sink.RemovableSink;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;

/**
 * 百度地图圆形覆盖物
 */
public class BaiduCircle extends QCircle implements RemovableSink<BaiduMap> {

    private LatLng center;
    private int radius;
    private int fillColor = 0xaaff0000;
    private int strokeColor = 0xaaff0000;
    private int lineWidth = 4;
    private Circle circle;
    private boolean dottedStroke;

    public BaiduCircle(Context context) {
        super(context);
    }

    @Override
    public void accept(BaiduMap map) {
        // The stroke is a Stroke object pairing width and color, and the result of addOverlay is
        // cast to Circle so the setters can reach it.
        this.circle =(Circle) map.addOverlay(new CircleOptions().center(getCenter()).radius(getRadius())
                .fillColor(getFillColor()).dottedStroke(isDottedStroke()).stroke(new Stroke(getLineWidth(),
                        getColor())));
    }

    public boolean isDottedStroke() {
        return dottedStroke;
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
        // Coordinates are used as given, with no coordinate-type conversion.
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

    @Override
    public void setColor(int strokeColor) {
        this.strokeColor = strokeColor;
        if (circle != null) {
            // Stroke bundles width and color, so changing the color rebuilds it with the current
            // line width; setLineWidth does the same with the current color.
            circle.setStroke(new Stroke(getLineWidth(), strokeColor));
        }
    }

    /**
     * Not declared on QCircle, so callers need a BaiduCircle reference to set it.
     */
    public void setDottedStroke(boolean dottedStroke) {
        this.dottedStroke = dottedStroke;
        if (circle != null) {
            circle.setDottedStroke(dottedStroke);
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
            circle.setStroke(new Stroke(this.lineWidth, getColor()));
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
