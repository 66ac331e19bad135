/*
 * Mirrors a marker view's properties onto a Google Maps Marker. Each setter stores its value in a
 * field and also pushes it to the live Marker once accept has added one to a GoogleMap, so values
 * set earlier are applied when accept builds the MarkerOptions. An icon string is either a
 * drawable name looked up in the app package or a URL fetched through the Fresco pipeline, whose
 * listener swaps in the bitmap when it arrives. Redraws of an attached info window view schedule a
 * delayed re-show of the info window while the marker is active. remove detaches the Marker and
 * cancels that pending task.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.view.marker;

import sink.RemovableSink;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Handler;
import android.view.ViewTreeObserver;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.DraweeHolder;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.R;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.view.infowindow.GoogleInfoWindow;

public class GoogleMarker extends QMarker implements RemovableSink<GoogleMap>, ViewTreeObserver.OnDrawListener {
    private Marker marker;
    private String title;
    private float alpha;
    private BitmapDescriptor icon;
    private int iconHeight;
    private boolean draggable;
    private boolean flat;
    private LatLng position;
    private float rotate;
    private float scale;
    private float anchorX;
    private float anchorY;
    private int zIndex;
    /**
     * Vertical fraction of the icon where the info window is anchored. It is always paired with a
     * horizontal fraction of 0.5.
     */
    private float infoWindowYOffset;
    private GoogleInfoWindow infoWindowView;
    private boolean active;
    private boolean propActive;


    public GoogleMarker(Context context) {
        super(context);
        // With the default anchor of (0.5, 1), the bottom centre of the icon sits on the position.
        // Scale and alpha start at 1.
        this.infoWindowYOffset = 0.5f;
        this.iconHeight = 0;
        this.scale = 1;
        this.alpha = 1;
        this.anchorX = 0.5f;
        this.anchorY = 1f;
        // The holder is attached at once so that the controllers set in setIcon run their requests
        // and report to imageListener, even though this class never draws the holder.
        holder = DraweeHolder.create(GenericDraweeHierarchyBuilder
                .newInstance(getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .setFadeDuration(0)
                .build(), context);
        holder.onAttach();
        // This Handler is bound to the looper of the constructing thread, so showInfoWindowTask
        // runs there.
        handler = new Handler();
    }

    /**
     * getIdentifier returns 0 when the app package has no drawable with this name. loadIcon turns
     * that 0 into a null icon.
     */
    private int getDrawableId(String name) {
        Resources resources = getResources();
        final String packageName = getContext().getPackageName();
        return resources.getIdentifier(name, "drawable", packageName);
    }

    private BitmapDescriptor loadIcon(String url) {
        BitmapDescriptor icon;
        int id = getDrawableId(url);
        icon = id != 0 ? BitmapDescriptorFactory.fromResource(id) : null;
        return icon;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public void setPosition(double latitude, double longitude) {
        LatLng position = new LatLng(latitude, longitude);
        this.position = position;
        if (this.marker != null) {
            this.marker.setPosition(position);
        }
    }

    public boolean isDraggable() {
        return draggable;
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

    /**
     * The bundled marker drawable is the fallback when no icon was set, a name did not resolve, or
     * a URL has not finished loading. A new descriptor is built on each call.
     */
    public BitmapDescriptor getIcon() {
        if (icon != null) {
            return icon;
        } else {
            return BitmapDescriptorFactory.fromResource(R.drawable.marker);
        }
    }

    public int getIconHeight() {
        return iconHeight;
    }

    public GoogleInfoWindow getInfoWindowView() {
        return infoWindowView;
    }

    public float getInfoWindowYOffset() {
        return infoWindowYOffset;
    }

    public Marker getMarker() {
        return marker;
    }

    @Override
    public void setMarkerClickable(boolean clickable) {
    }

    /**
     * This is the live Marker. It is null before accept runs and after remove.
     */
    public Object getOverlayView() {
        return marker;
    }

    public LatLng getPosition() {
        return position;
    }

    public float getRotate() {
        return rotate;
    }

    public float getScale() {
        return scale;
    }

    public String getTitle() {
        return title;
    }

    public int getzIndex() {
        return zIndex;
    }

    @Override
    public void setAnchor(float x, float y) {
        this.anchorX = x;
        this.anchorY = y;
        if (this.marker != null) {
            this.marker.setAnchor(x, y);
        }
    }

    public boolean isFlat() {
        return flat;
    }

    private Handler handler;

    // Re-shows the info window shortly after its view has been redrawn.
    @Override
    public void onDraw() {
        if (infoWindowView == null) {
            return;
        }
        // Removing the task before posting it debounces redraws. A burst of draws within 300 ms
        // leads to a single show, 300 ms after the last draw.
        handler.removeCallbacks(showInfoWindowTask);
        handler.postDelayed(showInfoWindowTask, 300);
    }

    private final Runnable showInfoWindowTask = new Runnable() {
        @Override
        public void run() {
            // The conditions are checked again when the task runs, because the marker may have
            // been removed or deactivated during the delay. Skipping a window that is already
            // shown avoids redundant calls.
            if (marker != null
                    && infoWindowView != null
                    && active
                    && !marker.isInfoWindowShown()) {
                marker.showInfoWindow();
            }
        }
    };

    @Override
    public void remove() {
        if (this.marker != null) {
            if (active) {
                this.marker.hideInfoWindow();
            }
            this.marker.remove();
            this.marker = null;
        }
        // Cancelling the task here stops a show that was scheduled before removal from running
        // afterwards.
        handler.removeCallbacks(showInfoWindowTask);
    }

    @Override
    public void setActive(boolean active) {
        // The flag is stored even without a Marker, so accept can later decide whether to show the
        // window.
        this.active = active;
        if (this.marker != null) {
            if (active) {
                this.marker.showInfoWindow();
            } else {
                this.marker.hideInfoWindow();
            }
        }
    }

    @Override
    public void setAlpha(float alpha) {
        this.alpha = alpha;
        if (this.marker != null) {
            this.marker.setAlpha(alpha);
        }
    }

    @Override
    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
        if (this.marker != null) {
            this.marker.setDraggable(draggable);
        }
    }

    @Override
    public void setFlat(boolean flat) {
        this.flat = flat;
        if (this.marker != null) {
            this.marker.setFlat(flat);
        }
    }

    /**
     * Set to true when a URL fetch starts and back to false in the listener's finally block.
     */
    private volatile boolean imageLoading = false;
    /**
     * Holds the most recent URL fetch. A later setIcon call replaces it, so imageListener reads
     * the newest request.
     */
    private DataSource<CloseableReference<CloseableImage>> dataSource;
    private DraweeHolder<?> holder;

    @Override
    public void setIcon(String icon) {
        // A null icon clears the field, so getIcon falls back to the default marker.
        if (icon == null) {
            this.icon = null;
        } else if (icon.startsWith("http://") || icon.startsWith("https://") || icon.startsWith("file://") || icon.startsWith("asset://")) {
            imageLoading = true;
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(icon))
                    .build();
            // The same request goes to two places. dataSource is where the listener reads the
            // bitmap from, and the controller's listener signals completion. If dataSource has no
            // result yet when the listener fires, getResult returns null and the icon stays
            // unchanged.
            dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setControllerListener(imageListener)
                    .setOldController(holder.getController())
                    .build();
            // Passing the old controller lets the holder reuse or replace it in place, instead of
            // stacking up controllers across repeated setIcon calls.
            holder.setController(controller);
        } else {
            // Any other string is treated as a drawable resource name. An unknown name leaves icon
            // null, which shows the default marker.
            this.icon = loadIcon(icon);
        }
        if (marker != null) {
            marker.setIcon(getIcon());
        }
    }

    private final ControllerListener<ImageInfo> imageListener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onFinalImageSet(
                String id,
                ImageInfo imageInfo,
                Animatable animatable) {
            CloseableReference<CloseableImage> imageReference = null;
            try {
                imageReference = dataSource.getResult();
                if (imageReference != null) {
                    CloseableImage image = imageReference.get();
                    if (image instanceof CloseableStaticBitmap) {
                        CloseableStaticBitmap closeableStaticBitmap = (CloseableStaticBitmap) image;
                        Bitmap bitmap = closeableStaticBitmap.getUnderlyingBitmap();
                        if (bitmap != null) {
                            // The bitmap is copied so the descriptor owns its pixels, because
                            // closing the reference in the finally block below may release the
                            // pipeline's bitmap.
                            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

                            try {
                                icon = BitmapDescriptorFactory.fromBitmap(bitmap);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (marker != null) {
                                marker.setIcon(getIcon());
                            }

                        }
                    }
                }
            } finally {
                // Runs on every path, including non-static images and null results. It releases
                // the data source and the image reference and clears imageLoading.
                dataSource.close();
                if (imageReference != null) {
                    CloseableReference.closeSafely(imageReference);
                }
                imageLoading = false;
            }
        }
    };

    /**
     * Switching views moves the draw listener. The old view's listener and any pending show are
     * dropped before the new view is registered. The new view must be non-null, since its view
     * tree observer is read.
     */
    public void setInfoWindowView(com.galrenex.smart.rnplugin.quecrnmapcomponent.view.infowindow.GoogleInfoWindow infoWindowView) {
        if(this.infoWindowView != null){
            this.infoWindowView.getViewTreeObserver().removeOnDrawListener(this);
            handler.removeCallbacks(showInfoWindowTask);
        }
        this.infoWindowView = infoWindowView;
        this.infoWindowView.getViewTreeObserver().addOnDrawListener(this);
    }

    @Override
    public void setInfoWindowYOffset(float infoWindowYOffset) {
        this.infoWindowYOffset = infoWindowYOffset;
        if (this.marker != null) {
            // For example, the default offset 0.5 anchors the window at the icon's centre, and 0
            // anchors it at the top edge.
            this.marker.setInfoWindowAnchor(0.5f, infoWindowYOffset);
        }
    }

    @Override
    public void setPropActive(boolean active) {
        this.propActive = active;
    }

    @Override
    public void setRotate(float rotate) {
        this.rotate = rotate;
        if (this.marker != null) {
            this.marker.setRotation(rotate);
        }
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        if (this.marker != null) {
            this.marker.setTitle(title);
        }
    }

    @Override
    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
        if (this.marker != null) {
            this.marker.setZIndex(zIndex);
        }
    }

    @Override
    public void accept(GoogleMap googleMap) {
        // Every stored property is copied into the options, so whatever was set before the map was
        // ready takes effect here. getIcon supplies the default image when no icon is set.
        marker = googleMap.addMarker(new MarkerOptions()
                .alpha(getAlpha())
                .icon(getIcon())
                .draggable(isDraggable())
                .flat(isFlat())
                .position(getPosition())
                .rotation(getRotate())
                .title(getTitle())
                .zIndex(getzIndex())
                .anchor(getAnchorX(), getAnchorY()));
        marker.setTag(getId());
        // Whether the info window is shown initially follows the active flag stored by setActive.
        // The offset anchor is applied only in the active branch.
        if (isActive()) {
            marker.showInfoWindow();
            marker.setInfoWindowAnchor(0.5f, getInfoWindowYOffset());

        } else {
            marker.hideInfoWindow();

        }
    }

}
