package com.galrenex.business.device.list.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galrenex.app.device.deviceservice.QuecDeviceService;
import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.business.device.list.api.model.DeviceModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import app.token.TokenManager;
import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;
import cloudstandin.DeviceEndpoints;

/**
 * The device list screen's page loader against the cloud stand-in: the user's bound devices, searched by name.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceListManagerTest {

    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    private CloudStandIn cloud;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() {
        cloud = cloudRule.cloud();
        Map<String, Object> tokens = cloud.sessions.issue("u1");
        Map<String, Object> access = (Map<String, Object>) tokens.get("accessToken");
        Map<String, Object> refresh = (Map<String, Object>) tokens.get("refreshToken");
        TokenManager.INSTANCE.saveToken((String) access.get("token"), (String) refresh.get("token"),
                (Long) access.get("expirationTime"), (Long) refresh.get("expirationTime"));
        DeviceEndpoints.defineProduct(cloud, "pk1", "Lamp", "{\"properties\":[]}");
    }

    private static <T> QuecResult<T> await(Consumer<QuecCallback<T>> request) {
        AtomicReference<QuecResult<T>> result = new AtomicReference<>();
        request.accept(result::set);
        long deadline = System.currentTimeMillis() + 30_000;
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertNotNull("no answer", result.get());
        return result.get();
    }

    private void bind(String dk, String name) {
        DeviceEndpoints.registerDevice(cloud, "pk1", dk, "sn-" + dk, "code-" + dk);
        assertTrue(DeviceListManagerTest.<com.galrenex.app.device.bean.QuecDeviceBindSNModel>await(
                cb -> QuecDeviceService.INSTANCE.bindDeviceBySn("sn-" + dk, "pk1", name, cb)).isSuccess());
    }

    @Test
    public void listsTheBoundDevicesMatchingTheSearch() {
        bind("d1", "Kitchen lamp");
        bind("d2", "Desk lamp");

        QuecResult<DeviceListManager.Result2> all = await(cb -> DeviceListManager.INSTANCE.getDeviceList(
                null, false, null, true, null, 1, 10, cb));
        QuecResult<DeviceListManager.Result2> desk = await(cb -> DeviceListManager.INSTANCE.getDeviceList(
                null, false, null, true, "Desk", 1, 10, cb));

        assertTrue(all.toString(), all.isSuccess());
        assertEquals(2, all.getData().getResponse().getList().size());
        assertTrue(all.getData().isLoadEnd());
        DeviceModel found = desk.getData().getResponse().getList().get(0);
        assertEquals(1, desk.getData().getResponse().getList().size());
        assertEquals("d2", found.getDeviceKey());
        assertEquals("Desk lamp", found.getDeviceName());
    }

    @Test
    public void aRefusedPageIsPassedOnAsTheCloudsError() {
        QuecResult<DeviceListManager.Result2> result = await(cb -> DeviceListManager.INSTANCE.getDeviceList(
                null, false, null, true, null, 0, 10, cb));

        assertFalse(result.isSuccess());
        assertEquals(4000, result.getCode());
    }
}
