// Stand-in for the Baidu search SDK's GeoCodeResult (not on Maven Central).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
