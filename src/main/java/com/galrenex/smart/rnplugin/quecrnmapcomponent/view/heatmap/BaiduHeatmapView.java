/*
 * Draws a weighted heatmap on a Baidu map from React Native props and frames the view on the
 * points. Every setter stores its value and calls refreshOverlay. If any required value is missing
 * or invalid, refreshOverlay removes the current HeatMap; otherwise it replaces the HeatMap with
 * one built from the kernel-density weights. The camera move is posted to a Handler 100 ms later,
 * and animateTo checks the map again at that time, because remove() may have detached it in the
 * meantime.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.view.heatmap;

import sink.RemovableSink;

import geotrack.AppUtils;
import geotrack.CoordinateUtils;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Gradient;
import com.baidu.mapapi.map.HeatMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.WeightedLatLng;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import java.util.ArrayList;
import java.util.List;

public class BaiduHeatmapView extends QHeatmapView implements RemovableSink<BaiduMap> {
  private BaiduMap map;
  private HeatMap overlay;

  private int[] gradientColors;
  private float[] gradientStartPoints;
  private float opacity;
  private int radius;
  private List<LatLng> points;
  private double bandWidth = 0.01;
  private List<WeightedLatLng> weightedPoints;

  private final Handler handler = new Handler();

  public BaiduHeatmapView(Context context) {
    super(context);
  }

  /**
   * Passes the whole point list to the bounds builder at once and pads all four sides by the same
   * 70 dp.
   */
  private void fitCamera() {
    if (map == null || points == null || points.size() <= 0) {
      return;
    }
    LatLngBounds.Builder builder = new LatLngBounds.Builder();
    builder.include(points);
    LatLngBounds bounds = builder.build();
    int padding = AppUtils.dpToPx(getContext(), 70);
    MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLngBounds(bounds, padding, padding, padding, padding);

    // 使用 Handler 延迟执行移动地镜操作
    handler.postDelayed(() -> animateTo(statusUpdate), 100);
  }

  /**
   * Gaussian kernel sum with each point counted against itself, so every weight is at least 1;
   * points much farther apart than the bandwidth add almost nothing.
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
   * Weights are raw density sums, one per point in the same order, with no scaling.
   */
  private List<WeightedLatLng> computeWeightedPoints(List<LatLng> latLngPoints, double bandWidth) {
    List<WeightedLatLng> weightedPoints = new ArrayList<>();

    for (int i = 0; i < latLngPoints.size(); i++) {
      double density = computeDensity(latLngPoints.get(i), bandWidth, latLngPoints);
      weightedPoints.add(new WeightedLatLng(latLngPoints.get(i), density));
    }

    return weightedPoints;
  }

  // 刷新图层
  private void refreshOverlay() {
    // If anything is unset, negative, NaN, empty or mismatched in length, the layer is hidden rather than drawn. Radius
    // stays 0 until setRadius is called.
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
        // Clearing the drawn HeatMap here means an invalid prop, such as radius 0, blanks the
        // layer instead of leaving stale data visible.
        overlay.removeHeatMap();
      }
      return;
    }

    if (overlay != null) {
      overlay.removeHeatMap();
    }

    Gradient gradient = new Gradient(gradientColors, gradientStartPoints);
    // The built HeatMap is kept in overlay so the next refresh or remove() can take it off the
    // map.
    overlay = new HeatMap.Builder()
            .weightedData(weightedPoints)
            .gradient(gradient)
            .opacity(opacity)
            .radius(radius)
            .build();
    map.addHeatMap(overlay);

    fitCamera();
  }

  private void animateTo(MapStatusUpdate statusUpdate) {
    // The delayed camera call may run after remove(), so a null map means the move is skipped.
    if (map != null) {
      map.animateMapStatus(statusUpdate);
    }
  }

  @Override
  public void accept(BaiduMap map) {
    this.map = map;
    refreshOverlay();
  }

  @Override
  public void remove(){
    // Nulling map also cancels the effect of any camera update still queued in handler, through
    // the check in animateTo.
    map = null;
    if (overlay != null) {
      overlay.removeHeatMap();
      overlay = null;
    }
  }

  public void setGradientColors(ReadableArray colorsList) {
    // A null or empty list sets the colors to null, which hides the layer until a non-empty list
    // arrives.
    if (colorsList == null || colorsList.size() <= 0) {
      gradientColors = null;
    } else {
      gradientColors = new int[colorsList.size()];
      for (int i = 0; i < colorsList.size(); i++) {
        String hex = colorsList.getString(i);
        gradientColors[i] = Color.parseColor(hex);
      }
    }
    refreshOverlay();
  }

  public void setGradientStartPoints(ReadableArray pointsList) {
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
      // Narrowed to float before storage; a missing key falls back to 0.01.
      bandWidth = (float) info.getDouble("bandWidth");
    } else {
      bandWidth = 0.01;
    }
    points = new ArrayList<>();
    // Without a "points" key the list is empty and the layer is hidden.
    ReadableArray pointsList = info.hasKey("points") ? info.getArray("points") : Arguments.createArray();
    for (int i = 0; i < pointsList.size(); i++) {
      ReadableMap pointMap = pointsList.getMap(i);
      // Latitude and longitude go into the Baidu LatLng as given, with no coordinate conversion.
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
