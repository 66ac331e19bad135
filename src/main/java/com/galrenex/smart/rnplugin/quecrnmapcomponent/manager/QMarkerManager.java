/*
 * Bridges a map marker to React Native as RCTMarkerView. createViewInstance picks the Baidu,
 * Google or Amap marker from MapConfig's map type, and addView attaches child views and hands a
 * child info window of the same vendor to its marker. The remaining setters forward JS props;
 * several of them, such as perspective, clickable, scale and the info window size props, act only
 * on BaiduMarker.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.manager;

import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.module.MapConfig;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.view.infowindow.AmapInfoWindow;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.view.infowindow.BaiduInfoWindow;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.view.infowindow.GoogleInfoWindow;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.view.marker.AmapMarker;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.view.marker.BaiduMarker;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.view.marker.GoogleMarker;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.view.marker.QMarker;

public class QMarkerManager extends ViewGroupManager<QMarker> {


    @NonNull
    @Override
    public String getName() {
        return "RCTMarkerView";
    }

    @Override
    public void addView(QMarker parent, View child, int index) {
        // super.addView attaches the child to the marker view first; the checks below then link a
        // matching info window, while a child of another vendor or type stays attached but
        // unlinked.
        super.addView(parent, child, index);
        if (parent instanceof GoogleMarker) {
            GoogleMarker googleMarker = (GoogleMarker) parent;
            if (child instanceof GoogleInfoWindow) {
                googleMarker.setInfoWindowView((GoogleInfoWindow) child);
            }
        } else if (parent instanceof BaiduMarker) {
            BaiduMarker baiduMarker = (BaiduMarker) parent;
            if (child instanceof BaiduInfoWindow) {
                baiduMarker.setInfoWindowView((BaiduInfoWindow) child);
            }
        } else if (parent instanceof AmapMarker) {
            AmapMarker amapMarker = (AmapMarker) parent;
            if (child instanceof AmapInfoWindow) {
                amapMarker.setInfoWindowView((AmapInfoWindow) child);
            }
        }


    }

    @NonNull
    @Override
    protected QMarker createViewInstance(@NonNull ThemedReactContext reactContext) {

        // Chosen once per view from the map type at creation; an unknown type yields null.
        int type = MapConfig.getInstance(null).getMapType();
        if (type == MapConfig.MAP_TYPE_BAIDU) {
            return new BaiduMarker(reactContext);
        } else if (type == MapConfig.MAP_TYPE_GOOGLE) {
            return new GoogleMarker(reactContext);
        } else if (type == MapConfig.MAP_TYPE_AMAP) {
            return new AmapMarker(reactContext);
        }
        return null;
    }


    @ReactProp(name = "location")
    public void setLocation(QMarker qMarker, ReadableMap location) {
        // Null or an empty map is skipped; any non-empty map is read, so it must carry both
        // latitude and longitude. Unlike the circle center check, a single entry passes this test.
        if (location == null || location.toHashMap().size() <= 0) return;
        double lat = location.getDouble("latitude");
        double lng = location.getDouble("longitude");
        qMarker.setPosition(lat, lng);
    }

    @ReactProp(name = "anchor")
    public void setAnchor(QMarker qMarker, ReadableMap anchor) {
        // Same empty check as location; x and y come in as doubles and are narrowed to float, e.g.
        // 0.5 becomes 0.5f.
        if (anchor == null || anchor.toHashMap().size() <= 0) return;
        double x = anchor.getDouble("x");
        double y = anchor.getDouble("y");
        qMarker.setAnchor((float) x, (float) y);
    }

    @ReactProp(name = "icon")
    public void setIcon(QMarker qMarker, ReadableMap icon) {

        if (icon == null) return;
        // The uri goes to every vendor's marker; height is extra data that only BaiduMarker
        // accepts.
        qMarker.setIcon(icon.getString("uri"));

        if (icon.hasKey("height")&&qMarker instanceof BaiduMarker){
            // Read with getInt, widened to double and cast back, so the height passed equals the
            // int that was read.
            double height = icon.getInt("height");
            ((BaiduMarker) qMarker).setIconHeight((int) height);
        }

    }

    @ReactProp(name = "alpha")
    public void setAlpha(QMarker qMarker, float alpha) {
        // No defaultFloat is given, so when alpha is removed from JS this setter is called with 0,
        // not 1.
        qMarker.setAlpha(alpha);
    }


    @ReactProp(name = "title")
    public void setTitle(QMarker qMarker, String title) {
        qMarker.setTitle(title);
    }

    @ReactProp(name = "draggable")
    public void setDraggable(QMarker qMarker, boolean draggable) {
        // A boolean prop without a default arrives as false when it is removed, so clearing
        // draggable passes false to the marker.
        qMarker.setDraggable(draggable);
    }


    @ReactProp(name = "flat")
    public void setFlat(QMarker qMarker, boolean flat) {
        qMarker.setFlat(flat);
    }


    @ReactProp(name = "zIndex")
    public void setZIndex(QMarker qMarker, int zIndex) {
        qMarker.setZIndex(zIndex);
    }


    @ReactProp(name = "active")
    public void setActive(QMarker qMarker, boolean active) {
        // The single active prop updates two marker members, setActive and setPropActive, with the
        // same value.
        qMarker.setActive(active);
        qMarker.setPropActive(active);
    }

    @ReactProp(name = "rotate")
    public void setRotate(QMarker qMarker, float rotate) {
        qMarker.setRotate(rotate);
    }

    @ReactProp(name = "hideInfoWindowWhenTapOnMarker")
    public void setHideInfoWindowWhenTapOnMarker(QMarker qMarker, boolean hideInfoWindowWhenTapOnMarker) {
        qMarker.setHideInfoWindowWhenTapOnMarker(hideInfoWindowWhenTapOnMarker);
    }


    @ReactProp(name = "hideInfoWindowWhenTapOnMap")
    public void setHideInfoWindowWhenTapOnMap(QMarker qMarker, boolean hideInfoWindowWhenTapOnMap) {
        qMarker.setHideInfoWindowWhenTapOnMap(hideInfoWindowWhenTapOnMap);
    }


    @ReactProp(name = "perspective")
    public void setPerspective(QMarker qMarker, boolean perspective) {
        // Baidu-only prop; Google and Amap markers ignore it, as they do clickable and the info
        // window size props below.
        if (qMarker instanceof BaiduMarker) {
            BaiduMarker baiduMarker = (BaiduMarker) qMarker;
            baiduMarker.setPerspective(perspective);
        }
    }


    @ReactProp(name = "clickable")
    public void setClickable(QMarker qMarker, boolean clickable) {
        if (qMarker instanceof BaiduMarker) {
            BaiduMarker baiduMarker = (BaiduMarker) qMarker;
            baiduMarker.setMarkerClickable(clickable);
        }
    }


    @ReactProp(name = "infoWindowMinWidth")
    public void setInfoWindowMinWidth(QMarker qMarker, int infoWindowMinWidth) {
        if (qMarker instanceof BaiduMarker) {
            BaiduMarker baiduMarker = (BaiduMarker) qMarker;
            baiduMarker.setInfoWindowMinWidth(infoWindowMinWidth);
        }
    }

    @ReactProp(name = "infoWindowTextSize")
    public void setInfoWindowTextSize(QMarker qMarker, int infoWindowTextSize) {
        if (qMarker instanceof BaiduMarker) {
            BaiduMarker baiduMarker = (BaiduMarker) qMarker;
            baiduMarker.setInfoWindowTextSize(infoWindowTextSize);
        }
    }

    @ReactProp(name = "infoWindowMinHeight")
    public void setInfoWindowMinHeight(QMarker qMarker, int infoWindowMinHeight) {
        if (qMarker instanceof BaiduMarker) {
            BaiduMarker baiduMarker = (BaiduMarker) qMarker;
            baiduMarker.setInfoWindowMinHeight(infoWindowMinHeight);
        }
    }

    @ReactProp(name = "infoWindowYOffset")
    public void setInfoWindowYOffset(QMarker qMarker, int y) {
        // Unlike the min width, min height and text size props, the vertical offset is forwarded
        // to every vendor's marker.
        qMarker.setInfoWindowYOffset(y);
    }


    /**
     * defaultFloat = 1f makes a removed scale prop arrive as 1 rather than 0.
     */
    @ReactProp(defaultFloat = 1f, name = "scale")
    public void setScale(QMarker qMarker, float scale) {
        if (qMarker instanceof BaiduMarker) {
            BaiduMarker baiduMarker = (BaiduMarker) qMarker;
            baiduMarker.setScale(scale);
        }
    }
}
