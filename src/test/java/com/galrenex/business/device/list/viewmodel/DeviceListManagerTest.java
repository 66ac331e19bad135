/*
 * Drives DeviceListManager.getDeviceList against the cloud from cloudRule. setUp signs user u1 in
 * by saving freshly issued tokens into the TokenManager singleton and defines product pk1, and
 * bind then registers and binds each device through QuecDeviceService. Every request answers
 * through a callback, and await and waitUntil make the tests synchronous by pumping the
 * Robolectric main looper until an answer arrives or 30 seconds pass. The third test also uses the
 * process-wide home cache and the shadow ConnectivityManager, so its steps must run in the order
 * written: a cold load fills the cache, a warm load answers twice, and then the network is
 * removed.
 */
package com.galrenex.business.device.list.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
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
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import app.token.TokenManager;
import cache.CacheConfigManager;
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
        // The issued map nests an access and a refresh entry, each with a token string and an
        // expirationTime Long; both are saved so every request below runs as u1.
        Map<String, Object> tokens = cloud.sessions.issue("u1");
        Map<String, Object> access = (Map<String, Object>) tokens.get("accessToken");
        Map<String, Object> refresh = (Map<String, Object>) tokens.get("refreshToken");
        TokenManager.INSTANCE.saveToken((String) access.get("token"), (String) refresh.get("token"),
                (Long) access.get("expirationTime"), (Long) refresh.get("expirationTime"));
        // Every device bound below is registered under pk1, so the product must exist first.
        DeviceEndpoints.defineProduct(cloud, "pk1", "Lamp", "{\"properties\":[]}");
    }

    /**
     * Gives request a callback that stores the result, then idles the main looper until the
     * reference is non-null or 30 s pass; a missing answer fails with "no answer" instead of
     * returning null.
     */
    private static <T> QuecResult<T> await(Consumer<QuecCallback<T>> request) {
        AtomicReference<QuecResult<T>> result = new AtomicReference<>();
        request.accept(result::set);
        long deadline = System.currentTimeMillis() + 30_000;
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            // Callbacks posted to the paused Robolectric main looper run only when it is idled;
            // Thread.yield lets other threads progress between polls.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertNotNull("no answer", result.get());
        return result.get();
    }

    /**
     * Registers dk with serial sn-dk and code code-dk, then binds it by that serial under the
     * given name; the explicit type witness fixes T for await, which the lambda alone does not.
     */
    private void bind(String dk, String name) {
        DeviceEndpoints.registerDevice(cloud, "pk1", dk, "sn-" + dk, "code-" + dk);
        assertTrue(DeviceListManagerTest.<com.galrenex.app.device.bean.QuecDeviceBindSNModel>await(
                cb -> QuecDeviceService.INSTANCE.bindDeviceBySn("sn-" + dk, "pk1", name, cb)).isSuccess());
    }

    @Test
    public void listsTheBoundDevicesMatchingTheSearch() {
        bind("d1", "Kitchen lamp");
        bind("d2", "Desk lamp");

        // forceFresh (the fourth argument) is true, so the home cache is skipped and a single
        // answer comes from the cloud; page 1 of size 10 holds both devices, so loadEnd is
        // expected true.
        QuecResult<DeviceListManager.Result2> all = await(cb -> DeviceListManager.INSTANCE.getDeviceList(
                null, false, null, true, null, 1, 10, cb));
        // The same request with "Desk" as search text leaves only d2, the device whose name
        // contains it.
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
        // Page number 0 lies below the first page, 1; the cloud refuses it with code 4000, and
        // getDeviceList hands that code on in a failed result.
        QuecResult<DeviceListManager.Result2> result = await(cb -> DeviceListManager.INSTANCE.getDeviceList(
                null, false, null, true, null, 0, 10, cb));

        assertFalse(result.isSuccess());
        assertEquals(4000, result.getCode());
    }

    @Test
    public void theFirstPageComesFromTheHomeCacheThenTheCloudAndWithoutNetworkOnlyTheCache() {
        // the home cache is the process's: a uid of this test's own
        CacheConfigManager.getInstance().put("uid", "u-cache");
        // Only d1 is bound before the cold load, so the cached page holds one device and later
        // answers can tell cache from cloud.
        bind("d1", "Kitchen lamp");
        List<DeviceListManager.Result2> answers = new ArrayList<>();
        // the first load has no cache: one answer, from the cloud, which the cache then holds
        DeviceListManagerTest.<DeviceListManager.Result2>await(cb -> DeviceListManager.INSTANCE.getDeviceList(
                null, false, null, false, null, 1, 10, r -> { answers.add(r.getData()); cb.onResult(r); }));
        // With forceFresh false but an empty cache there is still just one answer, from the cloud.
        assertEquals(1, answers.size());
        // d2 is bound after caching, so the cache now has one device and the cloud two.
        bind("d2", "Desk lamp");
        answers.clear();
        // Not await: this call answers twice, so the wait follows the latest answer's isLoadEnd
        // instead of stopping at the first result.
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        DeviceListManager.INSTANCE.getDeviceList(null, false, null, false, null, 1, 10, r -> {
            answers.add(r.getData());
            done.set(r.getData().isLoadEnd());
        });
        waitUntil(done::get);
        assertEquals(2, answers.size());
        // The first answer is the cached one-device page, marked not at its end; the second is the
        // cloud's two-device page.
        assertFalse(answers.get(0).isLoadEnd());
        assertEquals(1, answers.get(0).getResponse().getList().size());
        assertEquals(2, answers.get(1).getResponse().getList().size());

        // no network: the cached page, then an answer telling so; a search (forceFresh) skips the cache
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        answers.clear();
        // No waiting here: the assertions right after the call expect both offline answers to have
        // been delivered before it returns.
        DeviceListManager.INSTANCE.getDeviceList(null, false, null, false, null, 1, 10, r -> answers.add(r.getData()));
        assertEquals(2, answers.size());
        assertEquals(2, answers.get(0).getResponse().getList().size());
        // The second offline answer carries no page, only loadEnd true and haveNetwork false.
        assertNull(answers.get(1).getResponse());
        assertTrue(answers.get(1).isLoadEnd());
        assertFalse(answers.get(1).isHaveNetwork());
        answers.clear();
        // forceFresh true offline: no cached page, only the single no-network answer.
        DeviceListManager.INSTANCE.getDeviceList(null, false, null, true, null, 1, 10, r -> answers.add(r.getData()));
        assertEquals(1, answers.size());
        assertFalse(answers.get(0).isHaveNetwork());
    }

    /**
     * Polls like await but on any condition; at the deadline it asserts the condition, so a
     * timeout fails here and not at a later assertion.
     */
    private static void waitUntil(java.util.function.BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(done.getAsBoolean());
    }
}
