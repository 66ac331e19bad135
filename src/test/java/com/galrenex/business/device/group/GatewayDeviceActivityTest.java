/*
 * Opens the gateway page directly with an Intent carrying a DeviceModel under "deviceItem", and
 * checks that it lists only the devices registered under that gateway. The setup defines product
 * "pkG", registers and binds gateway "g1" for "u1", and registers two subdevices. One has pkG/g1
 * as its parent and the other has pkS/x1, so a count of exactly 1 shows the list filters by
 * parent. Sign-in and waiting come from DeviceGroupFragmentTest's static helpers.
 */
package com.galrenex.business.device.group;

import static com.galrenex.business.device.group.DeviceGroupFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrenex.business.device.group.ui.control.GatewayDeviceActivity;
import com.galrenex.business.device.list.api.model.DeviceModel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import app.token.TokenManager;
import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;
import cloudstandin.DeviceEndpoints;
import cloudstandin.FolderEndpoints;

/**
 * A gateway's page (nothing in the app opens it; it takes the gateway as "deviceItem"): the
 * devices that joined the cloud through the gateway are listed.
 */
@RunWith(RobolectricTestRunner.class)
public class GatewayDeviceActivityTest {

    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    @After
    public void signOut() {
        // Clears the shared TokenManager so the next test does not start signed in as "u1".
        TokenManager.INSTANCE.saveToken("", "", 0, 0);
    }

    @Test
    public void theGatewaysChildrenAreListed() {
        CloudStandIn cloud = cloudRule.cloud();
        DeviceGroupFragmentTest.signIn(cloud, "u1");
        DeviceEndpoints.defineProduct(cloud, "pkG", "Hub", "{\"properties\":[]}");
        DeviceEndpoints.registerDevice(cloud, "pkG", "g1", "g1", "g1");
        Map<String, Object> binding = new LinkedHashMap<>();
        binding.put("uid", "u1");
        binding.put("pk", "pkG");
        binding.put("dk", "g1");
        binding.put("deviceName", "Hub g1");
        // The key joins the binding's uid, product key and device key with slashes, in the same
        // format the other tests use.
        cloud.table("bindings").put("u1/pkG/g1", binding);
        FolderEndpoints.registerSubDevice(cloud, "pkG", "g1", "pkS", "s1", "Door sensor");
        // This device's parent is pkS/x1, not the gateway, so it must not appear among the
        // gateway's children.
        FolderEndpoints.registerSubDevice(cloud, "pkS", "x1", "pkS", "s2", "Not a child");

        // Only the product key, device key and product name are set; this is all the page receives
        // about the gateway.
        DeviceModel gateway = new DeviceModel();
        gateway.setProductKey("pkG");
        gateway.setDeviceKey("g1");
        gateway.setProductName("Hub");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GatewayDeviceActivity.class).putExtra("deviceItem", gateway);
        GatewayDeviceActivity page = Robolectric.buildActivity(GatewayDeviceActivity.class, open).setup().visible().get();
        RecyclerView children = page.findViewById(R.id.recycler);
        // The row is bound only after the list is measured and laid out, so the test waits for the
        // count first and then lays out.
        waitFor(() -> children.getAdapter().getItemCount() == 1);
        children.measure(0, 0);
        children.layout(0, 0, 1080, 1920);
        assertEquals("Door sensor", ((TextView) children.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_device_name)).getText().toString());
        // With one child loaded, the scroll view holding the list is shown.
        assertEquals(View.VISIBLE, page.findViewById(R.id.scroll_view).getVisibility());
    }
}
