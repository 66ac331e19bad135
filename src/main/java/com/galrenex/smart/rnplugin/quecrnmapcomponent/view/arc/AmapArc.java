/*
 * Draws a three-point arc on an Amap map from coordinates supplied by React Native. Stroke color,
 * width and points are kept in fields so they can be set before or after the arc is attached. The
 * map calls accept to create the arc from those fields, later setters push changes to the live
 * arc, and remove detaches it.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.view.arc;

import sink.RemovableSink;

import android.content.Context;

import app.geo.CoordinatePoint;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Arc;
import com.amap.api.maps.model.ArcOptions;
import com.amap.api.maps.model.LatLng;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.module.MapConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 高德地图弧线
 */
public class AmapArc extends QArc implements RemovableSink<AMap> {

    private LatLng startPoint;
    private LatLng middlePoint;
    private LatLng endPoint;
    private Arc arc;
    private AMap map;
    private int strokeWidth = 4;
    /**
     * Android ARGB color int, used for the stroke until setColor is called.
     */
    private int color = 0xaaff0000;
    private List<LatLng> points;

    public AmapArc(Context context) {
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
    public void accept(AMap map) {
        this.map = map;
        this.arc = map.addArc(new ArcOptions().strokeColor(color).strokeWidth(strokeWidth)
                .point(startPoint, middlePoint, endPoint));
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
            arc.setStrokeColor(color);
        }
    }

    @Override
    public void setPoints(final ReadableArray points) {
        // Each entry is read as latitude and longitude and converted through CoordinatePoint using
        // MapConfig's coordinate type. Only the first three converted points are drawn. Fewer than
        // three makes the get calls throw, while any extra points stay only in the points list.
        List<LatLng> latLngs = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            ReadableMap readableMap = points.getMap(i);
            CoordinatePoint point = new CoordinatePoint(readableMap.getDouble("latitude"),
                    readableMap.getDouble("longitude"), MapConfig.getCoordinateType());
            latLngs.add(point.getAmapLatLng());
        }
        this.points = latLngs;
        startPoint = latLngs.get(0);
        middlePoint = latLngs.get(1);
        endPoint = latLngs.get(2);

        // The arc is removed and added again with fresh options rather than changed in place.
        // After remove has cleared arc, this branch is skipped and the new points are only stored.
        if (arc != null && map != null) {
            arc.remove();
            ArcOptions arcOptions = new ArcOptions().strokeColor(color).strokeWidth(strokeWidth)
                    .point(startPoint, middlePoint, endPoint);
            arc = map.addArc(arcOptions);
        }

    }

    @Override
    public void setWidth(int width) {
        this.strokeWidth = width;
        if (arc != null) {
            arc.setStrokeWidth(width);
        }
    }
}
