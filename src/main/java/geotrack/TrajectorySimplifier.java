/*
 * Offers two independent passes that a caller may chain. filterByDistance walks the inner points
 * once and compares each with the last point it has kept, using haversine distance. simplify marks
 * points in a boolean array by recursive splitting, then copies the marked ones in their original
 * order. The three bounds are plain fields read on every call, so they must be set before the pass
 * that uses them. A null list, or one with fewer than three points, is returned as the same
 * object.
 */
package geotrack;

import java.util.ArrayList;
import java.util.List;

/**
 * Cleans a recorded track before it is drawn. Denoising (filterByDistance) drops a point closer
 * than minDistance meters to the last kept point (standing still) or farther than maxDistance
 * (a jump); thinning (simplify) keeps the points a Douglas-Peucker pass with tolerance meters
 * needs. A bound of 0 is off. The first and last points are always kept.
 */
public class TrajectorySimplifier {

    private float minDistance;
    private float maxDistance;
    private float tolerance;

    public void setMinDistance(float minDistance) {
        this.minDistance = minDistance;
    }

    public void setMaxDistance(float maxDistance) {
        this.maxDistance = maxDistance;
    }

    public void setTolerance(float tolerance) {
        this.tolerance = tolerance;
    }

    public List<GeoPoint> filterByDistance(List<GeoPoint> points) {
        if (points == null || points.size() < 3) {
            return points;
        }
        List<GeoPoint> kept = new ArrayList<>();
        kept.add(points.get(0));
        for (int i = 1; i < points.size() - 1; i++) {
            // Distance is measured from the last kept point, not the previous raw one, so slow
            // drift made of several sub-minDistance steps is kept once it adds up past
            // minDistance.
            GeoPoint last = kept.get(kept.size() - 1);
            double d = distance(last, points.get(i));
            if ((minDistance > 0 && d < minDistance) || (maxDistance > 0 && d > maxDistance)) {
                continue;
            }
            kept.add(points.get(i));
        }
        kept.add(points.get(points.size() - 1));
        return kept;
    }

    public List<GeoPoint> simplify(List<GeoPoint> points) {
        if (points == null || points.size() < 3 || tolerance <= 0) {
            return points;
        }
        boolean[] keep = new boolean[points.size()];
        keep[0] = true;
        keep[points.size() - 1] = true;
        mark(points, 0, points.size() - 1, keep);
        List<GeoPoint> kept = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            if (keep[i]) kept.add(points.get(i));
        }
        return kept;
    }

    private void mark(List<GeoPoint> points, int first, int last, boolean[] keep) {
        if (last - first < 2) {
            return;
        }
        double farthest = -1;
        int index = first;
        for (int i = first + 1; i < last; i++) {
            double d = offLine(points.get(i), points.get(first), points.get(last));
            if (d > farthest) {
                farthest = d;
                index = i;
            }
        }
        // The split point belongs to both halves, so each recursion keeps its own ends; when no
        // inner point exceeds tolerance, the whole span shrinks to its two ends.
        if (farthest > tolerance) {
            keep[index] = true;
            mark(points, first, index, keep);
            mark(points, index, last, keep);
        }
    }

    /** Distance in meters of p from the line a-b, on a local flat projection around a. */
    private static double offLine(GeoPoint p, GeoPoint a, GeoPoint b) {
        // k shrinks with latitude: at 60 degrees cos is 0.5, so a longitude step counts half as
        // many meters as at the equator.
        double k = Math.cos(Math.toRadians(a.latitude)) * 111320;
        double bx = (b.longitude - a.longitude) * k, by = (b.latitude - a.latitude) * 110540;
        double px = (p.longitude - a.longitude) * k, py = (p.latitude - a.latitude) * 110540;
        double len = Math.hypot(bx, by);
        // When a and b coincide the line has no direction, so the plain distance from a is used
        // instead of dividing by zero.
        if (len == 0) {
            return Math.hypot(px, py);
        }
        return Math.abs(px * by - py * bx) / len;
    }

    private static double distance(GeoPoint a, GeoPoint b) {
        return CoordinateUtils.haversineDistance(a.latitude, a.longitude, b.latitude, b.longitude);
    }
}
