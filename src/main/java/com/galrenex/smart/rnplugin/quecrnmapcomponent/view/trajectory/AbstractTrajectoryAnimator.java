/*
 * Moves a car marker along a path on an AMap map and splits a total play time over the path's
 * segments in proportion to their haversine lengths. setup stores the map, marker, path and
 * styling, and it precomputes the distance and duration of each segment. start goes back to the
 * first vertex, and seekTo jumps to a share of the total length. Subclasses drive the motion
 * through startAnimation and cancelAnimation. The fields segmentIndex, movedPoints and elapsedTime
 * together hold the playback position, and progress is the walked share of the total distance.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.view.trajectory;

import android.os.Handler;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.facebook.react.bridge.ReadableMap;

import java.util.ArrayList;
import java.util.List;

/**
 * setup must run before seekTo or updateProgress, because both read distances and durations
 * without a null check.
 */
abstract class AbstractTrajectoryAnimator {
    protected final Handler handler;
    protected AMap map; // 地图
    private TrajectoryListener listener;
    protected List<LatLng> path;
    /**
     * Points already passed, starting with the first vertex; its last element is the marker's
     * current position, and the sum of its leg lengths gives progress.
     */
    protected List<LatLng> movedPoints;
    /**
     * Index of the path vertex that starts the segment being played; it reaches path.size() - 1 at
     * the end of the path.
     */
    protected int segmentIndex = 0;     // 总index
    protected Marker carMarker;         // 车标记
    /**
     * One play time in milliseconds per segment, followed by the total play time as an extra last
     * element; distances uses the same layout with lengths.
     */
    protected List<Long> durations;
    protected List<Double> distances;
    /**
     * Milliseconds already spent in the current segment, subtracted from that segment's duration
     * when it is started again.
     */
    protected long elapsedTime = 0;                 // 已经走的时间
    protected BitmapDescriptor markerIcon;         // 轨迹点未走的icon
    protected int lineWidth = 10;   // 线宽
    protected int lineColor = 0xAA666666;           // 线颜色
    protected int passedLineColor = 0xAAFF0000;     // 已走过的线颜色
    protected BitmapDescriptor passedMarkerIcon;   // 已走过的icon

    /**
     * 初始化轨迹动画器
     */
    public AbstractTrajectoryAnimator(TrajectoryListener listener) {
        this.listener = listener;
        // A Handler built with no arguments binds to the looper of the constructing thread, so
        // every posted step runs on that thread.
        handler = new Handler();
    }

    /**
     * 按距离比例计算两点之间的插值点
     * @param start 起始点
     * @param end   结束点
     * @param segmentDistance 线段距离
     * @param elapsedDistance 已经过的距离
     */
    private LatLng interpolatePoint(LatLng start, LatLng end, double segmentDistance, double elapsedDistance) {
        // GeoCalculator takes longitude before latitude, plus the fraction of the segment covered;
        // the resulting map is read back into a LatLng.
        ReadableMap readableMap = GeoUtils.GeoCalculator.interpolate(
                start.longitude, start.latitude, end.longitude, end.latitude, elapsedDistance / segmentDistance);
        return new LatLng(readableMap.getDouble("latitude"), readableMap.getDouble("longitude"));
    }

    private void computeSegmentTimes(List<LatLng> path, int speedMs) {
        durations = new ArrayList<>();
        distances = new ArrayList<>();
        double totalDistance = 0;
        // n points give n - 1 segments, and each length is stored in path order.
        for (int i = 0; i < path.size() - 1; i++) {
            double currentDistance = GeoUtils.GeoCalculator.haversineDistance(path.get(i).longitude, path.get(i).latitude,
                    path.get(i + 1).longitude, path.get(i + 1).latitude);
            totalDistance += currentDistance;
            distances.add(currentDistance);
        }
        // Appending the total lets callers read the full length as the last element.
        distances.add(totalDistance);

        // Total play time is (points - 1) * 1000 / speedMs milliseconds; for example, 5 points at
        // speedMs 2 give 2000 ms. A speedMs of zero makes this long division throw.
        long totalDuration = (path.size() - 1) * 1000L / speedMs;

        for (int i = 0; i < distances.size() - 1; i++) {
            // Example: lengths 100 and 300 over 3 points at speedMs 1 give a total of 2000, so the
            // segments get 500 and 1500. The cast truncates, so the parts can add up to slightly
            // less than the total.
            long duration = (long) (distances.get(i) / totalDistance * totalDuration);
            durations.add(duration);
        }
        // 添加实际的总时长
        durations.add(totalDuration);
    }

    public void setup(AMap map,
                      Marker carMarker,
                      List<LatLng> path,
                      int speedMs,
                      int lineWidth,
                      int lineColor,
                      int passedLineColor,
                      BitmapDescriptor markerIcon,
                      BitmapDescriptor passedMarkerIcon
    ) {
        this.map = map;
        this.carMarker = carMarker;


        // A null map or null path leaves an empty list, so computeSegmentTimes always receives a
        // list.
        this.path = new ArrayList<>();
        if (this.map != null) {
            if (path != null) {
                this.path = path;
            }
        }
        computeSegmentTimes(this.path, speedMs);
        this.lineWidth = lineWidth;
        this.lineColor = lineColor;
        this.passedLineColor = passedLineColor;
        this.markerIcon = markerIcon;
        this.passedMarkerIcon = passedMarkerIcon;
    }

    /**
     * 更新地图标记显示
     */
    protected abstract void updateMarkerIcons();

    /**
     * 创建地图标记
     */
    public abstract void createMarkers();

    /**
     * 取消当前动画
     */
    protected abstract void cancelAnimation();

    /**
     * 暂停动画
     */
    public void pause() {
        cancelAnimation();
    }

    /**
     * 停止动画并回到起点
     */
    public void start() {
        // 重置状态
        cancelAnimation();
        // start only rewinds and refreshes the icons; the motion begins when startAnimation is
        // called.
        resetToStart();
        updateMarkerIcons();
    }

    protected void resetToStart() {
        elapsedTime = 0;
        segmentIndex = 0;
        movedPoints = new ArrayList<>();
        // On an empty path, movedPoints stays empty and the marker is not moved.
        if (path != null && path.size() > 0) {
            movedPoints.add(path.get(0));
            moveMarkerTo(movedPoints.get(0));
        }
    }

    public abstract void startAnimation();


    /**
     * 设置标记位置
     * @param position 位置
     */
    protected void moveMarkerTo(LatLng position) {
        if (carMarker != null) {
            carMarker.setPosition(position);
        }
    }

    /**
     * 根据百分比定位，比如0.2代表总体位置的20%
     * @param percent 百分比
     */
    public void seekTo(float percent) {
        this.cancelAnimation();
        // 计算目标距离
        double totalDistance = distances.get(distances.size() - 1) * percent;
        double accumulatedDistance = 0;
        // 最后一段完整走过的线段，-1 表示尚未走完任何线段
        int segmentIndex = -1;
        boolean remainder = true;
        for (int i = 0; i < distances.size() - 1; i++) {
            // Segments are added up while the running sum stays at or below the target. An exact
            // hit lands on a vertex, so no partial segment follows.
            if (Double.sum(accumulatedDistance, distances.get(i)) == totalDistance) {
                accumulatedDistance = Double.sum(accumulatedDistance, distances.get(i));
                segmentIndex = i;
                remainder = false;
                break;
            } else if (Double.sum(accumulatedDistance, distances.get(i)) > totalDistance){
                break;
            } else {
                accumulatedDistance = Double.sum(accumulatedDistance, distances.get(i));
                segmentIndex = i;
            }
        }

        // 开始移动标记
        movedPoints = new ArrayList<>();
        // After this, segmentIndex is the vertex that starts the segment holding the target.
        // Example: lengths 100 and 300 at percent 0.5 give a target of 200. The index goes to 1,
        // movedPoints becomes p0 and p1, and the point a third of the way from p1 to p2 is added.
        this.segmentIndex = segmentIndex + 1;
        elapsedTime = 0;
        for (int i = 0; i <= this.segmentIndex; i++) {
            LatLng start = path.get(i);
            movedPoints.add(start);
        }
        if (remainder) {
            double curDistance = totalDistance - accumulatedDistance;
            LatLng interpolatedPoint = interpolatePoint(path.get(this.segmentIndex), path.get(this.segmentIndex + 1),
                    distances.get(this.segmentIndex), curDistance);
            movedPoints.add(interpolatedPoint);
            // Time already spent in the segment, in proportion to the distance covered: with the
            // example above, 100 / 300 * 1500 = 500 ms.
            elapsedTime = (long) (curDistance / distances.get(this.segmentIndex) * durations.get(this.segmentIndex));
            if (elapsedTime < 0) {
                elapsedTime = 0;
            }
        }
        // Posting runs the marker move and the icon refresh on the handler's thread after seekTo
        // returns.
        handler.post(this::finishMove);
    }

    private void finishMove() {
        LatLng p = movedPoints.get(movedPoints.size() - 1);
        moveMarkerTo(p);
        updateMarkerIcons();
    }

    /**
     * Only the references are dropped here; subclasses remove their own map objects.
     */
    public void release() {
        map = null;
        carMarker = null;
    }

    public void setLineWidth(int width) {
        this.lineWidth = width;
    }

    public void setLineColor(int color) {
        this.lineColor = color;
    }

    public void setPassedLineColor(int color) {
        this.passedLineColor = color;
    }

    /**
     * Despite its name, this sets the icon for passed vertices.
     */
    public void setDefaultMarkerIcon(BitmapDescriptor icon) {
        this.passedMarkerIcon = icon;
    }

    public void setMarkerIcon(BitmapDescriptor icon) {
        this.markerIcon = icon;
    }

    protected void notifyProgress(double progress) {
        listener.onProgress(progress);
    }

    protected void updateProgress() {
        double movedDistance = 0;
        // Adds up the lengths between consecutive passed points, including the intermediate points
        // the subclass adds during a segment.
        for (int i = 0; i < movedPoints.size() - 1; i++) {
            LatLng start = movedPoints.get(i);
            LatLng end = movedPoints.get(i + 1);
            double distance = GeoUtils.GeoCalculator.haversineDistance(start.longitude, start.latitude, end.longitude, end.latitude);
            movedDistance += distance;
        }
        notifyProgress(movedDistance / distances.get(distances.size() - 1));
    }
}
