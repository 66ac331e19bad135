/*
 * Plays a route on a Google map by putting one marker on each route point and switching markers
 * from the start icon to the end icon as playback passes them. updateRouteLine rebuilds the
 * markers. play then posts a StepTask, which marks the current marker and posts an AnimateSegment.
 * AnimateSegment moves toward the next point on 50 ms ticks, and its advanceSegment posts the next
 * StepTask. segmentIndex, segmentElapsed and progressPoints carry the position between these
 * runnables and across pauses. cancelAnimations drops whichever runnable is pending.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.view.trajectory;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

// Google Maps trajectory player: puts a marker on every route point and switches their icons as playback advances
public class GoogleTrajectoryPlayer extends TrajectoryViewBase {
    /**
     * Index of the last marker whose icon was set; updateProgressLine compares it with
     * segmentIndex to choose which range of markers to repaint.
     */
    private int lastIconIndex=0;
    private List<Marker> markers;
    private Runnable animationRunnable;
    private Runnable stepRunnable;

    public GoogleTrajectoryPlayer(TrajectoryListener props) {
        super(props);
    }

    @Override
    protected void updateProgressLine() {
        //same or next marker: mark the current marker with the end icon
        if(lastIconIndex==segmentIndex || lastIconIndex==segmentIndex-1) {
            lastIconIndex=segmentIndex;
            if(markers.size()>segmentIndex)markers.get(segmentIndex).setIcon(endIcon);
        //went forward, mark the markers from lastIconIndex to segmentIndex with the end icon
        }else if(lastIconIndex < segmentIndex){
            // Jump forward: for example, lastIconIndex 2 and segmentIndex 5 repaint markers 2
            // through 5 with the end icon.
            for(int i=lastIconIndex;i<=segmentIndex;i++){
                markers.get(i).setIcon(endIcon);
            }
            lastIconIndex=segmentIndex;
        }else{ //went back, mark the markers from segmentIndex to lastIconIndex with the start icon
            // Jump back: for example, going from 5 to 2 repaints markers 2 through 5 with the
            // start icon, including the new current marker.
            for(int i=segmentIndex;i<=lastIconIndex;i++){
                markers.get(i).setIcon(startIcon);
            }
            lastIconIndex=segmentIndex;
        }
    }

    @Override
    public void updateRouteLine() {
        // Markers need the map, the route and both icons, so nothing is drawn until all four are
        // set.
        if(map==null || routePoints==null || endIcon==null || startIcon==null)return;
        if(markers!=null)for(int i=0;i<markers.size();i++){
            markers.get(i).remove();
        }
        markers=new ArrayList<>();
        for(int i=0;i<routePoints.size();i++){
            final MarkerOptions markerOptions = new MarkerOptions()
                    .position(routePoints.get(i))
                    .anchor(0.5f, 0.5f)
                    .zIndex(1000)
                    .icon(startIcon);
            Marker marker=map.addMarker(markerOptions);
            markers.add(marker);
        }
        reset();
    }

    @Override
    public void release(){
        super.release();
        if(markers!=null){
            for(int i=0;i<markers.size();i++){
                markers.get(i).remove();
            }
            markers=null;
        }
        startIcon=null;endIcon=null;
        cancelAnimations();
    }
    @Override
    public void setIcon2(BitmapDescriptor icon){
        super.setIcon2(icon);
    }
    @Override
    public void setStartIcon(BitmapDescriptor icon){
        super.setStartIcon(icon);
    }

    @Override
    protected void cancelAnimations(){
        handler.removeCallbacks(animationRunnable);
        handler.removeCallbacks(stepRunnable);
        animationRunnable=null;
        stepRunnable=null;
    }
    @Override
    public void play() {
        // With fewer than two points there is no segment to animate, so progress is reported as 1
        // at once.
        if(routePoints!=null && routePoints.size()>1)
        {
            // Setting lastIconIndex to segmentIndex makes the first StepTask take the
            // single-marker branch of updateProgressLine instead of repainting a range.
            lastIconIndex=segmentIndex;
            stepRunnable=new StepTask(segmentDurations.get(segmentIndex));
            handler.post(stepRunnable);
        }else
        notifyProgress(1);
    }
    private class StepTask implements Runnable{
        private final long remainingMs;
        public StepTask(final long remainingMs){
            this.remainingMs=remainingMs;
        }
        @Override
        public void run()
        {
            if(segmentIndex<routePoints.size()-1)
            {
                updateProgressLine();
                // The animation starts from the last progress point rather than the route point.
                // It runs only for the segment time left after segmentElapsed, so resuming
                // mid-segment keeps the same pace.
                animationRunnable = new AnimateSegment(
                            progressPoints.get(progressPoints.size()-1),//prev point
                            routePoints.get(segmentIndex + 1),//next point
                            remainingMs - segmentElapsed);
                handler.post(animationRunnable);
            }else if(segmentIndex==routePoints.size()-1)
            {
                updateProgressLine();
            }
        }
    }
    private class AnimateSegment implements Runnable {
        private final LatLng startPoint;
        private final LatLng endPoint;
        private final long durationMs;
        private final long startTimeMs;
    
        public AnimateSegment(
            final LatLng start,
            final LatLng end,
            final long durationMs){
            this.startPoint = start;
            this.endPoint = end;
            this.durationMs = durationMs;
            this.startTimeMs = System.currentTimeMillis();
        }
        @Override
        public void run() {
            final long elapsed = System.currentTimeMillis() - startTimeMs;
            // Stored before the overrun check, so a cancel mid-segment leaves the time already
            // spent for the next StepTask to subtract.
            segmentElapsed = elapsed;
            //segment time used up, nothing left to carry over
            if(elapsed>durationMs)segmentElapsed = 0;

            // Float division: 250 ms into a 1000 ms segment gives t 0.25, a point a quarter of the
            // way along in straight latitude and longitude. A zero duration gives NaN or infinity,
            // so t<1 fails and the segment ends at once.
            final float t = (float) elapsed / durationMs;

            if(t<1) {
                final double lng = (endPoint.longitude - startPoint.longitude) * t + startPoint.longitude;
                final double lat = (endPoint.latitude - startPoint.latitude) * t + startPoint.latitude;
                // update marker after each tick of animation of segment
                progressPoints.add(new LatLng(lat,lng));
                handler.postDelayed(this, 50);
            }else{
                advanceSegment();
            }
            // Runs on both branches, so the final tick also moves to the exact end point that
            // advanceSegment appended.
            moveMarker(progressPoints.get(progressPoints.size()-1));
            computeProgress();
        }
        private void advanceSegment() {
            progressPoints.add(endPoint);
            // Move to next segment if exists
            if (segmentIndex < routePoints.size() - 1) {
                segmentElapsed = 0;
                segmentIndex++;
                // After the last increment, segmentIndex equals the final point's index, so this
                // StepTask only repaints icons and posts no further animation.
                stepRunnable=new StepTask(segmentDurations.get(segmentIndex));
                handler.post(stepRunnable);
            }
        }
    }
}
