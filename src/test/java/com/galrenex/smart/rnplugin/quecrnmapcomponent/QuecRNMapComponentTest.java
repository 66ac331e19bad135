/*
 * Exercises the map plug-in's React Native views and modules: the map view with markers, lines and
 * trajectories, coordinate conversion, searches, and opening an installed map app for routing.
 * Before each test the map SDK choice is set to 1, and a plain Activity is resumed as the React
 * host's current activity. View managers are fetched from RnTestHost by their React names and
 * driven the way the bridge drives them: createView, then updateProperties with a
 * ReactStylesDiffMap, then addView onto the map view. Results are read back from the Baidu map
 * objects, promise values, host events and log lines.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.ViewGroup;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.ViewManager;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.module.MapConfig;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.module.location.QGeolocationModule;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.module.map.QMapModule;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.module.search.QMapSearchModule;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import app.map.init.MapSdkInitializer;
import rnapi.RnTestBase;
import rnapi.RnTestHost;
import rnapi.RnTestHost.TestPromise;

public class QuecRNMapComponentTest extends RnTestBase {

    /**
     * One host per test instance; each test uses its context, modules, view managers and recorded
     * events.
     */
    private final RnTestHost host = new RnTestHost();
    private Activity activity;

    @Before
    public void baiduMapInPanel() {
        // the main screen picks the map SDK (1 = Baidu) before a panel opens
        MapSdkInitializer.getInstance(RuntimeEnvironment.getApplication()).setInitType(1);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // onHostResume gives the React context a current activity; route planning starts its
        // intent from it, and the test reads that intent back through shadowOf(activity).
        host.context.onHostResume(activity);
    }

    @Test
    public void mapViewPutsMarkersAndLinesOnTheBaiduMap() {
        MapConfig config = host.module("MapConfig");
        // With init type 1, MapConfig's constants report maptype 1.
        assertEquals(1, config.getConstants().get("maptype"));
        ThemedReactContext themed = host.themed();

        ViewGroupManager<ViewGroup> mapManager = host.viewManager("RCTMapView");
        // The tag is 1 and the remaining arguments are null; this test needs only the themed
        // context.
        ViewGroup mapView = mapManager.createView(1, themed, null, null, null);
        mapManager.updateProperties(mapView, new ReactStylesDiffMap(JavaOnlyMap.of(
                "zoom", 15.0,
                "centerLatLng", JavaOnlyMap.of("latitude", 39.915, "longitude", 116.404))));
        BaiduMap map = ((MapView) mapView).getMap();
        assertEquals(15f, map.getMapStatus().zoom, 0f);
        // the centre is given in WGS84 (MapConfig's default) and shown in BD09
        assertEquals(39.915 + 0.0074, map.getMapStatus().target.latitude, 0.002);
        // Worked offsets: 39.915 becomes about 39.9224 and 116.404 about 116.4165, each allowed
        // within 0.002.
        assertEquals(116.404 + 0.0125, map.getMapStatus().target.longitude, 0.002);

        ViewManager marker = host.viewManager("RCTMarkerView");
        android.view.View pin = marker.createView(2, themed, null, null, null);
        // zIndex arrives as the double 3.0 and is read back from the marker as the int 3.
        marker.updateProperties(pin, new ReactStylesDiffMap(JavaOnlyMap.of(
                "location", JavaOnlyMap.of("latitude", 39.92, "longitude", 116.41),
                "title", "Front door", "zIndex", 3.0)));
        ViewManager polyline = host.viewManager("RCTPolylineView");
        android.view.View line = polyline.createView(3, themed, null, null, null);
        polyline.updateProperties(line, new ReactStylesDiffMap(JavaOnlyMap.of(
                "points", JavaOnlyArray.of(JavaOnlyMap.of("latitude", 39.9, "longitude", 116.4),
                        JavaOnlyMap.of("latitude", 39.95, "longitude", 116.45)))));

        // The marker and the line become overlays only once they are added to the map view, and
        // their child indexes set their order in getOverlays.
        mapManager.addView(mapView, pin, 0);
        mapManager.addView(mapView, line, 1);

        List<Overlay> overlays = map.getOverlays();
        assertEquals(2, overlays.size());
        Marker placed = (Marker) overlays.get(0);
        assertEquals("Front door", placed.getTitle());
        assertEquals(39.92, placed.getPosition().latitude, 1e-9);
        assertEquals(3, placed.getZIndex());
        // The polyline keeps both points it was given.
        assertEquals(2, ((Polyline) overlays.get(1)).getPoints().size());

        // Removing the child at index 0 removes the marker's overlay and leaves only the polyline.
        mapManager.removeViewAt(mapView, 0);
        assertEquals(1, map.getOverlays().size());
        assertTrue(map.getOverlays().get(0) instanceof Polyline);
    }

    @Test
    public void mapPropsSetTheBaiduMapAndAMarkerTapCentresOnIt() {
        host.module("MapConfig");
        ThemedReactContext themed = host.themed();
        ViewGroupManager<ViewGroup> mapManager = host.viewManager("RCTMapView");
        MapView mapView = (MapView) mapManager.createView(1, themed, null, null, null);
        // type 2.0 selects satellite and logoPosition 4.0 selects right-bottom; each boolean prop
        // maps onto the matching BaiduMap or UiSettings switch.
        mapManager.updateProperties(mapView, new ReactStylesDiffMap(JavaOnlyMap.of(
                "zoomMaxLevel", 16.0, "zoomMinLevel", 5.0, "type", 2.0, "isTrafficEnabled", true,
                "scrollGesturesEnabled", false, "overlookingGesturesEnabled", false, "compassEnabled", false,
                "zoomControlsVisible", false, "logoPosition", 4.0, "locationEnabled", true)));
        BaiduMap map = mapView.getMap();
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map.getMapType());
        assertTrue(map.isTrafficEnabled());
        assertTrue(map.isMyLocationEnabled());
        assertFalse(map.getUiSettings().isScrollGesturesEnabled());
        assertFalse(map.getUiSettings().isOverlookingGesturesEnabled());
        assertFalse(map.getUiSettings().isCompassEnabled());
        assertFalse(mapView.isZoomControlsShown());
        assertEquals(LogoPosition.logoPostionRightBottom, mapView.getLogoPosition());
        // zooms stay within the levels set
        mapManager.updateProperties(mapView, new ReactStylesDiffMap(JavaOnlyMap.of(
                "zoom", 19.0, "centerLatLng", JavaOnlyMap.of("latitude", 39.915, "longitude", 116.404))));
        // A zoom of 19 asked for under a maximum of 16 is clamped to 16.
        assertEquals(16f, map.getMapStatus().zoom, 0f);

        // a marker just east of the centre (marker points are BD09): a tap on it moves the map onto it
        com.baidu.mapapi.model.LatLng centre = map.getMapStatus().target;
        ViewManager marker = host.viewManager("RCTMarkerView");
        android.view.View pin = marker.createView(2, themed, null, null, null);
        // The marker sits 0.0003 degrees east of the current centre and is given in BD09, so its
        // position is used as given.
        marker.updateProperties(pin, new ReactStylesDiffMap(JavaOnlyMap.of(
                "location", JavaOnlyMap.of("latitude", centre.latitude, "longitude", centre.longitude + 0.0003))));
        mapManager.addView(mapView, pin, 0);
        Marker placed = (Marker) map.getOverlays().get(0);
        // The view is measured and laid out at 720 by 1280, so a tap at 360,640 lands in the
        // middle, close to the marker.
        mapView.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1280, android.view.View.MeasureSpec.EXACTLY));
        mapView.layout(0, 0, 720, 1280);
        long now = android.os.SystemClock.uptimeMillis();
        // A down and an up at the same point, 40 ms apart, make a single tap.
        mapView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 360, 640, 0));
        mapView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 40, android.view.MotionEvent.ACTION_UP, 360, 640, 0));
        // After the tap, the map's centre equals the marker's position exactly.
        assertEquals(placed.getPosition(), map.getMapStatus().target);
    }

    @Test
    public void aClearedLineColorKeepsTheLineAsItWas() {
        ViewManager polyline = host.viewManager("RCTPolylineView");
        android.view.View line = polyline.createView(3, host.themed(), null, null, null);
        // The colour string #FF0000 is parsed to the ARGB value 0xFFFF0000.
        polyline.updateProperties(line, new ReactStylesDiffMap(JavaOnlyMap.of("color", "#FF0000")));
        // JS sends null for a prop it drops
        polyline.updateProperties(line, new ReactStylesDiffMap(JavaOnlyMap.of("color", null)));
        // A null color prop leaves the earlier red in place instead of resetting it.
        assertEquals(0xFFFF0000, ((com.galrenex.smart.rnplugin.quecrnmapcomponent.view.polyline.BaiduPolyline) line).getColor());
    }

    @Test
    public void aReverseGeocodeWithNoAddressFoundRejects() {
        ((MapConfig) host.module("MapConfig")).startMap();
        // the Baidu search stand-in answers with an empty result and an error, as with no service
        TestPromise address = new TestPromise();
        // The search finds no address, so the promise rejects; await returns once the promise
        // settles either way.
        QGeolocationModule.getInstance().reverseGeoCode(39.915, 116.404, address);
        address.await();
        assertFalse(address.resolved);
    }

    @Test
    public void cityAndNearbySearchesThatFindNothingReject() {
        ((MapConfig) host.module("MapConfig")).startMap();
        // the stand-in's empty result carries no POI list
        TestPromise inCity = new TestPromise();
        // A city search and a nearby search both reject when the result carries no POI list.
        QMapSearchModule.getInstance().searchInCity("Beijing", "coffee", 1, inCity);
        assertFalse(inCity.await().resolved);
        TestPromise nearby = new TestPromise();
        QMapSearchModule.getInstance().searchNearby(JavaOnlyMap.of("latitude", 39.915, "longitude", 116.404, "keyword", "coffee"), nearby);
        assertFalse(nearby.await().resolved);
    }

    @Test
    public void coordinatesConvertBetweenMapSystems() {
        QGeolocationModule geo = host.module("QGeolocationModule");

        TestPromise gcj = new TestPromise();
        // Arguments go longitude first, while the resulting array holds latitude at index 0 and
        // longitude at index 1.
        geo.convertWGS84toGCJ02(116.404, 39.915, gcj);
        JavaOnlyArray shifted = (JavaOnlyArray) gcj.value;
        // Worked numbers: 39.915 becomes about 39.9164 and 116.404 about 116.4102 in GCJ02.
        assertEquals(39.915 + 0.0014, shifted.getDouble(0), 0.001);
        assertEquals(116.404 + 0.0062, shifted.getDouble(1), 0.001);

        // GCJ02 to BD09 is the fixed Baidu offset on top of GCJ02
        TestPromise bd = new TestPromise();
        geo.convertGCJ02ToBD09(shifted.getDouble(1), shifted.getDouble(0), bd);
        JavaOnlyArray baidu = (JavaOnlyArray) bd.value;
        // About 0.006 is added to the latitude and 0.0065 to the longitude, each within 0.002.
        assertEquals(shifted.getDouble(0) + 0.006, baidu.getDouble(0), 0.002);
        assertEquals(shifted.getDouble(1) + 0.0065, baidu.getDouble(1), 0.002);

        TestPromise back = new TestPromise();
        geo.convertBD09ToWGS84(baidu.getDouble(1), baidu.getDouble(0), back);
        // Converting BD09 back to WGS84 returns the starting point within 1e-4 degrees, so the
        // conversions undo each other.
        assertEquals(39.915, ((JavaOnlyArray) back.value).getDouble(0), 1e-4);
        assertEquals(116.404, ((JavaOnlyArray) back.value).getDouble(1), 1e-4);

        TestPromise distance = new TestPromise();
        geo.getDistanceMeters(116.404, 39.915, 116.404, 39.925, distance);
        // A step of 0.01 degrees of latitude at the same longitude is about 1112 metres, allowed
        // within 2.
        assertEquals(1112, (Double) distance.value, 2);
    }

    @Test
    public void routePlanningOpensTheInstalledMapAppWithConvertedPoints() {
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // A package is installed under that name, and getInstalledMapApps then reports a single
        // app, code 1.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        QMapModule maps = host.module("QMapModule");

        TestPromise installed = new TestPromise();
        maps.getInstalledMapApps(installed);
        JavaOnlyArray apps = (JavaOnlyArray) installed.value;
        assertEquals(1, apps.size());
        assertEquals(1, apps.getInt(0));

        TestPromise opened = new TestPromise();
        // type 1 selects the app reported as 1, and coordType WGS84 marks the target as needing
        // conversion before the URI is built.
        maps.gotoRoutePlanning(JavaOnlyMap.of("type", 1, "coordType", "WGS84",
                "targetLatitude", 39.915, "targetLongitude", 116.404, "target", "Home"), opened);
        assertEquals("success", opened.value);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        Uri uri = intent.getData();
        // The intent's data URI uses the amapuri scheme, with dlat converted to GCJ02 and dname
        // carrying the target text.
        assertEquals("amapuri", uri.getScheme());
        // the AMap app takes GCJ02 points
        assertEquals(39.915 + 0.0014, Double.parseDouble(uri.getQueryParameter("dlat")), 0.001);
        assertEquals("Home", uri.getQueryParameter("dname"));

        TestPromise missing = new TestPromise();
        // Without coordinates the call settles once, rejecting with an IllegalArgumentException.
        maps.gotoRoutePlanning(JavaOnlyMap.of("type", 1), missing);
        assertEquals(1, missing.settled);
        assertTrue(missing.error instanceof IllegalArgumentException);
    }

    @Test
    public void trajectoryPlaysBackAlongTheTrack() throws Exception {
        host.module("MapConfig");
        ThemedReactContext themed = host.themed();
        ViewGroupManager<ViewGroup> mapManager = host.viewManager("RCTMapView");
        ViewGroup mapView = mapManager.createView(1, themed, null, null, null);
        BaiduMap map = ((MapView) mapView).getMap();

        ViewManager trajectory = host.viewManager("RCTTrajectoryView");
        android.view.View track = trajectory.createView(5, themed, null, null, null);
        // The view id is set to 5 so that the progress events can be matched to this trajectory.
        track.setId(5);
        // line playback (any type but 1, the marker playback), three points, 2 segments of 100 ms at speed 10
        trajectory.updateProperties(track, new ReactStylesDiffMap(JavaOnlyMap.of(
                "trajectoryType", 2.0, "speed", 10.0,
                "trackPoints", JavaOnlyMap.of("points", JavaOnlyArray.of(
                        JavaOnlyMap.of("latitude", 39.90, "longitude", 116.40),
                        JavaOnlyMap.of("latitude", 39.91, "longitude", 116.40),
                        JavaOnlyMap.of("latitude", 39.91, "longitude", 116.41))))));
        // Adding the trajectory to the map draws the whole route as one polyline with all three
        // points.
        mapManager.addView(mapView, track, 0);
        Polyline route = (Polyline) map.getOverlays().get(0);
        assertEquals(3, route.getPoints().size());

        // play starts the playback; the loop then idles the main looper in 20 ms steps until the
        // latest progress exceeds 0.999 or 30 seconds pass.
        trajectory.receiveCommand(track, "play", null);
        long end = System.currentTimeMillis() + 30_000;
        while (!played() && System.currentTimeMillis() < end) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
        assertTrue(played());
        // Progress events carry the trajectory view's id.
        assertEquals(5, host.events("onProgressEvent").get(0).viewId);
        // the played part is drawn over the route, up to its end
        Polyline played = (Polyline) map.getOverlays().get(1);
        // The played line is the second overlay, and it ends at the last track point, 39.91 by
        // 116.41.
        assertEquals(39.91, played.getPoints().get(played.getPoints().size() - 1).latitude, 1e-9);
        assertEquals(116.41, played.getPoints().get(played.getPoints().size() - 1).longitude, 1e-9);
    }

    @Test
    public void googleTrajectoryThinsTheTrackWithItsTolerance() {
        // the main screen picked Google maps (2)
        MapSdkInitializer.getInstance(RuntimeEnvironment.getApplication()).setInitType(2);
        // MapConfig is fetched only after the init type has been switched to 2.
        host.module("MapConfig");
        ViewManager trajectory = host.viewManager("RCTTrajectoryView");
        android.view.View track = trajectory.createView(6, host.themed(), null, null, null);
        // five points within a metre of a straight line, thinned with a 50 m tolerance
        trajectory.updateProperties(track, new ReactStylesDiffMap(JavaOnlyMap.of(
                "trackPoints", JavaOnlyMap.of("needThinning", true, "thinning", 50.0, "points", JavaOnlyArray.of(
                        JavaOnlyMap.of("latitude", 39.900, "longitude", 116.40000),
                        JavaOnlyMap.of("latitude", 39.901, "longitude", 116.40001),
                        JavaOnlyMap.of("latitude", 39.902, "longitude", 116.40000),
                        JavaOnlyMap.of("latitude", 39.903, "longitude", 116.40001),
                        JavaOnlyMap.of("latitude", 39.904, "longitude", 116.40000))))));
        // only the two ends are left to draw
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("QTrajectoryView");
        // The last QTrajectoryView log line records the point count after thinning, which is 2.
        assertEquals("google needThinning after====:2", logs.get(logs.size() - 1).msg);
    }

    /**
     * True once the newest onProgressEvent reports progress above 0.999, meaning playback reached
     * the end; false while no event has arrived.
     */
    private boolean played() {
        List<RnTestHost.Event> progress = host.events("onProgressEvent");
        return !progress.isEmpty()
                && ((JavaOnlyMap) progress.get(progress.size() - 1).data).getDouble("progress") > 0.999;
    }
}
