/*
 * Checks the effect-time screen's region picker when the Baidu map is selected. A GPS fix is
 * simulated, the picker dialog is opened from the daily effect-time option, and the pin, the
 * camera and the returned location are compared with that fix. The shown pin is in BD09 while the
 * returned value is WGS84 as "longitude,latitude", so every coordinate check uses a tolerance. The
 * local tap helper sleeps before each click to get past the app's click filter.
 */
package com.galrenex.business.automate.effectTime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.galrenex.business.automate.R;
import com.galrenex.sdk.automate.api.model.QuecAutomationPreconditionModel;
import com.galrenex.sdk.map.view.QuecMapView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import app.automate.dialog.LocationSearchDialog;
import app.location.LocationProxy;
import app.map.init.MapSdkInitializer;
import geosearch.GeoSearchManager;

@RunWith(RobolectricTestRunner.class)
public class EffectTimeRegionMapTest {

    @Before
    public void freshMapSingletons() throws Exception {
        // they outlive a test's Application: start them as a new process would
        for (Class<?> type : new Class<?>[]{MapSdkInitializer.class, GeoSearchManager.class, LocationProxy.class}) {
            // getDeclaredField throws if a class has no field named "instance", which fails the
            // test through the declared Exception.
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            // The first null is the target object, allowed because the field is static; the second
            // null clears it.
            instance.set(null, null);
        }
    }

    @Test
    public void regionPickerShowsTheBaiduMapAtTheDeviceAndATapPicksThatPoint() {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted so the app may read the simulated fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.915);
        fix.setLongitude(116.404);
        fix.setTime(System.currentTimeMillis());
        // The shadow LocationManager receives this fix as its GPS location.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        // in China with only a Baidu key, the main screen picks the Baidu map (MainActivity.initMap)
        MapSdkInitializer.getInstance(app).setInitType(1);

        Activity screen = Robolectric.buildActivity(EffectTimeActivity.class).setup().get();
        // Choosing the daily type first, then the tip, opens the LocationSearchDialog picker.
        tap(screen.findViewById(R.id.layEffectTimeTypeDay));
        tap(screen.findViewById(R.id.tip1EffectTimeTypeDay));
        LocationSearchDialog picker = (LocationSearchDialog) ShadowDialog.getLatestDialog();
        QuecMapView quecMap = picker.findViewById(R.id.quecMapView);
        // The Baidu MapView is taken as the first child of QuecMapView.
        MapView mapView = (MapView) quecMap.getChildAt(0);
        BaiduMap map = mapView.getMap();
        // Idling lets the location request, the pin and the camera move run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // the device's position (WGS84) is pinned in BD09, the Baidu map's own system, at zoom 18
        assertEquals(1, map.getOverlays().size());
        Marker pin = (Marker) map.getOverlays().get(0);
        // The expected BD09 pin is near 39.915 + 0.0074 = 39.9224 and 116.404 + 0.0125 = 116.4165,
        // within 0.002 each.
        assertEquals(39.915 + 0.0074, pin.getPosition().latitude, 0.002);
        assertEquals(116.404 + 0.0125, pin.getPosition().longitude, 0.002);
        assertNotNull(pin.getIcon().getBitmap());
        assertEquals(pin.getPosition(), map.getMapStatus().target);
        assertEquals(18f, map.getMapStatus().zoom, 0f);
        // With rotation off, screen east stays map east, which the tap check below relies on.
        assertFalse(map.getUiSettings().isRotateGesturesEnabled());

        // a tap 100 px east of the centre moves the pin there
        tapMap(mapView, mapView.getWidth() / 2f + 100, mapView.getHeight() / 2f);
        assertEquals(1, map.getOverlays().size());
        Marker moved = (Marker) map.getOverlays().get(0);
        // The tap lies on the centre row, so only longitude rises, and latitude must stay within
        // 1e-5.
        assertTrue(moved.getPosition().longitude > pin.getPosition().longitude);
        assertEquals(pin.getPosition().latitude, moved.getPosition().latitude, 1e-5);
        assertEquals(moved.getPosition(), map.getMapStatus().target);

        // no suggestion service behind the Baidu search: nothing to list
        EditText search = picker.findViewById(R.id.editName);
        search.setText("Home");
        shadowOf(Looper.getMainLooper()).idle();
        // Typing a query leaves the suggestion list empty.
        assertEquals(0, ((RecyclerView) picker.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        picker.findViewById(R.id.tv_sure).performClick();
        tap(screen.findViewById(R.id.rightText));
        QuecAutomationPreconditionModel picked = (QuecAutomationPreconditionModel) shadowOf(screen).getResultIntent()
                .getSerializableExtra(EffectTimeActivity.QUEC_KEY_INTENT_EXTRA_EFFECT_TIME);
        // the tapped point comes back as "longitude,latitude" in WGS84 (within the conversions' few metres),
        // about 60 m east of the device: not shifted again by the Baidu offset (about 1 km)
        String[] lngLat = picked.getLocation().split(",");
        assertEquals(39.915, Double.parseDouble(lngLat[1]), 5e-4);
        // The result should be 0.0005 east of the fix, far less than the 0.0125 BD09 shift, so a
        // value shifted a second time falls outside the 5e-4 tolerance.
        assertEquals(116.404 + 0.0005, Double.parseDouble(lngLat[0]), 5e-4);
    }

    @Test
    public void confirmingWithoutATapPicksTheDevicePosition() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.915);
        fix.setLongitude(116.404);
        fix.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        MapSdkInitializer.getInstance(app).setInitType(1);

        Activity screen = Robolectric.buildActivity(EffectTimeActivity.class).setup().get();
        tap(screen.findViewById(R.id.layEffectTimeTypeDay));
        tap(screen.findViewById(R.id.tip1EffectTimeTypeDay));
        LocationSearchDialog picker = (LocationSearchDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) picker.findViewById(R.id.editName)).setText("Home");
        picker.findViewById(R.id.tv_sure).performClick();
        tap(screen.findViewById(R.id.rightText));
        QuecAutomationPreconditionModel picked = (QuecAutomationPreconditionModel) shadowOf(screen).getResultIntent()
                .getSerializableExtra(EffectTimeActivity.QUEC_KEY_INTENT_EXTRA_EFFECT_TIME);
        // the device's own position comes back as "longitude,latitude"
        String[] lngLat = picked.getLocation().split(",");
        assertEquals(39.915, Double.parseDouble(lngLat[1]), 5e-4);
        assertEquals(116.404, Double.parseDouble(lngLat[0]), 5e-4);
    }

    /** A tap, past the app's double-tap filter (800 ms of wall-clock time since the last accepted click). */
    private static void tap(View view) {
        try {
            // 810 ms is just over the 800 ms filter.
            Thread.sleep(810);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapMap(View map, float x, float y) {
        // Both events share the down time; the up comes 50 ms later, making a short tap rather
        // than a long press.
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs the map's click handling before the caller reads the overlays.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
