/*
 * Seeds three bound "pkL" lamps and a folder "dgK" whose only member is d1. The test opens the
 * folder list through its route and taps the folder row to reach its device list. It then uses the
 * picker, GroupDeviceControlActivity, twice: once to add d2 and once to remove d1. After each pick
 * it checks the folder's "members" list in the cloud and the page's list. Robolectric neither runs
 * started activities nor returns their results, so pickFirst builds the picker from the recorded
 * intent and hands RESULT_OK back to the page with receiveResult. That returned result is what the
 * page needs before its list changes.
 */
package com.galrenex.business.device.group;

import static com.galrenex.business.device.group.DeviceGroupFragmentTest.pauseBetweenTaps;
import static com.galrenex.business.device.group.DeviceGroupFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galrenex.business.device.group.ui.device.GroupDeviceControlActivity;
import com.galrenex.business.device.group.ui.device.GroupDeviceListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.router.RouteManager;
import app.token.TokenManager;
import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;
import cloudstandin.DeviceEndpoints;

/**
 * A folder's devices, opened from the folder list: devices the user has bound are added to the
 * folder and removed from it, each kept by the cloud, and the folder's list reloads.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupDeviceListActivityTest {

    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    private CloudStandIn cloud;
    /**
     * Null until the test builds it; tearDown closes it only when set.
     */
    private ActivityController<FragmentActivity> host;

    @Before
    public void setUp() {
        cloud = cloudRule.cloud();
        DeviceGroupFragmentTest.signIn(cloud, "u1");
        DeviceEndpoints.defineProduct(cloud, "pkL", "Lamp", "{\"properties\":[]}");
        for (String dk : new String[]{"d1", "d2", "d3"}) {
            // Each device key is also passed as registerDevice's other two arguments.
            DeviceEndpoints.registerDevice(cloud, "pkL", dk, dk, dk);
            Map<String, Object> binding = new LinkedHashMap<>();
            binding.put("uid", "u1");
            binding.put("pk", "pkL");
            binding.put("dk", dk);
            binding.put("deviceName", "Lamp " + dk);
            // Binding keys join uid, product key and device key with slashes, one binding per
            // lamp.
            cloud.table("bindings").put("u1/pkL/" + dk, binding);
        }
        Map<String, Object> folder = new LinkedHashMap<>();
        folder.put("uid", "u1");
        folder.put("dgid", "dgK");
        folder.put("name", "Kitchen");
        // The folder is seeded directly in the "folders" table under its id "dgK", owned by "u1".
        folder.put("addTimeTs", 1L);
        // Members are written as "productKey/deviceKey". The list is copied into an ArrayList,
        // which, unlike the fixed-size Arrays.asList view, can grow and shrink.
        folder.put("members", new ArrayList<>(Arrays.asList("pkL/d1")));
        cloud.table("folders").put("dgK", folder);
    }

    @After
    public void tearDown() {
        TokenManager.INSTANCE.saveToken("", "", 0, 0);
        if (host != null) {
            host.close();
        }
    }

    /**
     * Looks the list up again and lays it out on every call, so rows are bound even after the
     * adapter has reloaded.
     */
    private static RecyclerView list(Activity page, int id) {
        RecyclerView list = page.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_device_name)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private List<String> members() {
        // Reads the folder's live member list from the cloud table; the unchecked cast assumes it
        // is stored as a List of strings.
        return (List<String>) cloud.table("folders").get("dgK").get("members");
    }

    /** Opens the picker the way the list does (add or delete), ticks the first device and confirms. */
    private void pickFirst(GroupDeviceListActivity page, int action, String expectedFirst) {
        // Both the action tap and the confirm tap need the 800 ms gap, or the app drops them.
        pauseBetweenTaps();
        page.findViewById(action).performClick();
        ShadowActivity.IntentForResult open = shadowOf(page).getNextStartedActivityForResult();
        GroupDeviceControlActivity picker = Robolectric.buildActivity(GroupDeviceControlActivity.class, open.intent).setup().visible().get();
        // Two rows are expected both times. When adding, those are the bound lamps outside the
        // folder (d2, d3); when deleting after the add, they are the folder's d1 and d2.
        waitFor(() -> list(picker, R.id.recyclerView).getAdapter().getItemCount() == 2);
        RecyclerView devices = list(picker, R.id.recyclerView);
        assertEquals(expectedFirst, name(devices, 0));
        // Tapping a row ticks that device; only the first row is chosen.
        devices.findViewHolderForAdapterPosition(0).itemView.performClick();
        pauseBetweenTaps();
        picker.findViewById(R.id.tvAddDelete).performClick();
        // The picker finishes once the cloud call returns, and only then is its result code
        // checked.
        waitFor(picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The recorded intent is passed back with no data, as the result the page would receive on
        // return.
        shadowOf(page).receiveResult(open.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void devicesAreAddedToAndRemovedFromAFolder() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        Fragment folders = RouteManager.getInstance().createFragment(host.get(), "QUEC_DEVICE_GROUP_DEVICE_GROUP_FRAMENT", null);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, folders).commitNow();
        RecyclerView folderList = folders.requireView().findViewById(R.id.swipeRecyclerView);
        // The folder list loads the seeded folder before any row can be tapped.
        waitFor(() -> folderList.getAdapter().getItemCount() == 1);
        folderList.measure(0, 0);
        folderList.layout(0, 0, 1080, 1920);
        pauseBetweenTaps();
        // the swipe list keeps the row's own view (which takes the tap) inside its swipe layout
        ViewGroup row = folderList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.swipe_content);
        // The first child of the swipe content is the view that opens the folder's device list.
        row.getChildAt(0).performClick();
        Intent open = shadowOf(host.get()).getNextStartedActivity();
        GroupDeviceListActivity page = Robolectric.buildActivity(GroupDeviceListActivity.class, open).setup().visible().get();
        // The page starts with the folder's single member, d1.
        waitFor(() -> list(page, R.id.recyclerView).getAdapter().getItemCount() == 1);
        assertEquals("Lamp d1", name(list(page, R.id.recyclerView), 0));

        // add: the picker offers the bound devices not in the folder
        pickFirst(page, R.id.layAdd, "Lamp d2");
        // d2 is appended after the existing d1, so the members keep their order.
        assertEquals(Arrays.asList("pkL/d1", "pkL/d2"), members());
        waitFor(() -> list(page, R.id.recyclerView).getAdapter().getItemCount() == 2);

        // remove: the picker offers the folder's devices
        pickFirst(page, R.id.layDelete, "Lamp d1");
        // Removing d1 leaves only d2, and the page's list follows the cloud.
        assertEquals(Arrays.asList("pkL/d2"), members());
        waitFor(() -> list(page, R.id.recyclerView).getAdapter().getItemCount() == 1);
        assertEquals("Lamp d2", name(list(page, R.id.recyclerView), 0));
    }
}
