/*
 * Plays a route back on a Baidu map with one marker per route point, switching each marker from
 * the normal icon to the passed icon as playback reaches it. drawMarkers must build the markers
 * before start runs. start posts a MarkerStepRunnable on the shared handler, and that runnable
 * posts a MarkerSegmentAnimator for the current segment. The animator moves the playback position
 * toward the next point every 50 ms. When it finishes, it advances segmentIndex and posts the next
 * step, and cancelAnimation drops whichever runnable is pending.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.view.trajectory;

import android.view.animation.LinearInterpolator;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MarkerTrajectoryView extends TrajectoryPlayer{

    private List<Marker> markers;
    /**
     * Segment index whose marker icons were last brought up to date; it is compared with
     * segmentIndex to detect jumps.
     */
    private int shownIndex = 0;
    private Runnable stepRunnable;
    private Runnable segmentAnimation;


    public MarkerTrajectoryView(TrajectoryListener props) {
        super(props);
    }


    @Override
    public void setNormalIcon(BitmapDescriptor photo) {
        super.setNormalIcon(photo);
    }

    @Override
    protected void updateMarkerIcons(){
        // A jump of more than one segment repaints the whole range: shownIndex 2 and segmentIndex
        // 6 turn markers 2 to 6 passed, while shownIndex 8 and segmentIndex 3 turn markers 3 to 8
        // back to normal.
        if( shownIndex!= segmentIndex && shownIndex != segmentIndex - 1){
            if( shownIndex > segmentIndex ){
                for( int i = segmentIndex; i <= shownIndex; i++  ){
                    markers.get(i).setIcon(normalIcon);
                }
            }else{
                for( int i = shownIndex; i <= segmentIndex; i++  ){
                    markers.get(i).setIcon(passedIcon);
                }
            }
            shownIndex = segmentIndex;
        }else{
            shownIndex = segmentIndex;
            // On a one-step advance only the marker at segmentIndex changes, and the size check
            // skips it when no marker exists at that index.
            if( markers.size() > segmentIndex ) markers.get(segmentIndex).setIcon(passedIcon);
        }
    }

    @Override
    public void drawMarkers() {
        // All four are needed to build markers, so if any is missing the current markers stay as
        // they are.
        if(baiduMap == null || points == null || passedIcon == null || normalIcon == null){
            return;
        }
        // Old markers are removed from the map before rebuilding, so a redraw leaves no
        // duplicates.
        if( markers != null ){
            for (int i = 0; i < markers.size(); i++) {
                markers.get(i).remove();
            }
        }
        markers = new ArrayList<Marker>();
        for (int i = 0; i < points.size(); i++) {
            final MarkerOptions markerOptions = new MarkerOptions()
                    .position(points.get(i))
                    .anchor(0.5f, 0.5f)
                    .zIndex(1000)
                    .icon(normalIcon);
            Marker marker = (Marker) baiduMap.addOverlay(markerOptions);
            markers.add(marker);
        }
        reset();
    }

    @Override
    public void release(){
        super.release();
        if( markers != null ){
            for (int i = 0; i < markers.size(); i++) {
                markers.get(i).remove();
            }
           markers = null;
        }
        normalIcon = null;
        passedIcon = null;
        cancelAnimation();
    }

    @Override
    public void applyNormalIcon(BitmapDescriptor oldIcon) {
        super.applyNormalIcon(oldIcon);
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
        // With zero or one point there is no segment to animate, so progress is reported as
        // complete at once.
        if (points == null || points.size() <= 1) {
            notifyProgress(1.0);
            return;
        }
        // Syncing shownIndex first makes the next icon update a one-step case rather than a range
        // repaint.
        shownIndex = segmentIndex;
        stepRunnable = new MarkerStepRunnable(segmentTimes.get(segmentIndex));
        handler.post(stepRunnable);
    }

    private class MarkerStepRunnable implements Runnable {
        private final long targetTime;

        public MarkerStepRunnable(long targetTime) {
            this.targetTime = targetTime;
        }

        @Override
        public void run() {
            if (segmentIndex < points.size() - 1) {
                updateMarkerIcons();
                // Subtracting elapsedMs means a restart in the middle of a segment spends only the
                // time left, because the animator keeps elapsedMs at the time already spent until
                // the segment ends.
                segmentAnimation = new MarkerSegmentAnimator(
                        drawnPoints.get(drawnPoints.size() - 1),
                        points.get(segmentIndex + 1),
                        targetTime - elapsedMs
                );
                handler.post(segmentAnimation);
            }else if( segmentIndex == points.size() - 1 ){
                updateMarkerIcons();
            }
        }
    }

    private class MarkerSegmentAnimator implements Runnable {
        private final LatLng startPoint;
        private final LatLng endPoint;
        private final long startTime;
        private final long duration;
        private final LinearInterpolator interpolator = new LinearInterpolator();

        public MarkerSegmentAnimator(LatLng startPoint, LatLng endPoint, long duration) {
            this.startPoint = startPoint;
            this.endPoint = endPoint;
            this.duration = duration;
            this.startTime = System.currentTimeMillis();
        }

        /**
         * Appends the exact end point and, unless this was the last segment, clears elapsedMs and
         * posts the step for the next segment.
         */
        private void finishSegment() {
            drawnPoints.add(endPoint);
            if (segmentIndex < points.size() - 1) {
                elapsedMs = 0;
                segmentIndex++;
                stepRunnable = new MarkerStepRunnable(segmentTimes.get(segmentIndex));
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

            // LinearInterpolator returns its input, so fraction is elapsed/duration: 500 ms into a
            // 1000 ms segment gives 0.5 and a halfway point, and at 1000 ms or later the segment
            // finishes.
            float fraction = interpolator.getInterpolation((float) elapsed / duration);
            double lng = fraction * endPoint.longitude + (1 - fraction) * startPoint.longitude;
            double lat = fraction * endPoint.latitude + (1 - fraction) * startPoint.latitude;

            if (fraction < 1.0) {
                drawnPoints.add(new LatLng(lat, lng));
                handler.postDelayed(this, 50);
            } else finishSegment();

            // The marker follows the latest drawn point, whether that is an interpolated one or
            // the segment end.
            moveMarker(drawnPoints.get(drawnPoints.size() - 1));
            updateProgress();
        }
    }
}
