/*
 * Draws a polyline on a Baidu map from React Native props. Setters store width, color, dotted
 * style and points, and they push each change onto the live Polyline when one exists. accept
 * builds PolylineOptions from those fields and adds them with addOverlay. remove detaches the
 * overlay and nulls the handle, so later setters only update fields.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.view.polyline;

import sink.RemovableSink;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import java.util.ArrayList;
import java.util.List;

public class BaiduPolyline extends QPolyline implements RemovableSink<BaiduMap> {
    private int lineWidth = 10;
    private int color = 0XAAFF0000;
    /**
     * Null before accept and after remove; setters skip the map update while it is null.
     */
    private Polyline polyline;
    private List<LatLng> points;
    /**
     * Defaults to false; read in accept through isDottedLine.
     */
    private boolean dottedLine;

    public BaiduPolyline(Context context) {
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
    public void accept(BaiduMap baiduMap) {
        // addOverlay returns a general overlay type; the cast holds because polyline options were
        // passed in.
        this.polyline = (Polyline) baiduMap.addOverlay(new PolylineOptions()
                .width(getLineWidth())
                .color(getColor())
                .dottedLine(isDottedLine())
                .points(getPoints())
        );
    }

    @Override
    public void remove() {
        if (this.polyline != null) {
            this.polyline.remove();
            this.polyline = null;
        }
    }

    @Override
    public void setColor(int i) {
        this.color = i;
        if (this.polyline != null) {
            this.polyline.setColor(i);
        }
    }

    public void setDottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        if (this.polyline != null) {
            // Changes the dash style on the drawn line in place.
            this.polyline.setDottedLine(dottedLine);
        }
    }

    @Override
    public void setLineWidth(int i) {
        this.lineWidth = i;
        if (this.polyline != null) {
            this.polyline.setWidth(i);
        }
    }

    @Override
    public void setPoints(ReadableArray readableArray) {
        List<LatLng> list = new ArrayList<>();
        for (int i = 0; i < readableArray.size(); i++) {
            final ReadableMap latLng = readableArray.getMap(i);
            // Coordinates are used exactly as supplied, with no MapConfig conversion.
            list.add(new LatLng(latLng.getDouble("latitude"), latLng.getDouble("longitude")));
        }
        // A fresh list replaces the previous one, so every call sets the complete path.
        this.points = list;
        if (this.polyline != null) {
            this.polyline.setPoints(this.points);
        }
    }
}
