// Stand-in for the Baidu map SDK's HeatMap (not on Maven Central): weighted points with radius, opacity and gradient.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public final class HeatMap {
    private final List<WeightedLatLng> data;
    private final Gradient gradient;
    private final int radius;
    private final double opacity;

    private HeatMap(Builder builder) {
        data = builder.data;
        gradient = builder.gradient;
        radius = builder.radius;
        opacity = builder.opacity;
    }

    public List<WeightedLatLng> getData() { return data; }
    public Gradient getGradient() { return gradient; }
    public int getRadius() { return radius; }
    public double getOpacity() { return opacity; }

    public void removeHeatMap() {
    }

    public static final class Builder {
        private List<WeightedLatLng> data = new ArrayList<>();
        private Gradient gradient;
        private int radius = 12;
        private double opacity = 0.6;

        public Builder weightedData(List<WeightedLatLng> data) {
            if (data == null || data.isEmpty()) {
                throw new IllegalArgumentException("No input points.");
            }
            this.data = new ArrayList<>(data);
            return this;
        }

        public Builder gradient(Gradient gradient) { this.gradient = gradient; return this; }

        public Builder radius(int radius) {
            if (radius < 10 || radius > 50) {
                throw new IllegalArgumentException("Radius not within bounds.");
            }
            this.radius = radius;
            return this;
        }

        public Builder opacity(double opacity) { this.opacity = opacity; return this; }

        public HeatMap build() {
            return new HeatMap(this);
        }
    }
}
