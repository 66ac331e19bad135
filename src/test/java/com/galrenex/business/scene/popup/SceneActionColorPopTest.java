package com.galrenex.business.scene.popup;

import static com.galrenex.business.scene.ui.SceneLogActivityTest.signIn;
import static com.galrenex.business.scene.ui.SceneLogActivityTest.sleep;
import static com.galrenex.business.scene.ui.SceneLogActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrenex.business.scene.R;
import com.galrenex.business.scene.ui.CreateSceneActivity;
import com.galrenex.business.scene.view.QuecColorPanel;
import com.galrenex.sdk.scene.bean.QuecMetaDataModel;
import com.galrenex.sdk.scene.bean.QuecSceneActionModel;
import com.galrenex.sdk.scene.bean.QuecSceneInfoModel;
import com.galrenex.sdk.scene.bean.QuecSceneModel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.token.TokenManager;
import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;
import cloudstandin.DeviceEndpoints;
import scene.api.SceneApi;

/**
 * A scene's colour-light action: in the scene editor the colour data point opens the colour
 * panel, and the colour picked there is the action's value the scene is saved with; a number
 * (brightness) is saved with the value shown, with its unit, as its sub name.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneActionColorPopTest {

    /**
     * Three writable data points with sort 1 to 3, so the actions list shows power, colour and
     * brightness in that order. Brightness runs from 0 to 100 in steps of 10 with unit "%".
     */
    private static final String TSL = "{\"properties\":["
            + "{\"id\":1,\"code\":\"power\",\"name\":\"Power\",\"dataType\":\"BOOL\",\"subType\":\"RW\",\"sort\":1,"
            + "\"specs\":[{\"dataType\":\"BOOL\",\"name\":\"off\",\"value\":\"false\"},{\"dataType\":\"BOOL\",\"name\":\"on\",\"value\":\"true\"}]},"
            + "{\"id\":2,\"code\":\"colour_data\",\"name\":\"Colour\",\"dataType\":\"INT\",\"subType\":\"RW\",\"sort\":2,"
            + "\"specs\":[{\"min\":\"-16777216\",\"max\":\"-1\",\"step\":\"1\",\"unit\":\"\"}]},"
            + "{\"id\":3,\"code\":\"brightness\",\"name\":\"Brightness\",\"dataType\":\"INT\",\"subType\":\"RW\",\"sort\":3,"
            + "\"specs\":[{\"min\":\"0\",\"max\":\"100\",\"step\":\"10\",\"unit\":\"%\"}]}]}";

    @Rule
    public CloudStandInRule cloudRule = new CloudStandInRule();

    /**
     * A field, so tearDown can close the editor even if an assertion fails.
     */
    private ActivityController<CreateSceneActivity> editor;

    @After
    public void tearDown() {
        TokenManager.INSTANCE.clearToken();
        if (editor != null) {
            editor.close();
        }
    }

    @Test
    public void theColourPickedOnThePanelIsSavedInTheAction() {
        CloudStandIn cloud = cloudRule.cloud();
        signIn(cloud);
        // Defines the product "pk-rgb", which the saved scene's device refers to, so the editor
        // can load its thing model.
        DeviceEndpoints.defineProduct(cloud, "pk-rgb", "Colour light", TSL);
        String sceneId = saveScene(cloud);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateSceneActivity.class).putExtra("id", sceneId);
        editor = Robolectric.buildActivity(CreateSceneActivity.class, intent).setup();
        Activity activity = editor.get();
        // The editor must have its toolbar navigation icon set.
        assertNotNull(((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getNavigationIcon());
        RecyclerView devices = activity.findViewById(R.id.swipeRecyclerView);
        // One device row is expected: the light in the saved scene.
        waitFor(() -> devices.getAdapter() != null && devices.getAdapter().getItemCount() == 1);
        devices.measure(0, 0);
        devices.layout(0, 0, 1080, 1920);

        // the device's actions: the light's writable data points, from its thing model
        sleep(900);
        // the row's own view (the swipe list wraps it in its menu layout)
        ((View) devices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivHead).getParent()).performClick();
        // The actions popup is kept, because its confirm button is tapped at the end.
        View actions = popup(R.id.recyclerView);
        RecyclerView rows = actions.findViewById(R.id.recyclerView);
        // Waits for all three writable points of the light to be listed.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // Position 1 is the colour point, as its sort value is 2.
        View colourRow = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Colour", ((TextView) colourRow.findViewById(R.id.tvTitle)).getText().toString());
        sleep(900);
        colourRow.findViewById(R.id.llAction).performClick();

        // the colour panel: a touch right of the wheel is moved onto its edge, at hue 0 (red)
        View colour = popup(R.id.color_panel);
        QuecColorPanel panel = colour.findViewById(R.id.color_panel);
        // An exact width of 400 with an unspecified height; the layout below then fixes the panel
        // at 400 by 400.
        panel.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        panel.layout(0, 0, 400, 400);
        // x = 450 lies 50 px beyond the 400 px width, level with the centre at y = 200.
        touch(panel, 450, 200);
        // Reads the colour at the panel's right edge, x = 399, mid-height.
        int picked = panel.getPixelColor(399, 200);
        float[] hsv = new float[3];
        Color.colorToHSV(picked, hsv);
        assertEquals(0f, hsv[0], 1f);
        // A hue within 1 degree of 0 and a saturation within 0.02 of 1 together mean full red.
        assertEquals(1f, hsv[1], 0.02f);
        colour.findViewById(R.id.tvSubmit).performClick();
        // The colour dot appears on the row after submit; each poll lays the rows out again so the
        // rebound row is read.
        waitFor(() -> {
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 1920);
            return rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.circleView).getVisibility() == View.VISIBLE;
        });

        // brightness 50: the value shown with its unit is the action's sub name
        sleep(900);
        // Position 2 is brightness, the last point by sort.
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.llAction).performClick();
        View number = popup(R.id.seekbar);
        // a frame lays the popup out: the + button has its size
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(number.findViewById(R.id.img_add).isShown() && number.findViewById(R.id.img_add).getWidth() > 0);
        // Five taps at the model's step of 10 give the 50 asserted below.
        for (int i = 0; i < 5; i++) {
            number.findViewById(R.id.img_add).performClick();
        }
        number.findViewById(R.id.tvSubmit).performClick();

        // confirm the actions, then save the scene
        actions.findViewById(R.id.tv_sure).performClick();
        sleep(900);
        // The save button must be shown with a height, not hidden behind the popups.
        View save = activity.findViewById(R.id.tvSave);
        assertTrue(save.isShown() && save.getHeight() > 0);
        save.performClick();
        // The save reaches the cloud asynchronously, so the test waits until the colour action is
        // stored.
        waitFor(() -> action(cloud, sceneId, "colour_data") != null);
        // The stored value is compared as an int with the colour read from the panel.
        assertEquals(picked, ((Number) action(cloud, sceneId, "colour_data").get("value")).intValue());
        // The sub name is the value followed by the unit: 50 and "%" give "50%".
        assertEquals("50%", action(cloud, sceneId, "brightness").get("subName"));
    }

    /**
     * Sends a down and an up at the same point and time with meta state 0, so the panel sees a
     * tap; each event is recycled after dispatch.
     */
    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** The action of that data point stored on the cloud for the scene, or null. */
    private static Map<?, ?> action(CloudStandIn cloud, String sceneId, String code) {
        // Only the first device in metaDataList is searched; null comes back when no action has
        // that code.
        Map<String, Object> scene = cloud.table("scenes").get(sceneId);
        List<?> metaData = (List<?>) ((Map<?, ?>) scene.get("sceneInfo")).get("metaDataList");
        for (Object action : (List<?>) ((Map<?, ?>) metaData.get(0)).get("actionList")) {
            if (code.equals(((Map<?, ?>) action).get("code"))) {
                return (Map<?, ?>) action;
            }
        }
        return null;
    }

    /** A scene that switches the colour light on, saved through the app's scene API. */
    private static String saveScene(CloudStandIn cloud) {
        // The scene starts with only the power action, set to true with sub name "on".
        QuecSceneActionModel action = new QuecSceneActionModel();
        action.setId(1);
        action.setCode("power");
        action.setName("Power");
        action.setDataType("BOOL");
        action.setValue(true);
        action.setSubName("on");
        QuecMetaDataModel device = new QuecMetaDataModel();
        device.setProductKey("pk-rgb");
        // The product key matches the product defined in the test, so the editor can resolve the
        // device's thing model.
        device.setDeviceKey("dk1");
        device.setDeviceName("Colour light");
        // Copied into an ArrayList so the list can be changed; singletonList alone cannot.
        device.setActionList(new ArrayList<>(Collections.singletonList(action)));
        QuecSceneInfoModel info = new QuecSceneInfoModel();
        info.setName("Party");
        info.setMetaDataList(new ArrayList<>(Collections.singletonList(device)));
        QuecSceneModel scene = new QuecSceneModel();
        scene.setSceneInfo(info);
        // Stays null until the callback runs, so waitFor knows when the call is done.
        AtomicReference<Boolean> saved = new AtomicReference<>();
        SceneApi.INSTANCE.updateScene(scene, r -> saved.set(r.isSuccess()));
        // Waits only for the callback; whether the save succeeded is not checked here.
        waitFor(() -> saved.get() != null);
        // Reads the id from the only scene row, since the test saves just this one scene.
        return (String) ((Map<?, ?>) cloud.table("scenes").values().iterator().next().get("sceneInfo")).get("sceneId");
    }

    private static View popup(int id) {
        View[] found = new View[1];
        // Polls until the latest popup is showing and contains the id, so an older popup that is
        // still the latest is not taken.
        waitFor(() -> {
            PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (window != null && window.isShowing() && window.getContentView().findViewById(id) != null) {
                found[0] = window.getContentView();
                return true;
            }
            return false;
        });
        return found[0];
    }
}
