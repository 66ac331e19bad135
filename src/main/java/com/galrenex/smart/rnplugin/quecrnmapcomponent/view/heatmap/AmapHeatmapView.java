/*
 * Draws a weighted heatmap layer on an AMap map from points and styling sent from React Native,
 * then frames the camera on those points. Each setter stores its value and calls refreshOverlay.
 * That method rebuilds the tile overlay only when the map, colors, start points of the same
 * length, opacity, a positive radius and a non-empty weighted list are all set; otherwise it
 * removes any drawn layer. Point weights come from a Gaussian kernel density worked out in
 * setPointsInfo, so props may arrive in any order.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.view.heatmap;

import sink.RemovableSink;

import geotrack.AppUtils;
import geotrack.CoordinateUtils;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.Gradient;
import com.amap.api.maps.model.HeatmapTileProvider;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;
import com.amap.api.maps.model.WeightedLatLng;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.module.MapConfig;

import app.geo.CoordinatePoint;

import java.util.ArrayList;
import java.util.List;

public class AmapHeatmapView extends QHeatmapView implements RemovableSink<AMap> {

  private AMap map;
  private TileOverlay overlay;

  private int[] gradientColors;
  private float[] gradientStartPoints;
  private float opacity;
  private int radius;
  private List<LatLng> points;
  private double bandWidth = 0.01;
  private List<WeightedLatLng> weightedPoints;

  private final Handler handler = new Handler();

  public AmapHeatmapView(Context context) {
    super(context);
  }

  /**
   * Weights each point by its density over the whole set, so cost grows with the square of the
   * count: 1,000 points need 1,000,000 distance calls, all on the calling thread.
   */
  private List<WeightedLatLng> computeWeightedPoints(List<LatLng> latLngPoints, double bandWidth) {
    List<WeightedLatLng> weightedPoints = new ArrayList<>();

    for (int i = 0; i < latLngPoints.size(); i++) {
      double density = computeDensity(latLngPoints.get(i), bandWidth, latLngPoints);
      weightedPoints.add(new WeightedLatLng(latLngPoints.get(i), density));
    }

    return weightedPoints;
  }

  /**
   * Sums exp(-d²/(2·bandwidth²)) over every point, the point itself included, so a lone point
   * scores exactly 1; two points one bandwidth apart each score 1 + exp(-0.5) ≈ 1.61.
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

  // 刷新图层
  private void refreshOverlay() {
    // A NaN opacity or bandwidth fails the >= 0 test, so the negated form hides the layer for NaN
    // as well as for negatives.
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
        overlay.remove();
      }
      return;
    }

    // Removing the old overlay before adding the new one keeps a single layer on the map across
    // repeated setter calls.
    if (overlay != null) {
      overlay.remove();
    }

    Gradient gradient = new Gradient(gradientColors, gradientStartPoints);
    HeatmapTileProvider provider = new HeatmapTileProvider.Builder()
            .weightedData(weightedPoints)
            .gradient(gradient)
            .transparency(opacity)
            .radius(radius)
            .build();
    overlay = map.addTileOverlay(new TileOverlayOptions().tileProvider(provider));
    // Every successful rebuild re-frames the camera, so changing only the radius or colors also
    // moves the view back to the points.
    fitCamera();
  }

  // 视野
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

    map.animateCamera(cameraUpdate);
  }

  @Override
  public void accept(AMap map) {
    // The map is one of the values refreshOverlay needs, so a layer appears here if every prop
    // arrived earlier.
    this.map = map;
    refreshOverlay();
  }

  @Override
  public void remove() {
    // With map cleared, later setter calls fail the guard and draw nothing.
    map = null;
    if (overlay != null) {
      overlay.remove();
      overlay = null;
    }
  }

  public void setGradientColors(ReadableArray colorsList) {
    // An empty or null list clears the colors and hides the layer; 3 colors with 2 start points
    // also hides it until the lengths match.
    if (colorsList == null || colorsList.size() <= 0) {
      gradientColors = null;
    } else {
      gradientColors = new int[colorsList.size()];
      for (int i = 0; i < colorsList.size(); i++) {
        String hex = colorsList.getString(i);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and the
        // refresh below is then skipped.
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
      // The value is narrowed to float before it is stored; a missing key resets it to 0.01
      // instead of keeping the previous value.
      bandWidth = (float) info.getDouble("bandWidth");
    } else {
      bandWidth = 0.01;
    }
    points = new ArrayList<>();
    // A missing "points" key yields an empty list, which leaves weightedPoints empty and hides the
    // layer.
    ReadableArray pointsList = info.hasKey("points") ? info.getArray("points") : Arguments.createArray();
    for (int i = 0; i < pointsList.size(); i++) {
      ReadableMap pointMap = pointsList.getMap(i);
      // Each point is built with the coordinate type from MapConfig and turned into an AMap
      // LatLng, so the density and camera both use the converted positions.
      CoordinatePoint point = new CoordinatePoint(
              pointMap.getDouble("latitude"),
              pointMap.getDouble("longitude"),
              MapConfig.getCoordinateType()
      );
      points.add(point.getAmapLatLng());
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
