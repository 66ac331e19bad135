package com.galrenex.business.group.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galrenex.business.group.R;
import com.galrenex.sdk.group.bean.QuecGroupDeviceBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.group.GroupServiceName;
import app.token.TokenManager;
import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;
import groupservice.GroupService;
import service.ServiceManager;

/**
 * Group device, through the group service the app registers at start: the chosen devices are
 * saved as a group in the cloud, and opening that group loads its devices back from the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupCreateActivityTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own rule object and
     * takes its cloud from it.
     */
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
        // Stores the session issued for u1 in the app's token store, as a sign-in would.
        TokenManager.INSTANCE.saveToken((String) access.get("token"), (String) refresh.get("token"),
                (Long) access.get("expirationTime"), (Long) refresh.get("expirationTime"));
        // two devices the user has bound (the binding service's side)
        bound("pk1", "dk1", "Lamp");
        bound("pk1", "dk2", "Plug");
    }

    @After
    public void signOut() {
        // Overwrites the stored tokens with empty values and zero expiry, so this session is not
        // left behind after the test.
        TokenManager.INSTANCE.saveToken("", "", 0, 0);
    }

    private void bound(String pk, String dk, String name) {
        Map<String, Object> binding = new LinkedHashMap<>();
        binding.put("uid", "u1");
        binding.put("pk", pk);
        binding.put("dk", dk);
        binding.put("deviceName", name);
        // The key "u1/pk/dk" matches the user and device, and the deviceName set here is what the
        // group screens later show.
        cloud.table("bindings").put("u1/" + pk + "/" + dk, binding);
    }

    /**
     * Only the product and device keys are set; the names shown later come from the cloud
     * bindings.
     */
    private static QuecGroupDeviceBean device(String pk, String dk) {
        QuecGroupDeviceBean bean = new QuecGroupDeviceBean();
        bean.setProductKey(pk);
        bean.setDeviceKey(dk);
        return bean;
    }

    /**
     * Runs queued main-looper work without moving its clock until the condition holds or 30 s
     * pass. It then checks once more, so a timeout fails with "timed out".
     */
    private static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void chosenDevicesAreSavedAsAGroupAndLoadBackWhenItOpens() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GroupService groups = ServiceManager.getInstance().getService(host, GroupServiceName.INSTANCE.getServiceName());
        List<QuecGroupDeviceBean> chosen = new ArrayList<>();
        chosen.add(device("pk1", "dk1"));
        chosen.add(device("pk1", "dk2"));
        // The service starts the create screen from host; Robolectric records that intent instead
        // of running it.
        groups.createGroup(host, chosen);

        Intent create = shadowOf(host).getNextStartedActivity();
        GroupCreateActivity createScreen = Robolectric.buildActivity(GroupCreateActivity.class, create)
                .setup().visible().get();
        waitFor(() -> createScreen.getDeviceAdapter().getData().size() == 2);
        // The title counts the chosen devices, two here.
        assertEquals("Create group (2 devices)",
                ((androidx.appcompat.widget.Toolbar) createScreen.findViewById(R.id.toolbar)).getTitle().toString());
        // the app drops any tap within 800 ms (wall clock) of the last one, in any earlier test too
        try {
            // The sleep spaces this tap past the 800 ms filter, which also counts taps made in
            // earlier tests.
            Thread.sleep(850);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        createScreen.findViewById(R.id.tvSave).performClick();
        // Saving writes exactly one group row, holding both chosen devices.
        waitFor(() -> cloud.table("groupDevices").size() == 1);
        Map<String, Object> group = cloud.table("groupDevices").values().iterator().next();
        assertEquals(2, ((List<Object>) group.get("deviceList")).size());
        // the common-use switch was left as it shows (off)
        assertEquals(false, group.get("isCommonUsed"));
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        android.widget.TextView done = org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(com.galrenex.basic.ui.R.id.title);
        // The dialog's title text is shown in the failure message if it does not end as expected.
        assertTrue(done.getText().toString(), done.getText().toString().endsWith("... created"));

        // open the saved group: its devices and name come from the cloud
        Intent open = new Intent(host, GroupCreateActivity.class);
        // With editType 2 the screen opens an existing group rather than creating one.
        open.putExtra("editType", 2);
        // The intent carries only the gdid, so the devices and name must be loaded from the cloud.
        open.putExtra("device", "{\"gdid\":\"" + group.get("gdid") + "\"}");
        GroupCreateActivity groupScreen = Robolectric.buildActivity(GroupCreateActivity.class, open)
                .setup().visible().get();
        waitFor(() -> groupScreen.getDeviceAdapter().getData().size() == 2);
        List<String> names = new ArrayList<>();
        for (QuecGroupDeviceBean bean : groupScreen.getDeviceAdapter().getData()) {
            names.add(bean.getDeviceName());
        }
        assertTrue(names.contains("Lamp") && names.contains("Plug"));
        // The shown name equals the deviceName the cloud stored for the group.
        assertEquals(group.get("deviceName"),
                ((android.widget.TextView) groupScreen.findViewById(R.id.tvGroupName)).getText().toString());
    }
    @Test
    public void thePickerOffersTheUsersOtherBoundDevices() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GroupService groups = ServiceManager.getInstance().getService(host, GroupServiceName.INSTANCE.getServiceName());
        List<QuecGroupDeviceBean> chosen = new ArrayList<>();
        chosen.add(device("pk1", "dk1"));
        // Only dk1 is chosen, which leaves dk2 to be offered.
        groups.createGroup(host, chosen);
        GroupCreateActivity createScreen = Robolectric.buildActivity(GroupCreateActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
        waitFor(() -> createScreen.getDeviceAdapter().getData().size() == 1);
        try {
            Thread.sleep(850);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // This view opens the device picker, which is built from the intent the create screen
        // recorded.
        createScreen.findViewById(R.id.clGroupDeviceCreate).performClick();
        GroupEditListActivity picker = Robolectric.buildActivity(GroupEditListActivity.class,
                shadowOf(createScreen).getNextStartedActivity()).setup().visible().get();
        // the devices offered come from the cloud: the user's bound devices less the one chosen
        waitFor(() -> offered(picker).contains("Plug"));
        // Only "Plug" is offered; dk1, already chosen, is left out.
        assertEquals(1, offered(picker).size());
    }

    @Test
    public void aCreateAnswerWithoutFailListOrGroupShowsTheFailDialog() {
        // the cloud answers success but names neither the group nor a failList
        cloud.route("POST", "/enduserapi/addGroupDevice", call -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("successList", new ArrayList<>());
            return answer;
        });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GroupService groups = ServiceManager.getInstance().getService(host, GroupServiceName.INSTANCE.getServiceName());
        List<QuecGroupDeviceBean> chosen = new ArrayList<>();
        chosen.add(device("pk1", "dk1"));
        groups.createGroup(host, chosen);
        GroupCreateActivity createScreen = Robolectric.buildActivity(GroupCreateActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
        waitFor(() -> createScreen.getDeviceAdapter().getData().size() == 1);
        try {
            Thread.sleep(850);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        createScreen.findViewById(R.id.tvSave).performClick();
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        // The failure dialog is left showing.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void removingAGroupOnItsInfoScreenDeletesItInTheCloud() throws InterruptedException {
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("uid", "u1");
        group.put("gdid", "gd1");
        group.put("deviceName", "Lights");
        // A minimal group row for u1 with gdid gd1, the id the info screen is given.
        cloud.table("groupDevices").put("gd1", group);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GroupShareActivity.class);
        // The screen gets only the gdid and a share code; it loads the group's name from the
        // cloud.
        open.putExtra("device", "{\"gdid\":\"gd1\",\"shareCode\":\"sc1\"}");
        GroupShareActivity screen = Robolectric.buildActivity(GroupShareActivity.class, open).setup().visible().get();
        // The name appearing shows the cloud load has finished before the dismiss tap.
        waitFor(() -> "Lights".equals(((android.widget.TextView) screen.findViewById(R.id.tvGroupName)).getText().toString()));
        Thread.sleep(850); // the app drops any tap within 800 ms of the last one
        screen.findViewById(R.id.tvDismissGroup).performClick();
        Thread.sleep(850);
        // Confirms the dismiss dialog.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.galrenex.basic.ui.R.id.yes).performClick();
        // The screen finishing marks the end of the delete, after which the cloud table must be
        // empty.
        waitFor(screen::isFinishing);
        assertTrue(cloud.table("groupDevices").isEmpty());
    }

    /**
     * Collects the names of only those adapter rows that are GroupAddableBean and can be added;
     * any other row is skipped.
     */
    private static List<String> offered(GroupEditListActivity picker) {
        List<String> names = new ArrayList<>();
        for (Object row : picker.getDeviceAdapter().getData()) {
            if (row instanceof com.galrenex.business.group.bean.GroupAddableBean
                    && ((com.galrenex.business.group.bean.GroupAddableBean) row).isCanAdd()) {
                names.add(((com.galrenex.business.group.bean.GroupAddableBean) row).getCheckBean().getDeviceName());
            }
        }
        return names;
    }
}
