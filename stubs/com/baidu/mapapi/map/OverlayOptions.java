// Stand-in for the Baidu map SDK's OverlayOptions (not on Maven Central): what BaiduMap.addOverlay builds a shape from.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    int zIndex;

    abstract Overlay newOverlay();
}
