/*
 * Holds the route points of a Google Maps trajectory and turns them into per-segment lengths and
 * durations. It maps a 0 to 1 progress value onto a segment index, a list of passed points and a
 * time into the segment. Subclasses do the drawing and animation through play, cancelAnimations,
 * updateProgressLine and updateRouteLine, and they share segmentIndex, segmentElapsed and
 * progressPoints with this class. init must run before setProgress or computeProgress, because it
 * creates segmentLengths and segmentDurations.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.view.trajectory;

import android.os.Handler;

import com.facebook.react.bridge.ReadableMap;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 轨迹图基类。
 *
 */
abstract class TrajectoryViewBase {

    /**
     * 当前所在段的索引
     */
    protected int segmentIndex = 0;

    /**
     * 在当前段上已移动的时间
     */
    protected long segmentElapsed = 0;

    /**
     * 线宽
     */
    protected float lineWidth = 10F;

    /**
     * 路线颜色
     */
    protected int routeColor = 0xAA666666;

    /**
     * 进度颜色
     */
    protected int progressColor = 0xAAFF0000;

    /**
     * 每段时间
     */
    protected List<Long> segmentDurations;

    /**
     * 每段长度
     */
    protected List<Double> segmentLengths;

    /**
     * 路线上的点
     */
    protected List<LatLng> routePoints;

    /**
     * 已经经过的点
     */
    protected List<LatLng> progressPoints;

    /**
     * 监听器
     */
    private TrajectoryListener listener;

    /**
     * 异步执行的handler
     */
    protected final Handler handler;

    protected BitmapDescriptor startIcon;

    protected BitmapDescriptor endIcon;

    protected GoogleMap map;

    protected Marker marker;

    /**
     * 构造方法
     */
    public TrajectoryViewBase(TrajectoryListener listener) {
        this.listener = listener;
        this.handler = new Handler();
    }

    /**
     * 插值计算位置
     */
    private LatLng interpolate(LatLng start, LatLng end, double dts, double dt) {
        // The fraction of the segment already covered, dts/dt, is passed on, and the returned map
        // is read by its "latitude" and "longitude" keys.
        ReadableMap p = GeoUtils.GeoCalculator.interpolate(start.longitude, start.latitude, end.longitude, end.latitude, dts / dt);
        return new LatLng(p.getDouble("latitude"), p.getDouble("longitude"));
    }

    /**
     * 计算轨迹每一段的间隔和时长
     */
    private void computeSegments(List<LatLng> points, int speed) {
        // Each list gets one entry per segment plus a final total. For example, three points with
        // segments of 100 m and 300 m give lengths [100, 300, 400].
        this.segmentDurations = new ArrayList<>();
        this.segmentLengths = new ArrayList<>();
        double s = 0.0;
        for (int n = 0; n < points.size() - 1; n++) {
            double t = GeoUtils.GeoCalculator.haversineDistance(
                    points.get(n).longitude, points.get(n).latitude,
                    points.get(n + 1).longitude, points.get(n + 1).latitude);
            s += t;
            segmentLengths.add(t);
        }
        segmentLengths.add(s); //总长度，最后计算移动的路程的时候需要用到

        // Total time in ms is (points - 1) * 1000 / speed, split in proportion to segment length.
        // For example, three points at speed 2 give 1000 ms, so durations are [250, 750, 1000].
        long ts = (points.size() - 1) * 1000L / speed;
        for (int k = 0; k < segmentLengths.size() - 1; k++) {
            long t = (long)(ts * (segmentLengths.get(k) / s));
            segmentDurations.add(t);
        }
        //总时间，最后计算移动的路程的时候需要用到
        segmentDurations.add(ts);
    }

    /**
     * 重置标记并刷新进度
     */
    private void refreshMarker() {
        moveMarker(progressPoints.get(progressPoints.size() - 1));
        updateProgressLine();
    }

    /**
     * 通知进度回调
     * @param progress 0-1
     */
    protected void notifyProgress(double progress) {
        listener.onProgress(progress);
    }

    /**
     * 开始播放轨迹
     */
    public abstract void play();

    /**
     * 重置轨迹到起点
     */
    public void restart() {
        cancelAnimations();
        reset();
        updateProgressLine();
    }

    public void setStartIcon(BitmapDescriptor startIcon) {
        this.startIcon = startIcon;
    }

    /**
     * 设定当前进度
     * @param progress 0-1之间的浮点数值
     */
    public void setProgress(float progress) {

        cancelAnimations();

        // The last entry of segmentLengths is the route's total length.
        double totalDistance = segmentLengths.get(segmentLengths.size() - 1);
        double moved = totalDistance * progress;

        int i = 0;
        int k = -1; //最后一个完整经过的段，-1表示还没有
        double s = 0.0;
        boolean less = true;

        //找到当前边
        while (i < segmentLengths.size() - 1) {
            double len = segmentLengths.get(i);
            // An exact hit on a vertex clears `less`, so no interpolated point is added. Progress
            // 1.0 ends this way, with every vertex passed.
            if (s + len == moved) {
                k = i;
                s += segmentLengths.get(i++);
                less = false;
                break;
            } else if (s + len > moved) {
                break;
            } else {
                k = i;
                s += segmentLengths.get(i++);
                continue;
            }
        }
        progressPoints = new ArrayList<LatLng>();
        segmentIndex = k + 1;
        segmentElapsed = 0;
        for (i = 0; i <= segmentIndex; i++) progressPoints.add(routePoints.get(i));

        if (less) {
            LatLng end = routePoints.get(segmentIndex + 1);
            LatLng lps = interpolate(routePoints.get(segmentIndex), end, moved - s, segmentLengths.get(k + 1));
            progressPoints.add(lps);
            //移动时间
            segmentElapsed = (long)((moved - s) / segmentLengths.get(k + 1) * segmentDurations.get(k + 1));
            segmentElapsed = segmentElapsed < 0 ? 0 : segmentElapsed;
        }
        //刷新地图
        handler.post(() -> refreshMarker());
    }

    /**
     * 动画取消
     */
    protected abstract void cancelAnimations();

    /**
     * 初始化
     * @param road 地图实例
     * @param marker 标记物
     * @param points 节点
     * @param speed 速度
     */
    void init(GoogleMap road, Marker marker, List<LatLng> points, int speed, int lineWidth, int routeColor, int progressColor, BitmapDescriptor startIcon, BitmapDescriptor endIcon) {
        this.map = road;
        this.marker = marker;
        this.routePoints = new ArrayList<>();
        // The caller's list is stored itself rather than copied, and only when a map is given;
        // otherwise the route stays empty.
        if (this.map != null && points != null) routePoints = points;
        computeSegments(routePoints, speed);
        this.lineWidth = lineWidth;
        this.routeColor = routeColor;
        this.progressColor = progressColor;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
    }

    /**
     * 重置动画参数：开始位置、移动位置重叠、曲线点等
     */
    protected void reset() {
        this.segmentElapsed = 0;
        this.segmentIndex = 0;
        progressPoints = new ArrayList<>();
        // An empty route leaves progressPoints empty and the marker where it is.
        if (routePoints != null && routePoints.size() > 0) {
            progressPoints.add(routePoints.get(0));
            moveMarker(progressPoints.get(0));
        }
    }

    /**
     * 计算已经经过的路线长度
     */
    protected void computeProgress() {
        double pathLength = 0;
        for (int n = 0; n < progressPoints.size() - 1; n++) {
            LatLng a = progressPoints.get(n);
            LatLng b = progressPoints.get(n + 1);
            pathLength += GeoUtils.GeoCalculator.haversineDistance(a.longitude, a.latitude, b.longitude, b.latitude);
        }
        // The passed length is divided by the total length held in the last entry of
        // segmentLengths.
        notifyProgress(pathLength / segmentLengths.get(segmentLengths.size() - 1));
    }

    /**
     * 更新已经覆盖的路线
     */
    protected abstract void updateProgressLine();

    /**
     * 更新预先设定路线
     */
    public abstract void updateRouteLine();

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    /**
     * 释放地图视图引用
     */
    void release() {
        // After release, moveMarker does nothing because marker is null.
        this.map = null;
        this.marker = null;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRouteColor(int routeColor) {
        this.routeColor = routeColor;
    }

    public void stop() {
        cancelAnimations();
    }

    public void setIcon2(BitmapDescriptor icon) {
        this.endIcon = icon;
    }

    protected void moveMarker(LatLng latLng) {
        if(marker != null)
            marker.setPosition(latLng);
    }

}
