// Stand-in for the Baidu map SDK's MapStatusUpdate (not on Maven Central): a camera change.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    private final LatLng target;
    private final Float zoom;
    private final LatLngBounds bounds;

    MapStatusUpdate(LatLng target, Float zoom, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
    }

    MapStatus apply(MapStatus from) {
        if (bounds != null) {
            // This stub keeps the old zoom and only recentres on the bounds. The Baidu SDK picks
            // the zoom at which the bounds fit the view.
            return new MapStatus(bounds.getCenter(), from.zoom, bounds);
        }
        return new MapStatus(target != null ? target : from.target, zoom != null ? zoom : from.zoom);
    }
}
