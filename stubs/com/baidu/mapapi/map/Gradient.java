// Stand-in for the Baidu map SDK's Gradient (not on Maven Central): heat map colours and where each starts.
package com.baidu.mapapi.map;

public final class Gradient {
    public final int[] colors;
    public final float[] startPoints;

    public Gradient(int[] colors, float[] startPoints) {
        if (colors.length != startPoints.length) {
            throw new IllegalArgumentException("colors and startPoints should be same length");
        }
        this.colors = colors;
        this.startPoints = startPoints;
    }
}
