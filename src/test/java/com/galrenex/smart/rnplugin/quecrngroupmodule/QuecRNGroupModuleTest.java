package com.galrenex.smart.rnplugin.quecrngroupmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.galrenex.business.group.api.GroupNameChaneEvent;
import com.galrenex.business.group.ui.GroupCreateActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.token.TokenManager;
import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;
import rnapi.RnTestBase;
import rnapi.RnTestHost;
import rnapi.RnTestHost.TestPromise;

/**
 * A group device's panel: it writes data points to the group's devices through the cloud, opens
 * the group's page, and hears when the group is renamed.
 */
public class QuecRNGroupModuleTest extends RnTestBase {

    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    private final RnTestHost host = new RnTestHost();
    private QuecRNGroupModule module;
    private CloudStandIn cloud;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() {
        cloud = cloudRule.cloud();
        // Saving u1's token makes the module's cloud calls run as u1, the uid the group row
        // carries.
        Map<String, Object> access = (Map<String, Object>) cloud.sessions.issue("u1").get("accessToken");
        TokenManager.INSTANCE.saveToken((String) access.get("token"), "", (Long) access.get("expirationTime"), 0L);
        // a group the user made earlier of two of their lamps
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("uid", "u1");
        group.put("gdid", "gd7");
        group.put("deviceName", "Hall lights");
        List<Object> members = new ArrayList<>();
        members.add(Map.of("productKey", "pk1", "deviceKey", "dk1"));
        members.add(Map.of("productKey", "pk1", "deviceKey", "dk2"));
        group.put("deviceList", members);
        // The row is keyed by its gdid, the same key the command written later is stored under.
        cloud.table("groupDevices").put("gd7", group);
        module = host.module("QuecRNGroupModule");
    }

    @After
    public void tearDown() {
        module.onCatalystInstanceDestroy();
        // Clearing the token keeps this test's sign-in out of the next test.
        TokenManager.INSTANCE.saveToken("", "", 0, 0);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void writesTheGroupsDataPointsThroughTheCloud() {
        JavaOnlyArray dps = JavaOnlyArray.of(JavaOnlyMap.of("id", 1.0, "code", "power", "dataType", "1", "value", "true"));
        TestPromise written = new TestPromise();
        // The options give type as the string "2"; the stored command's type must parse to 2.0.
        module.writeDpsToGroupByHttp(dps, "gd7", JavaOnlyMap.of("type", "2"), written);

        written.await();
        assertTrue(written.message, written.resolved);
        Map<String, Object> command = cloud.table("groupCommands").get("gd7");
        Map<String, Object> dp = ((List<Map<String, Object>>) command.get("data")).get(0);
        // id comes back as 1.0 because bridge numbers are doubles.
        assertEquals(1.0, dp.get("id"));
        assertEquals("power", dp.get("code"));
        assertEquals("true", dp.get("value"));
        assertEquals(2.0, Double.parseDouble(String.valueOf(command.get("type"))), 0);
        // The command must cover both member devices of gd7.
        assertEquals(2, ((List<Object>) command.get("devices")).size());

        TestPromise unknown = new TestPromise();
        // gd8 has no row and the options are null; the call must reject with 4041.
        module.writeDpsToGroupByHttp(dps, "gd8", null, unknown);
        unknown.await();
        assertEquals("4041", unknown.code);
    }

    @Test
    public void opensTheGroupPageAndHearsARename() throws Exception {
        Activity panel = Robolectric.buildActivity(Activity.class).setup().get();
        // The group page is started from the resumed activity, so onHostResume has to come before
        // goToGroupDetail.
        host.context.onHostResume(panel);
        module.goToGroupDetail(JavaOnlyMap.of("gdid", "gd7", "deviceName", "Hall lights"));
        Intent intent = shadowOf(panel).getNextStartedActivity();
        assertEquals(GroupCreateActivity.class.getName(), intent.getComponent().getClassName());
        // The page must be opened with editType 2 and the group's JSON in the "device" extra.
        assertEquals(2, intent.getIntExtra("editType", 0));
        assertEquals("gd7", new JSONObject(intent.getStringExtra("device")).getString("gdid"));

        // The assertion reads the host events right after posting, so the module must forward the
        // rename before post returns.
        EventBus.getDefault().post(new GroupNameChaneEvent("Hall"));
        List<RnTestHost.Event> updates = host.events("onGroupInfoUpdate");
        assertEquals(1, updates.size());
        assertEquals("Hall", ((JavaOnlyMap) updates.get(0).data).getString("groupName"));
    }
}
