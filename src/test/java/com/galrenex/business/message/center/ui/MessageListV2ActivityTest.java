/*
 * Opens the message centre through its route for signed-in user u1 and checks the fragment whose
 * KEY_MESSAGE_TYPE is 1 against messages seeded into the rule's CloudStandIn. The test seeds three
 * messages, waits for that fragment's rows, taps its mark-read view, and checks both the rows and
 * the server's messages table. Rows are read by reflection from the fragment's private adapter
 * rather than from the list view.
 */
package com.galrenex.business.message.center.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galrenex.business.message.center.R;
import com.galrenex.business.message.center.model.MessageListData;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.router.RouteManager;
import app.token.TokenManager;
import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;
import cloudstandin.DeviceMoreEndpoints;

/**
 * Message centre screen, opened through its route: the device tab lists the user's device
 * messages from the cloud and "mark all read" marks them read there.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageListV2ActivityTest {

    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    private CloudStandIn cloud;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() {
        cloud = cloudRule.cloud();
        // The casts rely on the issued map holding accessToken and refreshToken maps with a String
        // token and a Long expirationTime each.
        Map<String, Object> tokens = cloud.sessions.issue("u1");
        Map<String, Object> access = (Map<String, Object>) tokens.get("accessToken");
        Map<String, Object> refresh = (Map<String, Object>) tokens.get("refreshToken");
        TokenManager.INSTANCE.saveToken((String) access.get("token"), (String) refresh.get("token"),
                (Long) access.get("expirationTime"), (Long) refresh.get("expirationTime"));
    }

    /** The signed-in token lives in statics that outlast the test: sign out again. */
    @After
    public void signOut() {
        // Empty tokens with zero expiry times replace the signed-in session.
        TokenManager.INSTANCE.saveToken("", "", 0, 0);
    }

    /**
     * Idles the main looper until done holds or 30 s of wall-clock time pass. It then checks once
     * more and reports a timeout through assertTrue.
     */
    private static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Returns the first attached MessageListFragment that has a view and a KEY_MESSAGE_TYPE of 1.
     * It returns null before that fragment's view exists. A matching fragment with no arguments
     * would throw.
     */
    private static MessageListFragment deviceTab(MessageListV2Activity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageListFragment && f.getView() != null
                    && f.getArguments().getInt("KEY_MESSAGE_TYPE") == 1) {
                return (MessageListFragment) f;
            }
        }
        return null;
    }

    private static List<MessageListData> rows(MessageListV2Activity screen) {
        List<MessageListData> rows = new ArrayList<>();
        MessageListFragment tab = deviceTab(screen);
        if (tab == null) {
            return rows;
        }
        // the swipe list wraps the adapter: read the one the tab fills
        MessageListAdapter adapter;
        try {
            // The private field named adapter is read; renaming it turns this helper into an
            // AssertionError.
            java.lang.reflect.Field field = MessageListFragment.class.getDeclaredField("adapter");
            field.setAccessible(true);
            adapter = (MessageListAdapter) field.get(tab);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        if (adapter != null) {
            for (MessageListData data : adapter.getData()) {
                // Only entries of item type 2 count as rows; any other entries in the adapter's
                // data are skipped.
                if (data.getItemType() == 2) {
                    rows.add(data);
                }
            }
        }
        return rows;
    }

    @Test
    public void deviceMessagesAreListedAndAllMarkedRead() {
        // Two messages carry firstLabel 3 and pk1/dk1; the third has firstLabel 1 and no device,
        // and it must not appear in the tab.
        DeviceMoreEndpoints.addMessage(cloud, "u1", 3, "Door open", "Front door opened", "pk1", "dk1");
        DeviceMoreEndpoints.addMessage(cloud, "u1", 3, "Low battery", "Battery at 5%", "pk1", "dk1");
        DeviceMoreEndpoints.addMessage(cloud, "u1", 1, "Welcome", "Hello", null, null);

        // A bare host activity exists only so the router can start the screen; the started intent
        // is then taken from its shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RouteManager.getInstance().navigate(host, "QUEC_MESSAGE_CENTERMESSAGE_LIST", null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // visible() attaches the window, which the later visibility check on the mark-read view
        // needs.
        MessageListV2Activity screen = Robolectric.buildActivity(MessageListV2Activity.class, intent)
                .setup().visible().get();

        // the device tab shows the two device messages, not the system one
        waitFor(() -> rows(screen).size() == 2);
        List<String> titles = new ArrayList<>();
        for (MessageListData row : rows(screen)) {
            titles.add(row.getTitle());
            // Every row starts unread.
            assertTrue(!row.isRead());
        }
        assertTrue(titles.contains("Door open") && titles.contains("Low battery"));

        View markAll = deviceTab(screen).getView().findViewById(R.id.rlMarkRead);
        assertEquals(View.VISIBLE, markAll.getVisibility());
        // the app drops any tap within 800 ms (wall clock) of the last one, in any earlier test too
        try {
            Thread.sleep(850);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        markAll.performClick();
        // The rows turn read only after the server call returns. The loop below then requires each
        // server message's isRead to equal whether its firstLabel is 3, so the label-1 message
        // must stay unread.
        waitFor(() -> rows(screen).stream().allMatch(MessageListData::isRead));
        for (Map<String, Object> message : cloud.table("messages").values()) {
            // only the device tab's messages
            assertEquals(((Number) message.get("firstLabel")).intValue() == 3, message.get("isRead"));
        }
        // The toast confirms the whole action with the quec_message_all_readed text.
        assertEquals(screen.getString(R.string.quec_message_all_readed), ShadowToast.getTextOfLatestToast());
    }
}
