/*
 * Shows a trajectory on a Baidu map for a React Native view. Points from JS are optionally
 * denoised and thinned, converted to LatLng, and handed to a TrajectoryPlayer renderer picked by
 * trajectory type, together with a pin marker at the first point and a camera fitted to the track.
 * Drawing happens only once the renderer, the map and the converted points all exist.
 * setTrajectoryType, accept, setTrackPoints and setSpeed each call redrawTrack, so the props and
 * the map may arrive in any order. Icons come from Fresco-loaded URIs or drawable names, and
 * renderer progress is sent back to JS as a view event.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.view.trajectory;

import geotrack.AppUtils;
import geotrack.GeoPoint;
import geotrack.TrajectorySimplifier;
import sink.RemovableSink;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.manager.QTrajectoryViewManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度地图轨迹视图
 * <p>根据 {@code trajectoryType} 选择 {@link MarkerTrajectoryView} 或 {@link PolylineTrajectoryView} 进行渲染</p>
 */
public class BaiduTrajectoryView extends QTrajectoryView implements RemovableSink<BaiduMap>, TrajectoryListener {

    /**
     * Needs setTrajectoryType to have run first, because renderer is used here without a null
     * check.
     */
    @Override
    public void refreshProgress() {
        renderer.stop();
    }

    @Override
    public void clearTrack() {
        renderer.restart();
    }

    @Override
    public void drawOverlays() {
        renderer.start();
    }

    /**
     * Pin placed at the first raw track point. updatePinMarker creates it lazily; it is removed
     * when the points are empty or on remove().
     */
    private Marker pinMarker;
    /**
     * Set by setTrajectoryType. It is null before that call and after remove(), and every drawing
     * path checks it.
     */
    private TrajectoryPlayer renderer;
    /**
     * 是否需要降噪
     */
    private boolean needDenoising;
    /**
     * 是否需要抽稀
     */
    private boolean needThinning;
    /**
     * Points as received, before filtering. The pin uses the first of these, not the first
     * filtered point.
     */
    private List<GeoPoint> trackPoints;
    /**
     * Filtered points given to the renderer and used to fit the camera.
     */
    private List<LatLng> latLngPoints;
    private int lineWidth = 10;
    private int lineColor = 0xAA666666;
    /**
     * No-arg Handler, bound to the looper of the thread that builds the view. It delays the camera
     * move and moves pin updates off the Fresco callback thread.
     */
    private final Handler handler = new Handler();
    private int speed;
    private BaiduMap baiduMap;
    private int activeLineColor = 0xAAFF0000;
    private BitmapDescriptor pinIcon;
    private BitmapDescriptor pointIcon;
    private BitmapDescriptor activePointIcon;
    private float pinIconHeight;
    private float pinIconWidth;
    /**
     * Its distance and tolerance settings are rewritten by readOptions on every setTrackPoints
     * call.
     */
    private final TrajectorySimplifier pointFilter = new TrajectorySimplifier();

    public BaiduTrajectoryView(ThemedReactContext context) {
        super(context);
    }

    /**
     * Denoising runs before thinning, and each step replaces the list. Fewer than two points is
     * only logged: conversion still runs, so an empty or single-point list reaches the renderer.
     */
    private List<LatLng> optimizeTrack(List<GeoPoint> gps) {
        Log.d("QTrajectoryView", "baidu optimizePoints====:" + gps.size());
        if (needDenoising) {
            Log.d("QTrajectoryView", "baidu needDenoising before====:" + gps.size());
            gps = pointFilter.filterByDistance(gps);
            Log.d("QTrajectoryView", "baidu needDenoising after====:" + gps.size());
        }
        if (needThinning) {
            Log.d("QTrajectoryView", "needThinning before====:" + gps.size());
            gps = pointFilter.simplify(gps);
            Log.d("QTrajectoryView", "baidu needThinning after====:" + gps.size());
        }
        if (gps.size() < 2) {
            Log.e("QTrajectoryView", "baidu optimizePoints less than 2");
        }

        List<LatLng> result = new ArrayList<>();
        for (int i = 0; i < gps.size(); i++) {
            LatLng latLng = new LatLng(gps.get(i).latitude, gps.get(i).longitude);
            result.add(latLng);
        }
        return result;
    }

    public Object getOverlayView() {
        return null;
    }

    /**
     * Runs 100 ms after being posted, so the map may already have been cleared by remove().
     */
    private void animateMap(MapStatusUpdate update) {
        if (baiduMap != null) {
            baiduMap.animateMapStatus(update);
        }
    }

    /**
     * The pin is updated first so initialize receives the current marker. That marker is null
     * while no pin icon is set or there are no points.
     */
    private void redrawTrack() {
        if (renderer != null && baiduMap != null && latLngPoints != null) {
            updatePinMarker();
            fitToTrack();
            renderer.initialize(baiduMap, pinMarker, latLngPoints, speed, lineWidth, lineColor, activeLineColor, pointIcon, activePointIcon);
            renderer.drawMarkers();
        }
    }

    /**
     * A missing key resets its setting to 0 rather than keeping the earlier value. For example,
     * {"needThinning": true} with no "thinning" key gives tolerance 0. Doubles are narrowed to
     * float.
     */
    private void readOptions(ReadableMap options) {
        needDenoising = options.hasKey("needDenoising") && options.getBoolean("needDenoising");
        if (options.hasKey("denoisingMin")) {
            pointFilter.setMinDistance((float) options.getDouble("denoisingMin"));
        } else {
            pointFilter.setMinDistance(0);
        }
        if (options.hasKey("denoisingMax")) {
            pointFilter.setMaxDistance((float) options.getDouble("denoisingMax"));
        } else {
            pointFilter.setMaxDistance(0);
        }
        needThinning = options.hasKey("needThinning") && options.getBoolean("needThinning");
        if (options.hasKey("thinning")) {
            pointFilter.setTolerance((float) options.getDouble("thinning"));
        } else {
            pointFilter.setTolerance(0);
        }
    }

    /**
     * Frames every filtered point with 70 dp of padding on each side. The animation is posted 100
     * ms later rather than applied at once. Empty or missing points leave the camera unchanged.
     */
    private void fitToTrack() {
        if (baiduMap != null && latLngPoints != null && latLngPoints.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(latLngPoints);
            LatLngBounds bounds = builder.build();
            int padding = AppUtils.dpToPx(getContext(), 70);
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLngBounds(bounds, padding, padding, padding, padding);
            handler.postDelayed(() -> animateMap(update), 100);
        }
    }

    /**
     * Does nothing without a map and a pin icon, so clearing pinIcon leaves any existing marker in
     * place. Otherwise it adds a centred marker at z-index 1001, moves and re-icons the existing
     * one, or removes it when there are no points.
     */
    private void updatePinMarker() {
        if (baiduMap != null && pinIcon != null) {
            if (pinMarker == null) {
                if (trackPoints != null && trackPoints.size() > 0) {
                    MarkerOptions options = new MarkerOptions()
                            .position(new LatLng(trackPoints.get(0).latitude, trackPoints.get(0).longitude))
                            .anchor(0.5f, 0.5f)
                            .zIndex(1001)
                            .icon(pinIcon);
                    pinMarker = (Marker) baiduMap.addOverlay(options);
                }
            } else {
                if (trackPoints != null && trackPoints.size() > 0) {
                    pinMarker.setPosition(new LatLng(trackPoints.get(0).latitude, trackPoints.get(0).longitude));
                    pinMarker.setIcon(pinIcon);
                } else {
                    pinMarker.remove();
                    pinMarker = null;
                }
            }
        }
    }

    /**
     * updatePinMarker is called on its own because redrawTrack skips everything, the pin included,
     * until a renderer and points exist.
     */
    @Override
    public void accept(BaiduMap sink) {
        baiduMap = sink;
        // 将地图设置并传递给渲染器
        updatePinMarker();
        redrawTrack();
    }

    /**
     * Sends the renderer's progress value to JS under the key "progress".
     */
    @Override
    public void onProgress(double progress) {
        WritableMap event = Arguments.createMap();
        event.putDouble("progress", progress);
        AppUtils.emitViewEvent((ThemedReactContext) getContext(), this, QTrajectoryViewManager.JS_EVENT_ON_PROGRESS_EVENT, event);
    }

    /**
     * After this call nothing draws until setTrajectoryType makes a new renderer. Because pinIcon
     * is cleared, the pin is not recreated until setPinIcon runs again. The line and point icon
     * settings are kept.
     */
    @Override
    public void remove() {
        // 清理大头针标记
        if (pinMarker != null) {
            pinMarker.remove();
            pinMarker = null;
        }
        // 清理渲染器
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
        pinIcon = null;
        baiduMap = null;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for strings it cannot parse. The new value
     * goes to the renderer as its fill colour.
     */
    @Override
    public void setActiveLineColor(String color) {
        activeLineColor = Color.parseColor(color);
        if (renderer != null) {
            renderer.setFillColor(activeLineColor);
        }
    }

    /**
     * The four URI prefixes load through Fresco; any other string is treated as a drawable name.
     * On the URI path the synchronous call below passes the previous icon, and the loaded one
     * follows from the callback.
     */
    @Override
    public void setActivePointIcon(String scheme) {
        if (scheme == null) {
            activePointIcon = null;
        } else if (scheme.startsWith("http://") || scheme.startsWith("https://")
                || scheme.startsWith("file://") || scheme.startsWith("asset://")) {
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(scheme))
                    .build();
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(imageRequest, this);
            // CallerThreadExecutor runs the callback on whichever thread delivers the result. On
            // failure the icon is left unchanged.
            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                    Log.d("QTrajectoryView", "load uri success");
                    if (bitmap != null) {
                        activePointIcon = BitmapDescriptorFactory.fromBitmap(bitmap);
                        if (renderer != null) {
                            renderer.applyNormalIcon(activePointIcon);
                        }
                    }
                    dataSource.close();
                }

                @Override
                protected void onFailureImpl(@NonNull DataSource<CloseableReference<CloseableImage>> dataSource) {
                    Log.d("QTrajectoryView", "load uri fail");
                }
            }, CallerThreadExecutor.getInstance());
        } else {
            // Looks the drawable up by name in the app's resources.
            int resourceId = AppUtils.getDrawableResId(getContext(), scheme);
            activePointIcon = BitmapDescriptorFactory.fromResource(resourceId);
        }
        if (renderer != null) {
            renderer.applyNormalIcon(activePointIcon);
        }
    }

    @Override
    public void setLineColor(String color) {
        // Applied to the renderer as its stroke colour.
        lineColor = Color.parseColor(color);
        if (renderer != null) {
            renderer.setStrokeColor(lineColor);
        }
    }

    @Override
    public void setLineWidth(float width) {
        // Truncated toward zero, so 3.7 becomes 3.
        lineWidth = (int) width;
        if (renderer != null) {
            renderer.setStrokeWidth(lineWidth);
        }
    }

    /**
     * Same source rules as the active point icon. A null scheme clears the icon but leaves any
     * marker already on the map.
     */
    @Override
    public void setPinIcon(String scheme) {
        if (scheme == null) {
            pinIcon = null;
        } else if (scheme.startsWith("http://") || scheme.startsWith("https://")
                || scheme.startsWith("file://") || scheme.startsWith("asset://")) {
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(scheme))
                    .build();
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(imageRequest, this);
            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                    Log.d("QTrajectoryView", "load uri success");
                    if (bitmap != null) {
                        pinIcon = BitmapDescriptorFactory.fromBitmap(bitmap);
                        // Posted to the handler so that the marker is added or changed on the
                        // handler's thread, not the pipeline thread. The data source is closed
                        // only when a bitmap arrived.
                        handler.post(this::refreshPinMarker);
                        dataSource.close();
                    }
                }

                @Override
                protected void onFailureImpl(@NonNull DataSource<CloseableReference<CloseableImage>> dataSource) {
                    Log.d("QTrajectoryView", "load uri fail");
                }

                private void refreshPinMarker() {
                    updatePinMarker();
                }
            }, CallerThreadExecutor.getInstance());
        } else {
            int resourceId = AppUtils.getDrawableResId(getContext(), scheme);
            pinIcon = BitmapDescriptorFactory.fromResource(resourceId);
            // A resource icon is ready at once, so the pin updates synchronously.
            updatePinMarker();
        }
    }

    @Override
    public void setPinIconHeight(float height) {
        pinIconHeight = height;
    }

    @Override
    public void setPinIconWidth(float width) {
        pinIconWidth = width;
    }

    /**
     * Needs a renderer, which setTrajectoryType creates.
     */
    @Override
    public void setPlayProgress(float progress) {
        renderer.seekTo(progress);
    }

    /**
     * Follows setActivePointIcon, but the icon goes to the renderer through setNormalIcon.
     */
    @Override
    public void setPointIcon(String scheme) {
        if (scheme == null) {
            pointIcon = null;
        } else if (scheme.startsWith("http://") || scheme.startsWith("https://")
                || scheme.startsWith("file://") || scheme.startsWith("asset://")) {
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(scheme))
                    .build();
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(imageRequest, this);
            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                    Log.d("QTrajectoryView", "load uri success");
                    if (bitmap != null) {
                        pointIcon = BitmapDescriptorFactory.fromBitmap(bitmap);
                        if (renderer != null) {
                            renderer.setNormalIcon(pointIcon);
                        }
                    }
                    dataSource.close();
                }

                @Override
                protected void onFailureImpl(@NonNull DataSource<CloseableReference<CloseableImage>> dataSource) {
                    Log.d("QTrajectoryView", "load uri fail");
                }
            }, CallerThreadExecutor.getInstance());
        } else {
            int resourceId = AppUtils.getDrawableResId(getContext(), scheme);
            pointIcon = BitmapDescriptorFactory.fromResource(resourceId);
        }
        if (renderer != null) {
            renderer.setNormalIcon(pointIcon);
        }
    }

    @Override
    public void setSpeed(int speed) {
        // Playback stops before redrawTrack re-initializes the renderer with the new speed.
        this.speed = speed;
        if (renderer != null) {
            renderer.stop();
        }
        redrawTrack();
    }

    @Override
    public void setTrackPoints(ReadableMap points) {
        // Options are read first so the filter settings apply to this point list.
        readOptions(points);
        trackPoints = new ArrayList<>();
        // A missing "points" key gives an empty list. That leads to no pin, no camera move, and an
        // empty list passed to the renderer. Each item must hold numeric latitude and longitude.
        ReadableArray array = points.hasKey("points") ? points.getArray("points") : Arguments.createArray();
        for (int i = 0; i < array.size(); i++) {
            ReadableMap item = array.getMap(i);
            GeoPoint point = new GeoPoint(item.getDouble("latitude"), item.getDouble("longitude"));
            trackPoints.add(point);
        }
        latLngPoints = optimizeTrack(trackPoints);
        redrawTrack();
    }

    @Override
    public void setTrajectoryType(int type) {
        // The old renderer is released before it is replaced.
        if (renderer != null) {
            renderer.release();
        }
        // Only defaultType selects the marker renderer; any other value selects the polyline
        // renderer. Both are built with this view.
        if (type == defaultType) {
            renderer = new MarkerTrajectoryView(this);
        } else {
            renderer = new PolylineTrajectoryView(this);
        }
        redrawTrack();
    }

}
