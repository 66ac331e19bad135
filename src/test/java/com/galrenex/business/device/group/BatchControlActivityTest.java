/*
 * Opens the batch control page for devices bound to one product and drives each property's popup
 * with Robolectric, then reads the values the cloud recorded for each device. setUp defines
 * product "pkL" from the TSL string, registers d1 and d2 and binds both to user u1; signOut
 * overwrites the saved token after each test. tapRow lays the list out at a fixed size so view
 * holders exist, taps a row and returns the newest popup's content. Cloud writes are asynchronous,
 * so results are read by polling reported through waitFor.
 */
package com.galrenex.business.device.group;

import static com.galrenex.business.device.group.DeviceGroupFragmentTest.pauseBetweenTaps;
import static com.galrenex.business.device.group.DeviceGroupFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrenex.business.device.group.ui.control.BatchControlActivity;
import com.galrenex.business.device.group.ui.control.BatchControlStructActivity;
import com.galrenex.business.device.list.api.model.DeviceModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.token.TokenManager;
import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;
import cloudstandin.DeviceEndpoints;

/**
 * Batch control of a folder's devices of one product: each writable property opens the popup of
 * its type (number, text, date, enum) or the struct page, and the value chosen reaches every
 * device through the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class BatchControlActivityTest {

    /**
     * Six properties, five writable. temp is "R", so the page lists 5 rows. brightness runs 0 to
     * 100 by 1, and config's only member speed runs 0 to 10 by 1.
     */
    private static final String TSL = "{\"properties\":["
            + "{\"id\":1,\"code\":\"brightness\",\"name\":\"Brightness\",\"dataType\":\"INT\",\"subType\":\"RW\",\"specs\":[{\"min\":\"0\",\"max\":\"100\",\"step\":\"1\"}]},"
            + "{\"id\":2,\"code\":\"label\",\"name\":\"Label\",\"dataType\":\"TEXT\",\"subType\":\"RW\",\"specs\":[{\"length\":\"20\"}]},"
            + "{\"id\":3,\"code\":\"alarm\",\"name\":\"Alarm\",\"dataType\":\"DATE\",\"subType\":\"RW\",\"specs\":[]},"
            + "{\"id\":4,\"code\":\"mode\",\"name\":\"Mode\",\"dataType\":\"ENUM\",\"subType\":\"RW\",\"specs\":[{\"value\":\"1\",\"name\":\"Eco\"},{\"value\":\"2\",\"name\":\"Boost\"}]},"
            + "{\"id\":5,\"code\":\"config\",\"name\":\"Config\",\"dataType\":\"STRUCT\",\"subType\":\"RW\",\"specs\":["
            + "{\"id\":1,\"code\":\"speed\",\"name\":\"Speed\",\"dataType\":\"INT\",\"specs\":[{\"min\":\"0\",\"max\":\"10\",\"step\":\"1\"}]}]},"
            + "{\"id\":6,\"code\":\"temp\",\"name\":\"Temperature\",\"dataType\":\"INT\",\"subType\":\"R\",\"specs\":[{\"min\":\"0\",\"max\":\"50\",\"step\":\"1\"}]}]}";

    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    private CloudStandIn cloud;

    @Before
    public void setUp() {
        cloud = cloudRule.cloud();
        DeviceGroupFragmentTest.signIn(cloud, "u1");
        DeviceEndpoints.defineProduct(cloud, "pkL", "Lamp", TSL);
        // Each binding is keyed "u1/pkL/" plus the device key, with the device key also used as
        // the name suffix.
        for (String dk : new String[]{"d1", "d2"}) {
            DeviceEndpoints.registerDevice(cloud, "pkL", dk, dk, dk);
            Map<String, Object> binding = new LinkedHashMap<>();
            binding.put("uid", "u1");
            binding.put("pk", "pkL");
            binding.put("dk", dk);
            binding.put("deviceName", "Lamp " + dk);
            cloud.table("bindings").put("u1/pkL/" + dk, binding);
        }
    }

    @After
    public void signOut() {
        // saveToken with empty strings and zeros replaces the login, so it does not carry into
        // later tests.
        TokenManager.INSTANCE.saveToken("", "", 0, 0);
    }

    /**
     * Only product key, device key and product name are set; the page receives this list in the
     * "devicelist" extra.
     */
    private static DeviceModel device(String dk) {
        DeviceModel model = new DeviceModel();
        model.setProductKey("pkL");
        model.setDeviceKey(dk);
        model.setProductName("Lamp");
        return model;
    }

    private Object reported(String dk, String code) {
        // Device data is keyed "pkL/" plus the device key. The method gives null before a device
        // has any data, so waitFor conditions can call it early.
        Map<String, Object> data = cloud.table("deviceData").get("pkL/" + dk);
        return data == null ? null : data.get(code);
    }

    private static View tapRow(Activity page, int position) {
        RecyclerView list = page.findViewById(R.id.recycler);
        // Measuring with spec 0 (unspecified) and laying out at 1080 by 1920 creates the row views
        // that findViewHolderForAdapterPosition needs.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        pauseBetweenTaps();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null only when no popup window has been shown yet. For the struct row, which
        // starts a page, the caller ignores the result.
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() == null ? null
                : shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static String rowName(Activity page, int position) {
        RecyclerView list = page.findViewById(R.id.recycler);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void eachTypeOfValueReachesEveryDevice() {
        List<DeviceModel> devices = new ArrayList<>();
        devices.add(device("d1"));
        devices.add(device("d2"));
        Intent open = new Intent();
        // The cast picks the putExtra overload that takes a Serializable.
        open.putExtra("devicelist", (java.io.Serializable) devices);
        // visible() attaches the window so that rows can be laid out and clicked.
        BatchControlActivity page = Robolectric.buildActivity(BatchControlActivity.class,
                open.setClass(org.robolectric.RuntimeEnvironment.getApplication(), BatchControlActivity.class)).setup().visible().get();
        RecyclerView list = page.findViewById(R.id.recycler);
        // the read-only property is not offered
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Brightness", rowName(page, 0));

        // number: one step up from the minimum
        View number = tapRow(page, 0);
        // From the starting minimum 0, one step of 1 gives the 1 asserted below, matching the seek
        // bar that starts at min in BatchControlNumberPop.setupSeekBar.
        number.findViewById(R.id.img_add).performClick();
        number.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> reported("d1", "brightness") != null && reported("d2", "brightness") != null);
        // Both devices must have reported; the value itself is checked on d2.
        assertEquals(1, ((Number) reported("d2", "brightness")).intValue());

        // text
        View text = tapRow(page, 1);
        ((EditText) text.findViewById(R.id.edit_content)).setText("Desk");
        text.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> "Desk".equals(reported("d1", "label")) && "Desk".equals(reported("d2", "label")));

        // date: the picker starts at now
        long before = System.currentTimeMillis();
        View date = tapRow(page, 2);
        date.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> reported("d2", "alarm") != null);
        assertTrue(((Number) reported("d2", "alarm")).longValue() >= before - 1000);

        // enum: the second value
        View choice = tapRow(page, 3);
        RecyclerView values = choice.findViewById(R.id.recycler);
        values.measure(0, 0);
        values.layout(0, 0, 1080, 1920);
        // Position 1 is Boost with value 2. No submit is clicked, so selecting the item alone
        // sends it.
        values.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> reported("d1", "mode") != null && reported("d2", "mode") != null);
        assertEquals(2, ((Number) reported("d1", "mode")).intValue());

        // struct: its own page, one value per member, sent together
        tapRow(page, 4);
        // The struct row starts BatchControlStructActivity, which is built here from the recorded
        // intent.
        Intent structOpen = shadowOf(page).getNextStartedActivity();
        BatchControlStructActivity struct = Robolectric.buildActivity(BatchControlStructActivity.class, structOpen).setup().visible().get();
        RecyclerView members = struct.findViewById(R.id.recycler);
        waitFor(() -> members.getAdapter().getItemCount() == 1);
        View speed = tapRow(struct, 0);
        // Two steps from 0 give 2. The struct payload is a list of member maps, and it holds this
        // value as the string "2".
        speed.findViewById(R.id.img_add).performClick();
        speed.findViewById(R.id.img_add).performClick();
        speed.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // pauseBetweenTaps keeps the page's submit click apart from the popup's submit.
        pauseBetweenTaps();
        struct.findViewById(R.id.btnSumbit).performClick();
        waitFor(() -> reported("d2", "config") != null);
        List<Object> config = (List<Object>) reported("d2", "config");
        assertEquals("2", ((Map<String, Object>) config.get(0)).get("speed"));
    }

    @Test
    public void closingManualEntryBringsTheSliderBack() {
        List<DeviceModel> devices = new ArrayList<>();
        devices.add(device("d1"));
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BatchControlActivity.class);
        open.putExtra("devicelist", (java.io.Serializable) devices);
        BatchControlActivity page = Robolectric.buildActivity(BatchControlActivity.class, open).setup().visible().get();
        RecyclerView list = page.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        View number = tapRow(page, 0);

        // "enter manually", then close the entry popup without confirming
        TextView manual = number.findViewById(R.id.tv_input_num);
        android.text.Spanned text = (android.text.Spanned) manual.getText();
        // The manual-entry label is a Spanned whose first ClickableSpan is the link added by
        // appendClickable in BatchControlNumberPop.initViews. Calling onClick directly skips touch
        // handling.
        text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)[0].onClick(manual);
        shadowOf(Looper.getMainLooper()).idle();
        // While the entry popup is open, the slider container is INVISIBLE.
        assertEquals(View.INVISIBLE, number.findViewById(R.id.linear_contain).getVisibility());
        // The newest popup is now the entry popup, and its close icon dismisses it.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.img_close).performClick();
        // Advancing the main looper clock by two seconds lets delayed dismissal work and the
        // dismiss listener run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, number.findViewById(R.id.linear_contain).getVisibility());
    }
}
