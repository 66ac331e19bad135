/*
 * Draws a three-point arc on a Baidu map, holding color, width and points in fields until accept
 * adds the overlay. After that, each setter is forwarded to the live arc. Coordinates from React
 * Native are used as given, with no coordinate-type conversion.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.view.arc;

import sink.RemovableSink;

import android.content.Context;

import com.baidu.mapapi.map.Arc;
import com.baidu.mapapi.map.ArcOptions;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度地图弧线
 */
public class BaiduArc extends QArc implements RemovableSink<BaiduMap> {

    private LatLng startPoint;
    private LatLng middlePoint;
    private LatLng endPoint;
    private Arc arc;
    private int strokeWidth = 4;
    private int color = 0xaaff0000;
    private List<LatLng> points;

    public BaiduArc(Context context) {
        super(context);
    }

    public int getColor() {
        return color;
    }

    public Object getOverlayView() {
        return arc;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    @Override
    public void accept(BaiduMap map) {
        // The result of addOverlay is cast to Arc so later setters can change the arc directly.
        this.arc = (Arc) map.addOverlay(new ArcOptions().color(color).width(strokeWidth)
                .points(startPoint, middlePoint, endPoint));
    }

    @Override
    public void remove() {
        if (arc != null) {
            arc.remove();
            arc = null;
        }
    }

    @Override
    public void setColor(int color) {
        this.color = color;
        if (arc != null) {
            arc.setColor(color);
        }
    }

    @Override
    public void setPoints(final ReadableArray points) {
        // Only the first three points are used, as start, middle and end; an array with fewer than
        // three entries makes get throw.
        List<LatLng> latLngs = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            ReadableMap readableMap = points.getMap(i);
            LatLng latLng = new LatLng(readableMap.getDouble("latitude"), readableMap.getDouble("longitude"));
            latLngs.add(latLng);
        }
        this.points = latLngs;
        startPoint = latLngs.get(0);
        middlePoint = latLngs.get(1);
        endPoint = latLngs.get(2);

        // Unlike the Amap version, the existing arc is updated in place, because no map reference
        // is kept for re-adding it.
        if (arc != null) {
            arc.setPoints(startPoint, middlePoint, endPoint);
        }
    }

    @Override
    public void setWidth(int width) {
        this.strokeWidth = width;
        if (arc != null) {
            arc.setWidth(width);
        }
    }
}
