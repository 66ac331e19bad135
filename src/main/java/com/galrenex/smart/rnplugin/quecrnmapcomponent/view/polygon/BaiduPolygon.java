/*
 * Draws a filled polygon on a Baidu map, using the same store-then-apply pattern as the other map
 * polygons. Setters keep their values in fields and, when an overlay exists, update it at once.
 * accept builds PolygonOptions, including a dotted-stroke flag, and adds them as a generic
 * overlay. Baidu holds stroke width and color together in one Stroke object, so changing either
 * one rebuilds that object from the other stored value.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.view.polygon;

import sink.RemovableSink;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import java.util.ArrayList;
import java.util.List;

public class BaiduPolygon extends QPolygon implements RemovableSink<BaiduMap> {
    private int lineWidth = 5;
    private int strokeColor = 0XAA00FF00;
    private int fillColor = 0XAAFFFF00;
    private List<LatLng> points;
    private Polygon polygon;
    /**
     * Options kept from the last accept; setDottedStroke writes into this object rather than into
     * the drawn polygon.
     */
    private PolygonOptions polygonOptions;
    /**
     * Defaults to false; accept reads it through isDottedStroke.
     */
    private boolean dottedStroke;

    public BaiduPolygon(Context context) {
        super(context);
    }

    public boolean isDottedStroke() {
        return dottedStroke;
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
    public void accept(BaiduMap baiduMap) {
        polygonOptions = new PolygonOptions()
                .points(getPoints())
                .fillColor(getFillColor())
                .dottedStroke(isDottedStroke())
                .stroke(new Stroke(getLineWidth(), getColor()));
        // addOverlay returns a general overlay type; the cast holds because polygon options were
        // passed in.
        this.polygon = (Polygon) baiduMap.addOverlay(polygonOptions);
    }

    @Override
    public void remove() {
        if (this.polygon != null) {
            this.polygon.remove();
            this.polygon = null;
        }
    }

    @Override
    public void setColor(int i) {
        this.strokeColor = i;
        if (this.polygon != null) {
            // The stroke is rebuilt with the current lineWidth, so the width is kept; setLineWidth
            // does the reverse with getColor.
            this.polygon.setStroke(new Stroke(getLineWidth(), i));
        }
    }

    public void setDottedStroke(boolean dottedStroke) {
        this.dottedStroke = dottedStroke;
        // Requires both an overlay and options, which exist together only after accept.
        if (this.polygon != null && this.polygonOptions != null) {
            this.polygonOptions.dottedStroke(dottedStroke);
        }
    }

    @Override
    public void setFillColor(int i) {
        this.fillColor = i;
        if (this.polygon != null) {
            this.polygon.setFillColor(i);
        }
    }

    @Override
    public void setLineWidth(int i) {
        this.lineWidth = i;
        if (this.polygon != null) {
            this.polygon.setStroke(new Stroke(i, getColor()));
        }
    }

    @Override
    public void setPoints(ReadableArray readableArray) {
        List<LatLng> list = new ArrayList<>();
        for (int i = 0; i < readableArray.size(); i++) {
            final ReadableMap latLng = readableArray.getMap(i);
            // Coordinates are used as given, with no MapConfig coordinate conversion.
            list.add(new LatLng(latLng.getDouble("latitude"), latLng.getDouble("longitude")));
        }
        this.points = list;

        if (this.polygon != null) {
            this.polygon.setPoints(this.points);
        }
    }
}
