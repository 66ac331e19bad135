// Stand-in for the Baidu map SDK's MapView (not on Maven Central): an empty view holding one BaiduMap. A tap on it
// is turned into the map point under the finger (Web Mercator, 256 px tiles, the camera target at the view's centre)
// and handed to the map, also over its child views; its controls and logo are kept in memory, a custom style draws nothing.
package com.baidu.mapapi.map;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();
    private boolean zoomControlsShown = true;
    private LogoPosition logoPosition = LogoPosition.logoPostionleftBottom;
    private float downX;
    private float downY;

    public MapView(Context context) {
        super(context);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    public boolean isZoomControlsShown() {
        return zoomControlsShown;
    }

    public void setLogoPosition(LogoPosition position) {
        logoPosition = position;
    }

    public LogoPosition getLogoPosition() {
        return logoPosition;
    }

    public void setMapCustomStylePath(String path) {
    }

    public void setMapCustomStyleEnable(boolean enable) {
    }

    /** The map takes the touches over its overlay child views. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return true;
        }
        // This stub acts only on a tap: a drag or pinch leaves the camera where it is. The Baidu
        // view pans and zooms the map.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                MapStatus status = map.getMapStatus();
                double worldSize = 256 * Math.pow(2, status.zoom);
                LatLng centre = status.target != null ? status.target : new LatLng(0, 0);
                double centreX = (centre.longitude + 180) / 360 * worldSize;
                double sin = Math.sin(Math.toRadians(centre.latitude));
                double centreY = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
                double x = centreX + event.getX() - getWidth() / 2.0;
                double y = centreY + event.getY() - getHeight() / 2.0;
                double longitude = x / worldSize * 360 - 180;
                double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize))));
                // a finger covers about 24 px of the map
                map.tap(new LatLng(latitude, longitude), 24 * 360 / worldSize);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
