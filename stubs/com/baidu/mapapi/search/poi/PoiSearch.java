// Stand-in for the Baidu search SDK's PoiSearch (not on Maven Central): only its factory is called.
package com.baidu.mapapi.search.poi;

public class PoiSearch {
    public static PoiSearch newInstance() {
        return new PoiSearch();
    }
}
