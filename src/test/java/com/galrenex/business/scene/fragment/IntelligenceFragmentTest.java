package com.galrenex.business.scene.fragment;

import static com.galrenex.business.scene.ui.SceneLogActivityTest.signIn;
import static com.galrenex.business.scene.ui.SceneLogActivityTest.sleep;
import static com.galrenex.business.scene.ui.SceneLogActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.galrenex.business.automate.editauto.EditAutoActivity;
import com.galrenex.business.automate.log.AutoLogActivity;
import com.galrenex.business.scene.R;
import com.galrenex.business.scene.ui.CreateSceneActivity;
import com.galrenex.business.scene.ui.SceneLogActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.router.RouteManager;
import app.token.TokenManager;
import cloudstandin.CloudStandInRule;

/**
 * The Intelligence tab as the main page makes it (route QUEC_SCENEINTELLIGENCE_FRAGMENT): its
 * Scene | Automation | Group pages, the "+" menu and the log button open their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class IntelligenceFragmentTest {

    @Rule
    public CloudStandInRule cloudRule = new CloudStandInRule();

    private ActivityController<FragmentActivity> host;

    @After
    public void tearDown() {
        TokenManager.INSTANCE.clearToken();
        if (host != null) {
            host.close();
        }
    }

    @Test
    public void menuAndLogButtonOpenTheirScreens() {
        // Signs in before the tab is made, so its first load already has a token.
        signIn(cloudRule.cloud());
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = host.get();
        // Created by route name with no arguments, the way the main page builds the tab.
        Fragment tab = RouteManager.getInstance().createFragment(activity, "QUEC_SCENEINTELLIGENCE_FRAGMENT", null);
        // commitNow attaches the fragment at once, so requireView() on the next line has a view.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View root = tab.requireView();

        // outside family mode: Scene, Automation and Group; the scene page shows first
        ViewPager2 pager = root.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getItemCount());
        // ViewPager2's fragment adapter tags the page at position 0 as "f0"; the wait lasts until
        // the scene page is attached.
        waitFor(() -> tab.getChildFragmentManager().findFragmentByTag("f0") instanceof SceneFragment);

        // "+": create a scene, then create an automation
        sleep(900);
        root.findViewById(R.id.ivAdd).performClick();
        // The popup's content view is returned, so the row is looked up again inside it before the
        // click.
        popup(R.id.llCreateScene).findViewById(R.id.llCreateScene).performClick();
        assertEquals(CreateSceneActivity.class.getName(), next().getComponent().getClassName());
        sleep(900);
        root.findViewById(R.id.ivAdd).performClick();
        popup(R.id.llCreateAutomate).findViewById(R.id.llCreateAutomate).performClick();
        Intent create = next();
        assertEquals(EditAutoActivity.class.getName(), create.getComponent().getClassName());
        // Without the "create_auto" flag the editor would not be told to create a new automation.
        assertTrue(create.getBooleanExtra("create_auto", false));

        // the log button opens the log of the page shown
        sleep(900);
        root.findViewById(R.id.ivLog).performClick();
        Intent sceneLog = next();
        assertEquals(SceneLogActivity.class.getName(), sceneLog.getComponent().getClassName());
        // Type 0 marks the scene log; -1 is only the fallback if the extra is missing.
        assertEquals(0, sceneLog.getIntExtra("type", -1));
        // Switches to the Automation page without smooth scrolling, so the next log tap already
        // sees page 1.
        pager.setCurrentItem(1, false);
        sleep(900);
        root.findViewById(R.id.ivLog).performClick();
        assertEquals(AutoLogActivity.class.getName(), next().getComponent().getClassName());
    }

    /**
     * Peeks first so that waiting does not consume the intent, then takes it off the queue.
     */
    private static Intent next() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static View popup(int id) {
        // A one-element array lets the lambda hand the found view back out.
        View[] found = new View[1];
        waitFor(() -> {
            PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // The popup must be showing and must contain the id, which rules out a stale popup
            // that is still the latest.
            if (window != null && window.isShowing() && window.getContentView().findViewById(id) != null) {
                found[0] = window.getContentView();
                return true;
            }
            return false;
        });
        return found[0];
    }
}
