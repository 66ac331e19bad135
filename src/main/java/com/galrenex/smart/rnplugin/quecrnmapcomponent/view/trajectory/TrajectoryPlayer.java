package com.galrenex.smart.rnplugin.quecrnmapcomponent.view.trajectory;

import android.os.Handler;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.facebook.react.bridge.ReadableMap;

import java.util.ArrayList;
import java.util.List;

// Base of the Baidu trajectory players: splits the route into timed segments and moves a marker along it
abstract class TrajectoryPlayer
{
    /**
     * segmentDistances and segmentTimes hold one entry per segment followed by the route
     * total, so for n points both have n entries.
     */
    protected BitmapDescriptor passedIcon;
    protected BaiduMap baiduMap;
    protected List<LatLng> points;//all points of the route
    /**
     * The path travelled so far, starting at the first route point; its summed length drives the
     * reported progress.
     */
    protected List<LatLng> drawnPoints;
    protected Marker marker;
    protected List<Long> segmentTimes;//in ms
    protected BitmapDescriptor normalIcon;
    protected List<Double> segmentDistances;
    protected int segmentIndex=0;
    protected long elapsedMs=0;
    protected int strokeWidth = 10;
    protected int strokeColor = 0xAA666666;
    protected int fillColor = 0xAAFF0000;
    private TrajectoryListener callback;
    protected final Handler handler;


    public TrajectoryPlayer(final TrajectoryListener props)
    {
        // new Handler() binds to the constructing thread's Looper, so the player must be created
        // on a thread that has one; all animation steps run there.
        handler = new Handler();
        this.callback =props;
    }
    // GeoCalculator.interpolate returns a map holding latitude and longitude
    private LatLng interpolate(LatLng a,LatLng b,double distanceRemaining,double segmentDistance){
        // A zero-length segment makes this fraction NaN or infinite.
        final double fraction=distanceRemaining/segmentDistance;
        final ReadableMap pos=GeoUtils.GeoCalculator.interpolate(a.longitude,a.latitude,b.longitude,b.latitude,fraction);
        final LatLng pos2=new LatLng(pos.getDouble("latitude"),pos.getDouble("longitude"));
        return pos2;
    }
    // spreads the total start time over the segments in proportion to their distance
    private void computeSegments(List<LatLng> points, final int speed){
        this.segmentTimes=new ArrayList<>();
        this.segmentDistances=new ArrayList<>();
        double sumDistance=0;
        for(int i=0;i<points.size()-1;i++){
            final LatLng a=points.get(i);
            final LatLng b=points.get(i+1);
            final double d=GeoUtils.GeoCalculator.distance(a.longitude, a.latitude, b.longitude, b.latitude);
            sumDistance+=d;
            segmentDistances.add(d);
        }
        // the last entry holds the total distance
        segmentDistances.add(sumDistance);
        // speed is in segments per second. For example, 5 points at speed 2 give 4*1000/2 = 2000
        // ms, and a segment with 30% of the distance gets 600 ms. Speed 0 throws
        // ArithmeticException.
        long total=(points.size()-1)*1000L/speed;
        for(int i=0;i<segmentDistances.size()-1;i++){
            // The cast truncates, so segment times can sum to slightly less than the total. If all
            // points coincide, sumDistance is 0 and the NaN cast yields 0 ms.
            final long t=(long)(segmentDistances.get(i)/sumDistance*total);
            this.segmentTimes.add(t);
        }
        segmentTimes.add(total);
    }
    protected void notifyProgress(final double p){
        callback.onProgress(p);
    }
    public void setNormalIcon(BitmapDescriptor icon){
        normalIcon=icon;
    }
    public void applyNormalIcon(BitmapDescriptor icon){
        passedIcon=icon;
    }

    protected void moveMarker(final LatLng position){
        if (marker != null) marker.setPosition(position);
    }

    public void setFillColor(final int c){
        fillColor=c;
    }
    public void release(){
        baiduMap=null;
        marker=null;
    }
    public void setStrokeWidth(final int w){
        strokeWidth=w;
    }
    public void setStrokeColor(final int c){
        strokeColor=c;
    }

    public void initialize(final BaiduMap baiduMap, final Marker marker, List<LatLng> points, final int speed, final int strokeWidth, final int strokeColor, final int fillColor, final BitmapDescriptor normalIcon, final BitmapDescriptor passedIcon
        ){
        this.baiduMap=baiduMap;
        this.marker=marker;
        this.points=new ArrayList<>();
        if (this.baiduMap!=null && points!=null) {
            // The caller's list is kept by reference; without a map the route stays empty.
            this.points=points;
        }
        computeSegments(this.points, speed);
        this.strokeWidth=strokeWidth;
        this.strokeColor=strokeColor;
        this.fillColor=fillColor;
        this.normalIcon=normalIcon;
        this.passedIcon=passedIcon;
    }
    protected void reset(){
        elapsedMs=0;
        segmentIndex=0;
        drawnPoints=new ArrayList<>();
        if(points!=null && points.size()>0){
            drawnPoints.add(points.get(0));
            moveMarker(drawnPoints.get(0));
        }
    }
    protected void updateProgress(){
        double currentDistance=0;
        for(int i=0;i<drawnPoints.size()-1;i++){
            currentDistance+=GeoUtils.GeoCalculator.distance(drawnPoints.get(i).longitude, drawnPoints.get(i).latitude, drawnPoints.get(i+1).longitude, drawnPoints.get(i+1).latitude);
        }
        // Progress is travelled length over total length, recomputed over all drawnPoints on
        // every call.
        notifyProgress(currentDistance / segmentDistances.get(segmentDistances.size()-1));
    }

    /**
     * Only cancels pending callbacks; segmentIndex, drawnPoints and elapsedMs stay, so
     * start() continues from here.
     */
    public void stop() {
        cancelAnimation();
    }

    public void restart(){
        cancelAnimation();
        reset();
        updateMarkerIcons();
    }

    /**
     * percentage is a fraction of total distance. For example, segments 10, 10, 10 at 0.5 give
     * target 15. Segment 0 is fully covered, so segmentIndex becomes 1. The point halfway between
     * points 1 and 2 is appended, and elapsedMs is half of segment 1's duration.
     */
    public void seekTo(float percentage) {
        cancelAnimation();
        final double totalDistance=segmentDistances.get(segmentDistances.size()-1);
        final double targetDistance=totalDistance*percentage;

        int segment=-1;
        double currentDistance=0;
        boolean isMiddlePoint=true;
        for(int i=0;i<segmentDistances.size()-1;i++) {
            // A target exactly on a segment end stops there without interpolation; 1.0 lands on
            // the last point.
            if(currentDistance+segmentDistances.get(i) == targetDistance){
                currentDistance+=segmentDistances.get(i);
                segment=i;
                isMiddlePoint=false;
                break;
            }
            if(currentDistance+segmentDistances.get(i) > targetDistance){//target lies inside this segment
                break;
            }
            currentDistance+=segmentDistances.get(i);
            segment=i;
        }
        drawnPoints=new ArrayList<>();
        this.segmentIndex=segment+1;
        elapsedMs=0;
        for(int i=0;i<=this.segmentIndex;i++){
            drawnPoints.add(points.get(i));
        }
        if(isMiddlePoint){
            final double distanceRemainingInSegment=targetDistance-currentDistance;
            final int adjacentSegment=segmentIndex;
            final LatLng pos=interpolate(points.get(segmentIndex),points.get(segmentIndex+1),
                    distanceRemainingInSegment,segmentDistances.get(adjacentSegment));
            drawnPoints.add(pos);
            elapsedMs=(long)(distanceRemainingInSegment/segmentDistances.get(adjacentSegment)*(segmentTimes.get(adjacentSegment)));
            if(elapsedMs<0)elapsedMs=0;
        }
        // Posted after cancelAnimation, so no pending tick can overwrite the new position.
        handler.post(() -> {
            moveMarker(drawnPoints.get(drawnPoints.size()-1));
            updateMarkerIcons();
        });
    }

    protected abstract void updateMarkerIcons();

    public abstract void drawMarkers();

    protected abstract void cancelAnimation();

    public abstract void start();
}
