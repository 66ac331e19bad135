package com.galrenex.business.device.list.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galrenex.business.device.list.R;
import com.galrenex.business.device.list.api.DeviceListManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;
import java.util.function.BooleanSupplier;

import app.token.TokenManager;
import cache.CacheConfigManager;
import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;
import cloudstandin.DeviceEndpoints;

/**
 * The device list (QuecDeviceListRegister's routes and service) against the cloud stand-in holding
 * the user's bound devices.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceListFragmentTest {
    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    private Application app;
    private CloudStandIn cloud;

    @Before
    @SuppressWarnings("unchecked")
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        cloud = cloudRule.cloud();
        Map<String, Object> tokens = cloud.sessions.issue("u-list");
        Map<String, Object> access = (Map<String, Object>) tokens.get("accessToken");
        Map<String, Object> refresh = (Map<String, Object>) tokens.get("refreshToken");
        TokenManager.INSTANCE.saveToken((String) access.get("token"), (String) refresh.get("token"),
                (Long) access.get("expirationTime"), (Long) refresh.get("expirationTime"));
        CacheConfigManager.getInstance().put("uid", "u-list");
        CacheConfigManager.getInstance().put("isLogin", true);
        DeviceEndpoints.defineProduct(cloud, "pk1", "Lamp", "{\"properties\":[]}");
    }

    /** A device that registered with the cloud and that the user bound under name. */
    private void bound(String dk, String name, int online) {
        DeviceEndpoints.registerDevice(cloud, "pk1", dk, "sn-" + dk, "code-" + dk);
        cloud.table("devices").get("pk1/" + dk).put("onlineStatus", online);
        Map<String, Object> binding = new java.util.LinkedHashMap<>();
        binding.put("uid", "u-list");
        binding.put("pk", "pk1");
        binding.put("dk", dk);
        binding.put("deviceName", name);
        binding.put("seq", (long) cloud.table("bindings").size());
        cloud.table("bindings").put("u-list/pk1/" + dk, binding);
    }

    /** The device manager screen as the "my" page opens it (its route), its list loaded. */
    private ActivityController<DeviceManagerActivity> openManager(int expected) {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeviceListManager.getInstance().openDeviceManager(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ActivityController<DeviceManagerActivity> c = Robolectric.buildActivity(DeviceManagerActivity.class, intent).setup();
        RecyclerView list = c.get().findViewById(R.id.swipeRecyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == expected);
        return c;
    }

    private static String text(View tile, int id) {
        return ((TextView) tile.findViewById(id)).getText().toString();
    }

    @Test
    public void managerListsTheBoundDevicesWithNameAndOnlineState() {
        bound("d1", "Kitchen lamp", 1);
        bound("d2", "Desk lamp", 0);
        try (ActivityController<DeviceManagerActivity> c = openManager(2)) {
            RecyclerView list = c.get().findViewById(R.id.swipeRecyclerView);
            layout(list);
            assertEquals("Kitchen lamp", text(list.getChildAt(0), R.id.tv_device_name));
            assertEquals(app.getString(R.string.quec_home_device_status_online), text(list.getChildAt(0), R.id.tv_device_status));
            assertEquals("Desk lamp", text(list.getChildAt(1), R.id.tv_device_name));
            assertEquals(app.getString(R.string.quec_device_offline), text(list.getChildAt(1), R.id.tv_device_status));
        }
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met within 30 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }
}
