// Stand-in for the Baidu map SDK's HeatMap (not on Maven Central): its builder checks the weighted points and radius; nothing is drawn.
package com.baidu.mapapi.map;

import java.util.List;

public final class HeatMap {
    private HeatMap() {
    }

    public void removeHeatMap() {
    }

    public static final class Builder {
        public Builder weightedData(List<WeightedLatLng> data) {
            if (data == null || data.isEmpty()) {
                throw new IllegalArgumentException("No input points.");
            }
            return this;
        }

        public Builder gradient(Gradient gradient) { return this; }

        public Builder radius(int radius) {
            if (radius < 10 || radius > 50) {
                throw new IllegalArgumentException("Radius not within bounds.");
            }
            return this;
        }

        public Builder opacity(double opacity) { return this; }

        public HeatMap build() {
            return new HeatMap();
        }
    }
}
