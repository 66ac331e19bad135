/*
 * Runs the QuecDeviceService singleton through bind, list, info, rename, unbind and thing-model
 * calls against a CloudStandIn that the rule resets before each test. Each test seeds the cloud
 * through DeviceEndpoints (products, registered devices, reported properties) and signs user u1 in
 * by copying cloud-issued tokens into TokenManager. It then calls the facade through await, which
 * turns the callback into a return value by pumping the main looper until the callback fires. The
 * assertions check both the facade's parsed result and what the cloud recorded, using lastCall or
 * by listing the bound devices again.
 */
package com.galrenex.app.device.deviceservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galrenex.app.device.bean.BooleanSpecs;
import com.galrenex.app.device.bean.EnumSpecs;
import com.galrenex.app.device.bean.NumSpecs;
import com.galrenex.app.device.bean.QuecBatchUnbindModel;
import com.galrenex.app.device.bean.QuecDeviceBindAuthCodeModel;
import com.galrenex.app.device.bean.QuecDeviceBindSNModel;
import com.galrenex.app.device.bean.QuecDeviceListParamsModel;
import com.galrenex.app.device.bean.QuecProductTSLPropertyModel;
import com.galrenex.app.device.bean.TextSpecs;
import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecDeviceModel;
import com.galrenex.basic.common.entity.QuecPageResponse;
import com.galrenex.basic.common.entity.QuecResult;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import app.token.TokenManager;
import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;
import cloudstandin.DeviceEndpoints;
import tsl.TslValueCallback;

/**
 * The device facade (QuecDeviceService) against the cloud stand-in: bind, list, info, rename, unbind.
 */
@RunWith(RobolectricTestRunner.class)
public class QuecDeviceServiceTest {

    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    private CloudStandIn cloud;

    @Before
    public void setUp() {
        // The rule's before has already run at this point, so the cloud is reset and ServerConfig
        // points at it.
        cloud = cloudRule.cloud();
        signIn(cloud, "u1");
        // Every test starts with product pk1, named Lamp, with an empty property list; the SN
        // binds and the default device names below depend on it.
        DeviceEndpoints.defineProduct(cloud, "pk1", "Lamp", "{\"properties\":[]}");
    }

    /** Signs uid in with tokens the stand-in issued, as the login does. */
    @SuppressWarnings("unchecked")
    static void signIn(CloudStandIn cloud, String uid) {
        // issue returns nested maps; the casts below assume that accessToken and refreshToken each
        // hold a token string and a Long expirationTime.
        Map<String, Object> tokens = cloud.sessions.issue(uid);
        Map<String, Object> access = (Map<String, Object>) tokens.get("accessToken");
        Map<String, Object> refresh = (Map<String, Object>) tokens.get("refreshToken");
        TokenManager.INSTANCE.saveToken((String) access.get("token"), (String) refresh.get("token"),
                (Long) access.get("expirationTime"), (Long) refresh.get("expirationTime"));
    }

    /** Runs a facade call and waits for its callback on the main looper. */
    static <T> QuecResult<T> await(Consumer<QuecCallback<T>> request) {
        // The callback only sets this reference and the loop below polls it, so a second delivery
        // would overwrite the first.
        AtomicReference<QuecResult<T>> result = new AtomicReference<>();
        request.accept(result::set);
        // The ten-second ceiling means a callback that never arrives ends the loop and fails the
        // assertNotNull below, instead of hanging the test.
        long deadline = System.currentTimeMillis() + 10_000;
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            // Robolectric does not run the main looper by itself, so idle runs whatever callbacks
            // are queued on it; yield lets other threads make progress between polls.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertNotNull("no answer", result.get());
        return result.get();
    }

    /**
     * Binds into pk1, the product that setUp defines; the SN must already be registered with the
     * cloud for the bind to succeed.
     */
    private static QuecResult<QuecDeviceBindSNModel> bindSn(String sn) {
        return bindSn("pk1", sn);
    }

    private static QuecResult<QuecDeviceBindSNModel> bindSn(String pk, String sn) {
        // The name argument is null here, and the paging test expects the cloud to name the device
        // after the product plus its key, for example Lamp d3.
        return await(cb -> QuecDeviceService.INSTANCE.bindDeviceBySn(sn, pk, null, cb));
    }

    /**
     * Page numbers start at 1, as every call in these tests uses.
     */
    private static QuecResult<QuecPageResponse<QuecDeviceModel>> list(int page, int pageSize) {
        QuecDeviceListParamsModel params = new QuecDeviceListParamsModel();
        params.setPageNumber(page);
        params.setPageSize(pageSize);
        return await(cb -> QuecDeviceService.INSTANCE.queryDeviceList(params, cb));
    }

    private static List<String> keys(QuecPageResponse<QuecDeviceModel> page) {
        List<String> keys = new ArrayList<>();
        for (QuecDeviceModel device : page.getList()) {
            keys.add(device.getDeviceKey());
        }
        return keys;
    }

    @Test
    public void deviceListIsPagedAndEndsWithTheLastPage() {
        // Before any bind the list is empty rather than absent: getData and getList must both be
        // non-null for this line to pass.
        assertTrue(list(1, 10).getData().getList().isEmpty());
        for (String dk : new String[]{"d1", "d2", "d3"}) {
            DeviceEndpoints.registerDevice(cloud, "pk1", dk, "sn-" + dk, "code-" + dk);
            assertTrue(bindSn("sn-" + dk).isSuccess());
        }

        // With three devices and a page size of 2, page 1 holds d1 and d2 and reports more pages,
        // page 2 holds only d3 and ends the listing, and total still counts all 3.
        QuecPageResponse<QuecDeviceModel> first = list(1, 2).getData();
        QuecPageResponse<QuecDeviceModel> second = list(2, 2).getData();

        assertEquals(Arrays.asList("d1", "d2"), keys(first));
        assertTrue(first.hasMore());
        assertEquals(Arrays.asList("d3"), keys(second));
        assertFalse(second.hasMore());
        assertEquals(3, second.getTotal());
        assertEquals("Lamp d3", second.getList().get(0).getDeviceName());
        // an unset capabilities bitmask reads as 1
        assertEquals(1, second.getList().get(0).getCapabilitiesBitmask());
    }

    @Test
    public void bindBySnAnswersTheDeviceKeys() {
        // Registering makes SN9 known to the cloud as d9 under pk1, so binding by that SN must
        // answer d9.
        DeviceEndpoints.registerDevice(cloud, "pk1", "d9", "SN9", "code9");

        QuecResult<QuecDeviceBindSNModel> result = await(cb ->
                QuecDeviceService.INSTANCE.bindDeviceBySn("SN9", "pk1", "Desk", cb));

        assertTrue(result.toString(), result.isSuccess());
        assertEquals("d9", result.getData().getDk());
        // keysAndName reads the list again, which shows that the name passed to the bind was
        // stored and not only echoed back.
        assertEquals("Desk", keysAndName().get("d9"));
    }

    @Test
    public void bindByWifiChecksTheAuthCodeTheDeviceRegistered() {
        DeviceEndpoints.registerDevice(cloud, "pk1", "w1", "SNW", "auth-w1");

        // The wrong auth code goes first; it must fail with AUTH_FAILED and still leave w1 free,
        // so that the call with the right code can bind it.
        QuecResult<QuecDeviceBindAuthCodeModel> wrong = await(cb ->
                QuecDeviceService.INSTANCE.bindDeviceByWifi("other", "pk1", "w1", null, 0, cb));
        QuecResult<QuecDeviceBindAuthCodeModel> right = await(cb ->
                QuecDeviceService.INSTANCE.bindDeviceByWifi("auth-w1", "pk1", "w1", "Hall", 3, cb));

        assertFalse(wrong.isSuccess());
        assertEquals(DeviceEndpoints.AUTH_FAILED, wrong.getCode());
        assertTrue(right.toString(), right.isSuccess());
        assertEquals("Lamp", right.getData().getProductName());
        // The capabilities argument 3 reaches the cloud as the string parameter
        // capabilitiesBitmask, as the recorded call shows.
        assertEquals("3", cloud.lastCall("/enduserapi/bindDeviceWifi").param("capabilitiesBitmask"));
        assertEquals("Hall", keysAndName().get("w1"));
    }

    @Test
    public void bindByPureBtSendsTheSignedBinding() {
        DeviceEndpoints.registerDevice(cloud, "pk1", "b1", "SNB", "auth-b1");

        QuecResult<kotlin.Unit> result = await(cb -> QuecDeviceService.INSTANCE.bindDeviceByPureBt(
                "enc", "pk1", "b1", null, "rnd", null, 0, "newSecret", null, cb));

        assertTrue(result.toString(), result.isSuccess());
        CloudStandIn.Call call = cloud.lastCall("/enduserapi/deviceBindingByPureBt");
        // The signature's content is not checked, only that it is 64 characters long.
        assertEquals(64, call.param("signature").length());
        assertEquals("", call.param("pwd"));
        assertTrue(keysAndName().containsKey("b1"));
    }

    @Test
    public void deviceInfoRenameAndUnbind() {
        DeviceEndpoints.registerDevice(cloud, "pk1", "d5", "SN5", "c5");
        bindSn("SN5");
        List<String> changed = new ArrayList<>();
        // The listener receives the product key, the device key and a flag; the rename must report
        // nothing, and the unbind with true must report exactly one pk1/d5/true entry.
        QuecDeviceService.INSTANCE.addListener((pk, dk, gone) -> changed.add(pk + "/" + dk + "/" + gone));

        // The explicit type argument is needed because an implicitly typed lambda gives Java
        // nothing to infer T from, and with no target type T would become Object.
        assertTrue(QuecDeviceServiceTest.<kotlin.Unit>await(cb -> QuecDeviceService.INSTANCE.changeDeviceInfo("Kitchen", "pk1", "d5", cb)).isSuccess());
        QuecResult<QuecDeviceModel> info = await(cb -> QuecDeviceService.INSTANCE.queryDeviceInfo("d5", "pk1", cb));
        assertEquals("Kitchen", info.getData().getDeviceName());
        assertEquals("SN5", info.getData().getSn());

        assertTrue(QuecDeviceServiceTest.<kotlin.Unit>await(cb -> QuecDeviceService.INSTANCE.unbindDevice("d5", "pk1", true, null, null, cb)).isSuccess());
        assertEquals(Arrays.asList("pk1/d5/true"), changed);
        // After the unbind, the info query must fail with NOT_BOUND and pass the cloud's message
        // through unchanged.
        QuecResult<QuecDeviceModel> gone = await(cb -> QuecDeviceService.INSTANCE.queryDeviceInfo("d5", "pk1", cb));
        assertFalse(gone.isSuccess());
        assertEquals(DeviceEndpoints.NOT_BOUND, gone.getCode());
        assertEquals("device not bound", gone.getMsg());
    }

    @Test
    public void batchUnbindReportsSuccessAndFailurePerDevice() {
        DeviceEndpoints.registerDevice(cloud, "pk1", "a1", "SA1", "c");
        bindSn("SA1");
        // bound was bound above, while stranger uses a device key the cloud never registered, so
        // the batch must give one success and one failure.
        QuecDeviceModel bound = new QuecDeviceModel();
        bound.setProductKey("pk1");
        bound.setDeviceKey("a1");
        QuecDeviceModel stranger = new QuecDeviceModel();
        stranger.setProductKey("pk1");
        stranger.setDeviceKey("zz");

        QuecResult<QuecBatchUnbindModel> result = await(cb ->
                QuecDeviceService.INSTANCE.batchUnbindDevice(false, Arrays.asList(bound, stranger), cb));

        assertTrue(result.toString(), result.isSuccess());
        assertEquals("a1", result.getData().getSuccessList().get(0).getDk());
        // The success entry reports a binding sum of 0 for a1; the list and keysAndName checks
        // below confirm that a1 really left the account.
        assertEquals(0, result.getData().getSuccessList().get(0).getBindingSum());
        assertEquals("zz", result.getData().getFailList().get(0).getDk());
        assertEquals(DeviceEndpoints.NOT_BOUND, result.getData().getFailList().get(0).getCode());
        assertTrue(list(1, 10).getData().getList().isEmpty());
        assertNull(keysAndName().get("a1"));
    }

    /**
     * Thing model for pk2: four properties covering BOOL, INT, ENUM and a STRUCT whose single
     * member is TEXT, plus one event with subType WARN; the test checks that each parses into its
     * own specs class.
     */
    private static final String TSL = "{\"properties\":["
            + "{\"id\":1,\"code\":\"power\",\"name\":\"Power\",\"dataType\":\"BOOL\",\"subType\":\"RW\",\"sort\":1,"
            + "\"specs\":[{\"dataType\":\"BOOL\",\"name\":\"off\",\"value\":\"false\"},{\"dataType\":\"BOOL\",\"name\":\"on\",\"value\":\"true\"}]},"
            + "{\"id\":2,\"code\":\"level\",\"name\":\"Level\",\"dataType\":\"INT\",\"subType\":\"RW\",\"sort\":2,"
            + "\"specs\":[{\"min\":\"0\",\"max\":\"100\",\"step\":\"1\",\"unit\":\"%\"}]},"
            + "{\"id\":3,\"code\":\"mode\",\"name\":\"Mode\",\"dataType\":\"ENUM\",\"subType\":\"R\",\"sort\":3,"
            + "\"specs\":[{\"dataType\":\"ENUM\",\"name\":\"eco\",\"value\":\"1\"}]},"
            + "{\"id\":4,\"code\":\"where\",\"name\":\"Where\",\"dataType\":\"STRUCT\",\"subType\":\"R\",\"sort\":4,"
            + "\"specs\":[{\"id\":5,\"code\":\"room\",\"name\":\"Room\",\"dataType\":\"TEXT\",\"specs\":[{\"length\":\"16\"}]}]}],"
            + "\"events\":[{\"id\":9,\"code\":\"alarm\",\"type\":\"WARN\",\"subType\":\"WARN\"}],\"services\":[]}";

    @Test
    public void tslIsFetchedParsedAndJoinedWithTheReportedValues() {
        DeviceEndpoints.defineProduct(cloud, "pk2", "Heater", TSL);
        DeviceEndpoints.registerDevice(cloud, "pk2", "h1", "SH1", "c");
        bindSn("pk2", "SH1");
        // Only level and the struct member room get values; power is never reported, so its
        // attribute value must come back null.
        Map<String, Object> values = new java.util.HashMap<>();
        values.put("level", 40);
        values.put("where", java.util.Collections.singletonMap("room", "hall"));
        DeviceEndpoints.reportProperties(cloud, "pk2", "h1", values);
        cache.CacheConfigManager.getInstance().putBoolean("isOnline", true);

        // addDeviceCornJobRule delivers the product's properties to a TslValueCallback, which is
        // adapted here into a QuecCallback so that await can wait on it: success wraps the list
        // and failure wraps the throwable.
        QuecResult<List<QuecProductTSLPropertyModel<?>>> result = await(cb -> QuecDeviceService.INSTANCE
                .addDeviceCornJobRule("pk2", "h1", null, null, null, null, new TslValueCallback() {
                    @Override
                    public void onSuccess(List<QuecProductTSLPropertyModel<?>> properties) {
                        cb.onResult(new QuecResult<>(true, properties));
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        cb.onResult(new QuecResult<>(throwable));
                    }
                }));

        assertTrue(result.toString(), result.isSuccess());
        Map<String, QuecProductTSLPropertyModel<?>> byCode = new java.util.HashMap<>();
        for (QuecProductTSLPropertyModel<?> p : result.getData()) {
            byCode.put(p.getCode(), p);
        }
        // Only the four top-level properties are listed; room sits nested under where's specs and
        // is not counted separately.
        assertEquals(4, byCode.size());
        // Reported values come back as strings, so level reported as the int 40 reads as "40".
        assertEquals("40", byCode.get("level").getAttributeValue());
        assertEquals("100", ((NumSpecs) byCode.get("level").getSpecs().get(0)).getMax());
        assertNull(byCode.get("power").getAttributeValue());
        assertEquals("on", ((BooleanSpecs) byCode.get("power").getSpecs().get(1)).getName());
        assertTrue(byCode.get("mode").getSpecs().get(0) instanceof EnumSpecs);
        // A STRUCT's specs are themselves property models, so room carries both its own reported
        // value and its TEXT specs.
        QuecProductTSLPropertyModel<?> room = (QuecProductTSLPropertyModel<?>) byCode.get("where").getSpecs().get(0);
        assertEquals("hall", room.getAttributeValue());
        assertEquals("16", ((TextSpecs) room.getSpecs().get(0)).getLength());
        // the thing model is cached for the data-point conversions
        assertEquals(4, app.device.TslCache.getInstance().getModelCache().get("pk2").size());
        assertEquals("WARN", app.device.TslCache.getInstance().getEventCache().get("pk2").get(0).getSubType());
    }

    @Test
    public void tslOfAnUnknownProductFailsWithTheCloudsCode() {
        cache.CacheConfigManager.getInstance().putBoolean("isOnline", true);
        DeviceEndpoints.registerDevice(cloud, "nope", "d1", "S1", "c");
        // d1 is bound under product nope, which no test ever defines, so fetching its thing model
        // must fail.
        bindSn("nope", "S1");

        QuecResult<Object> result = await(cb -> QuecDeviceService.INSTANCE
                .addDeviceCornJobRule("nope", "d1", null, null, null, null, new TslValueCallback() {
                    @Override
                    public void onSuccess(List<QuecProductTSLPropertyModel<?>> properties) {
                        cb.onResult(new QuecResult<>(true, properties));
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        cb.onResult(new QuecResult<>(throwable));
                    }
                }));

        // The throwable given to onFailure must carry the cloud's code, because the QuecResult
        // built from it reports PRODUCT_NOT_FOUND.
        assertFalse(result.isSuccess());
        assertEquals(DeviceEndpoints.PRODUCT_NOT_FOUND, result.getCode());
    }

    /**
     * Maps each device key to its name from a single page of up to 50, which is enough for these
     * tests; a device that is no longer bound maps to null.
     */
    private static Map<String, String> keysAndName() {
        Map<String, String> names = new java.util.HashMap<>();
        for (QuecDeviceModel device : list(1, 50).getData().getList()) {
            names.put(device.getDeviceKey(), device.getDeviceName());
        }
        return names;
    }
}
