/*
 * Draws a route polyline and a "passed" polyline on an AMap map and moves along the route one
 * segment at a time on the inherited handler. createMarkers builds or refreshes the route line and
 * then calls start(). startAnimation posts a SegmentStarter for the current segment, and that
 * starter posts a SegmentAnimator that runs from the last moved point to the next path vertex. The
 * SegmentAnimator reruns every 50 ms: it appends interpolated points, moves the marker, redraws
 * the passed line and reports progress. At each segment end it rebuilds movedPoints from the path
 * vertices and posts the next starter, while cancelAnimation removes whichever runnables are
 * pending.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.view.trajectory;

import android.util.Log;
import android.view.animation.LinearInterpolator;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 轨迹平滑自由移动。
 *
 */
public class AnimatedTrajectoryView extends AbstractTrajectoryAnimator {

    /**
     * Drawn with lineColor at zIndex 100, so the passed line at 101 stays above it.
     */
    private Polyline routeLine;

    private Polyline progressLine;

    /**
     * The pending SegmentStarter and the running SegmentAnimator are kept in these fields so
     * cancelAnimation can remove them from the handler.
     */
    private Runnable stepRunnable;

    private Runnable segmentAnimator;

    public AnimatedTrajectoryView(TrajectoryListener listener) {
        super(listener);
    }

    @Override
    protected void updateMarkerIcons() {
        // The passed line is created lazily once at least two moved points exist; outside the 2 to
        // 10000 range nothing is drawn yet.
        if(progressLine == null) {
            if(movedPoints.size() >= 2 && movedPoints.size() <= 10000 && map != null){
                PolylineOptions ooPolyline = new PolylineOptions()
                        .width(lineWidth)
                        .color(passedLineColor)
                        .zIndex(101)
                        .addAll(movedPoints);
                progressLine = map.addPolyline(ooPolyline);
            }
        }else {
            // Below two points the line is removed and nulled so a later call recreates it; above
            // 10000 it only logs and keeps the last drawn points.
            if(movedPoints.size() < 2) {
                progressLine.remove();
                progressLine = null;
            }else if(movedPoints.size() > 10000){
                Log.d("QTrajectoryView", "BDMapSDKException: points count can not less than 2 or more than 10000");
            }else {
                progressLine.setPoints(movedPoints);
            }

        }
    }

    @Override
    public void createMarkers() {
        // Without a map or path it returns before start(), so no animation begins.
        if (map == null || path == null) return;

        if(routeLine == null){
            if(path.size() >= 2 && path.size() <= 10000){
                PolylineOptions ooPolyline = new PolylineOptions()
                        .width(lineWidth)
                        .color(lineColor)
                        .addAll(path)
                        .zIndex(100);
                routeLine = map.addPolyline(ooPolyline);
            }
        }else {
            // A path that leaves the 2 to 10000 range removes the existing line; the next valid
            // path makes a new one.
            if(path.size() >= 2 && path.size() <= 10000){
                routeLine.setPoints(path);
            }else {
                routeLine.remove();
                routeLine = null;
            }
        }

        start();
    }

    @Override
    public void setPassedLineColor(int passedLineColor) {
        super.setPassedLineColor(passedLineColor);
        if (progressLine != null)
            progressLine.setColor(passedLineColor);
    }

    @Override
    public void release() {
        super.release();

        if(routeLine != null){
            routeLine.remove();
            routeLine = null;
        }

        if(progressLine != null) {
            progressLine.remove();
            progressLine = null;
        }

        cancelAnimation();
    }

    @Override
    public void setLineWidth(int lineWidth) {
        super.setLineWidth(lineWidth);
        if(routeLine != null)
            routeLine.setWidth(lineWidth);
        if(progressLine != null)
            progressLine.setWidth(lineWidth);
    }

    @Override
    public void setLineColor(int lineColor) {
        super.setLineColor(lineColor);
        if(routeLine != null)
            routeLine.setColor(lineColor);
    }

    @Override
    protected void cancelAnimation() {
        handler.removeCallbacks(segmentAnimator);
        handler.removeCallbacks(stepRunnable);
        segmentAnimator = null;
        stepRunnable = null;
    }

    @Override
    public void startAnimation() {
        // A null, empty or single-point path has nothing to animate and reports full progress at
        // once.
        if (path != null && path.size() > 1) {
            stepRunnable = new SegmentStarter(durations.get(segmentIndex));
            handler.post(stepRunnable);
        } else {
            notifyProgress(1);
        }
    }

    private class SegmentAnimator implements Runnable {

        private final LatLng from;

        private final LatLng to;

        private final long startTime;

        private final long duration;

        private final LinearInterpolator interpolator = new LinearInterpolator();

        public SegmentAnimator(LatLng from, LatLng to, long duration) {
            this.from = from;
            this.to = to;
            this.duration = duration;
            this.startTime = System.currentTimeMillis();
        }

        /**
         * Resets movedPoints to the path vertices 0 through segmentIndex, dropping the
         * interpolated points of the finished segment.
         */
        private void copyPassedPoints() {
            movedPoints = new ArrayList<>();
            int n = 0;
            while (n <= segmentIndex) {
                movedPoints.add(path.get(n));
                n++;
            }
        }

        /**
         * Appending `to` makes the passed line end exactly on the segment's end vertex. The next
         * starter is posted with segmentIndex already advanced, and that starter does nothing once
         * the last vertex is reached.
         */
        private void advanceSegment() {
            copyPassedPoints();
            movedPoints.add(to);
            if (segmentIndex < path.size() - 1) {
                elapsedTime = 0;
                segmentIndex++;
                stepRunnable = new SegmentStarter(durations.get(segmentIndex));
                handler.post(stepRunnable);
            }
        }

        @Override
        public void run() {
            // elapsedTime keeps the time spent on this segment so a later starter can resume with
            // the remaining time; past the duration it goes back to 0.
            long elapsed = System.currentTimeMillis() - startTime;
            elapsedTime = elapsed;
            if (elapsed > duration)
                elapsedTime = 0;
            // LinearInterpolator returns its input, so t is elapsed/duration. For example, with
            // duration 2000 and elapsed 500, t is 0.25 and the point lies a quarter of the way
            // from `from` to `to` in both latitude and longitude.
            float t = interpolator.getInterpolation(elapsed / (float) duration);
            double lng = (to.longitude - from.longitude) * t + from.longitude;
            double lat = (to.latitude - from.latitude) * t + from.latitude;
            if (t < 1.0) {
                movedPoints.add(new LatLng(lat, lng));
                handler.postDelayed(this, 50);
            } else
                advanceSegment();
            // The marker always follows the newest moved point: the interpolated point, or the
            // segment end after advanceSegment.
            moveMarkerTo(movedPoints.get(movedPoints.size() - 1));
            updateMarkerIcons();
            updateProgress();
        }

    }

    private class SegmentStarter implements Runnable {

        private final long delay;

        public SegmentStarter(long delay) {
            this.delay = delay;
        }

        @Override
        public void run() {
            if (segmentIndex < path.size() - 1) {
                // The animator starts from the last moved point, which may lie mid-segment after a
                // resume. Its duration is what is left of the segment: for example, 4000 ms minus
                // 1500 ms elapsed gives 2500 ms.
                segmentAnimator = new SegmentAnimator(movedPoints.get(movedPoints.size() - 1), path.get(segmentIndex + 1), delay - elapsedTime);
                handler.post(segmentAnimator);
            }
        }
    }

}
