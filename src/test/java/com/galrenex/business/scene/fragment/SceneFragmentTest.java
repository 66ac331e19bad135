package com.galrenex.business.scene.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galrenex.business.scene.R;
import com.galrenex.business.scene.ui.CreateSceneActivity;
import com.galrenex.business.scene.ui.SceneLogActivityTest;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import app.token.TokenManager;
import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;

/**
 * The scene grid of the Intelligence tab: it loads the user's scenes from the cloud, and a tap on
 * a card runs that scene and marks the card with the outcome.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneFragmentTest {

    @Rule
    public CloudStandInRule cloudRule = new CloudStandInRule();

    private ActivityController<FragmentActivity> host;

    @After
    public void tearDown() {
        // Clears the sign-in so the next test begins without a token.
        TokenManager.INSTANCE.clearToken();
        if (host != null) {
            host.close();
        }
    }

    /**
     * The count is waited for first, because the list arrives from the cloud after the view is
     * created.
     */
    private RecyclerView openScenes(int expected) {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        SceneFragment fragment = new SceneFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView grid = fragment.requireView().findViewById(R.id.swipeRecyclerView);
        SceneLogActivityTest.waitFor(() -> grid.getAdapter().getItemCount() == expected);
        // A measure spec of 0 means UNSPECIFIED; the explicit layout that follows gives the grid
        // its size and binds its rows.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    @Test
    public void theScenesOnTheCloudAreListed() {
        CloudStandIn cloud = cloudRule.cloud();
        SceneLogActivityTest.signIn(cloud);
        // Saved in this order; the assertions below expect the grid to show them in the same
        // order.
        SceneLogActivityTest.saveScene(cloud, "Evening");
        SceneLogActivityTest.saveScene(cloud, "Morning");

        RecyclerView grid = openScenes(2);
        assertEquals("Evening", title(grid, 0));
        assertEquals("Morning", title(grid, 1));
    }

    @Test
    public void anEmptyListOffersToCreateAScene() {
        SceneLogActivityTest.signIn(cloudRule.cloud());
        RecyclerView grid = openScenes(0);
        // The empty-state view sits outside the grid, so it is looked up from the root view.
        View create = grid.getRootView().findViewById(R.id.goCreate);
        SceneLogActivityTest.waitFor(create::isShown);
        assertEquals(grid.getContext().getString(R.string.quec_scene_pop_add_title),
                ((TextView) create.findViewById(R.id.tvFunc)).getText().toString());
        SceneLogActivityTest.sleep(900);
        create.performClick();
        // The start is read from the host's shadow, since the fragment starts the editor through
        // its activity.
        assertEquals(CreateSceneActivity.class.getName(), shadowOf(host.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theEditIconOpensTheSceneInTheEditor() {
        CloudStandIn cloud = cloudRule.cloud();
        SceneLogActivityTest.signIn(cloud);
        String sceneId = SceneLogActivityTest.saveScene(cloud, "Evening");

        RecyclerView grid = openScenes(1);
        View edit = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivEdit);
        // A non-zero size shows the icon is laid out and reachable, not just present in the row.
        assertTrue(edit.getWidth() > 0 && edit.getHeight() > 0);
        SceneLogActivityTest.sleep(900);
        edit.performClick();
        Intent next = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(CreateSceneActivity.class.getName(), next.getComponent().getClassName());
        // The editor gets the scene to open through the "id" extra, which must match the saved id.
        assertEquals(sceneId, next.getStringExtra("id"));
    }

    @Test
    public void tappingACardRunsTheScene() {
        CloudStandIn cloud = cloudRule.cloud();
        SceneLogActivityTest.signIn(cloud);
        String sceneId = SceneLogActivityTest.saveScene(cloud, "Evening");

        RecyclerView grid = openScenes(1);
        // the app drops any tap within 800 ms of the last one (ClickFilter)
        SceneLogActivityTest.sleep(900);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardView).performClick();
        // Both conditions are needed: the cloud logs the run, and the card shows its outcome
        // afterwards.
        SceneLogActivityTest.waitFor(() -> cloud.table("sceneLogs").size() == 1
                && resultShown(grid));
        // The only log row, since exactly one run was made.
        Map<String, Object> log = cloud.table("sceneLogs").values().iterator().next();
        assertEquals(sceneId, log.get("sceneId"));
        TextView result = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvResult);
        assertEquals(grid.getContext().getString(R.string.quec_scene_execute_success), result.getText().toString());
    }

    @Test
    public void deletingTheLastSceneLeavesNoCardUnderTheEmptyState() {
        CloudStandIn cloud = cloudRule.cloud();
        SceneLogActivityTest.signIn(cloud);
        SceneLogActivityTest.saveScene(cloud, "Evening");

        RecyclerView grid = openScenes(1);
        SceneLogActivityTest.sleep(900);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivEdit).performClick();
        Intent edit = shadowOf(host.get()).getNextStartedActivity();
        // Try-with-resources closes the editor before the grid is checked, as it would be after
        // the user leaves it.
        try (ActivityController<CreateSceneActivity> editor = Robolectric.buildActivity(CreateSceneActivity.class, edit).setup()) {
            View delete = editor.get().findViewById(R.id.tv_delete);
            SceneLogActivityTest.waitFor(delete::isShown);
            SceneLogActivityTest.sleep(900);
            delete.performClick();
            SceneLogActivityTest.sleep(900);
            // Confirms the delete in the dialog the delete button opened.
            ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
            // The editor finishes once the cloud table is empty; both are waited for before the
            // grid is checked.
            SceneLogActivityTest.waitFor(() -> cloud.table("scenes").isEmpty() && editor.get().isFinishing());
        }
        View create = grid.getRootView().findViewById(R.id.goCreate);
        SceneLogActivityTest.waitFor(create::isShown);
        View screen = host.get().getWindow().getDecorView();
        // The whole window is laid out at an exact 1080 by 1920, so the visible rectangles below
        // reflect the real screen.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        assertTrue(create.getGlobalVisibleRect(new Rect()));
        // The grid has no visible area, so no leftover card lies under the empty state.
        assertFalse(grid.getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void theSwitchInTheEditorMakesTheSceneCommon() {
        CloudStandIn cloud = cloudRule.cloud();
        SceneLogActivityTest.signIn(cloud);
        String sceneId = SceneLogActivityTest.saveScene(cloud, "Evening");

        // Opens the editor directly with the scene's id instead of going through the grid.
        Intent edit = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CreateSceneActivity.class).putExtra("id", sceneId);
        try (ActivityController<CreateSceneActivity> editor = Robolectric.buildActivity(CreateSceneActivity.class, edit).setup()) {
            TextView name = editor.get().findViewById(R.id.tvSetName);
            // The name shows once the scene has loaded; tapping earlier would act on an empty
            // editor.
            SceneLogActivityTest.waitFor(() -> "Evening".contentEquals(name.getText()));
            SceneLogActivityTest.sleep(900);
            View common = editor.get().findViewById(R.id.ivAddToCommon);
            common.performClick();
            // The cloud row must have its "isCommon" flag set to true.
            SceneLogActivityTest.waitFor(() -> Boolean.TRUE.equals(cloud.table("scenes").get(sceneId).get("isCommon")));
            // The switch shows its on drawable only after the save, so this is waited for as well.
            SceneLogActivityTest.waitFor(() -> shadowOf(common.getBackground()).getCreatedFromResId()
                    == com.galrenex.basic.ui.R.drawable.quec_basic_ui_custom_switch_on);
        }
    }

    /**
     * Called inside waitFor. Each poll runs pending main-thread work and lays the grid out again
     * so the row is rebound with the new state.
     */
    private static boolean resultShown(RecyclerView grid) {
        shadowOf(Looper.getMainLooper()).idle();
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(0);
        // The holder can be null before a layout binds it, which counts as not shown yet.
        return holder != null && holder.itemView.findViewById(R.id.tvResult).getVisibility() == View.VISIBLE;
    }

    /**
     * Reads the title text of the card at that adapter position; the grid must already be laid
     * out.
     */
    private static String title(RecyclerView grid, int position) {
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvTitle)).getText().toString();
    }
}
