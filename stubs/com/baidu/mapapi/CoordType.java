// Stand-in for the Baidu map SDK's CoordType (not on Maven Central): the coordinate systems it accepts.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL,
    GCJ02
}
