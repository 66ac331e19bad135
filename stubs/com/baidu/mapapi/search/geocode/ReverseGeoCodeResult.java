// Stand-in for the Baidu search SDK's ReverseGeoCodeResult (not on Maven Central): the answer to a reverse geocode; no member of it is read.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
}
