/*
 * Plays a route back on a Baidu map as two polylines: routeLine shows the whole route in
 * strokeColor at zIndex 100, and animatedLine shows the travelled part in fillColor at zIndex 101,
 * above it. start posts a PolylineStepRunnable on the shared handler, which posts a
 * PolylineSegmentAnimator. Every 50 ms the animator extends drawnPoints toward the next route
 * point, then moves the marker and redraws animatedLine. When a segment ends, the animator
 * advances segmentIndex and posts the next step. Lines are created or updated only when they have
 * between 2 and 10000 points.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.view.trajectory;

import android.util.Log;
import android.view.animation.LinearInterpolator;

import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolylineTrajectoryView extends TrajectoryPlayer {

    private Polyline routeLine;
    private Polyline animatedLine;

    private Runnable stepRunnable;
    private Runnable segmentAnimation;

    public PolylineTrajectoryView(TrajectoryListener props) {
        super(props);
    }


    @Override
    protected void updateMarkerIcons() {
        if( animatedLine == null ){
            // The line is created only when drawnPoints holds between 2 and 10000 points and a map
            // is set.
            if( drawnPoints.size() >= 2 && drawnPoints.size() <= 10000 && baiduMap != null) {
                PolylineOptions polylineOptions = new PolylineOptions()
                        .width(strokeWidth)
                        .color(fillColor)
                        .zIndex(101)
                        .points(drawnPoints);
                animatedLine = (Polyline) baiduMap.addOverlay(polylineOptions);
            }
        }else{
            // Below 2 points the line is removed, and a later call with enough points creates it
            // again.
            if( drawnPoints.size() < 2 ){
                animatedLine.remove();
                animatedLine = null;
            }else if( drawnPoints.size() > 10000 ){
                // Above 10000 points the line keeps its previous points and only a debug message
                // is logged.
                Log.d("QTrajectoryView","BDMapSDKException: points count can not less than 2 or more than 10000");
            }else {
                animatedLine.setPoints(drawnPoints);
            }
        }
    }

    @Override
    public void drawMarkers() {
        if (baiduMap == null || points == null ) {
            return;
        }
        // routeLine is created on the first draw with a valid point count, updated on later draws,
        // and removed when the count leaves the 2 to 10000 range.
        if( routeLine == null) {
            if( points.size() >= 2  && points.size() <= 10000) {
                PolylineOptions polylineOptions = new PolylineOptions()
                        .width(strokeWidth)
                        .color(strokeColor)
                        .points(points)
                        .zIndex(100);
                routeLine = (Polyline) baiduMap.addOverlay(polylineOptions);
            }
        }else{
            if( points.size() >= 2  && points.size() <= 10000) {
                routeLine.setPoints(points);
            }else{
                routeLine.remove();
                routeLine = null;
            }
        }
        reset();
    }

    @Override
    public void setFillColor(int fillColor) {
        super.setFillColor(fillColor);
        // The new colour goes to a line already on the map; routeLine keeps strokeColor.
        if( animatedLine != null ) animatedLine.setColor(fillColor);
    }

    @Override
    public void release(){
        super.release();
        if( routeLine != null ){
            routeLine.remove();
            routeLine = null;
        }
        if( animatedLine != null ){
            animatedLine.remove();
            animatedLine = null;
        }
        cancelAnimation();
    }

    @Override
    public void setStrokeWidth(int strokeWidth) {
        super.setStrokeWidth(strokeWidth);
        // Width is shared by both lines, so each existing line is updated.
        if( routeLine != null ) routeLine.setWidth(strokeWidth);
        if( animatedLine != null ) animatedLine.setWidth(strokeWidth);
    }

    @Override
    public void setStrokeColor(int strokeColor) {
        super.setStrokeColor(strokeColor);
        // Only the route line uses strokeColor.
        if( routeLine != null ) routeLine.setColor(strokeColor);
    }

    @Override
    protected void cancelAnimation() {
        handler.removeCallbacks(segmentAnimation);
        handler.removeCallbacks(stepRunnable);
        segmentAnimation = null;
        stepRunnable = null;
    }

    @Override
    public void start(){
        // With zero or one point there is no segment, so progress is reported as complete
        // immediately.
        if (points == null || points.size() <= 1) {
            notifyProgress(1.0);
            return;
        }
        stepRunnable = new PolylineStepRunnable(segmentTimes.get(segmentIndex));
        handler.post(stepRunnable);
    }

    private class PolylineStepRunnable implements Runnable {
        private final long targetTime;

        public PolylineStepRunnable(long targetTime) {
            this.targetTime = targetTime;
        }

        @Override
        public void run() {
            // drawnPoints must hold at least one point, the current position, which becomes the
            // segment start; at the last point nothing is posted and playback stops.
            if (segmentIndex < points.size() - 1) {
                segmentAnimation = new PolylineSegmentAnimator(
                        drawnPoints.get(drawnPoints.size() - 1),
                        points.get(segmentIndex + 1),
                        targetTime - elapsedMs
                );
                handler.post(segmentAnimation);
            }
        }
    }

    private class PolylineSegmentAnimator implements Runnable {
        private final LatLng startPoint;
        private final LatLng endPoint;
        private final long startTime;
        private final long duration;
        private final LinearInterpolator interpolator = new LinearInterpolator();

        public PolylineSegmentAnimator(LatLng startPoint, LatLng endPoint, long duration) {
            this.startPoint = startPoint;
            this.endPoint = endPoint;
            this.duration = duration;
            this.startTime = System.currentTimeMillis();
        }

        // Rebuilds the drawn path from the route points up to the current segment
        private void copyPointsToIndex() {
            // A new list replaces the old one and drops the interpolated frames, so a finished
            // path is made of route vertices only.
            drawnPoints = new ArrayList<>();
            for (int i = 0; i <= segmentIndex; i++) {
                drawnPoints.add(points.get(i));
            }
        }

        private void finishSegment() {
            // For example, finishing segment 2 leaves drawnPoints as points 0, 1 and 2 plus the
            // segment end, point 3, and then segmentIndex becomes 3.
            copyPointsToIndex();
            drawnPoints.add(endPoint);
            if (segmentIndex < points.size() - 1) {
                elapsedMs = 0;
                segmentIndex++;
                stepRunnable = new PolylineStepRunnable(segmentTimes.get(segmentIndex));
                handler.post(stepRunnable);
            }
        }

        @Override
        public void run() {
            long elapsed = System.currentTimeMillis() - startTime;
            elapsedMs = elapsed;

            // Once the duration is exceeded the segment is ending, so no spent time carries into
            // the next one.
            if (elapsed > duration) elapsedMs = 0;

            // With LinearInterpolator, fraction equals elapsed/duration; 250 ms into a 1000 ms
            // segment the new point lies a quarter of the way from start to end.
            float fraction = interpolator.getInterpolation((float) elapsed / duration);
            double lng = (endPoint.longitude - startPoint.longitude) * fraction + startPoint.longitude;
            double lat = (endPoint.latitude - startPoint.latitude) * fraction + startPoint.latitude;

            if (fraction < 1.0) {
                drawnPoints.add(new LatLng(lat, lng));
                handler.postDelayed(this, 50);
            } else finishSegment();

            moveMarker(drawnPoints.get(drawnPoints.size() - 1));
            // animatedLine is redrawn each frame so the travelled part grows along with the
            // marker.
            updateMarkerIcons();
            updateProgress();
        }
    }
}
