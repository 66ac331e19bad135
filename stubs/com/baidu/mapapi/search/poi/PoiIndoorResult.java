// Stand-in for the Baidu search SDK's PoiIndoorResult (not on Maven Central); no member of it is read.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
