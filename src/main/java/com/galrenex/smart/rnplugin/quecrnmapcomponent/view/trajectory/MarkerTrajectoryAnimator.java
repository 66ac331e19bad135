/*
 * Moves the car marker through the path with handler-posted tasks and puts one marker on each
 * vertex, switching vertices from markerIcon to passedMarkerIcon as they are passed.
 * startAnimation posts a NextSegmentTask, which refreshes the icons and posts a SegmentAnimator
 * from the last passed point to the next vertex. The SegmentAnimator reposts itself every 50 ms
 * until the segment's time runs out, then increments segmentIndex and posts the next
 * NextSegmentTask. cancelAnimation removes both pending tasks, so pause and resume keep the shared
 * position.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.view.trajectory;

import android.view.animation.LinearInterpolator;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class MarkerTrajectoryAnimator extends AbstractTrajectoryAnimator {

    /**
     * One marker per path vertex, in path order, so markers.get(i) belongs to path.get(i).
     */
    private List<Marker> markers;
    private Runnable stepTask;
    private Runnable animationTask;
    /**
     * Value of segmentIndex at the last icon refresh, used to detect jumps.
     */
    private int lastIconIndex = 0;

    public MarkerTrajectoryAnimator(TrajectoryListener listener) {
        super(listener);
    }

    @Override
    public void setMarkerIcon(BitmapDescriptor icon) {
        super.setMarkerIcon(icon);
    }
    @Override
    protected void updateMarkerIcons() {
        // A change larger than one step forward is a jump, such as a seek. Example: from 1 to 4,
        // markers 1 to 4 become passed; from 5 to 2, markers 2 to 5 go back to the unpassed icon.
        if (lastIconIndex != segmentIndex &&
                lastIconIndex != segmentIndex - 1) {
            if (lastIconIndex > segmentIndex) {
                // 上次进度大于当前进度，恢复未走过的icon
                for (int i = segmentIndex; i <= lastIconIndex; i++) {
                    Marker marker = markers.get(i);
                    marker.setIcon(markerIcon);
                }
            } else {
                // 当前进度大于上次进度，标记为已走过的icon
                for (int i = lastIconIndex; i <= segmentIndex; i++) {
                    Marker marker = markers.get(i);
                    marker.setIcon(passedMarkerIcon);
                }
            }
            lastIconIndex = segmentIndex;
        } else {
            lastIconIndex = segmentIndex;
            // A normal step only marks the current vertex, and the size check skips it when no
            // marker has that index.
            if (markers.size() > segmentIndex) {
                Marker marker = markers.get(segmentIndex);
                marker.setIcon(passedMarkerIcon);
            }
        }
    }

    @Override
    public void createMarkers() {
        // With no map, no path or either icon missing, the method returns without changing
        // anything.
        if (this.map != null) {
            if (path == null) {
                return;
            }
            if (passedMarkerIcon == null) {
                return;
            }
            if (markerIcon == null) {
                return;
            }

            // 创建标记
            if (markers != null) {
                // 移除之前的标记
                for (int i = 0; i < markers.size(); i++) {
                    markers.get(i).remove();
                }
            }
            markers = new ArrayList<>();
            for (int i = 0; i < path.size(); i++) {
                MarkerOptions options = new MarkerOptions()
                        .position(path.get(i))
                        .anchor(0.5f, 0.5f)
                        .zIndex(1000f)
                        .icon(markerIcon);
                Marker marker = map.addMarker(options);
                markers.add(marker);
            }
            // The animation restarts from the first vertex with the new markers.
            resetToStart();
        }
    }

    @Override
    public void release() {
        super.release();
        if (markers != null) {
            // 移除标记
            for (int i = 0; i < markers.size(); i++) {
                markers.get(i).remove();
            }
            markers = null;
        }
        markerIcon = null;
        passedMarkerIcon = null;
        cancelAnimation();
    }

    @Override
    public void setDefaultMarkerIcon(BitmapDescriptor icon) {
        super.setDefaultMarkerIcon(icon);
    }

    @Override
    protected void cancelAnimation() {
        // Removes whichever task is pending, so no step runs after a pause, start, seek or
        // release.
        handler.removeCallbacks(animationTask);
        handler.removeCallbacks(stepTask);
        animationTask = null;
        stepTask = null;

    }

    @Override
    public void startAnimation() {
        // A path with zero or one point has nothing to animate, so it reports full progress at
        // once.
        if (path == null || path.size() <= 1) {
            notifyProgress(1);
            return;
        }
        // Matching lastIconIndex to segmentIndex makes the first refresh mark only the current
        // vertex.
        lastIconIndex = segmentIndex;
        stepTask = new NextSegmentTask(durations.get(segmentIndex));
        handler.post(stepTask);
    }

    private class SegmentAnimator implements Runnable {
        private final LatLng startPoint;
        private final LatLng endPoint;
        private final long startTime;
        private final long duration;
        private final LinearInterpolator interpolator = new LinearInterpolator();

        public SegmentAnimator(LatLng start, LatLng end, long duration) {
            this.startPoint = start;
            this.endPoint = end;
            this.duration = duration;
            this.startTime = System.currentTimeMillis();
        }

        @Override
        public void run() {
            // 计算进度
            long elapsed = System.currentTimeMillis() - startTime;
            // Time is measured from when this animator was built, and it is reset to 0 once it
            // passes the segment's duration.
            elapsedTime = elapsed;
            if (elapsed > duration) {
                // 已超过本段时长，重置已走时间
                elapsedTime = 0;
            }
            // LinearInterpolator returns its input unchanged. A zero duration makes the float
            // division Infinity or NaN, neither of which is below 1, so the segment finishes at
            // once.
            float progress = interpolator.getInterpolation((float) elapsed / duration);

            // 计算当前位置
            double lng = endPoint.longitude * progress + startPoint.longitude * (1 - progress);
            double lat = endPoint.latitude * progress + startPoint.latitude * (1 - progress);

            // While below 1, an interpolated point is kept; on the final run, the exact vertex is
            // appended instead of an overshoot point.
            if (progress < 1.0) {
                movedPoints.add(new LatLng(lat, lng));
                handler.postDelayed(this, 50);
            } else {
                advanceToNextSegment();
            }
            moveMarkerTo(movedPoints.get(movedPoints.size() - 1));
            updateProgress();
        }

        private void advanceToNextSegment() {
            movedPoints.add(endPoint);
            // After the increment, segmentIndex can be the last vertex. The task then receives the
            // trailing total from durations and only refreshes the icons.
            if (segmentIndex < path.size() - 1) {
                // 进入下一段
                elapsedTime = 0;
                segmentIndex++;
                stepTask = new NextSegmentTask(durations.get(segmentIndex));
                handler.post(stepTask);
            }
        }
    }


    private class NextSegmentTask implements Runnable {
        private final long segmentDuration;

        public NextSegmentTask(long segmentDuration) {
            this.segmentDuration = segmentDuration;
        }

        @Override
        public void run() {
            // The duration passed in is reduced by elapsedTime, so a segment resumed after a seek
            // uses only its remaining time.
            if (segmentIndex < path.size() - 1) {
                // 进入下一段
                updateMarkerIcons();
                LatLng startPoint = movedPoints.get(movedPoints.size() - 1);
                LatLng endPoint = path.get(segmentIndex + 1);
                animationTask = new SegmentAnimator(startPoint,
                        endPoint, segmentDuration - elapsedTime);
                handler.post(animationTask);
            } else if (segmentIndex == path.size() - 1) {
                // 无下一段
                updateMarkerIcons();
            }
        }
    }
}
