/*
 * Drives the automation editor in Robolectric through the routes looked up by name, taps real
 * views and then reads what the cloud tables hold. setUp signs in user "u-edit" and seeds one
 * scene, so the scene picker has a single entry. Every tap goes through tap, which sleeps and then
 * idles the main looper. tearDown sleeps once more after each test. popup and the shared waitFor
 * poll until the expected popup or cloud state appears, because the editor loads and saves
 * asynchronously.
 */
package com.galrenex.business.automate;

import static com.galrenex.business.automate.AutomationListTest.signIn;
import static com.galrenex.business.automate.AutomationListTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.galrenex.business.automate.effectTime.EffectTimeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.router.RouteManager;
import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;

/**
 * The automation editor opened through the routes the automation module registered: a new
 * automation built from a timer condition and a scene action is saved to the cloud under the
 * name typed on the first save.
 */
@RunWith(RobolectricTestRunner.class)
public class AutomationEditTest {

    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    private CloudStandIn cloud;

    @Before
    public void setUp() {
        // The rule owns the cloud, and each test reads it back here before seeding tables.
        cloud = cloudRule.cloud();
        signIn(cloud, "u-edit");
        Map<String, Object> info = new LinkedHashMap<>();
        // "s-movie" is the table key and the sceneId that the saved action must carry at the end
        // of the first test.
        info.put("sceneId", "s-movie");
        info.put("name", "Movie");
        info.put("icon", "https://static.example/scene_1.png");
        Map<String, Object> scene = new LinkedHashMap<>();
        scene.put("sceneInfo", info);
        scene.put("isCommon", false);
        scene.put("owner", "u-edit|");
        cloud.table("scenes").put("s-movie", scene);
    }

    @Test
    public void createSavesTimerConditionAndSceneActionUnderTheTypedName() {
        // The editor's activity class comes from RouteManager by route name, so the test never
        // names the class.
        Class<? extends Activity> route = RouteManager.getInstance().getActivityClass("QUEC_AUTOAUTO_CREATE_ACTIVITY");
        // The extra create_auto set to true is how this test opens a new automation; the second
        // test opens the editor with the intent the list itself started.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), route).putExtra("create_auto", true);
        // setup() runs create, start and resume, so the editor's views exist and can be found
        // straight away.
        Activity editor = Robolectric.buildActivity(route, intent).setup().get();

        // condition: at 07:30
        tap(editor.findViewById(R.id.rlBigAddCond));
        // Waits until the newest popup contains clTimer, then checks the label on the timer row
        // before tapping it.
        View sheet = popup(R.id.clTimer);
        assertEquals(editor.getString(R.string.quec_automate_select_time),
                ((android.widget.TextView) sheet.findViewById(R.id.tvTimer)).getText().toString());
        tap(sheet.findViewById(R.id.clTimer));
        // The final assertion expects "07:30", so item 7 on the hour wheel and item 30 on the
        // minute wheel map directly to those values.
        View timer = popup(R.id.wheelViewHour);
        ((WheelView) timer.findViewById(R.id.wheelViewHour)).setCurrentItem(7);
        ((WheelView) timer.findViewById(R.id.wheelViewMinute)).setCurrentItem(30);
        tap(timer.findViewById(R.id.tvConfirm));

        // action: run the scene "Movie" the user made before
        tap(editor.findViewById(R.id.rlAddAction));
        // The same id both finds the action-type popup and names the row tapped inside it.
        tap(popup(R.id.clScene).findViewById(R.id.clScene));
        View scenes = popup(R.id.gridView);
        GridView grid = scenes.findViewById(R.id.gridView);
        // The grid fills from the cloud after the popup shows, so the test waits for the one
        // seeded scene before clicking it.
        waitFor(() -> grid.getAdapter().getCount() == 1);
        // performItemClick with a null view, position 0 and id 0 selects the first item without a
        // touch event.
        grid.performItemClick(null, 0, 0);
        tap(scenes.findViewById(com.galrenex.basic.ui.R.id.tv_sure));

        // the first save asks for the name; the save button is on screen, below the lists
        View save = editor.findViewById(R.id.tvSave);
        // getLocationInWindow fills at[0] with x and at[1] with y.
        int[] at = new int[2];
        save.getLocationInWindow(at);
        // The bottom edge is y plus height. For example, y 1700 and height 120 give 1820, which
        // passes in a 1920-pixel decor view.
        assertTrue(save.isShown() && save.getHeight() > 0
                && at[1] + save.getHeight() <= editor.getWindow().getDecorView().getHeight());
        tap(save);
        // The naming popup is found by its text field, and Wake up is typed into it before
        // confirming.
        View name = popup(com.galrenex.basic.ui.R.id.edit_content);
        ((EditText) name.findViewById(com.galrenex.basic.ui.R.id.edit_content)).setText("Wake up");
        tap(name.findViewById(com.galrenex.basic.ui.R.id.tv_sure));

        Map<String, Map<String, Object>> autos = cloud.table("automations");
        // The save reaches the cloud asynchronously, so the test polls the table size instead of
        // checking it at once.
        waitFor(() -> autos.size() == 1);
        Map<String, Object> saved = autos.values().iterator().next();
        assertEquals("Wake up", saved.get("name"));
        Map<?, ?> condition = (Map<?, ?>) ((List<?>) saved.get("conditions")).get(0);
        // Condition type 1 carries a timer map, and action type 4 carries the scene's id and name.
        assertEquals(1, ((Number) condition.get("type")).intValue());
        assertEquals("07:30", ((Map<?, ?>) condition.get("timer")).get("time"));
        Map<?, ?> action = (Map<?, ?>) ((List<?>) saved.get("actions")).get(0);
        assertEquals(4, ((Number) action.get("type")).intValue());
        assertEquals("s-movie", action.get("sceneId"));
        assertEquals("Movie", action.get("name"));
        // After a successful save the editor finishes itself, which may happen after the cloud
        // write.
        waitFor(editor::isFinishing);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void effectTimeOfAnAutomationWithoutOneRefusesARangeThatLeavesOutItsTimer() {
        // saved with a timer twelve hours from now and no effect time
        AutomationListTest.seed(cloud, "u-edit", 41L, "Night light", true);
        Map<?, ?> condition = (Map<?, ?>) ((List<?>) cloud.table("automations").get("41").get("conditions")).get(0);
        // Current hour plus 12, wrapped by 24, at minute 30. At 15:10 this gives "03:30"; at 11:10
        // it gives "23:30".
        String time = String.format("%02d:30", (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 12) % 24);
        ((Map<String, Object>) condition.get("timer")).put("time", time);
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        Fragment list = RouteManager.getInstance().createFragment(RuntimeEnvironment.getApplication(), "QUEC_AUTOAUTO_MAIN_FRAGMENT", null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        RecyclerView rows = list.requireView().findViewById(R.id.swipeRecyclerView);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // relayout gives the recycler its children, so a view holder exists for position 0.
        AutomationListTest.relayout(rows);
        tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardView));
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda store the started intent, since a lambda cannot
        // assign a local variable.
        waitFor(() -> (started[0] = shadowOf(host).getNextStartedActivity()) != null);
        Activity editor = Robolectric.buildActivity(
                RouteManager.getInstance().getActivityClass("QUEC_AUTOAUTO_CREATE_ACTIVITY"), started[0]).setup().get();
        TextView name = editor.findViewById(R.id.tvNameTop);
        waitFor(() -> "Night light".equals(name.getText().toString()));

        // effect time: the period from now to now, set with the pickers' defaults
        tap(editor.findViewById(R.id.llValidTimeTop));
        // Robolectric records started activities without launching them, so the effect-time screen
        // is built from the recorded intent.
        Activity screen = Robolectric.buildActivity(EffectTimeActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        // The special period type, then the start and end pickers, each confirmed with the
        // picker's default value.
        tap(screen.findViewById(R.id.layEffectTimeTypeSpecial));
        tap(screen.findViewById(R.id.layStartTime));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        tap(screen.findViewById(R.id.layEndTime));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        tap(screen.findViewById(R.id.rightText));

        // A null result intent together with a screen that is not finishing shows the range was
        // rejected.
        assertNull(shadowOf(screen).getResultIntent());
        assertFalse(screen.isFinishing());
    }

    /** The content of the popup now showing that holds the view id. */
    private static View popup(int id) {
        View[] found = new View[1];
        waitFor(() -> {
            // Only the newest popup window is checked, so an older popup still showing is never
            // returned.
            PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // Requiring isShowing skips a popup that the previous step has already dismissed.
            if (window != null && window.isShowing() && window.getContentView().findViewById(id) != null) {
                found[0] = window.getContentView();
                return true;
            }
            return false;
        });
        return found[0];
    }

    /** The app drops any tap within 800 ms (wall clock) of the last one, on any view. */
    static void tap(View view) {
        // A missing view fails here with an assertion rather than a NullPointerException at
        // performClick.
        assertNotNull(view);
        pastClickWindow();
        view.performClick();
        // Idling runs the work the click posted, such as showing popups and dialogs, before the
        // caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits out the app's shared 800 ms click window, so the next tap (here or in a later test) counts. */
    static void pastClickWindow() {
        try {
            // 850 ms leaves 50 ms of margin over the 800 ms window, because wall-clock sleep can
            // fall slightly short.
            Thread.sleep(850);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void tearDown() {
        // Runs after every test, so a test's last tap cannot push the next test's first tap inside
        // the window.
        pastClickWindow();
    }
}
