/*
 * Three tests of device properties in the automation editor, driven through its popups. Each test
 * signs user u-dev in, publishes the TSL below for product pk-lamp, and adds a bindings row that
 * gives the user device dk1. The first two tests also seed automation 41 and open it from the
 * list; the third builds a new automation and goes through the device picker. popup() waits for
 * the showing PopupWindow that holds a given view id. tap() waits out the click window, clicks and
 * idles the main looper. The results are read back from the automations table the editor writes.
 */
package com.galrenex.business.automate;

import static com.galrenex.business.automate.AutomationEditTest.tap;
import static com.galrenex.business.automate.AutomationListTest.signIn;
import static com.galrenex.business.automate.AutomationListTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.router.RouteManager;
import app.token.TokenManager;
import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;
import cloudstandin.DeviceEndpoints;

/**
 * A device condition in the automation editor: the device's values come from the thing model the
 * cloud publishes for automations (readable properties of a product the user has bound), a number
 * is set on its popup, and the automation is saved with it. A new automation gets its device
 * action and device condition through the device picker.
 */
@RunWith(RobolectricTestRunner.class)
public class AutomationDeviceValueTest {

    /**
     * Three properties: power (BOOL, RW), level (INT, R, 0 to 100 in steps of 1) and reset (BOOL,
     * W). The condition value list is expected to hold two rows, power then level, leaving out the
     * write-only reset. The action list in the third test also expects two rows, with power at row
     * 0.
     */
    private static final String TSL = "{\"properties\":["
            + "{\"id\":1,\"code\":\"power\",\"name\":\"Power\",\"dataType\":\"BOOL\",\"subType\":\"RW\",\"sort\":1,"
            + "\"specs\":[{\"dataType\":\"BOOL\",\"name\":\"off\",\"value\":\"false\"},{\"dataType\":\"BOOL\",\"name\":\"on\",\"value\":\"true\"}]},"
            + "{\"id\":2,\"code\":\"level\",\"name\":\"Level\",\"dataType\":\"INT\",\"subType\":\"R\",\"sort\":2,"
            + "\"specs\":[{\"min\":\"0\",\"max\":\"100\",\"step\":\"1\",\"unit\":\"%\"}]},"
            + "{\"id\":3,\"code\":\"reset\",\"name\":\"Reset\",\"dataType\":\"BOOL\",\"subType\":\"W\",\"sort\":3,"
            + "\"specs\":[{\"dataType\":\"BOOL\",\"name\":\"no\",\"value\":\"false\"},{\"dataType\":\"BOOL\",\"name\":\"yes\",\"value\":\"true\"}]}]}";

    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    /**
     * Kept as a field so that tearDown can close it even when an assertion fails. The third test
     * never sets it, which is why tearDown checks for null.
     */
    private ActivityController<FragmentActivity> host;

    @After
    public void tearDown() {
        AutomationEditTest.pastClickWindow();
        // Clears the signed-in token so it cannot carry over into the next test.
        TokenManager.INSTANCE.clearToken();
        if (host != null) {
            host.close();
        }
    }

    @Test
    public void aDeviceConditionValueIsSetOnItsPopupAndSaved() {
        CloudStandIn cloud = cloudRule.cloud();
        signIn(cloud, "u-dev");
        DeviceEndpoints.defineProduct(cloud, "pk-lamp", "Lamp", TSL);
        Map<String, Object> binding = new LinkedHashMap<>();
        binding.put("uid", "u-dev");
        binding.put("pk", "pk-lamp");
        binding.put("dk", "dk1");
        binding.put("deviceName", "Lamp");
        // A bindings row is keyed "uid/pk/dk", so "u-dev/pk-lamp/dk1" gives this user the lamp.
        cloud.table("bindings").put("u-dev/pk-lamp/dk1", binding);
        seed(cloud);

        // the list opens the automation in the editor
        Fragment list = RouteManager.getInstance().createFragment(RuntimeEnvironment.getApplication(), "QUEC_AUTOAUTO_MAIN_FRAGMENT", null);
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        RecyclerView autos = list.requireView().findViewById(R.id.swipeRecyclerView);
        // Only automation 41 exists, so the list must show exactly one row.
        waitFor(() -> autos.getAdapter() != null && autos.getAdapter().getItemCount() == 1);
        AutomationListTest.relayout(autos);
        tap(autos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardView));
        // peek waits without taking the intent off the queue; get on the next line then takes it.
        waitFor(() -> shadowOf(host.get()).peekNextStartedActivity() != null);
        Intent started = shadowOf(host.get()).getNextStartedActivity();
        Activity editor = Robolectric.buildActivity(
                RouteManager.getInstance().getActivityClass("QUEC_AUTOAUTO_CREATE_ACTIVITY"), started).setup().get();
        // An editor opened for an existing automation is expected to show a navigation icon on its
        // toolbar.
        assertNotNull(((androidx.appcompat.widget.Toolbar) editor.findViewById(R.id.toolbar)).getNavigationIcon());
        RecyclerView conditions = editor.findViewById(R.id.conditionRecyclerView);
        // The seeded automation has one condition, the lamp's power, so one card is expected.
        waitFor(() -> conditions.getAdapter() != null && conditions.getAdapter().getItemCount() == 1);
        AutomationListTest.relayout(conditions);

        // the condition's device: only its readable values are offered
        tap((View) conditions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivHead).getParent());
        // The properties popup is recognised by its tv_sure button; the rows load after it shows.
        View properties = popup(R.id.tv_sure);
        RecyclerView rows = properties.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        AutomationListTest.relayout(rows);
        // Rows follow the TSL's sort order, so Level is at index 1, after Power.
        assertEquals("Level", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvTitle)).getText().toString());

        // level greater than 1
        tap(rows.findViewHolderForAdapterPosition(1).itemView);
        View number = popup(R.id.seekbar);
        tap(number.findViewById(R.id.tvGreater));
        tap(number.findViewById(R.id.img_add));
        tap(number.findViewById(R.id.tvSubmit));
        tap(properties.findViewById(R.id.tv_sure));

        // An existing automation saves without the name prompt that a new one gets in the third
        // test.
        tap(editor.findViewById(R.id.tvSave));
        // the device's power condition stays; the level is added beside it
        waitFor(() -> savedProperties(cloud).size() == 2);
        List<Map<?, ?>> saved = savedProperties(cloud);
        assertEquals("power", saved.get(0).get("code"));
        assertEquals("level", saved.get(1).get("code"));
        // The level is stored as the string "1", not as a number.
        assertEquals("1", saved.get(1).get("value"));
        assertEquals(">", saved.get(1).get("compare"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void clearingOneOfTwoValuesOfADeviceLeavesItsCardUnset() {
        CloudStandIn cloud = cloudRule.cloud();
        signIn(cloud, "u-dev");
        DeviceEndpoints.defineProduct(cloud, "pk-lamp", "Lamp", TSL);
        Map<String, Object> binding = new LinkedHashMap<>();
        binding.put("uid", "u-dev");
        binding.put("pk", "pk-lamp");
        binding.put("dk", "dk1");
        binding.put("deviceName", "Lamp");
        cloud.table("bindings").put("u-dev/pk-lamp/dk1", binding);
        seed(cloud);
        // a second condition on the lamp: level greater than 1
        List<Object> conditionList = (List<Object>) cloud.table("automations").get("41").get("conditions");
        // The first condition is copied so that changing "property" leaves the seeded power
        // condition as it was; the device fields are shared.
        Map<String, Object> second = new LinkedHashMap<>((Map<String, Object>) conditionList.get(0));
        Map<String, Object> level = new LinkedHashMap<>();
        level.put("id", 2);
        level.put("code", "level");
        level.put("name", "Level");
        level.put("dataType", "INT");
        level.put("value", "1");
        level.put("compare", ">");
        second.put("property", level);
        // sort 2 places the level condition after power, as card 1.
        second.put("sort", 2);
        conditionList.add(second);

        Fragment list = RouteManager.getInstance().createFragment(RuntimeEnvironment.getApplication(), "QUEC_AUTOAUTO_MAIN_FRAGMENT", null);
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        RecyclerView autos = list.requireView().findViewById(R.id.swipeRecyclerView);
        waitFor(() -> autos.getAdapter() != null && autos.getAdapter().getItemCount() == 1);
        AutomationListTest.relayout(autos);
        tap(autos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardView));
        waitFor(() -> shadowOf(host.get()).peekNextStartedActivity() != null);
        Activity editor = Robolectric.buildActivity(RouteManager.getInstance().getActivityClass("QUEC_AUTOAUTO_CREATE_ACTIVITY"),
                shadowOf(host.get()).getNextStartedActivity()).setup().get();
        RecyclerView conditions = editor.findViewById(R.id.conditionRecyclerView);
        // Both seeded conditions must show as cards before the lamp is tapped.
        waitFor(() -> conditions.getAdapter() != null && conditions.getAdapter().getItemCount() == 2);
        AutomationListTest.relayout(conditions);

        // the level value is cleared on the lamp's values, the power stays
        tap((View) conditions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivHead).getParent());
        View properties = popup(R.id.tv_sure);
        RecyclerView rows = properties.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        AutomationListTest.relayout(rows);
        tap(rows.findViewHolderForAdapterPosition(1).itemView);
        tap(popup(R.id.seekbar).findViewById(R.id.tvClear));
        tap(properties.findViewById(R.id.tv_sure));
        // the level card stays, waiting for a value
        waitFor(() -> {
            AutomationListTest.relayout(conditions);
            return editor.getString(R.string.quec_scene_not_set_action).equals(((TextView) conditions
                    .findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvContent)).getText().toString());
        });
    }

    @Test
    public void aNewAutomationGetsADeviceActionAndADeviceConditionFromThePicker() {
        CloudStandIn cloud = cloudRule.cloud();
        signIn(cloud, "u-dev");
        DeviceEndpoints.defineProduct(cloud, "pk-lamp", "Lamp", TSL);
        // Unlike the other tests, the device is also registered with a serial and a code before
        // the binding is added.
        DeviceEndpoints.registerDevice(cloud, "pk-lamp", "dk1", "sn-dk1", "code-dk1");
        Map<String, Object> binding = new LinkedHashMap<>();
        binding.put("uid", "u-dev");
        binding.put("pk", "pk-lamp");
        binding.put("dk", "dk1");
        binding.put("deviceName", "Desk lamp");
        cloud.table("bindings").put("u-dev/pk-lamp/dk1", binding);
        Class<? extends Activity> route = RouteManager.getInstance().getActivityClass("QUEC_AUTOAUTO_CREATE_ACTIVITY");
        Activity editor = Robolectric.buildActivity(route,
                new Intent(RuntimeEnvironment.getApplication(), route).putExtra("create_auto", true)).setup().get();

        // action: control a device, the lamp picked on the device picker, its power off
        tap(editor.findViewById(R.id.rlAddAction));
        // The add-action sheet is recognised by its delay entry; clDevice starts the device
        // picker.
        tap(popup(R.id.clDelay).findViewById(R.id.clDevice));
        View properties = pickLampAndOpenIt(editor, R.id.actionRecyclerView);
        RecyclerView rows = properties.findViewById(R.id.recyclerView);
        // Row 0 is power. Its options list starts with the spec named "off", whose value "false"
        // the save is expected to carry.
        tap(rows.findViewHolderForAdapterPosition(0).itemView);
        View options = popup(R.id.recycler);
        RecyclerView values = options.findViewById(R.id.recycler);
        AutomationListTest.relayout(values);
        tap(values.findViewHolderForAdapterPosition(0).itemView);
        tap(options.findViewById(R.id.tvSubmit));
        tap(properties.findViewById(R.id.tv_sure));

        // condition: the lamp's level greater than 50
        tap(editor.findViewById(R.id.rlBigAddCond));
        // The add-condition sheet is recognised by its timer entry; clDevice again starts the
        // picker.
        tap(popup(R.id.clTimer).findViewById(R.id.clDevice));
        properties = pickLampAndOpenIt(editor, R.id.conditionRecyclerView);
        rows = properties.findViewById(R.id.recyclerView);
        tap(rows.findViewHolderForAdapterPosition(1).itemView);
        View number = popup(R.id.seekbar);
        tap(number.findViewById(R.id.tvGreater));
        // Calls performClick directly rather than tap, which would sleep 850 ms per click. The
        // expected "50" shows that all fifty clicks count: from 0, each one adds 1.
        for (int i = 0; i < 50; i++) {
            number.findViewById(R.id.img_add).performClick();
        }
        tap(number.findViewById(R.id.tvSubmit));
        tap(properties.findViewById(R.id.tv_sure));

        tap(editor.findViewById(R.id.tvSave));
        // A new automation asks for its name on the first save, through a popup from the basic UI
        // module.
        View name = popup(com.galrenex.basic.ui.R.id.edit_content);
        ((EditText) name.findViewById(com.galrenex.basic.ui.R.id.edit_content)).setText("Lamp off");
        tap(name.findViewById(com.galrenex.basic.ui.R.id.tv_sure));
        waitFor(() -> cloud.table("automations").size() == 1);
        Map<String, Object> saved = cloud.table("automations").values().iterator().next();
        Map<?, ?> action = (Map<?, ?>) ((List<?>) saved.get("actions")).get(0);
        assertEquals("dk1", action.get("deviceKey"));
        assertEquals("power", ((Map<?, ?>) action.get("property")).get("code"));
        // String.valueOf makes the check pass whether the value was stored as the Boolean false or
        // the string "false".
        assertEquals("false", String.valueOf(((Map<?, ?>) action.get("property")).get("value")));
        Map<?, ?> level = (Map<?, ?>) ((Map<?, ?>) ((List<?>) saved.get("conditions")).get(0)).get("property");
        assertEquals("level", level.get("code"));
        assertEquals(">", level.get("compare"));
        assertEquals("50", level.get("value"));
    }

    /** The editor's device picker (route scene_select_activity): the lamp is picked, then its row opens its values. */
    private static View pickLampAndOpenIt(Activity editor, int listId) {
        waitFor(() -> shadowOf(editor).peekNextStartedActivityForResult() != null);
        Intent asked = shadowOf(editor).getNextStartedActivityForResult().intent;
        Class<? extends Activity> pickerRoute = RouteManager.getInstance().getActivityClass("scene_select_activity");
        assertEquals(pickerRoute.getName(), asked.getComponent().getClassName());
        try (ActivityController<? extends Activity> picker = Robolectric.buildActivity(pickerRoute, asked).setup()) {
            RecyclerView devices = picker.get().findViewById(com.galrenex.business.scene.device.list.R.id.swipeRecyclerView);
            waitFor(() -> devices.getAdapter() != null && devices.getAdapter().getItemCount() == 1);
            AutomationListTest.relayout(devices);
            // getChildAt(0) is the only row, the lamp bound to the user.
            tap(devices.getChildAt(0));
            tap(picker.get().findViewById(com.galrenex.business.home.page.R.id.tv_seleted));
            // The result is delivered while the picker is still open, because its result code and
            // intent are read from it here.
            shadowOf(editor).receiveResult(asked, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
        }
        RecyclerView list = editor.findViewById(listId);
        // Exactly one card for the picked lamp must appear before it is tapped.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        AutomationListTest.relayout(list);
        tap((View) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivHead).getParent());
        View properties = popup(R.id.tv_sure);
        RecyclerView rows = properties.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        AutomationListTest.relayout(rows);
        return properties;
    }

    /**
     * Returns the "property" map of each condition of automation 41, in the order the conditions
     * are stored.
     */
    private static List<Map<?, ?>> savedProperties(CloudStandIn cloud) {
        List<Map<?, ?>> properties = new ArrayList<>();
        for (Object condition : (List<?>) cloud.table("automations").get("41").get("conditions")) {
            properties.add((Map<?, ?>) ((Map<?, ?>) condition).get("property"));
        }
        return properties;
    }

    /** An automation of the user: when the lamp is on, run the scene "Movie". */
    private static void seed(CloudStandIn cloud) {
        Map<String, Object> power = new LinkedHashMap<>();
        power.put("id", 1);
        power.put("code", "power");
        power.put("name", "Power");
        power.put("dataType", "BOOL");
        power.put("value", "true");
        power.put("subName", "on");
        power.put("compare", "==");
        Map<String, Object> condition = new LinkedHashMap<>();
        condition.put("type", 0);
        condition.put("name", "Lamp");
        condition.put("productKey", "pk-lamp");
        condition.put("deviceKey", "dk1");
        condition.put("property", power);
        condition.put("sort", 1);
        Map<String, Object> action = new LinkedHashMap<>();
        action.put("type", 4);
        action.put("name", "Movie");
        action.put("sceneId", "s-movie");
        action.put("sort", 1);
        Map<String, Object> auto = new LinkedHashMap<>();
        auto.put("automationId", 41L);
        auto.put("name", "Lamp on");
        auto.put("conditionType", 1);
        auto.put("status", true);
        auto.put("conditions", new ArrayList<>(Arrays.asList(condition)));
        auto.put("actions", new ArrayList<>(Arrays.asList(action)));
        auto.put("owner", "u-dev|");
        cloud.table("automations").put("41", auto);
    }

    /**
     * Only the latest PopupWindow is checked; a popup that sits under a newer one is not found.
     * The id only identifies which popup is expected, and the whole content view is returned.
     */
    private static View popup(int id) {
        View[] found = new View[1];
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
