/*
 * Draws a weighted heatmap on a Google map from React Native props through a TileOverlay built on
 * a heatmap tile provider. Setters store their values and call refreshOverlay. That method either
 * removes the current overlay, when a required value is missing or invalid, or swaps in a new one
 * and schedules a camera fit. Weights are Gaussian kernel densities over all points, multiplied by
 * 10 before use. The camera jump runs 100 ms later through a Handler, and moveTo checks again
 * whether the map is still attached.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.view.heatmap;

import sink.RemovableSink;

import geotrack.AppUtils;
import geotrack.CoordinateUtils;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.maps.android.heatmaps.Gradient;
import com.google.maps.android.heatmaps.HeatmapTileProvider;
import com.google.maps.android.heatmaps.WeightedLatLng;

import java.util.ArrayList;
import java.util.List;

public class GoogleHeatmapView extends QHeatmapView implements RemovableSink<GoogleMap> {
    private GoogleMap map;
    private TileOverlay overlay;

    private int[] gradientColors;
    private float[] gradientStartPoints;
    private float opacity;
    private int radius;
    private List<LatLng> points;
    private double bandWidth = 0.01;
    private List<WeightedLatLng> weightedPoints;

    private final Handler handler = new Handler();

    public GoogleHeatmapView(Context context) {
        super(context);
    }

    /**
     * Builds bounds around every point with 70 dp padding, then queues an instant moveCamera
     * rather than an animation.
     */
    private void fitCamera() {
        if (map == null || points == null || points.size() <= 0) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < points.size(); i++) {
            builder.include(points.get(i));
        }
        int padding = AppUtils.dpToPx(getContext(), 70);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), padding);

        // 使用 Handler 延迟执行移动地镜操作
        handler.postDelayed(() -> moveTo(cameraUpdate), 100);
    }

    /**
     * Each point adds exp(-d²/(2·bandwidth²)); the point itself adds 1, so the sum is never below
     * 1 for a non-empty list.
     */
    private double computeDensity(LatLng point, double bandwidth, List<LatLng> points) {
        double density = 0.0;
        for (int i = 0; i < points.size(); i++) {
            double distance = CoordinateUtils.haversineDistance(
                    point.longitude,
                    point.latitude,
                    points.get(i).longitude,
                    points.get(i).latitude
            );
            density +=
                    Math.exp(-Math.pow(distance, 2) / (Math.pow(bandwidth, 2) * 2));
        }
        return density;
    }

    /**
     * Every point is compared with all points, so the cost is quadratic and runs on the calling
     * thread.
     */
    private List<WeightedLatLng> computeWeightedPoints(List<LatLng> latLngPoints, double bandWidth) {
        List<WeightedLatLng> weightedPoints = new ArrayList<>();

        for (int i = 0; i < latLngPoints.size(); i++) {
            double density = computeDensity(latLngPoints.get(i), bandWidth, latLngPoints);
            // Density is multiplied by 10: a lone point gets weight 10, and two points one
            // bandwidth apart each get about 16.1.
            weightedPoints.add(new WeightedLatLng(latLngPoints.get(i), density * 10));
        }

        return weightedPoints;
    }

    // 刷新图层
    private void refreshOverlay() {
        // The layer is drawn only if all nine conditions pass; NaN opacity or bandwidth fails
        // through the negated >= 0 tests.
        if (map == null ||
                gradientColors == null ||
                gradientStartPoints == null ||
                gradientColors.length != gradientStartPoints.length ||
                !(opacity >= 0) ||
                radius <= 0 ||
                weightedPoints == null ||
                weightedPoints.size() <= 0 ||
                !(bandWidth >= 0)
        ) {
            if (overlay != null) {
                // The invalid-input path removes what is drawn, so bad props blank the layer
                // instead of freezing the old one.
                overlay.remove();
            }
            return;
        }

        // Replacing the overlay instead of stacking keeps one heatmap on the map per view.
        if (overlay != null) {
            overlay.remove();
        }

        Gradient gradient = new Gradient(gradientColors, gradientStartPoints);
        // Opacity goes straight to the builder, and radius must already be above 0 to get past the
        // guard.
        HeatmapTileProvider provider = new HeatmapTileProvider.Builder()
                .weightedData(weightedPoints)
                .gradient(gradient)
                .opacity(opacity)
                .radius(radius)
                .build();
        overlay = map.addTileOverlay(new TileOverlayOptions().tileProvider(provider));
        fitCamera();
    }

    private void moveTo(CameraUpdate cameraUpdate) {
        // The queued camera update can outlive remove(), so a detached map makes this a no-op.
        if (map != null) {
            map.moveCamera(cameraUpdate);
        }
    }

    @Override
    public void accept(GoogleMap map) {
        // Attaching the map may be the last missing value, so the layer and camera fit can appear
        // right here.
        this.map = map;
        refreshOverlay();
    }

    @Override
    public void remove() {
        // Clearing map before removing the overlay makes later setter calls draw nothing.
        map = null;
        if (overlay != null) {
            overlay.remove();
            overlay = null;
        }
    }

    public void setGradientColors(ReadableArray colorsList) {
        // Null or empty clears the colors; a length that differs from the start points also keeps
        // the layer hidden.
        if (colorsList == null || colorsList.size() <= 0) {
            gradientColors = null;
        } else {
            gradientColors = new int[colorsList.size()];
            for (int i = 0; i < colorsList.size(); i++) {
                String hex = colorsList.getString(i);
                // An unparseable color string makes Color.parseColor throw
                // IllegalArgumentException before the refresh.
                gradientColors[i] = Color.parseColor(hex);
            }
        }
        refreshOverlay();
    }

    public void setGradientStartPoints(ReadableArray pointsList) {
        // Null or empty clears the start points and hides the layer.
        if (pointsList == null || pointsList.size() <= 0) {
            gradientStartPoints = null;
        } else {
            gradientStartPoints = new float[pointsList.size()];
            for (int i = 0; i < pointsList.size(); i++) {
                double point = pointsList.getDouble(i);
                gradientStartPoints[i] = (float) point;
            }
        }
        refreshOverlay();
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
        refreshOverlay();
    }

    @Override
    public void setPointsInfo(ReadableMap info) {
        if (info.hasKey("bandWidth")) {
            // Narrowed to float when read; without the key the value resets to 0.01.
            bandWidth = (float) info.getDouble("bandWidth");
        } else {
            bandWidth = 0.01;
        }
        points = new ArrayList<>();
        // A missing "points" key gives an empty list, so weightedPoints is empty and nothing is
        // drawn.
        ReadableArray pointsList = info.hasKey("points") ? info.getArray("points") : Arguments.createArray();
        for (int i = 0; i < pointsList.size(); i++) {
            ReadableMap pointMap = pointsList.getMap(i);
            LatLng point = new LatLng(
                    pointMap.getDouble("latitude"),
                    pointMap.getDouble("longitude")
            );
            points.add(point);
        }
        weightedPoints = computeWeightedPoints(points, bandWidth);
        refreshOverlay();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        refreshOverlay();
    }

    /**
     * Always returns null.
     */
    public Object getOverlayView() {
        return null;
    }
}
