package com.galrenex.business.automate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galrenex.business.automate.main.AutomateAdapter;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.router.RouteManager;
import app.token.TokenManager;
import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;

/**
 * The automation tab as the intelligence hub gets it: the fragment the automation module
 * registered at start lists the user's automations from the cloud, and the card's switch turns
 * one off and on again there.
 */
@RunWith(RobolectricTestRunner.class)
public class AutomationListTest {

    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    private CloudStandIn cloud;
    /**
     * Kept in a field so tearDown can close it; it stays null in a test that never opens the list.
     */
    private ActivityController<FragmentActivity> host;

    @Before
    public void setUp() {
        cloud = cloudRule.cloud();
        // Signs in before any screen opens so the fragment's first request already carries a
        // token; the uid must match the owner that seed writes.
        signIn(cloud, "u-auto");
    }

    @After
    public void tearDown() {
        if (host != null) {
            host.close();
        }
        AutomationEditTest.pastClickWindow();
    }

    @Test
    public void listShowsTheUsersAutomationsNewestFirst() {
        // Rows 11 and 12 belong to the signed-in user, and row 13 does not. openList(2) would time
        // out if row 13 were listed, so that wait also checks the owner filter.
        seed(cloud, "u-auto", 11L, "Night light", true);
        seed(cloud, "u-auto", 12L, "Morning fan", false);
        seed(cloud, "someone-else", 13L, "Not mine", true);

        // Row 12 was seeded after row 11 and is expected first, so the list must be ordered newest
        // first, not in insertion order.
        RecyclerView list = openList(2);
        assertEquals("Morning fan", title(list, 0));
        assertEquals("Night light", title(list, 1));
    }

    @Test
    public void switchTurnsAnAutomationOffAndOnInTheCloud() {
        seed(cloud, "u-auto", 14L, "Porch", true);
        RecyclerView list = openList(1);

        AutomationEditTest.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivSwitch));
        waitFor(() -> Boolean.FALSE.equals(cloud.table("automations").get("14").get("status")));
        // the card shows the new state before the next tap
        waitFor(() -> !((AutomateAdapter) ((SwipeRecyclerView) list).getOriginAdapter()).getData().get(0).getStatus());
        // The adapter rebinds after the state change, so the list is laid out again before it is
        // asked for the view holder at position 0.
        relayout(list);
        AutomationEditTest.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivSwitch));
        waitFor(() -> Boolean.TRUE.equals(cloud.table("automations").get("14").get("status")));
    }

    /** The fragment on the route the module registered, once it shows count automations. */
    private RecyclerView openList(int count) {
        Application app = RuntimeEnvironment.getApplication();
        // createFragment yields null when nothing is registered on that route, which the next
        // assert reports.
        Fragment fragment = RouteManager.getInstance().createFragment(app, "QUEC_AUTOAUTO_MAIN_FRAGMENT", null);
        assertNotNull(fragment);
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow runs the transaction at once, so requireView on the next line already has the
        // fragment's view.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.swipeRecyclerView);
        // Data arrives asynchronously, so the wait covers both the adapter being set and the exact
        // item count.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        relayout(list);
        return list;
    }

    /**
     * Measures and lays out at a fixed 1080 by 1920 so the list creates view holders; without a
     * layout pass, findViewHolderForAdapterPosition has nothing to return.
     */
    static void relayout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /**
     * Works only for positions that are laid out; any other position has no view holder and fails
     * with a NullPointerException.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvTitle))
                .getText().toString();
    }

    /** An automation as a save from the editor leaves it in the cloud (no family: fid empty). */
    static void seed(CloudStandIn cloud, String uid, long id, String name, boolean on) {
        Map<String, Object> timer = new LinkedHashMap<>();
        timer.put("type", 0);
        timer.put("time", "08:00");
        timer.put("dayOfWeek", "1,2,3,4,5");
        timer.put("timeZone", "UTC");
        Map<String, Object> condition = new LinkedHashMap<>();
        condition.put("type", 1);
        condition.put("name", "08:00");
        condition.put("timer", timer);
        condition.put("sort", 1);
        Map<String, Object> action = new LinkedHashMap<>();
        action.put("type", 4);
        action.put("name", "Movie");
        action.put("sceneId", "s-movie");
        action.put("sort", 1);
        Map<String, Object> auto = new LinkedHashMap<>();
        auto.put("automationId", id);
        auto.put("name", name);
        auto.put("conditionType", 1);
        auto.put("status", on);
        auto.put("conditions", new ArrayList<>(Arrays.asList(condition)));
        auto.put("actions", new ArrayList<>(Arrays.asList(action)));
        // The owner key is the uid followed by "|" and an empty family id, so only the user named
        // by uid lists this row.
        auto.put("owner", uid + "|");
        // Rows are keyed by the id as a string, which is the key the switch test reads back with
        // get("14").
        cloud.table("automations").put(String.valueOf(id), auto);
    }

    /** Signs uid in with tokens the stand-in issued, as the login does. */
    @SuppressWarnings("unchecked")
    static void signIn(CloudStandIn cloud, String uid) {
        // issue returns two maps, accessToken and refreshToken, each with a token and an
        // expirationTime; the casts below throw if that shape differs.
        Map<String, Object> tokens = cloud.sessions.issue(uid);
        Map<String, Object> access = (Map<String, Object>) tokens.get("accessToken");
        Map<String, Object> refresh = (Map<String, Object>) tokens.get("refreshToken");
        // TokenManager is a singleton, so this sign-in outlives the test until another saveToken
        // replaces it.
        TokenManager.INSTANCE.saveToken((String) access.get("token"), (String) refresh.get("token"),
                (Long) access.get("expirationTime"), (Long) refresh.get("expirationTime"));
    }

    /**
     * Polls with a 30 s wall-clock deadline. Each round advances the main looper 50 ms, so a 1 s
     * coroutine delay on the main looper passes after about 20 rounds.
     */
    static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            // The deadline is only checked while the condition is still false, so a condition that
            // is already true returns at once.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // the screens hold results on screen for a while (coroutine delays on the main looper)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Lets other threads run between checks.
            Thread.yield();
        }
    }
}
