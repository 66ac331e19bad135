package smarthome.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galrenex.app.smart_home_sdk.bean.QuecFamilyItemModel;
import com.galrenex.app.smart_home_sdk.bean.QuecFamilyRoomItemModel;
import com.galrenex.basic.common.entity.QuecDeviceModel;
import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecPageResponse;
import com.galrenex.basic.common.entity.QuecResult;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import app.token.TokenManager;
import cloudstandin.CentreEndpoints;
import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;

/**
 * Family management through FamilyApi against the cloud: family mode off refuses family calls,
 * turning it on gives the user a family, whose rooms are listed.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyApiTest {

    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    private CloudStandIn cloud;

    @Before
    @SuppressWarnings("unchecked")
    public void signIn() {
        cloud = cloudRule.cloud();
        // The rows the third test writes use this same uid, "u-family", so those bindings and that
        // folder belong to the signed-in user.
        Map<String, Object> tokens = cloud.sessions.issue("u-family");
        // The issued map nests each token as a map holding "token" and "expirationTime", and these
        // casts rely on that shape and on the times being Long.
        Map<String, Object> access = (Map<String, Object>) tokens.get("accessToken");
        Map<String, Object> refresh = (Map<String, Object>) tokens.get("refreshToken");
        TokenManager.INSTANCE.saveToken((String) access.get("token"), (String) refresh.get("token"),
                (Long) access.get("expirationTime"), (Long) refresh.get("expirationTime"));
    }

    /**
     * Blocks until the callback sets a result. It polls for up to 30 seconds and then fails with
     * "no answer". The AtomicReference makes a result set from another thread visible to this
     * loop.
     */
    private static <T> QuecResult<T> await(Consumer<QuecCallback<T>> request) {
        AtomicReference<QuecResult<T>> result = new AtomicReference<>();
        request.accept(result::set);
        long deadline = System.currentTimeMillis() + 30_000;
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            // Robolectric's main looper does not run queued tasks on its own, so a callback posted
            // to the main thread only runs when the loop idles it here.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertNotNull("no answer", result.get());
        return result.get();
    }

    /**
     * The room id comes from the name, so "Kitchen" is stored under "r-Kitchen", and adding the
     * same name twice replaces the first room.
     */
    private void addRoom(String fid, String name, int sort) {
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("frid", "r-" + name);
        room.put("fid", fid);
        room.put("roomName", name);
        room.put("roomSort", sort);
        cloud.table("familyRooms").put("r-" + name, room);
    }

    @Test
    public void familyModeOnGivesAFamilyWithItsRooms() {
        // Family mode starts switched off for a freshly signed-in user.
        assertFalse(await(FamilyApi.INSTANCE::getFamilyModeConfig).getData().getEnabledFamilyMode());

        QuecResult<util.EmptyData> enabled = await(cb -> FamilyApi.INSTANCE.setEnabledFamilyMode(true, cb));
        assertTrue(enabled.toString(), enabled.isSuccess());
        // The recorded parameter is the string "true", not a boolean.
        assertEquals("true", cloud.lastCall("/enduserapi/enabledFamilyMode").param("enabled"));
        assertTrue(await(FamilyApi.INSTANCE::getFamilyModeConfig).getData().getEnabledFamilyMode());

        QuecResult<QuecPageResponse<QuecFamilyItemModel>> families =
                await(cb -> FamilyApi.INSTANCE.getFamilyListByRole(null, 1, 10, cb));
        assertTrue(families.toString(), families.isSuccess());
        // Enabling family mode leaves exactly one family, and the user's memberRole in it is 1.
        assertEquals(1, families.getData().getList().size());
        QuecFamilyItemModel home = families.getData().getList().get(0);
        assertEquals(1, home.getMemberRole());

        // Kitchen is added first with sort 2 and Bedroom second with sort 1. The expected
        // Bedroom-then-Kitchen order shows the list follows roomSort, not insertion order.
        addRoom(home.getFid(), "Kitchen", 2);
        addRoom(home.getFid(), "Bedroom", 1);
        QuecResult<QuecPageResponse<QuecFamilyRoomItemModel>> rooms =
                await(cb -> FamilyApi.INSTANCE.getRoomList(home.getFid(), 1, 10, cb));
        assertTrue(rooms.toString(), rooms.isSuccess());
        assertEquals("Bedroom", rooms.getData().getList().get(0).getRoomName());
        assertEquals("Kitchen", rooms.getData().getList().get(1).getRoomName());
    }

    @Test
    public void familyCallsWhileFamilyModeIsClosedAreRefused() {
        // This test never enables family mode, so the call is refused with FAMILY_MODE_CLOSED. The
        // role "1" is still sent as a parameter.
        QuecResult<QuecPageResponse<QuecFamilyItemModel>> families =
                await(cb -> FamilyApi.INSTANCE.getFamilyListByRole("1", 1, 10, cb));
        assertFalse(families.isSuccess());
        assertEquals(CentreEndpoints.FAMILY_MODE_CLOSED, families.getCode());
        assertEquals("1", cloud.lastCall("/enduserapi/getFamilyList").param("role"));
    }

    @Test
    public void devicesNotInAGroupLeaveOutItsMembers() {
        // Each binding key has the form uid/pk/dk, for example "u-family/pk1/dk1".
        for (String dk : new String[]{"dk1", "dk2"}) {
            Map<String, Object> binding = new LinkedHashMap<>();
            binding.put("uid", "u-family");
            binding.put("pk", "pk1");
            binding.put("dk", dk);
            cloud.table("bindings").put("u-family/pk1/" + dk, binding);
        }
        Map<String, Object> folder = new LinkedHashMap<>();
        folder.put("uid", "u-family");
        folder.put("dgid", "dg1");
        // Folder members are "pk/dk" strings. Since only dk1 is in dg1, dk2 should be the only
        // device returned.
        folder.put("members", new ArrayList<>(Collections.singletonList("pk1/dk1")));
        cloud.table("folders").put("dg1", folder);

        QuecResult<QuecPageResponse<QuecDeviceModel>> devices =
                await(cb -> FamilyApi.INSTANCE.getDevicesNotInGroup("f1", 1, 10, "dg1", cb));
        assertTrue(devices.toString(), devices.isSuccess());
        assertEquals(1, devices.getData().getList().size());
        assertEquals("dk2", devices.getData().getList().get(0).getDeviceKey());
    }
}
