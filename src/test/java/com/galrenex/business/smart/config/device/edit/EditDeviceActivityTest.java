/*
 * Tests the edit page after pairing in family mode. The test fills the cloud with u1's family f1,
 * two rooms and the plug's binding. It switches family mode on in both the cache and a copy of the
 * shipped business config, then launches EditDeviceActivity with the extras the search page
 * passes. It taps the second room tag and the title bar's Save, and waits for the binding row to
 * get that room's id. tearDown destroys the screen, closes any others and restores the shipped
 * config, because QuecOemAppConfig is static.
 */
package com.galrenex.business.smart.config.device.edit;

import static com.galrenex.business.smart.config.PairingTestSupport.signIn;
import static com.galrenex.business.smart.config.PairingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrenex.business.smart.config.PairingTestSupport;
import com.galrenex.business.smart.config.R;
import com.galrenex.oem.config.common.QuecOemBusinessConfigModel;
import com.galrenex.oem.config.QuecOemAppConfig;
import com.galrenex.sdk.smart.config.api.bean.DeviceBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import cache.CacheConfigManager;
import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;

/**
 * The edit page after pairing in family mode, opened as the search page opens it (family id and the paired devices):
 * the family's rooms from the cloud stand-in show as tags on the device's row; the one tapped is where the save puts
 * the device (the title bar's Save), in the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class EditDeviceActivityTest {
    private static final String PK = "p0plug";
    private static final String DK = "112233445566";

    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    private ActivityController<EditDeviceActivity> controller;
    /**
     * The config as shipped, read when the test instance is created, so tearDown can restore it
     * after the test swaps in a family-mode copy.
     */
    private final QuecOemBusinessConfigModel shipped = QuecOemAppConfig.INSTANCE.getBusiness();

    @After
    public void tearDown() throws Exception {
        // This screen is built directly rather than through opened, so it is not in the shared
        // list and must be destroyed here.
        if (controller != null) controller.pause().stop().destroy();
        PairingTestSupport.closeScreens();
        QuecOemAppConfig.INSTANCE.setBusiness(shipped);
    }

    private static Map<String, Object> row(Object... pairs) {
        Map<String, Object> row = new HashMap<>();
        // Builds a row from alternating key and value arguments, and keys must be Strings. An odd
        // count throws ArrayIndexOutOfBoundsException. For example, row("fid", "f1", "roomSort",
        // 1) gives {fid=f1, roomSort=1}.
        for (int i = 0; i < pairs.length; i += 2) row.put((String) pairs[i], pairs[i + 1]);
        return row;
    }

    @Test
    public void thePairedDeviceIsPutInTheRoomTapped() throws Exception {
        CloudStandIn cloud = cloudRule.cloud();
        signIn(cloud);
        cloud.table("familyMode").put("u1", row("enabledFamilyMode", true));
        cloud.table("families").put("f1", row("fid", "f1", "familyName", "Home", "memberRole", 1, "ownerUid", "u1"));
        cloud.table("familyRooms").put("r1", row("frid", "r1", "fid", "f1", "roomName", "Living room", "roomSort", 1));
        // Kitchen, with roomSort 2, is the tag the test expects at index 1, after Living room.
        cloud.table("familyRooms").put("r2", row("frid", "r2", "fid", "f1", "roomName", "Kitchen", "roomSort", 2));
        Map<String, Object> binding = row("uid", "u1", "pk", PK, "dk", DK, "deviceName", "Plug_5566", "seq", 1L);
        // The same map is stored and kept, so the cloud's later writes to this row are visible
        // through binding.
        cloud.table("bindings").put("u1/" + PK + "/" + DK, binding);
        CacheConfigManager.getInstance().put("familyModeEnabled", true);
        // an app built with family mode
        JsonObject business = new Gson().toJsonTree(shipped).getAsJsonObject();
        // Copying the config through Gson's JSON tree changes only isHomeMode and keeps every
        // other shipped field as it was.
        business.addProperty("isHomeMode", true);
        QuecOemAppConfig.INSTANCE.setBusiness(new Gson().fromJson(business, QuecOemBusinessConfigModel.class));

        DeviceBean plug = new DeviceBean();
        plug.setProductKey(PK);
        plug.setDeviceKey(DK);
        plug.setName("Plug_5566");
        ArrayList<DeviceBean> paired = new ArrayList<>();
        paired.add(plug);
        // search_zoom_id is left empty. "data" carries the paired devices as an ArrayList through
        // the Serializable putExtra overload.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditDeviceActivity.class)
                .putExtra("familyId", "f1").putExtra("search_zoom_id", "").putExtra("data", paired);
        controller = Robolectric.buildActivity(EditDeviceActivity.class, intent).setup().visible();
        EditDeviceActivity edit = controller.get();
        RecyclerView devices = edit.binding.rvDevices;

        // Waits until the single device row exists and its tag layout holds both rooms, which
        // means the family's rooms came back from the cloud.
        waitFor(() -> devices.getChildCount() == 1
                && ((ViewGroup) devices.getChildAt(0).findViewById(R.id.tag_flow_layout)).getChildCount() == 2);
        ViewGroup rooms = devices.getChildAt(0).findViewById(R.id.tag_flow_layout);
        assertEquals(View.VISIBLE, rooms.getVisibility());
        assertEquals("Kitchen", ((TextView) rooms.getChildAt(1)).getText().toString());
        rooms.getChildAt(1).performClick();

        TextView save = edit.binding.titleBar.findViewById(com.galrenex.basic.ui.R.id.rightText);
        assertEquals(View.VISIBLE, save.getVisibility());
        assertEquals("Save", save.getText().toString());
        Thread.sleep(850); // the click filter
        save.performClick();
        // Save writes the chosen room's frid into the binding. Waiting for "r2" proves the tapped
        // Kitchen tag was used rather than the first room.
        waitFor(() -> "r2".equals(binding.get("frid")));
        // The save leaves the device name unchanged.
        assertEquals("Plug_5566", binding.get("deviceName"));
    }
}
