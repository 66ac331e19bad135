/*
 * Draws a track on a Google map for a React Native view and plays it back. Points from
 * setTrackPoints can be distance-filtered and simplified before they become the drawn line. Icons
 * come either from Fresco for URL-like strings or from drawable resources. refreshTrajectory runs
 * only once the map from accept, the animator from setTrajectoryType and the points are all
 * present, so these can arrive in any order. The playback calls and setPlayProgress dereference
 * the animator directly, so setTrajectoryType must run before them.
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
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 轨迹原生视图。
 * Support Google map
 */
public class GoogleTrajectoryView extends QTrajectoryView implements RemovableSink<GoogleMap>, TrajectoryListener {
    /**
     * Built in the constructor with no looper argument, so it posts to the looper of the thread
     * that creates the view; setPinIcon uses it to move marker updates there from the image
     * callback.
     */
    private final Handler handler;
    /**
     * Null until accept delivers a map and again after remove; every map-touching method returns
     * early while it is null.
     */
    private GoogleMap googleMap;
    /**
     * Exists only while a map, a pin icon and at least one track point are present;
     * updatePinMarker creates, moves or removes it.
     */
    private Marker pinMarker;
    private BitmapDescriptor pinIcon;
    private BitmapDescriptor pointIcon;
    private float pinIconWidth;
    private float pinIconHeight;
    private BitmapDescriptor activePointIcon;
    private int lineWidth;
    private int lineColor;
    private int activeLineColor;
    /**
     * Either a GoogleTrajectoryPlayer or a PlainTrajectoryRenderer, chosen in setTrajectoryType;
     * null until then and after remove.
     */
    private TrajectoryViewBase animator;
    private int speed;
    /**
     * Raw parsed points, kept unfiltered: the pin is placed on the first raw point even when
     * filtering drops it from the line.
     */
    private List<GeoPoint> trackPoints;
    /**
     * Filtered, simplified coordinates handed to the animator and used for camera fitting; empty,
     * not null, once setTrackPoints has run with no points.
     */
    private List<LatLng> latLngs;


    /**
     * Reset on every setTrackPoints call by parseFilterOptions, together with needThinning and the
     * simplifier's distances and tolerance.
     */
    private boolean needDenoising;
    private final TrajectorySimplifier simplifier = new TrajectorySimplifier();
    private boolean needThinning;

    public GoogleTrajectoryView(ThemedReactContext context) {
        super(context);
        // The colours are ARGB ints with alpha 0xAA, about 170 of 255, so both lines start partly
        // transparent until setLineColor or setActiveLineColor overrides them.
        lineWidth = 10;
        lineColor = 0xAA666666;
        activeLineColor = 0xAAFF0000;
        handler = new Handler();
    }

    /**
     * Keeps the pin on the first raw track point. With no marker yet it adds one, centred by the
     * 0.5 anchor, at z-index 1001. An existing marker gets the current position and icon. If the
     * points are gone, the marker is removed and the field nulled, so the next call with points
     * creates a fresh one.
     */
    private void updatePinMarker() {
        if (googleMap == null) {
            return;
        }

        if (pinIcon == null) {
            return;
        }

        if (pinMarker == null) {
            if (trackPoints != null && trackPoints.size() > 0) {
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(new LatLng(
                                trackPoints.get(0).latitude,
                                trackPoints.get(0).longitude
                        ))
                        .anchor(0.5f, 0.5f)
                        .zIndex(1001)
                        .icon(pinIcon);
                pinMarker = googleMap.addMarker(markerOptions);
            }
        } else {
            if (trackPoints != null && trackPoints.size() > 0) {
                pinMarker.setPosition(new LatLng(
                        trackPoints.get(0).latitude,
                        trackPoints.get(0).longitude
                ));
                pinMarker.setIcon(pinIcon);
            } else {
                pinMarker.remove();
                pinMarker = null;
            }
        }
    }

    /**
     * Frames every filtered point with a 70 dp margin converted to pixels. This padded
     * newLatLngBounds form requires the map view to have been laid out before moveCamera runs.
     */
    private void fitCamera() {
        if (googleMap == null) {
            return;
        }

        if (latLngs == null || latLngs.size() <= 0) {
            return;
        }

        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

        for (int i = 0; i < latLngs.size(); i++) {
            boundsBuilder.include(latLngs.get(i));
        }
        int padding = AppUtils.dpToPx(getContext(), 70);
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), padding);
        googleMap.moveCamera(cu);
    }

    /**
     * Runs distance filtering first and simplification second, so thinning works on the
     * already-denoised list. With both flags false the result is a one-to-one copy of the input
     * coordinates.
     */
    private List<LatLng> toLatLngList(List<GeoPoint> pointList) {
        List<LatLng> result;
        if (needDenoising) {
            Log.e("QTrajectoryView", "google needDenoising before====:" + pointList.size());
            pointList = simplifier.filterByDistance(pointList);
            Log.e("QTrajectoryView", "google needDenoising after====:" + pointList.size());
        }
        if (needThinning) {
            Log.e("QTrajectoryView", "google needThinning before====:" + pointList.size());
            pointList = simplifier.simplify(pointList);
            Log.e("QTrajectoryView", "google needThinning after====:" + pointList.size());
        }
        result = new ArrayList<>();
        for (int i = 0; i < pointList.size(); i++) {
            result.add(new LatLng(pointList.get(i).latitude, pointList.get(i).longitude));
        }
        return result;
    }

    /**
     * Updates the pin before init so the animator receives the current marker, which may still be
     * null while a remote pin icon is loading. init is repeated on every refresh, so speed,
     * colours, width and icons set earlier are all passed in again.
     */
    private void refreshTrajectory() {
        if (animator != null && googleMap != null && latLngs != null) {
            updatePinMarker();
            fitCamera();
            animator.init(googleMap, pinMarker, latLngs, speed, lineWidth, lineColor, activeLineColor,
                    pointIcon, activePointIcon);
            animator.updateRouteLine();
        }
    }

    @Override
    public void accept(GoogleMap googleMap) {
        // The direct pin update places the pin even when no animator exists yet, a case in which
        // refreshTrajectory does nothing.
        this.googleMap = googleMap;
        updatePinMarker();
        refreshTrajectory();
    }

    /**
     * Dispatches straight to the animator's stop, with no null check.
     */
    @Override
    public void refreshProgress() {
        animator.stop();
    }

    @Override
    public void clearTrack() {
        // Dispatches straight to the animator's restart, with no null check.
        animator.restart();
    }

    @Override
    public void drawOverlays() {
        // Dispatches straight to the animator's play, with no null check.
        animator.play();
    }

    @Override
    public void onProgress(double progress) {
        // Sends a JS event whose payload is a single "progress" double; the cast relies on the
        // constructor having received a ThemedReactContext.
        WritableMap eventData = Arguments.createMap();
        eventData.putDouble("progress", progress);
        AppUtils.emitViewEvent((ThemedReactContext) getContext(), this, QTrajectoryViewManager.JS_EVENT_ON_PROGRESS_EVENT, eventData);
    }

    @Override
    public void remove() {
        // Removes the pin, releases the animator and drops the pin icon and the map, but keeps the
        // points and other icons. After this, refreshTrajectory stays inert until both
        // setTrajectoryType and accept run again.
        if (pinMarker != null) {
            pinMarker.remove();
            pinMarker = null;
        }

        if (animator != null) {
            animator.release();
            animator = null;
        }

        pinIcon = null;
        googleMap = null;
    }

    @Override
    public void setActiveLineColor(String color) {
        // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a colour name, and
        // throws IllegalArgumentException for other strings.
        activeLineColor = Color.parseColor(color);
        if (animator != null) {
            animator.setProgressColor(activeLineColor);
        }
    }

    @Override
    public void setActivePointIcon(String uri) {
        // Null clears the icon. Strings with one of the four URL schemes load through Fresco. Any
        // other string is looked up as a drawable resource name.
        if (uri == null) {
            activePointIcon = null;
        } else if (uri.startsWith("http://") || uri.startsWith("https://") || uri.startsWith("file://") || uri.startsWith("asset://")) {
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri)).build();
            // The view itself is passed as Fresco's caller context.
            final DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);
            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                protected void onFailureImpl(@NonNull DataSource<CloseableReference<CloseableImage>> dataSource) {
                    Log.d("QTrajectoryView", "load uri fail");
                }

                @Override
                protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                    Log.d("QTrajectoryView", "load uri success");
                    if (bitmap != null) {
                        // This callback arrives after the setIcon2 call at the end of this
                        // method has already run with the previous value. The new icon reaches the
                        // animator only through setIcon2 here.
                        activePointIcon = BitmapDescriptorFactory.fromBitmap(bitmap);
                        if (animator != null) {
                            animator.setIcon2(activePointIcon);
                        }
                    }
                    dataSource.close();
                }
            }, CallerThreadExecutor.getInstance());
        } else {
            // Looked up synchronously, so the setIcon2 call below already sees the new descriptor.
            activePointIcon = BitmapDescriptorFactory.fromResource(AppUtils.getDrawableResId(getContext(), uri));
        }

        if (animator != null) {
            animator.setIcon2(activePointIcon);
        }
    }

    @Override
    public void setLineColor(String color) {
        lineColor = Color.parseColor(color);
        if (animator != null) {
            animator.setRouteColor(lineColor);
        }
    }

    @Override
    public void setLineWidth(float width) {
        lineWidth = (int) width;
        if (animator != null) {
            animator.setLineWidth(lineWidth);
        }
    }

    @Override
    public void setPinIcon(String uri) {
        if (uri == null) {
            // Null clears pinIcon but leaves an existing marker as it is. updatePinMarker returns
            // early without an icon, so no new marker appears.
            pinIcon = null;
        } else if (uri.startsWith("http://") || uri.startsWith("https://") || uri.startsWith("file://") || uri.startsWith("asset://")) {
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri)).build();
            final DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);
            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                protected void onFailureImpl(@NonNull DataSource<CloseableReference<CloseableImage>> dataSource) {
                    Log.d("QTrajectoryView", "load uri fail");
                }

                @Override
                protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                    Log.d("QTrajectoryView", "load uri success");
                    if (bitmap != null) {
                        pinIcon = BitmapDescriptorFactory.fromBitmap(bitmap);
                        // The marker update is posted to the handler's looper rather than run on
                        // the thread that delivered the bitmap.
                        handler.post(this::refreshPinMarker);
                        dataSource.close();
                    }
                }

                private void refreshPinMarker() {
                    updatePinMarker();
                }
            }, CallerThreadExecutor.getInstance());
        } else {
            // The resource branch has the icon at once, so the marker is updated right away
            // without posting.
            pinIcon = BitmapDescriptorFactory.fromResource(AppUtils.getDrawableResId(getContext(), uri));
            updatePinMarker();
        }
    }

    @Override
    public void setPinIconHeight(float pinIconHeight) {
        // Only stored; nothing shown here reads the pin width or height.
        this.pinIconHeight = pinIconHeight;
    }

    @Override
    public void setPinIconWidth(float pinIconWidth) {
        this.pinIconWidth = pinIconWidth;
    }

    @Override
    public void setPlayProgress(float progress) {
        // Passes the float straight to the animator; like the playback calls it needs
        // setTrajectoryType to have run.
        animator.setProgress(progress);
    }

    @Override
    public void setPointIcon(String uri) {
        // Same three-way choice as setActivePointIcon. A remote icon reaches the animator through
        // setStartIcon in the callback. The trailing setStartIcon below handles the null and
        // resource cases.
        if (uri == null) {
            pointIcon = null;
        } else if (uri.startsWith("http://") || uri.startsWith("https://") || uri.startsWith("file://") || uri.startsWith("asset://")) {
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri)).build();
            final DataSource<CloseableReference<CloseableImage>> dataSource =
                    Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);
            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                protected void onFailureImpl(@NonNull DataSource<CloseableReference<CloseableImage>> dataSource) {
                    Log.d("QTrajectoryView", "load uri fail");
                }

                @Override
                protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                    Log.d("QTrajectoryView", "load uri success");
                    if (bitmap != null) {
                        pointIcon = BitmapDescriptorFactory.fromBitmap(bitmap);
                        if (animator != null) {
                            animator.setStartIcon(pointIcon);
                        }
                    }
                    dataSource.close();
                }
            }, CallerThreadExecutor.getInstance());
        } else {
            pointIcon = BitmapDescriptorFactory.fromResource(AppUtils.getDrawableResId(getContext(), uri));
        }

        if (animator != null) {
            animator.setStartIcon(pointIcon);
        }
    }

    @Override
    public void setSpeed(int speed) {
        // Refreshing re-initialises the animator so the new speed takes effect.
        this.speed = speed;
        refreshTrajectory();
    }

    @Override
    public void setTrackPoints(ReadableMap tracksMap) {
        // Options are parsed first so the filtering flags of this same call apply in toLatLngList.
        this.parseFilterOptions(tracksMap);
        trackPoints = new ArrayList<>();
        ReadableArray pointList;
        if (tracksMap.hasKey("points")) {
            pointList = tracksMap.getArray("points");
        } else {
            // A map without "points" yields an empty track. refreshTrajectory then removes the
            // pin, and fitCamera returns early on the empty list.
            pointList = Arguments.createArray();
        }
        for (int i = 0; i < pointList.size(); i++) {
            ReadableMap pointMap = pointList.getMap(i);
            GeoPoint point = new GeoPoint(
                    pointMap.getDouble("latitude"),
                    pointMap.getDouble("longitude")
            );
            trackPoints.add(point);
        }
        // Only latLngs is filtered; trackPoints keeps every parsed point.
        latLngs = this.toLatLngList(trackPoints);
        refreshTrajectory();
    }

    @Override
    public void setTrajectoryType(int trajectoryType) {
        // The old animator is released before being replaced. The new one is initialised only
        // through refreshTrajectory, and that waits for the map and points.
        if (animator != null) {
            animator.release();
        }
        // Only defaultType selects the player; every other value selects the plain renderer.
        if (trajectoryType == defaultType) {
            animator = new GoogleTrajectoryPlayer(this);
        } else {
            animator = new PlainTrajectoryRenderer(this);
        }
        refreshTrajectory();
    }

    /**
     * 解析轨迹选项信息
     *
     * @param optionsMap 轨迹选项信息
     */
    private void parseFilterOptions(ReadableMap optionsMap) {
        //降噪
        if (optionsMap.hasKey("needDenoising")) {
            // Each absent key resets its value to false or 0, so options from an earlier
            // setTrackPoints call never carry over. For example, sending only "needThinning": true
            // also turns denoising off and zeroes the tolerance.
            this.needDenoising = optionsMap.getBoolean("needDenoising");
        } else {
            this.needDenoising = false;
        }
        if (optionsMap.hasKey("denoisingMin")) {
            // The JS numbers arrive as doubles and are narrowed to float for the simplifier.
            this.simplifier.setMinDistance((float) optionsMap.getDouble("denoisingMin"));
        } else {
            this.simplifier.setMinDistance(0);
        }
        if (optionsMap.hasKey("denoisingMax")) {
            this.simplifier.setMaxDistance((float) optionsMap.getDouble("denoisingMax"));
        } else {
            this.simplifier.setMaxDistance(0);
        }
        //抽稀
        if (optionsMap.hasKey("needThinning")) {
            this.needThinning = optionsMap.getBoolean("needThinning");
        } else {
            this.needThinning = false;
        }
        if (optionsMap.hasKey("thinning")) {
            this.simplifier.setTolerance((float) optionsMap.getDouble("thinning"));
        } else {
            this.simplifier.setTolerance(0);
        }
    }

    /**
     * Returns null; the pin marker is added to the GoogleMap passed to accept, and that same map
     * is handed to the animator.
     */
    public Object getOverlayView() {
        return null;
    }
}
