/*
 * Draws a route line and a progress trail on a map, and animates the trail along the route one
 * segment at a time. play posts a SegmentScheduler, which posts a SegmentAnimator that moves from
 * the trail's last point toward the next route point in 50 ms steps. When a segment ends, the
 * animator rebuilds the trail from the route points reached so far, advances segmentIndex and
 * posts the next scheduler. The steps share inherited state: routePoints, progressPoints,
 * segmentIndex, segmentElapsed, segmentDurations and handler.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.view.trajectory;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

public class PlainTrajectoryRenderer extends TrajectoryViewBase {
	/**轨迹线*/
	private Polyline routePolyline;
	private Polyline trailPolyline;

	/**
	 * Hold the pending animator and scheduler so cancelAnimations can remove them from the
	 * handler.
	 */
	private Runnable segmentRunnable;
	private Runnable stepRunnable;

	public PlainTrajectoryRenderer(TrajectoryListener trajectoryListener) {
		super(trajectoryListener);
	}

	@Override
	protected void updateProgressLine() {
		// Created lazily on the first update with z-index 101, so it draws over the route at 100;
		// later calls only swap its points.
		if(trailPolyline == null) {
			PolylineOptions polyline = new PolylineOptions().width(lineWidth).color(this.progressColor).zIndex(101).addAll(progressPoints);
			trailPolyline = map.addPolyline(polyline);
		} else {
			trailPolyline.setPoints(progressPoints);
		}
	}

	@Override
	public void updateRouteLine() {
		if(map == null || routePoints == null) return;
		if (routePolyline == null) {
			PolylineOptions polylineOptions = new PolylineOptions().width(lineWidth).color(routeColor).addAll(routePoints).zIndex(100);
			routePolyline = map.addPolyline(polylineOptions);
		} else {
			routePolyline.setPoints(routePoints);
		}

		// Every route change restarts playback, because the trail and segment state refer to the
		// old points.
		restart();
	}

	@Override
	public void setProgressColor(int progressColor) {
		super.setProgressColor(progressColor);
		if(trailPolyline != null) trailPolyline.setColor(progressColor);
	}

	@Override
	public void release() {
		super.release();

		if (routePolyline != null) {
			routePolyline.remove();
			routePolyline = null;
		}

		if(trailPolyline != null) {
			trailPolyline.remove();
			trailPolyline = null;
		}

		cancelAnimations();
	}

	@Override
	public void setLineWidth(float width) {
		super.setLineWidth(width);
		if(routePolyline != null) routePolyline.setWidth(width);
		if(trailPolyline != null) trailPolyline.setWidth(width);
	}

	@Override
	public void setRouteColor(int routeColor) {
		super.setRouteColor(routeColor);
		if(routePolyline != null) routePolyline.setColor(routeColor);
	}

	@Override
	protected void cancelAnimations() {
		handler.removeCallbacks(segmentRunnable);
		handler.removeCallbacks(stepRunnable);
		segmentRunnable = null;
		stepRunnable = null;
	}

	@Override
	public void play() {
		// A null, empty or single-point route has nothing to animate, so full progress 1 is
		// reported at once.
		if(routePoints == null || routePoints.size() <= 1) {
			notifyProgress(1);
			return;
		}

		stepRunnable = new SegmentScheduler(segmentDurations.get(segmentIndex));
		handler.post(stepRunnable);
	}

	private class SegmentScheduler implements Runnable {
		private final long delayMs;

		public SegmentScheduler(long delayMs) {
			this.delayMs = delayMs;
		}

		@Override
		public void run() {
			if(segmentIndex < routePoints.size() - 1) {
				// Starts from the trail's last point, not a route point, and gets only the time
				// left in the segment, for example 2000 ms minus 800 ms elapsed gives 1200 ms.
				segmentRunnable = new SegmentAnimator(progressPoints.get(progressPoints.size() - 1), routePoints.get(segmentIndex + 1), delayMs - segmentElapsed);
				handler.post(segmentRunnable);
			}
		}
	}

	/** Moves the trail from startPoint to endPoint over durationMs, one step every 50 ms. */
	private class SegmentAnimator implements Runnable {
		private final LatLng startPoint;
		private final LatLng endPoint;
		private final long startTimeMs;
		private final long durationMs;

		public SegmentAnimator(LatLng startPoint, LatLng endPoint, long durationMs) {
			this.startPoint = startPoint;
			this.endPoint = endPoint;
			// The clock starts when the animator is built, so any delay before the first run
			// counts against the segment.
			startTimeMs = System.currentTimeMillis();
			this.durationMs = durationMs;
		}

		@Override
		public void run() {
			long currentTimeMs = System.currentTimeMillis();
			// Records time spent in this segment for a later scheduler, and is cleared once the
			// segment's time has run out.
			segmentElapsed = currentTimeMs - startTimeMs;
			if (currentTimeMs - startTimeMs > durationMs) {
				segmentElapsed = 0;
			}

			// measured from the real elapsed time, so an overrun ends the segment
			double t = (currentTimeMs - startTimeMs) / (float) durationMs;
			// Linear in latitude and longitude: with 1000 ms and 250 ms elapsed, t is 0.25 and the
			// point lies a quarter of the way along.
			if (t < 1) {
				double lng = (endPoint.longitude - startPoint.longitude) * t + startPoint.longitude;
				double lat = (endPoint.latitude - startPoint.latitude) * t + startPoint.latitude;
				progressPoints.add(new LatLng(lat, lng));
				handler.postDelayed(this, 50);
			} else {
				// On finishing, the interpolated points are dropped: for segmentIndex 2 the trail
				// becomes route points 0, 1 and 2 plus the end point. The next scheduler stops the
				// chain when no point follows.
				copyTrailPoints();
				progressPoints.add(endPoint);
				if (segmentIndex < routePoints.size() - 1) {
					segmentElapsed = 0;
					segmentIndex++;
					stepRunnable = new SegmentScheduler(segmentDurations.get(segmentIndex));
					handler.post(stepRunnable);
				}
			}
			// Each tick, finished or not, moves the marker, redraws the trail and recomputes
			// progress.
			moveMarker(progressPoints.get(progressPoints.size() - 1));
			updateProgressLine();
			computeProgress();
		}

		private void copyTrailPoints() {
			progressPoints = new ArrayList<>();
			for(int i = 0; i <= segmentIndex; i++) {
				progressPoints.add(routePoints.get(i));
			}
		}
	}
}
