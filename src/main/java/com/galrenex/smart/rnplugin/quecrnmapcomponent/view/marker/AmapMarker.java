/*
 * Mirrors marker properties onto an AMap Marker. Most setters store their value and, once accept
 * has created the marker through addToMap, also push it to the live marker; addToMap copies the
 * stored values into MarkerOptions. Icons come from a drawable name or, for http, https, file and
 * asset URIs, from Fresco asynchronously, and while iconLoading is set accept schedules
 * refreshIcon every 200 ms until the load ends. The info window is a supplied AmapInfoWindow or a
 * title TextView placed into infoWindowParent, shown only while active. remove detaches the marker
 * and cancels the pending refresh.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.view.marker;

import sink.RemovableSink;
import app.geo.CoordinatePoint;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.DraweeHolder;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.R;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.view.infowindow.AmapInfoWindow;

public class AmapMarker extends QMarker implements RemovableSink<AMap> {

    private BitmapDescriptor icon;
    private String title;
    /**
     * Anchor is a fraction of the icon size: the default (0.5, 1) pins the bottom centre of the
     * icon to the position.
     */
    private float anchorX = 0.5f;
    private float anchorY = 1f;
    private float rotate;
    private boolean perspective;
    private boolean flat;
    private boolean active;
    private boolean propActive;
    private LatLng position;
    private boolean draggable;
    /**
     * Cast to int when handed to the marker, so 12.7 becomes an offset of 12.
     */
    private float infoWindowYOffset = 0f;
    /**
     * These minimum sizes and the text size apply only to the default title TextView.
     */
    private int infoWindowMinHeight = 100;
    private int infoWindowMinWidth = 200;
    private int infoWindowTextSize = 16;
    private int padding = 0;
    private float scale = 1.f;
    /**
     * Custom info window; when set, updateInfoWindow moves it into infoWindowParent instead of
     * building the title TextView.
     */
    private AmapInfoWindow infoWindowView;
    private ViewGroup infoWindowParent;
    private float alpha = 1.f;
    private boolean clickable = true;
    /**
     * Fetch of the remote icon; imageListener reads its result and closes it on both success and
     * failure.
     */
    private DataSource<CloseableReference<CloseableImage>> imageDataSource;
    /**
     * Never attached to a view here; it only drives the remote request and delivers the
     * imageListener callbacks.
     */
    private DraweeHolder<?> draweeHolder;
    private final Handler handler;
    /**
     * True from the start of a remote icon request until imageListener finishes or fails; volatile
     * so the flag written by the image callback is seen by the posted runnables.
     */
    private volatile boolean iconLoading = false;
    /**
     * Runnable posted by accept while an icon loads; refreshIcon reposts this same runnable, and
     * remove cancels it.
     */
    private Runnable pendingRefresh;

    public AmapMarker(Context context) {
        super(context);
        initDraweeHolder();
        // Bound to the looper of the thread that constructs the marker; refresh retries run there.
        handler = new Handler();
    }

    private void initDraweeHolder() {
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .setFadeDuration(0)
                .build();
        draweeHolder = DraweeHolder.create(hierarchy, getContext());
        // Attached at once because a DraweeHolder submits its controller's request only while
        // attached, so remote icons load although nothing draws them.
        draweeHolder.onAttach();
    }

    private BitmapDescriptor loadIconResource(String iconSource) {
        // The name is looked up as a drawable in the app's own package, e.g. "pin" resolves to
        // R.drawable.pin; getIdentifier returns 0 when no such drawable exists.
        int resId = resolveDrawableId(iconSource);
        return BitmapDescriptorFactory.fromResource(resId);
    }

    private int resolveDrawableId(String iconSource) {
        Resources res = getResources();
        String packageName = getContext().getPackageName();
        return res.getIdentifier(iconSource, "drawable", packageName);
    }

    private View createInfoWindowView() {
        // Builds a new TextView on each call from the current title, minimum size and text size.
        TextView textView = new TextView(getContext());
        textView.setBackgroundResource(R.drawable.callout);
        textView.setMinHeight(getInfoWindowMinHeight());
        textView.setMinWidth(getInfoWindowMinWidth());
        textView.setTextSize(getInfoWindowTextSize());
        textView.setText(getTitle());
        textView.setTextColor(Color.parseColor("#333333"));
        return textView;
    }


    private void updateInfoWindow() {
        // Nothing happens until the marker exists and active is set; setActive itself only shows
        // or hides the existing window.
        if (marker == null) return;
        if (!active) return;
        if (infoWindowView != null) {
            ViewGroup parentView = (ViewGroup) infoWindowView.getParent();
            // The custom view is moved only when it already sits in a different parent; a view
            // with no parent, or already in infoWindowParent, is left alone.
            if (infoWindowParent != null && parentView != null && !parentView.equals(infoWindowParent)) {
                parentView.removeView(infoWindowView);

                infoWindowParent.addView(infoWindowView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                marker.showInfoWindow();
            }
        } else if (getTitle() != null && getTitle().length() > 0 && infoWindowParent != null) {
            infoWindowParent.removeAllViews();
            View defaultView = createInfoWindowView();
            infoWindowParent.addView(defaultView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            marker.showInfoWindow();
        }
        // 如果 infoWindowParent = null, nothing
    }


    private void refreshIcon() {
        // While a remote icon loads, the same runnable is posted again, so the marker is updated
        // within about 200 ms after the load ends, unless remove cancels it first.
        if (!iconLoading) {
            if (marker != null) {
                marker.setIcon(getIcon());
            }
            updateInfoWindow();
        } else {
            handler.postDelayed(pendingRefresh, 200);
        }
    }

    @Override
    public void setPosition(double latitude, double longitude) {
        // position stays null until this is called; addToMap passes it to MarkerOptions as is.
        CoordinatePoint coordinatePoint = new CoordinatePoint(latitude, longitude);
        position = coordinatePoint.getAmapLatLng();
        if (marker != null) {
            marker.setPosition(position);
        }
    }

    public boolean isMarkerClickable() {
        return clickable;
    }

    public boolean getActive() {
        return active;
    }

    @Override
    public float getAlpha() {
        return alpha;
    }

    public float getAnchorX() {
        return anchorX;
    }

    public float getAnchorY() {
        return anchorY;
    }

    public Boolean getDraggable() {
        return draggable;
    }

    public Boolean getFlat() {
        return flat;
    }

    public BitmapDescriptor getIcon() {
        // Falls back to the bundled marker drawable, with a new descriptor on each call, whenever
        // icon is null, e.g. after setIcon(null) or while a first remote load is running.
        return icon != null ? icon : BitmapDescriptorFactory.fromResource(R.drawable.marker);
    }

    public int getInfoWindowMinHeight() {
        return infoWindowMinHeight;
    }

    public int getInfoWindowMinWidth() {
        return infoWindowMinWidth;
    }

    public int getInfoWindowTextSize() {
        return infoWindowTextSize;
    }

    /**
     * Returns a new default TextView, not the custom infoWindowView.
     */
    public View getInfoWindowView() {
        return createInfoWindowView();
    }

    public float getInfoWindowYOffset() {
        return infoWindowYOffset;
    }

    public Object getOverlayView() {
        return marker;
    }

    public Boolean getPerspective() {
        return perspective;
    }

    public LatLng getPosition() {
        return position;
    }

    public boolean getPropActive() {
        return propActive;
    }

    public Float getRotate() {
        return rotate;
    }

    public String getTitle() {
        return title;
    }

    public int getZIndex() {
        return zIndex;
    }

    private Marker marker;
    private int zIndex;

    public void addToMap(AMap map) {
        // Adds a new marker on each call; accept calls this only when marker is null, which remove
        // restores.
        marker = map.addMarker(new MarkerOptions()
                .alpha(getAlpha())
                .setFlat(getFlat())
                .perspective(getPerspective())
                .rotateAngle(getRotate())
                .draggable(getDraggable())
                .position(getPosition())
                .zIndex(getZIndex())
                .icon(getIcon())
                .anchor(getAnchorX(), getAnchorY())
                .title(getTitle())
                .setInfoWindowOffset(0, (int) getInfoWindowYOffset())
        );
        marker.setClickable(isMarkerClickable());
        if (active) {
            marker.showInfoWindow();
        } else {
            marker.hideInfoWindow();
        }
    }


    @Override
    public void setAnchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        if (marker != null) {
            marker.setAnchor(anchorX, anchorY);
        }
    }

    @Override
    public void remove() {
        if (marker != null) {
            if (active) {
                marker.hideInfoWindow();
            }
            marker.remove();
            // Clearing the reference lets the next accept add a fresh marker; infoWindowView is
            // dropped too, so a custom info window has to be set again.
            marker = null;

            if (infoWindowView != null) {
                infoWindowView = null;
            }
        }
        if (pendingRefresh != null) {
            // Ends the 200 ms retry loop started by accept.
            handler.removeCallbacks(pendingRefresh);
            pendingRefresh = null;
        }
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
        if (marker != null) {
            if (active) {
                marker.showInfoWindow();
            } else {
                marker.hideInfoWindow();
            }
        }
    }

    @Override
    public void setAlpha(float alpha) {
        this.alpha = alpha;
        if (marker != null) {
            marker.setAlpha(alpha);
        }
    }

    @Override
    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
        if (marker != null) {
            marker.setDraggable(draggable);
        }
    }

    @Override
    public void setFlat(boolean flat) {
        this.flat = flat;
        if (marker != null) {
            marker.setFlat(flat);
        }
    }

    @Override
    public void setIcon(String iconSource) {
        if (iconSource == null) {
            icon = null;
        } else if (iconSource.startsWith("http://")
                || iconSource.startsWith("https://")
                || iconSource.startsWith("file://")
                || iconSource.startsWith("asset://")
        ) {
            // Set before the request so an accept during the load schedules refreshIcon; icon
            // keeps its previous value until the image arrives.
            iconLoading = true;

            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(iconSource))
                    .build();
            // This fetch supplies the decoded bitmap that imageListener reads; the controller
            // below delivers the completion callbacks.
            imageDataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setControllerListener(imageListener)
                    .setOldController(draweeHolder.getController())
                    .build();
            draweeHolder.setController(controller);
        } else {
            icon = loadIconResource(iconSource);
        }

        // For a remote source this applies the previous icon or the default; the loaded image is
        // applied by imageListener.
        if (marker != null) {
            marker.setIcon(getIcon());
        }
    }

    private final ControllerListener<ImageInfo> imageListener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
            CloseableReference<CloseableImage> imageReference = null;
            try {
                imageReference = imageDataSource.getResult();
                if (imageReference != null) {
                    CloseableImage image = imageReference.get();
                    if (image instanceof CloseableStaticBitmap) {
                        CloseableStaticBitmap bitmapImage = (CloseableStaticBitmap) image;
                        Bitmap bitmap = bitmapImage.getUnderlyingBitmap();
                        if (bitmap != null) {
                            // Copied because the pipeline reference is closed in the finally
                            // block, after which its bitmap may be released.
                            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                            icon = BitmapDescriptorFactory.fromBitmap(bitmap);
                            if (marker != null) {
                                marker.setIcon(getIcon());
                            }
                        }
                    }
                }
            } finally {
                imageDataSource.close();
                if (imageReference != null) {
                    CloseableReference.closeSafely(imageReference);
                }
                // Cleared last so the next refreshIcon tick applies the icon and updates the info
                // window.
                iconLoading = false;
            }
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            // On failure icon keeps its previous value, so the marker keeps showing that or the
            // default.
            imageDataSource.close();
            iconLoading = false;
        }
    };

    public void setInfoWindowMinHeight(int infoWindowMinHeight) {
        this.infoWindowMinHeight = infoWindowMinHeight;
        updateInfoWindow();
    }

    public void setInfoWindowMinWidth(int infoWindowMinWidth) {
        this.infoWindowMinWidth = infoWindowMinWidth;
        updateInfoWindow();
    }

    public void setInfoWindowParentView(ViewGroup infoWindowParent) {
        this.infoWindowParent = infoWindowParent;
        updateInfoWindow();
    }

    public void setInfoWindowTextSize(int infoWindowTextSize) {
        this.infoWindowTextSize = infoWindowTextSize;
        updateInfoWindow();
    }

    public void setInfoWindowView(AmapInfoWindow infoWindowView) {
        this.infoWindowView = infoWindowView;
        updateInfoWindow();
    }

    @Override
    public void setInfoWindowYOffset(float offset) {
        this.infoWindowYOffset = offset;
        if (marker != null) {
            MarkerOptions options = marker.getOptions();
            // Only the Y offset changes; the current X offset is kept and the options are
            // reapplied to the live marker.
            options.setInfoWindowOffset(options.getInfoWindowOffsetX(), (int) offset);
            marker.setMarkerOptions(options);
        }
    }

    @Override
    public void setMarkerClickable(boolean clickable) {
        this.clickable = clickable;
        if (marker != null) {
            marker.setClickable(clickable);
        }
    }

    public void setPerspective(boolean perspective) {
        this.perspective = perspective;
        if (marker != null) {
            marker.setPerspective(perspective);
        }
    }

    @Override
    public void setPropActive(boolean active) {
        // Stored and returned by getPropActive only; unlike setActive it neither shows nor hides
        // the window.
        this.propActive = active;
    }

    @Override
    public void setRotate(float rotate) {
        this.rotate = rotate;
        if (marker != null) {
            marker.setRotateAngle(rotate);
        }
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        updateInfoWindow();
    }

    @Override
    public void setZIndex(int zIndex) {
        // Not pushed to a live marker; the value is used the next time addToMap builds one.
        this.zIndex = zIndex;
    }

    @Override
    public void accept(AMap map) {
        // The marker is added only once; later calls with a marker in place only check the icon
        // load.
        if (marker == null) {
            addToMap(map);
        }
        // A remote icon is still loading: retry the icon update later
        if (iconLoading) {
            // A new runnable is created and stored on each such call; refreshIcon keeps reposting
            // it every 200 ms while the load runs.
            pendingRefresh = () -> refreshIcon();
            handler.postDelayed(pendingRefresh, 200);
        }
    }
}
