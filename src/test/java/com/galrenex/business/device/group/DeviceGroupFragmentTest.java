/*
 * Drives the folder page end to end under Robolectric. A signed-in user is held in TokenManager,
 * and the routed fragment is hosted in a bare FragmentActivity. The test walks add, list, rename
 * and delete, checking both the cloud's "folders" table and the views after each step. The static
 * helpers signIn, waitFor and pauseBetweenTaps are reused by the other tests in this package, so
 * their 30-second wall-clock limit and 850 ms gap hold there too. setUp needs the rule's cloud to
 * exist first, and tearDown clears the tokens and closes the host so no state carries into the
 * next test.
 */
package com.galrenex.business.device.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galrenex.business.device.group.ui.group.AddUpdateGroupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.function.BooleanSupplier;

import app.router.RouteManager;
import app.token.TokenManager;
import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;

/**
 * The device groups (folders) page, as the app registers it: a folder added on the add page is
 * listed, renamed and deleted through the list's swipe menu, all kept by the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceGroupFragmentTest {

    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    private CloudStandIn cloud;
    /**
     * Built only inside the test, so it stays null when a test fails before that point; tearDown
     * checks for this.
     */
    private ActivityController<FragmentActivity> host;

    @Before
    public void setUp() {
        cloud = cloudRule.cloud();
        // Each test starts signed in as "u1", so the page's requests carry that user's session.
        signIn(cloud, "u1");
    }

    @After
    public void tearDown() {
        // Empty tokens with zero expirations leave the shared TokenManager singleton signed out
        // for whichever test runs next.
        TokenManager.INSTANCE.saveToken("", "", 0, 0);
        if (host != null) {
            host.close();
        }
    }

    @SuppressWarnings("unchecked")
    static void signIn(CloudStandIn cloud, String uid) {
        // issue answers with "accessToken" and "refreshToken" maps, each holding "token" and
        // "expirationTime"; the casts below throw ClassCastException if that shape differs.
        Map<String, Object> tokens = cloud.sessions.issue(uid);
        Map<String, Object> access = (Map<String, Object>) tokens.get("accessToken");
        Map<String, Object> refresh = (Map<String, Object>) tokens.get("refreshToken");
        TokenManager.INSTANCE.saveToken((String) access.get("token"), (String) refresh.get("token"),
                (Long) access.get("expirationTime"), (Long) refresh.get("expirationTime"));
    }

    /**
     * Polls the condition on the wall clock for up to 30 s. Each round drains the main looper so
     * posted callbacks and delivered responses run, then yields so background threads can
     * progress. The final assertion tests the condition once more, so a condition that becomes
     * true on the last round still passes.
     */
    static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The app drops any tap within 800 ms (wall clock) of the last one. */
    static void pauseBetweenTaps() {
        try {
            // 850 ms leaves a 50 ms margin over the app's 800 ms filter.
            Thread.sleep(850);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Measuring with zero specs (UNSPECIFIED) and laying out at 1080x1920 makes the
        // RecyclerView bind its rows; without this, findViewHolderForAdapterPosition returns null
        // and name throws NullPointerException.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).itemView.findViewById(R.id.tvName)).getText().toString();
    }

    private static void tapMenu(RecyclerView list, int menuPosition) {
        // Always the first row's swipe menu; in this test child 0 renames and child 1 deletes.
        ViewGroup menu = row(list, 0).itemView.findViewById(R.id.swipe_right);
        menu.getChildAt(menuPosition).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFolderIsAddedListedRenamedAndDeleted() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The fragment is created through its route, so the route registration is exercised as
        // well as the page.
        Fragment page = RouteManager.getInstance().createFragment(host.get(), "QUEC_DEVICE_GROUP_DEVICE_GROUP_FRAMENT", null);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View empty = page.requireView().findViewById(R.id.layoutInfo);
        // The empty-state layout shows while the cloud holds no folders for this user.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);

        // add page, through its route: an empty name is refused before anything is sent
        RouteManager.getInstance().navigate(host.get(), "QUEC_DEVICE_GROUP_DEVICE_ADD_GROUP", null);
        // Robolectric only records the started activity, so the add page is built by hand from the
        // recorded intent.
        Intent open = shadowOf(host.get()).getNextStartedActivity();
        AddUpdateGroupActivity add = Robolectric.buildActivity(AddUpdateGroupActivity.class, open).setup().visible().get();
        // The pause keeps the first tap from falling inside 800 ms of the previous one, where the
        // app would drop it.
        pauseBetweenTaps();
        add.findViewById(R.id.tvSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No "/addDeviceGroup" call reached the cloud, and the page stays open for another try.
        assertNull(cloud.lastCall("/addDeviceGroup"));
        assertFalse(add.isFinishing());
        ((EditText) add.findViewById(R.id.etName)).setText("Kitchen");
        pauseBetweenTaps();
        add.findViewById(R.id.tvSure).performClick();
        // Waits for the cloud row and the page closing together, so the list check below runs only
        // after the save has finished.
        waitFor(() -> cloud.table("folders").size() == 1 && add.isFinishing());

        // the list reloads when a folder is added
        RecyclerView list = page.requireView().findViewById(R.id.swipeRecyclerView);
        // No refresh is triggered here; the fragment reloads on its own after the add.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Kitchen", name(list, 0));
        assertEquals(View.GONE, empty.getVisibility());

        // rename: first menu item, then the name popup
        tapMenu(list, 0);
        // The rename popup is read from the application shadow's latest popup window; its field
        // starts filled with the current name.
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        EditText field = popup.getContentView().findViewById(R.id.edit_name);
        assertEquals("Kitchen", field.getText().toString());
        field.setText("Pantry");
        popup.getContentView().findViewById(R.id.tv_sure).performClick();
        // The table holds exactly one folder at this point, so iterator().next() reads that
        // folder.
        waitFor(() -> "Pantry".equals(cloud.table("folders").values().iterator().next().get("name")));
        waitFor(() -> "Pantry".equals(name(list, 0)));

        // delete: second menu item, then confirm
        tapMenu(list, 1);
        // The confirm tap comes right after the menu tap, so it needs the gap as well.
        pauseBetweenTaps();
        ShadowDialog.getLatestDialog().findViewById(com.galrenex.basic.ui.R.id.yes).performClick();
        // Deleting the only folder must empty the table and bring back the empty-state layout.
        waitFor(() -> cloud.table("folders").isEmpty() && empty.getVisibility() == View.VISIBLE);
    }
}
