/*
 * Draws a recorded track on an AMap map as a React Native view and replays it through a swappable
 * animator. `setTrackPoints` converts the JS points to GCJ-02 and optionally denoises and thins
 * them with a shared `TrajectorySimplifier`. It then hands the resulting `LatLng` list and the
 * current line and icon styles to the renderer chosen by `setTrajectoryType`. `refreshTrajectory`
 * does nothing until a renderer, the map (delivered later through `accept`) and the points all
 * exist, so these props and the map may arrive in any order. A start pin marks the first raw
 * point, icons may load asynchronously through Fresco, and renderer progress is sent back to JS as
 * a view event.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.view.trajectory;

import geotrack.TrajectorySimplifier;
import geotrack.AppUtils;
import geotrack.GeoPoint;
import app.geo.CoordinatePoint;
import sink.RemovableSink;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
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
import com.galrenex.smart.rnplugin.quecrnmapcomponent.module.MapConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the sink that receives the ready map and as the listener the renderer reports
 * progress to.
 */
public class AmapTrajectoryView extends QTrajectoryView implements RemovableSink<AMap>, TrajectoryListener {

    /**
     * Null until `accept` delivers the map and again after `remove`; the drawing steps return
     * early while it is null.
     */
    private AMap aMap;
    private BitmapDescriptor pinIcon;
    private float pinIconWidth;

    private float pinIconHeight;

    /**
     * Created lazily by `updatePinMarker` and passed into the renderer on each
     * `refreshTrajectory`, so the renderer gets null if no pin exists yet.
     */
    private Marker pinMarker;

    /**
     * Converted points before any denoising or thinning; the pin is placed at its first entry even
     * if optimization drops that point.
     */
    private List<GeoPoint> rawPoints;

    /**
     * Optimized points the renderer draws and the camera fits to; may be empty, but is never null
     * once `setTrackPoints` has run.
     */
    private List<LatLng> latLngPoints;

    private AbstractTrajectoryAnimator renderer;
    private int speed;
    private int lineWidth = 10;
    /**
     * ARGB defaults: 0xAA alpha makes both lines partly transparent, grey for the whole line and
     * red for the passed part.
     */
    private int lineColor = 0xAA666666;
    private int activeLineColor = 0xAAFF0000;

    private BitmapDescriptor pointIcon;

    private BitmapDescriptor activePointIcon;

    /**
     * The no-argument `Handler` binds to the `Looper` of the thread that builds the view, so
     * posted work runs there rather than on the image callback's thread.
     */
    private final Handler mainHandler = new Handler();

    private boolean needDenoising;

    private boolean needThinning;

    /**
     * Holds the denoise distance limits and thinning tolerance set by `readDenoiseOptions`, and is
     * reused for every new point set.
     */
    private final TrajectorySimplifier pathOptimizer = new TrajectorySimplifier();

    public AmapTrajectoryView(ThemedReactContext context) {
        super(context);
    }

    /**
     * 更新起始点Marker
     */
    private void updatePinMarker() {
        // Without a map or an icon nothing is created, and an existing pin is left where it is.
        if (aMap == null || pinIcon == null) {
            return;
        }
        // If no pin exists and there are no points, nothing happens, so an empty track leaves no
        // pin.
        if (pinMarker == null) {
            // 创建起始点Marker
            if (rawPoints != null && rawPoints.size() > 0) {
                MarkerOptions options = new MarkerOptions()
                        .position(new LatLng(
                                rawPoints.get(0).latitude,
                                rawPoints.get(0).longitude))
                        .anchor(0.5f, 0.5f)
                        .zIndex(1001f)
                        .icon(pinIcon);
                pinMarker = aMap.addMarker(options);
            }
        } else {
            if (rawPoints != null && rawPoints.size() > 0) {
                // 更新起始点Marker位置
                pinMarker.setPosition(new LatLng(
                        rawPoints.get(0).latitude,
                        rawPoints.get(0).longitude));
                pinMarker.setIcon(pinIcon);
            } else {
                // 移除起始点Marker
                pinMarker.remove();
                pinMarker = null;
            }
        }
    }

    private void fitCameraToTrack() {
        if (aMap == null || latLngPoints == null || latLngPoints.size() <= 0) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < latLngPoints.size(); i++) {
            builder.include(latLngPoints.get(i));
        }
        // Padding of 70 dp is converted to pixels so the fitted track keeps the same visual margin
        // on any screen density.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), AppUtils.dpToPx(getContext(), 70.0F));
        aMap.animateCamera(cameraUpdate);
    }

    /**
     * Denoising runs before thinning, so thinning only sees points that survived the distance
     * filter.
     */
    private List<LatLng> optimizePoints(List<GeoPoint> points) {
        Log.d("QTrajectoryView", "baidu optimizePoints====:" + points.size());
        // 降噪处理
        if (needDenoising) {
            Log.d("QTrajectoryView", "baidu needDenoising before====:" + points.size());
            points = pathOptimizer.filterByDistance(points);
            Log.d("QTrajectoryView", "baidu needDenoising after====:" + points.size());
        }

        // 抽稀处理
        if (needThinning) {
            Log.d("QTrajectoryView", "needThinning before====:" + points.size());
            points = pathOptimizer.simplify(points);
            Log.d("QTrajectoryView", "baidu needThinning after====:" + points.size());
        }

        // Fewer than two points is only logged; the list is still converted and returned, possibly
        // empty.
        if (points.size() < 2) {
            Log.e("QTrajectoryView", "baidu optimizePoints less than 2");
        }

        List<LatLng> result = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            result.add(new LatLng(points.get(i).latitude, points.get(i).longitude));
        }
        return result;
    }

    private void refreshTrajectory() {
        // All three must be set, which makes this the single point where late-arriving props or
        // the map trigger a full redraw.
        if (renderer != null && aMap != null && latLngPoints != null) {
            // The pin is updated first so `setup` receives the current marker, possibly a newly
            // created one.
            updatePinMarker();
            fitCameraToTrack();
            renderer.setup(aMap, pinMarker, latLngPoints, speed, lineWidth, lineColor, activeLineColor, pointIcon, activePointIcon);
            renderer.createMarkers();
        }
    }

    /**
     * Every missing key resets its setting to false or 0, so each new points map fully replaces
     * the previous optimization settings rather than merging with them.
     */
    private void readDenoiseOptions(ReadableMap options) {
        if (options.hasKey("needDenoising")) {
            needDenoising = options.getBoolean("needDenoising");
        } else {
            needDenoising = false;
        }

        if (options.hasKey("denoisingMin")) {
            pathOptimizer.setMinDistance((float) options.getDouble("denoisingMin"));
        } else {
            pathOptimizer.setMinDistance(0.0F);
        }

        if (options.hasKey("denoisingMax")) {
            pathOptimizer.setMaxDistance((float) options.getDouble("denoisingMax"));
        } else {
            pathOptimizer.setMaxDistance(0.0F);
        }

        if (options.hasKey("needThinning")) {
            needThinning = options.getBoolean("needThinning");
        } else {
            needThinning = false;
        }

        if (options.hasKey("thinning")) {
            pathOptimizer.setTolerance((float) options.getDouble("thinning"));
        } else {
            pathOptimizer.setTolerance(0.0F);
        }
    }

    /**
     * 地图准备好后回调
     *
     * @param aMap The object to accept.
     */
    @Override
    public void accept(AMap aMap) {
        // The map is stored before refreshing because both `updatePinMarker` and
        // `refreshTrajectory` return early while it is null.
        this.aMap = aMap;
        updatePinMarker();
        refreshTrajectory();
    }

    ///////////////////////////////////////////////绘制///////////////////////////////////////////////

    @Override
    public void refreshProgress() {
        // Requires a renderer already created by `setTrajectoryType`; this call and the next three
        // do not check for null.
        renderer.resetToStart();
    }

    @Override
    public void clearTrack() {
        renderer.start();
    }

    @Override
    public void drawOverlays() {
        renderer.pause();
    }

    public Object getOverlayView() {
        return null;
    }


    ///////////////////////////////////////////////Props///////////////////////////////////////////////

    @Override
    public void setTrackPoints(ReadableMap points) {
        // 读取降噪配置
        readDenoiseOptions(points);
        // 获取原始轨迹点
        rawPoints = new ArrayList<>();
        // A missing `points` key yields an empty array, giving an empty track.
        ReadableArray jsPoints = points.hasKey("points") ? points.getArray("points") : Arguments.createArray();
        for (int i = 0; i < jsPoints.size(); i++) {
            ReadableMap pointMap = jsPoints.getMap(i);
            // The input coordinates are read in the system given by `MapConfig` and converted to
            // GCJ-02, which AMap uses.
            CoordinatePoint point = new CoordinatePoint(pointMap.getDouble("latitude"), pointMap.getDouble("longitude"), MapConfig.getCoordinateType());
            rawPoints.add(new GeoPoint(point.getLatitudeGcj02(), point.getLongitudeGcj02()));
        }

        // 获取优化后轨迹点, 要不要优化这个由RN侧自由决定
        latLngPoints = optimizePoints(rawPoints);
        // Redraws only if the map and a renderer are already present; otherwise the points wait
        // for `accept` or `setTrajectoryType`.
        refreshTrajectory();
    }

    /**
     * Points and style fields are kept, but the renderer is dropped, so drawing after another
     * `accept` needs a new `setTrajectoryType` call.
     */
    @Override
    public void remove() {
        // 移除Marker
        if (pinMarker != null) {
            pinMarker.remove();
            pinMarker = null;
        }

        // 释放动画渲染器
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }

        // 清除引用
        pinIcon = null;
        aMap = null;
    }

    @Override
    public void setActiveLineColor(String color) {
        // `Color.parseColor` throws `IllegalArgumentException` for strings it cannot parse, such
        // as an empty one.
        this.activeLineColor = Color.parseColor(color);
        if (renderer != null) {
            renderer.setPassedLineColor(activeLineColor);
        }
    }

    @Override
    public void setActivePointIcon(String iconUri) {
        // Null clears the icon; http, https, file and asset URIs load through Fresco; any other
        // string is treated as a drawable resource name.
        if (iconUri == null) {
            activePointIcon = null;
        } else if (iconUri.startsWith("http://") ||
                iconUri.startsWith("https://") ||
                iconUri.startsWith("file://") ||
                iconUri.startsWith("asset://")) {
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(iconUri))
                    .build();
            DataSource<CloseableReference<CloseableImage>> dataSource =
                    Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);
            // The callback runs on whatever thread delivers the result because of
            // `CallerThreadExecutor`, and then applies the decoded bitmap to the renderer.
            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                    Log.d("QTrajectoryView", "load uri success");
                    if (bitmap != null) {
                        activePointIcon = BitmapDescriptorFactory.fromBitmap(bitmap);
                        if (renderer != null) {
                            renderer.setDefaultMarkerIcon(activePointIcon);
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
            activePointIcon = BitmapDescriptorFactory.fromResource(AppUtils.getDrawableResId(getContext(), iconUri));
        }
        // For a remote URI this runs before loading finishes, so it passes the value held before
        // the call; the loaded bitmap is applied later in the callback.
        if (renderer != null) {
            renderer.setDefaultMarkerIcon(activePointIcon);
        }
    }

    @Override
    public void setLineColor(String color) {
        this.lineColor = Color.parseColor(color);
        if (renderer != null) {
            renderer.setLineColor(lineColor);
        }
    }

    @Override
    public void setLineWidth(float width) {
        // The width is truncated, for example 4.8 becomes 4.
        this.lineWidth = (int) width;
        if (renderer != null) {
            renderer.setLineWidth(lineWidth);
        }
    }

    @Override
    public void setPinIcon(String iconUri) {
        if (iconUri == null) {
            pinIcon = null;
        } else if (iconUri.startsWith("http://") ||
                iconUri.startsWith("https://") ||
                iconUri.startsWith("file://") ||
                iconUri.startsWith("asset://")) {
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(iconUri))
                    .build();
            DataSource<CloseableReference<CloseableImage>> dataSource =
                    Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);
            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                    Log.d("QTrajectoryView", "load uri success");
                    if (bitmap != null) {
                        pinIcon = BitmapDescriptorFactory.fromBitmap(bitmap);
                        // Posting moves the marker update onto the handler's thread, since the
                        // Fresco result may arrive on another thread.
                        mainHandler.post(() -> {
                            refreshPinMarker();
                        });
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
            // Resource icons are available at once, so the pin is updated immediately.
            pinIcon = BitmapDescriptorFactory.fromResource(AppUtils.getDrawableResId(getContext(), iconUri));
            updatePinMarker();
        }
    }

    @Override
    public void setPinIconHeight(float height) {
        this.pinIconHeight = height;
    }

    @Override
    public void setPlayProgress(float progress) {
        // Depends on a renderer already existing, like the playback methods above.
        renderer.seekTo(progress);
    }

    @Override
    public void setPinIconWidth(float width) {
        this.pinIconWidth = width;
    }

    @Override
    public void setSpeed(int speed) {
        // Changing the speed rewinds playback and rebuilds the renderer setup with the new value.
        this.speed = speed;
        if (renderer != null) {
            renderer.resetToStart();
        }
        refreshTrajectory();
    }

    @Override
    public void setPointIcon(String iconUri) {
        if (iconUri == null) {
            pointIcon = null;
        } else if (iconUri.startsWith("http://") ||
                iconUri.startsWith("https://") ||
                iconUri.startsWith("file://") ||
                iconUri.startsWith("asset://")) {
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(iconUri))
                    .build();
            DataSource<CloseableReference<CloseableImage>> dataSource =
                    Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);
            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                    Log.d("QTrajectoryView", "load uri success");
                    if (bitmap != null) {
                        pointIcon = BitmapDescriptorFactory.fromBitmap(bitmap);
                        if (renderer != null) {
                            renderer.setMarkerIcon(pointIcon);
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
            pointIcon = BitmapDescriptorFactory.fromResource(AppUtils.getDrawableResId(getContext(), iconUri));
        }
        if (renderer != null) {
            renderer.setMarkerIcon(pointIcon);
        }
    }

    @Override
    public void setTrajectoryType(int type) {
        // The old renderer is released before it is replaced, so its markers and animation do not
        // stay on the map.
        if (renderer != null) {
            renderer.release();
        }
        // Only the default type selects the marker animator; any other value, including unknown
        // ones, selects `AnimatedTrajectoryView`.
        if (type == QTrajectoryView.defaultType) {
            renderer = new MarkerTrajectoryAnimator(this);
        } else {
            renderer = new AnimatedTrajectoryView(this);
        }
        refreshTrajectory();
    }

    @Override
    public void onProgress(double progress) {
        // Called by the renderer; the value is forwarded unchanged under the `progress` key of the
        // progress event.
        WritableMap params = Arguments.createMap();
        params.putDouble("progress", progress);
        AppUtils.emitViewEvent((ThemedReactContext) getContext(), this, QTrajectoryViewManager.JS_EVENT_ON_PROGRESS_EVENT, params);
    }
}
