/*
 * Drives the scene run log end to end against the in-process cloud from CloudStandInRule. setUp
 * signs a user in with tokens that cloud issues, and saveScene stores a one-lamp scene through
 * SceneApi and reads its id back from the cloud's "scenes" table. The test runs that scene through
 * SceneRepository before opening SceneLogActivity. waitFor pumps the main looper while it polls,
 * because the app's callbacks land there. signOut must run after every test because
 * TokenManager.INSTANCE is a static singleton.
 */
package com.galrenex.business.scene.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrenex.business.scene.R;
import com.galrenex.sdk.scene.bean.QuecMetaDataModel;
import com.galrenex.sdk.scene.bean.QuecSceneActionModel;
import com.galrenex.sdk.scene.bean.QuecSceneInfoModel;
import com.galrenex.sdk.scene.bean.QuecSceneModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.token.TokenManager;
import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;
import repository.SceneRepository;
import scene.api.SceneApi;

/**
 * The scene run log: a scene run through the app's repository shows up in the log screen, and
 * clearing the log empties it on the cloud and on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneLogActivityTest {

    @Rule
    public CloudStandInRule cloudRule = new CloudStandInRule();

    @Before
    public void setUp() {
        // Signing in before each test means every cloud call the app makes carries a valid access
        // token.
        signIn(cloudRule.cloud());
    }

    @After
    public void signOut() {
        // the token outlives this test class (the sandbox keeps statics): later tests start signed out
        TokenManager.INSTANCE.clearToken();
    }

    /** Signs a user in with tokens the stand-in issued, as the login does. */
    @SuppressWarnings("unchecked")
    public static void signIn(CloudStandIn cloud) {
        // issue returns nested maps. The casts below assume accessToken and refreshToken each hold
        // a "token" String and an "expirationTime" Long; any other shape fails with
        // ClassCastException or NullPointerException.
        Map<String, Object> tokens = cloud.sessions.issue("u-scene");
        Map<String, Object> access = (Map<String, Object>) tokens.get("accessToken");
        Map<String, Object> refresh = (Map<String, Object>) tokens.get("refreshToken");
        TokenManager.INSTANCE.saveToken((String) access.get("token"), (String) refresh.get("token"),
                (Long) access.get("expirationTime"), (Long) refresh.get("expirationTime"));
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt becomes an AssertionError, so the test fails instead of carrying on
            // after a shortened wait.
            throw new AssertionError(e);
        }
    }

    public static void waitFor(BooleanSupplier condition) {
        // Polls for up to 30 seconds of wall-clock time and idles the main looper each round so
        // posted callbacks and view updates run. The final assert checks the condition once more
        // after the deadline and fails the test if it still does not hold.
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A scene with one lamp switched on, saved on the cloud through the app's scene API. */
    public static String saveScene(CloudStandIn cloud, String name) {
        // The models nest as an action list inside the device, a device list inside the scene
        // info, and the info inside the scene. The ArrayList copies keep those lists mutable.
        QuecSceneActionModel action = new QuecSceneActionModel();
        action.setId(1);
        action.setCode("power");
        action.setName("Power");
        action.setDataType("BOOL");
        action.setValue(true);
        action.setSubName("on");
        QuecMetaDataModel device = new QuecMetaDataModel();
        device.setProductKey("pk1");
        device.setDeviceKey("dk1");
        device.setDeviceName("Lamp");
        device.setActionList(new ArrayList<>(Collections.singletonList(action)));
        QuecSceneInfoModel info = new QuecSceneInfoModel();
        info.setName(name);
        info.setMetaDataList(new ArrayList<>(Collections.singletonList(device)));
        QuecSceneModel scene = new QuecSceneModel();
        scene.setSceneInfo(info);
        AtomicReference<Boolean> saved = new AtomicReference<>();
        // updateScene answers asynchronously. saved stays null until the callback runs, so waiting
        // for non-null tells "no answer yet" apart from "failed".
        SceneApi.INSTANCE.updateScene(scene, r -> saved.set(r.isSuccess()));
        waitFor(() -> saved.get() != null);
        assertTrue(saved.get());
        // The cloud assigns the scene id, so it is found by scanning the stored rows for the
        // matching name. If two scenes share a name, the first row the table yields wins.
        for (Map<String, Object> stored : cloud.table("scenes").values()) {
            Map<?, ?> storedInfo = (Map<?, ?>) stored.get("sceneInfo");
            if (name.equals(storedInfo.get("name"))) {
                return (String) storedInfo.get("sceneId");
            }
        }
        throw new AssertionError("scene not stored: " + name);
    }

    @Test
    public void aSceneRunIsLoggedAndClearingEmptiesTheLog() {
        CloudStandIn cloud = cloudRule.cloud();
        String sceneId = saveScene(cloud, "Evening");
        AtomicReference<String> outcome = new AtomicReference<>();
        // The callback records the data on success, or "error" plus the code on failure, so a
        // failed run shows its code in the assertion message instead of a null.
        new SceneRepository().executeScene(sceneId, r -> outcome.set(r.isSuccess() ? r.getData() : "error " + r.getCode()));
        waitFor(() -> outcome.get() != null);
        assertEquals("1", outcome.get());

        // setup() takes the activity through create, start and resume, so the log load starts
        // here.
        ActivityController<SceneLogActivity> controller = Robolectric.buildActivity(SceneLogActivity.class).setup();
        SceneLogActivity activity = controller.get();
        androidx.appcompat.widget.Toolbar bar = activity.findViewById(R.id.toolbar);
        assertNotNull(bar.getNavigationIcon());
        assertEquals(activity.getString(R.string.quec_scene_smart_log), bar.getTitle().toString());
        RecyclerView list = activity.findViewById(R.id.swipeRecyclerView);
        // a date row, then the run
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView bind its view holders.
        // Without it, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View run = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Evening", ((TextView) run.findViewById(R.id.tvSceneName)).getText().toString());
        assertEquals(activity.getString(R.string.quec_scene_execute_success),
                ((TextView) run.findViewById(R.id.tvResult)).getText().toString());

        // clear: the confirm dialog's yes button deletes the log on the cloud and reloads
        View delete = activity.findViewById(R.id.tvDelete);
        // The clear button must already be visible, since the log holds one run.
        assertEquals(View.VISIBLE, delete.getVisibility());
        // This wait before the first tap keeps it clear of any earlier tap in the app's shared
        // click filter.
        sleep(900);
        delete.performClick();
        // Idling the looper lets the click handler show the confirm dialog before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // the app drops any tap within 800 ms of the last one (ClickFilter)
        sleep(900);
        confirm.findViewById(com.galrenex.basic.ui.R.id.yes).performClick();
        // Waits for all three effects together: the cloud's sceneLogs table is empty, the dialog
        // is dismissed, and the empty-state layout shows after the reload.
        waitFor(() -> cloud.table("sceneLogs").isEmpty() && !confirm.isShowing()
                && activity.findViewById(R.id.layoutNoData).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.quec_scene_log_no_data),
                ((TextView) activity.findViewById(R.id.tvTip)).getText().toString());
        // Closing the controller destroys the activity so it does not linger into the next test.
        controller.close();
    }
}
