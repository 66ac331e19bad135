/*
 * Drives the message centre against the cloud from the JUnit rule, signed in as u1 before each
 * test and signed out after it. Messages are written straight into the cloud's tables. They are
 * then read back through the repository's paged query, marked read, counted through the service's
 * listener and unread observer, and deleted. Every asynchronous call goes through await, which
 * turns a callback into a returned result by idling the main looper until the callback fires.
 */
package repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.galrenex.app.usersdk.bean.QuecReadMsgModel;
import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecPageResponse;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.business.message.center.api.model.MsgStatModel;
import com.galrenex.business.message.center.model.MessageListData;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import app.token.TokenManager;
import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;
import cloudstandin.DeviceMoreEndpoints;
import messagecenter.MessageCenterService;

/**
 * Message centre: the user's messages are paged by tab, marked read, counted for the badge and
 * deleted, through the message repository and the message centre service against the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    /**
     * The rule owns the cloud the client talks to; setUp takes it from there.
     */
    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    private CloudStandIn cloud;

    /** The signed-in token lives in statics that outlast the test: sign out again. */
    @After
    public void signOut() {
        TokenManager.INSTANCE.saveToken("", "", 0, 0);
    }

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() {
        cloud = cloudRule.cloud();
        // The cloud issues a session for u1; its map holds accessToken and refreshToken maps, each
        // with a token string and a Long expirationTime. These are saved so the client's requests
        // carry u1's credentials.
        Map<String, Object> tokens = cloud.sessions.issue("u1");
        Map<String, Object> access = (Map<String, Object>) tokens.get("accessToken");
        Map<String, Object> refresh = (Map<String, Object>) tokens.get("refreshToken");
        TokenManager.INSTANCE.saveToken((String) access.get("token"), (String) refresh.get("token"),
                (Long) access.get("expirationTime"), (Long) refresh.get("expirationTime"));
    }

    /**
     * Runs a callback-style request and blocks until it answers. The callback writes into an
     * AtomicReference because it may fire on another thread, and each pass idles the main looper
     * so callbacks posted there run. Example: a request answered after one idle returns on the
     * next check of the loop; one that never answers fails with "timed out" after 30 s.
     */
    private static <T> QuecResult<T> await(Consumer<QuecCallback<T>> request) {
        AtomicReference<QuecResult<T>> result = new AtomicReference<>();
        request.accept(result::set);
        long deadline = System.currentTimeMillis() + 30_000;
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertNotNull("timed out", result.get());
        return result.get();
    }

    @Test
    public void deviceMessagesArePagedMarkedReadCountedAndDeleted() throws Exception {
        String older = DeviceMoreEndpoints.addMessage(cloud, "u1", 3, "Door open", "Front door opened", "pk1", "dk1");
        // The pause keeps the two device messages from sharing a millisecond, so newest-first
        // order is unambiguous.
        Thread.sleep(2);
        String newer = DeviceMoreEndpoints.addMessage(cloud, "u1", 3, "Low battery", "Battery at 5%", "pk1", "dk1");
        // A message under first label 1 with no product or device keys: it stays out of the device
        // tab but counts in the system badge.
        DeviceMoreEndpoints.addMessage(cloud, "u1", 1, "Welcome", "Hello", null, null);
        // u2's message belongs to another user: it must not be listed for u1, and deleting it must
        // be refused.
        String others = DeviceMoreEndpoints.addMessage(cloud, "u2", 3, "Not mine", "", "pk9", "dk9");
        MessageCenterRepository repository = new MessageCenterRepository();

        // the device tab (first label 3): the user's two device messages, newest first
        QuecResult<QuecPageResponse<MessageListData>> page = await(cb ->
                repository.queryMessagePage(null, null, "3", null, 1, 10, false, null, null, cb));
        assertTrue(page.isSuccess());
        List<MessageListData> list = page.getData().getList();
        // Two, not four: the label-1 message and u2's message are filtered out.
        assertEquals(2, list.size());
        assertEquals(newer, list.get(0).getId());
        assertEquals("Battery at 5%", list.get(0).getContent());
        assertFalse(list.get(0).isRead());

        QuecResult<QuecReadMsgModel> read = await(cb -> repository.markRead(newer, "3", cb));
        assertTrue(read.isSuccess());
        // Marking read changes the stored row; the older message stays unread, which is what gives
        // the device unread count of 1 below.
        assertEquals(Boolean.TRUE, cloud.table("messages").get(newer).get("isRead"));
        assertEquals(Boolean.FALSE, cloud.table("messages").get(older).get("isRead"));

        // the badge counts: one unread device message, one unread system message
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The observer and listener are both registered against a set-up activity.
        MessageCenterService service = new MessageCenterService();
        AtomicReference<Integer> unread = new AtomicReference<>();
        // Expected total 2 = 1 unread device message (the older one) + 1 unread system message.
        service.observeMessageUnread(activity, result -> unread.set(result.getData()));
        // The listener is registered before the refresh, so the refreshed statistics reach the
        // awaiting callback.
        QuecResult<MsgStatModel> stats = await(cb -> {
            service.registerListener(activity, cb);
            service.refreshMessages(activity);
        });
        assertEquals(1, stats.getData().getDevice().getUnRead());
        assertEquals(1, stats.getData().getSystem().getUnRead());
        assertEquals(Integer.valueOf(2), unread.get());

        // A successful delete removes the row from the cloud table.
        QuecResult<Void> deleted = await(cb -> repository.deleteMessage(older, cb));
        assertTrue(deleted.isSuccess());
        assertNull(cloud.table("messages").get(older));
        // another user's message cannot be deleted
        QuecResult<Void> refused = await(cb -> repository.deleteMessage(others, cb));
        assertFalse(refused.isSuccess());
        // The refusal carries the cloud's not-found code, and the other user's row is left in
        // place.
        assertEquals(DeviceMoreEndpoints.NOT_FOUND, refused.getCode());
        assertNotNull(cloud.table("messages").get(others));
    }
}
