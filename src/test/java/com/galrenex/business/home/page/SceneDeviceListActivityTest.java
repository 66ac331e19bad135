/*
 * Drives the scene editor's add button into the device picker and back under Robolectric, for a
 * signed-in user whose two bound devices sit in the rule's CloudStandIn tables. The @Before step
 * issues a session, stores its tokens and login flags in the app's singletons, then defines
 * product pk1 and binds d1 and d2 to u-scene. The test runs the editor and the picker as two
 * controllers and passes the picker's result into the editor by hand. It then checks the editor's
 * own list. Both lists are measured and laid out by hand before their rows are read, and every
 * wait pumps the main looper because the lists fill asynchronously.
 */
package com.galrenex.business.home.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.galrenex.business.home.page.ui.SceneDeviceListActivity;
import com.galrenex.business.scene.ui.CreateSceneActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.token.TokenManager;
import cache.CacheConfigManager;
import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;
import cloudstandin.DeviceEndpoints;

/**
 * The scene device picker (route "scene_select_activity") as the scene editor opens it: the user's
 * devices from the cloud stand-in, one chosen, handed back to the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneDeviceListActivityTest {
    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    private Application app;
    private CloudStandIn cloud;

    @Before
    @SuppressWarnings("unchecked")
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        cloud = cloudRule.cloud();
        // issue returns nested maps; the casts rely on accessToken and refreshToken each holding a
        // String token and a Long expirationTime.
        Map<String, Object> tokens = cloud.sessions.issue("u-scene");
        Map<String, Object> access = (Map<String, Object>) tokens.get("accessToken");
        Map<String, Object> refresh = (Map<String, Object>) tokens.get("refreshToken");
        TokenManager.INSTANCE.saveToken((String) access.get("token"), (String) refresh.get("token"),
                (Long) access.get("expirationTime"), (Long) refresh.get("expirationTime"));
        // uid and isLogin are written straight into the cache, so the screens treat u-scene as
        // signed in without the login pages.
        CacheConfigManager.getInstance().put("uid", "u-scene");
        CacheConfigManager.getInstance().put("isLogin", true);
        DeviceEndpoints.defineProduct(cloud, "pk1", "Lamp", "{\"properties\":[]}");
        for (String dk : new String[]{"d1", "d2"}) {
            DeviceEndpoints.registerDevice(cloud, "pk1", dk, "sn-" + dk, "code-" + dk);
            Map<String, Object> binding = new LinkedHashMap<>();
            binding.put("uid", "u-scene");
            binding.put("pk", "pk1");
            binding.put("dk", dk);
            binding.put("deviceName", "Lamp " + dk);
            // seq is the table size before this put, so with an empty table d1 gets 0 and d2 gets
            // 1.
            binding.put("seq", (long) cloud.table("bindings").size());
            // Bindings are keyed uid/pk/dk, here u-scene/pk1/d1 and u-scene/pk1/d2.
            cloud.table("bindings").put("u-scene/pk1/" + dk, binding);
        }
    }

    @Test
    public void theSceneEditorGetsTheChosenDeviceBack() throws InterruptedException {
        try (ActivityController<CreateSceneActivity> editor = Robolectric.buildActivity(CreateSceneActivity.class).setup()) {
            assertNotNull(((Toolbar) editor.get().findViewById(com.galrenex.business.scene.R.id.toolbar)).getNavigationIcon());
            Thread.sleep(810); // the app drops a tap within 800 ms of the last one
            editor.get().findViewById(com.galrenex.business.scene.R.id.rlAdd).performClick();
            // The editor asks for a result; the request is kept so the same intent can route the
            // picker's answer back to it.
            ShadowActivity.IntentForResult asked = shadowOf(editor.get()).getNextStartedActivityForResult();
            assertEquals(SceneDeviceListActivity.class.getName(), asked.intent.getComponent().getClassName());

            // The picker is built from the editor's own intent, so it receives whatever extras the
            // editor put there.
            try (ActivityController<SceneDeviceListActivity> picker = Robolectric.buildActivity(SceneDeviceListActivity.class, asked.intent).setup()) {
                RecyclerView list = picker.get().findViewById(com.galrenex.business.scene.device.list.R.id.swipeRecyclerView);
                // Two items are expected, one for each device bound to u-scene.
                waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
                TextView confirm = picker.get().findViewById(R.id.tv_seleted);
                // With nothing chosen yet the confirm button is disabled and the title formats the
                // selected count as 0.
                assertEquals(false, confirm.isEnabled());
                assertEquals(app.getString(R.string.quec_sure), confirm.getText().toString());
                Toolbar bar = picker.get().findViewById(R.id.toolbar);
                assertNotNull(bar.getNavigationIcon());
                assertEquals(String.format(app.getString(R.string.quec_ota_device_selected), 0), bar.getTitle().toString());
                // Without this measure and layout pass the RecyclerView has no child views, and
                // getChildAt(1) would return null.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                // Child 1 is the second row; the final check expects the editor to show its name,
                // Lamp d2.
                list.getChildAt(1).performClick();
                waitFor(confirm::isEnabled);
                Thread.sleep(810); // the app drops a tap within 800 ms of the last one
                confirm.performClick();
                // The picker finished with code 200; receiveResult delivers that code and its
                // result intent to the editor as the system would.
                assertEquals(200, shadowOf(picker.get()).getResultCode());
                shadowOf(editor.get()).receiveResult(asked.intent, 200, shadowOf(picker.get()).getResultIntent());
            }
            RecyclerView scene = editor.get().findViewById(com.galrenex.business.scene.R.id.swipeRecyclerView);
            // The editor's list shows one entry, the chosen device, and is laid out below so that
            // child 0 exists.
            waitFor(() -> scene.getAdapter() != null && scene.getAdapter().getItemCount() == 1);
            scene.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            scene.layout(0, 0, 1080, 1920);
            assertEquals(true, shows(scene.getChildAt(0), "Lamp d2"));
        }
    }

    /**
     * Searches the view tree depth-first for a TextView whose text equals text exactly and stops
     * at the first match. A view that is neither a matching TextView nor a group gives false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void waitFor(BooleanSupplier condition) {
        // Checks the condition before each step and throws AssertionError once 30 s of wall-clock
        // time have passed.
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met within 30 s");
            }
            // Each pass advances the paused main looper by 50 ms, so posted and delayed work runs;
            // yield lets background threads progress between passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.yield();
        }
    }
}
