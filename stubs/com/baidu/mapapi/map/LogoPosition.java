// Stand-in for the Baidu map SDK's LogoPosition (not on Maven Central): the corner or edge where the map shows its logo.
package com.baidu.mapapi.map;

public enum LogoPosition {
    logoPostionleftBottom,
    logoPostionleftTop,
    logoPostionCenterBottom,
    logoPostionCenterTop,
    logoPostionRightBottom,
    logoPostionRightTop
}
