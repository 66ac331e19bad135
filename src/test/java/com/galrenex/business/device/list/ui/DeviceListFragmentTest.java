package com.galrenex.business.device.list.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galrenex.business.device.list.R;
import com.galrenex.business.device.list.api.DeviceListManager;
import com.galrenex.business.device.list.api.model.DeviceModel;
import com.galrenex.business.device.panel.api.entity.QuecDevicePanelInfo;
import com.galrenex.business.panel.ui.QuecRNActivity;
import com.galrenex.business.privacy.policy.WebViewActivity;
import com.galrenex.app.smart_home_sdk.bean.QuecFamilyItemModel;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.router.RouteManager;
import smarthome.family.FamilyApi;
import app.token.TokenManager;
import cache.CacheConfigManager;
import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;
import cloudstandin.DeviceEndpoints;
import cloudstandin.OtaEndpoints;
import cloudstandin.PanelEndpoints;

/**
 * The device list (QuecDeviceListRegister's routes and service) against the cloud stand-in holding
 * the user's bound devices.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceListFragmentTest {
    /**
     * JUnit makes a new test instance for each test, so this rule object is per test; signIn takes
     * the test's cloud from it.
     */
    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    private Application app;
    private CloudStandIn cloud;

    @Before
    @SuppressWarnings("unchecked")
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        cloud = cloudRule.cloud();
        // The issued answer nests one map each for the access and refresh tokens, each holding
        // "token" and "expirationTime".
        Map<String, Object> tokens = cloud.sessions.issue("u-list");
        Map<String, Object> access = (Map<String, Object>) tokens.get("accessToken");
        Map<String, Object> refresh = (Map<String, Object>) tokens.get("refreshToken");
        // Stores the issued pair in the app's token store, as a sign-in would, so the screens'
        // requests carry this session.
        TokenManager.INSTANCE.saveToken((String) access.get("token"), (String) refresh.get("token"),
                (Long) access.get("expirationTime"), (Long) refresh.get("expirationTime"));
        // The cached uid matches the "uid" written into every binding row and the "u-list/" prefix
        // of their keys.
        CacheConfigManager.getInstance().put("uid", "u-list");
        CacheConfigManager.getInstance().put("isLogin", true);
        // Every device that bound() creates uses this product.
        DeviceEndpoints.defineProduct(cloud, "pk1", "Lamp", "{\"properties\":[]}");
    }

    /** A device that registered with the cloud and that the user bound under name. */
    private void bound(String dk, String name, int online) {
        // Serial and code come from the key: "d1" gives "sn-d1" and "code-d1".
        DeviceEndpoints.registerDevice(cloud, "pk1", dk, "sn-" + dk, "code-" + dk);
        // Online state lives on the device row keyed "pk1/<dk>"; the tests pass 1 for online and 0
        // for offline.
        cloud.table("devices").get("pk1/" + dk).put("onlineStatus", online);
        Map<String, Object> binding = new java.util.LinkedHashMap<>();
        binding.put("uid", "u-list");
        binding.put("pk", "pk1");
        binding.put("dk", dk);
        binding.put("deviceName", name);
        // seq is the number of bindings before this one: the first bound device gets 0, the second
        // 1. The tests expect the list to show devices in that order.
        binding.put("seq", (long) cloud.table("bindings").size());
        // Tests read the binding back by this key, for example "u-list/pk1/d1", to check renames
        // and deletes.
        cloud.table("bindings").put("u-list/pk1/" + dk, binding);
    }

    /** The device manager screen as the "my" page opens it (its route), its list loaded. */
    private ActivityController<DeviceManagerActivity> openManager(int expected) {
        // A bare host activity, needed only as the context the route starts from.
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeviceListManager.getInstance().openDeviceManager(caller);
        // Robolectric records the intent instead of launching it, so the test builds the manager
        // from it.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ActivityController<DeviceManagerActivity> c = Robolectric.buildActivity(DeviceManagerActivity.class, intent).setup();
        RecyclerView list = c.get().findViewById(R.id.swipeRecyclerView);
        // The list loads asynchronously, so this waits until an adapter exists and holds the
        // expected count, for example 20 when 21 devices are bound.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == expected);
        return c;
    }

    private static String text(View tile, int id) {
        // The tile's view must be a TextView; a missing id fails with an exception rather than
        // returning empty text.
        return ((TextView) tile.findViewById(id)).getText().toString();
    }

    @Test
    public void managerListsTheBoundDevicesWithNameAndOnlineState() {
        bound("d1", "Kitchen lamp", 1);
        bound("d2", "Desk lamp", 0);
        try (ActivityController<DeviceManagerActivity> c = openManager(2)) {
            RecyclerView list = c.get().findViewById(R.id.swipeRecyclerView);
            // Without a measure and layout pass the RecyclerView creates no child views, and
            // getChildAt would return null.
            layout(list);
            assertEquals("Kitchen lamp", text(list.getChildAt(0), R.id.tv_device_name));
            assertEquals(app.getString(R.string.quec_home_device_status_online), text(list.getChildAt(0), R.id.tv_device_status));
            assertEquals("Desk lamp", text(list.getChildAt(1), R.id.tv_device_name));
            assertEquals(app.getString(R.string.quec_device_offline), text(list.getChildAt(1), R.id.tv_device_status));
        }
    }

    @Test
    public void loadMoreBringsTheNextPageAndPullToRefreshWhatTheCloudNowHolds() {
        // Twenty-one bindings: one more than the first page, which openManager expects to hold 20.
        for (int i = 0; i < 21; i++) {
            bound("d" + (100 + i), "Lamp " + i, 1);
        }
        try (ActivityController<DeviceManagerActivity> c = openManager(20)) {
            SmartRefreshLayout refresh = c.get().findViewById(R.id.srl_device_list);
            RecyclerView list = c.get().findViewById(R.id.swipeRecyclerView);
            // the layout's load-more and refresh gestures end in the listeners the list set on it
            listener(refresh, "mLoadMoreListener", OnLoadMoreListener.class).onLoadMore(refresh);
            // 20 from the first page plus the single device on the second gives 21.
            waitFor(() -> list.getAdapter().getItemCount() == 21);
            // renamed elsewhere: a refresh starts again from the first page, as the cloud has it now
            cloud.table("bindings").get("u-list/pk1/d100").put("deviceName", "Hall lamp");
            listener(refresh, "mRefreshListener", OnRefreshListener.class).onRefresh(refresh);
            // The count falls back to 20, which shows a refresh replaces the list with the first
            // page instead of adding to it.
            waitFor(() -> list.getAdapter().getItemCount() == 20);
            // Layout is redone on each poll because rebinding the adapter can leave stale child
            // views.
            waitFor(() -> { layout(list); return "Hall lamp".equals(text(list.getChildAt(0), R.id.tv_device_name)); });
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aFailedLoadMoreIsAskedForAgainWithoutRepeatingAPage() throws ReflectiveOperationException {
        // Forty-one devices give pages of 20, 20 and 1.
        for (int i = 0; i < 41; i++) {
            bound("d" + (100 + i), "Lamp " + i, 1);
        }
        // Keeps the original page endpoint, read through the private routes map, so it can be put
        // back after the failure.
        java.lang.reflect.Field routes = CloudStandIn.class.getDeclaredField("routes");
        routes.setAccessible(true);
        CloudStandIn.Endpoint pages = ((Map<String, CloudStandIn.Endpoint>) routes.get(cloud)).get("GET /enduserapi/userDeviceList");
        try (ActivityController<DeviceManagerActivity> c = openManager(20)) {
            SmartRefreshLayout refresh = c.get().findViewById(R.id.srl_device_list);
            RecyclerView list = c.get().findViewById(R.id.swipeRecyclerView);
            OnLoadMoreListener more = listener(refresh, "mLoadMoreListener", OnLoadMoreListener.class);
            more.onLoadMore(refresh);
            waitFor(() -> list.getAdapter().getItemCount() == 40);
            // page 3 fails once (the cloud is busy), then the next load-more brings it
            cloud.route("GET", "/enduserapi/userDeviceList", call -> { throw new CloudStandIn.Fail(5000, "busy"); });
            // The failure only shows as a toast, so the current toast count is the baseline to
            // wait past.
            int toasts = ShadowToast.shownToastCount();
            more.onLoadMore(refresh);
            waitFor(() -> ShadowToast.shownToastCount() > toasts);
            cloud.route("GET", "/enduserapi/userDeviceList", pages);
            more.onLoadMore(refresh);
            // Waits for at least 41 so that a repeated page would still end the wait.
            waitFor(() -> list.getAdapter().getItemCount() >= 41);
            // Extra idle time lets any duplicate response land before the exact count is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // Exactly 41 shows page three was asked for again and neither page was added twice.
            assertEquals(41, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void renameRefusesAnEmptyNameAndSavesANewOne() {
        bound("d1", "Kitchen lamp", 1);
        try (ActivityController<DeviceManagerActivity> c = openManager(1)) {
            RecyclerView list = c.get().findViewById(R.id.swipeRecyclerView);
            layout(list);
            // Each tap is spaced past the app's tap filter; without the pause the long-press could
            // be dropped.
            pause();
            list.getChildAt(0).performLongClick();
            pause();
            // The long-press popup and its ids come from the home page module's resources.
            popupWith(com.galrenex.business.home.page.R.id.ll_rename_device).performClick();
            EditText name = (EditText) popupWith(com.galrenex.basic.ui.R.id.edit_content);
            // A name of only spaces counts as empty.
            name.setText("  ");
            popupWith(com.galrenex.basic.ui.R.id.tv_sure).performClick();
            // Refused with the input-name toast.
            assertEquals(app.getString(R.string.quec_family_device_input_name), ShadowToast.getTextOfLatestToast());
            // The cloud still holds the old name, so nothing was sent.
            assertEquals("Kitchen lamp", cloud.table("bindings").get("u-list/pk1/d1").get("deviceName"));
            // The second tap on sure would fall inside the tap filter without this pause.
            pause();
            name.setText("Hall lamp");
            popupWith(com.galrenex.basic.ui.R.id.tv_sure).performClick();
            // The save is checked in the cloud first, then on the tile once the list reloads.
            waitFor(() -> "Hall lamp".equals(cloud.table("bindings").get("u-list/pk1/d1").get("deviceName")));
            waitFor(() -> { layout(list); return "Hall lamp".equals(text(list.getChildAt(0), R.id.tv_device_name)); });
        }
    }

    @Test
    public void deleteUnbindsOneOrResetsSeveralChosenDevices() {
        for (String dk : new String[]{"d1", "d2", "d3"}) {
            bound(dk, "Lamp " + dk, 1);
            // Each device gets a power property in the deviceData table, so an unbind, which keeps
            // the data, can be told from a reset, which drops it.
            DeviceEndpoints.reportProperties(cloud, "pk1", dk, java.util.Collections.singletonMap("power", true));
        }
        try (ActivityController<DeviceManagerActivity> c = openManager(3)) {
            RecyclerView list = c.get().findViewById(R.id.swipeRecyclerView);
            // unbind only: the device's cloud data stays
            delete(list, R.id.tv_unbind, 0);
            waitFor(() -> list.getAdapter().getItemCount() == 2);
            // The binding is gone but d1's reported power value is still there.
            assertEquals(null, cloud.table("bindings").get("u-list/pk1/d1"));
            assertEquals(true, cloud.table("deviceData").get("pk1/d1").get("power"));
            assertEquals(app.getString(R.string.quec_device_succeed_delete), ShadowToast.getTextOfLatestToast());
            // two chosen and reset: their data goes with the bindings
            delete(list, R.id.tv_init, 0, 1);
            waitFor(() -> list.getAdapter().getItemCount() == 0);
            // A reset removes both devices' data along with their bindings.
            assertEquals(null, cloud.table("deviceData").get("pk1/d2"));
            assertEquals(null, cloud.table("deviceData").get("pk1/d3"));
        }
    }

    @Test
    public void anOfflineGroupShowsTheOfflinePopupWhoseHelpLinkOpensTheWebPage() {
        bound("d1", "Kitchen lamp", 0);
        // family mode: the user's family, made current as the family screens do, and a group in it
        Map<String, Object> family = new java.util.LinkedHashMap<>();
        family.put("fid", "f1");
        family.put("familyName", "Home");
        family.put("memberRole", 1);
        family.put("ownerUid", "u-list");
        // The family row names u-list as owner; memberRole is stored as given.
        cloud.table("families").put("f1", family);
        cloud.table("familyMode").put("u-list", new java.util.LinkedHashMap<>(java.util.Collections.singletonMap("enabledFamilyMode", true)));
        Map<String, Object> group = new java.util.LinkedHashMap<>();
        group.put("uid", "u-list");
        group.put("gdid", "gd1");
        group.put("deviceName", "Lights");
        group.put("fid", "f1");
        // The group counts one member device, listed below as d1, which was bound offline.
        group.put("groupDeviceDeviceNum", 1);
        Map<String, Object> member = new java.util.LinkedHashMap<>();
        member.put("productKey", "pk1");
        member.put("deviceKey", "d1");
        group.put("deviceList", new java.util.ArrayList<>(java.util.Collections.singletonList(member)));
        cloud.table("groupDevices").put("gd1", group);
        // Turns family mode on in both the cloud table and the app's cache, as this test's setup
        // needs.
        CacheConfigManager.getInstance().put("familyModeEnabled", true);
        FamilyApi.INSTANCE.setCurrentFamilyInfo(new QuecFamilyItemModel("f1", "Home", null, null, null, 0, 1, false));
        // Two rows: the bound device and the group.
        try (ActivityController<DeviceManagerActivity> c = openManager(2)) {
            RecyclerView list = c.get().findViewById(R.id.swipeRecyclerView);
            layout(list);
            pause();
            // The group row is at position 1; its only member, d1, is offline, so a tap opens the
            // offline popup.
            list.getChildAt(1).performClick();
            TextView tip = (TextView) popupWith(R.id.tvTip1);
            assertEquals(app.getString(R.string.quec_group_offline_tip_1), tip.getText().toString());
            TextView help = (TextView) popupWith(R.id.tvTip2);
            // The help text carries a clickable span, and the first one is taken as the help link.
            ClickableSpan[] links = ((Spanned) help.getText()).getSpans(0, help.getText().length(), ClickableSpan.class);
            links[0].onClick(help);
            // The web page is started from the manager activity, so its shadow records the intent.
            Intent web = shadowOf(c.get()).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            // The "url" extra holds the group's DeviceModel as JSON, and Gson reads the gdid back
            // from it.
            assertEquals("gd1", new Gson().fromJson(web.getStringExtra("url"), DeviceModel.class).getGdid());
        }
    }

    /**
     * Reads a private listener field of SmartRefreshLayout by its name and casts it to the given
     * type. A field that is absent, or fails to read, fails the test as an AssertionError.
     */
    private static <T> T listener(SmartRefreshLayout layout, String field, Class<T> type) {
        try {
            java.lang.reflect.Field f = SmartRefreshLayout.class.getDeclaredField(field);
            f.setAccessible(true);
            return type.cast(f.get(layout));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Long-press the first position (multi-select), tap the others, delete them the given way. */
    private void delete(RecyclerView list, int unbindType, int... positions) {
        layout(list);
        pause();
        // Adapter positions are used instead of child indexes, so the chosen rows stay fixed as
        // the list rebinds.
        list.findViewHolderForAdapterPosition(positions[0]).itemView.performLongClick();
        for (int i = 1; i < positions.length; i++) {
            pause();
            // Choosing a row rebinds the list, so layout is redone before the next holder is
            // looked up.
            layout(list);
            list.findViewHolderForAdapterPosition(positions[i]).itemView.performClick();
        }
        pause();
        View deleteItem = popupWith(com.galrenex.business.home.page.R.id.ll_delete_device);
        // A laid-out width above zero shows the delete item is actually on screen.
        assertTrue(deleteItem.getWidth() > 0);
        deleteItem.performClick();
        pause();
        TextView type = (TextView) popupWith(unbindType);
        // Checks the chosen delete type's label holds no "%", that is, no unfilled format
        // placeholder.
        assertFalse(type.getText().toString().contains("%"));
        type.performClick();
        // The final confirm button belongs to this module's delete dialog.
        popupWith(R.id.tv_delete_sure).performClick();
    }

    @Test
    public void aTileShowsTheCloudUpgradeUnderWayUntilTheDeviceReportsItDone() {
        bound("d1", "Kitchen lamp", 1);
        // Plan id 31 is released and confirmed for d1, then d1 reports status 1 at 0.4 progress,
        // which this test treats as an upgrade under way.
        PanelEndpoints.releaseUpgradePlan(cloud, "pk1", "d1", 31L, "Lamp 2.1", "Faster start");
        OtaEndpoints.confirmUpgrade(cloud, "pk1", "d1", 31L, "1");
        OtaEndpoints.reportUpgrade(cloud, "pk1", "d1", 1, 0.4f);
        String upgrading = app.getString(R.string.quec_ota_upgrading);
        String online = app.getString(R.string.quec_home_device_status_online);
        try (ActivityController<DeviceManagerActivity> c = openManager(1)) {
            RecyclerView list = c.get().findViewById(R.id.swipeRecyclerView);
            // the list hands the device with a plan to OtaUpgradeManager, whose cloud poll updates the tile
            // (its status text blinks dots after the word while the tile is on screen)
            waitFor(() -> { layout(list); return text(list.getChildAt(0), R.id.tv_device_status).startsWith(upgrading); });
            // Status 2 at full progress is what ends the upgrading text, and the tile goes back to
            // online.
            OtaEndpoints.reportUpgrade(cloud, "pk1", "d1", 2, 1f);
            waitFor(() -> { layout(list); return online.equals(text(list.getChildAt(0), R.id.tv_device_status)); });
        }
    }

    @Test
    public void deleteIsOffWhenAnInvalidDeviceIsChosenWithAnUpgradingOne() {
        bound("d1", "Kitchen lamp", 1);
        bound("d2", "Desk lamp", 1);
        // the cloud marks d1's binding invalid (status 2); d2 is upgrading
        cloud.table("bindings").get("u-list/pk1/d1").put("status", 2);
        PanelEndpoints.releaseUpgradePlan(cloud, "pk1", "d2", 31L, "Lamp 2.1", "Faster start");
        OtaEndpoints.confirmUpgrade(cloud, "pk1", "d2", 31L, "1");
        // Only d2 gets the upgrade plan and progress report, so only its tile, at position 1,
        // shows upgrading.
        OtaEndpoints.reportUpgrade(cloud, "pk1", "d2", 1, 0.4f);
        String upgrading = app.getString(R.string.quec_ota_upgrading);
        try (ActivityController<DeviceManagerActivity> c = openManager(2)) {
            RecyclerView list = c.get().findViewById(R.id.swipeRecyclerView);
            waitFor(() -> { layout(list); return text(list.getChildAt(1), R.id.tv_device_status).startsWith(upgrading); });
            pause();
            list.getChildAt(0).performLongClick();
            // With only the invalid d1 chosen, delete can still be tapped.
            assertTrue(popupWith(com.galrenex.business.home.page.R.id.ll_delete_device).isClickable());
            pause();
            list.getChildAt(1).performClick();
            // Adding the upgrading d2 to the choice turns delete off.
            assertFalse(popupWith(com.galrenex.business.home.page.R.id.ll_delete_device).isClickable());
        }
    }

    @Test
    public void tappingADeviceOpensItsPanel() {
        bound("d1", "Kitchen lamp", 1);
        try (ActivityController<DeviceManagerActivity> c = openManager(1)) {
            RecyclerView list = c.get().findViewById(R.id.swipeRecyclerView);
            layout(list);
            pause();
            list.getChildAt(0).performClick();
            // Routing to the panel runs through posted work, so the main looper is drained before
            // the started intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            // through DeviceRouter to the panel service (DevicePanelImpl), which opens the RN panel
            Intent panel = shadowOf(app).getNextStartedActivity();
            assertEquals(QuecRNActivity.class.getName(), panel.getComponent().getClassName());
            QuecDevicePanelInfo info = (QuecDevicePanelInfo) panel.getSerializableExtra("device_panel_info");
            // The panel info's device field is a JSON string of the DeviceModel.
            assertEquals("d1", new Gson().fromJson(info.getDevice(), DeviceModel.class).getDeviceKey());
        }
    }

    @Test
    public void searchShowsTheDevicesWhoseNameMatches() {
        bound("d1", "Kitchen lamp", 1);
        bound("d2", "Desk lamp", 1);
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The search screen is opened through its route name, the way other screens reach it.
        RouteManager.getInstance().navigate(caller, "quec_device_list_activity_search", new Bundle());
        Intent intent = shadowOf(caller).getNextStartedActivity();
        try (ActivityController<DeviceListSearchActivity> c = Robolectric.buildActivity(DeviceListSearchActivity.class, intent).setup()) {
            EditText search = c.get().findViewById(R.id.etSearch);
            search.setText("Desk");
            // The search runs on the keyboard's search action, not on each change to the text.
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            RecyclerView list = c.get().findViewById(R.id.swipeRecyclerView);
            // Only "Desk lamp" contains "Desk", so one result is expected.
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
            layout(list);
            assertEquals("Desk lamp", text(list.getChildAt(0), R.id.tv_device_name));
        }
    }

    @Test
    public void renamingADeviceTheSearchNoLongerListsSavesTheName() {
        bound("d1", "Desk lamp", 1);
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RouteManager.getInstance().navigate(caller, "quec_device_list_activity_search", new Bundle());
        Intent intent = shadowOf(caller).getNextStartedActivity();
        try (ActivityController<DeviceListSearchActivity> c = Robolectric.buildActivity(DeviceListSearchActivity.class, intent).setup()) {
            EditText search = c.get().findViewById(R.id.etSearch);
            search.setText("Desk");
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            RecyclerView list = c.get().findViewById(R.id.swipeRecyclerView);
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
            layout(list);
            pause();
            list.getChildAt(0).performLongClick();
            pause();
            popupWith(com.galrenex.business.home.page.R.id.ll_rename_device).performClick();
            // while the name is typed, another phone renames the device and the results are refreshed
            cloud.table("bindings").get("u-list/pk1/d1").put("deviceName", "Study lamp");
            SmartRefreshLayout refresh = c.get().findViewById(R.id.srl_device_list);
            listener(refresh, "mRefreshListener", OnRefreshListener.class).onRefresh(refresh);
            // The refresh empties the results while the rename popup stays open.
            waitFor(() -> list.getAdapter().getItemCount() == 0);
            ((EditText) popupWith(com.galrenex.basic.ui.R.id.edit_content)).setText("Hall lamp");
            popupWith(com.galrenex.basic.ui.R.id.tv_sure).performClick();
            // The rename is still saved, and confirmed by toast, even though the device has left
            // the results.
            waitFor(() -> ShadowToast.showedToast(app.getString(R.string.quec_device_succeed_modify)));
            assertEquals("Hall lamp", cloud.table("bindings").get("u-list/pk1/d1").get("deviceName"));
        }
    }

    /**
     * The view with this id in a shown window, the screen's popups included (BasePopup's window
     * root does not search its children by id, so they are walked here).
     */
    public static View popupWith(int id) {
        // Keeps trying for up to 30 s of wall-clock time, since popups are shown through posted
        // work.
        long deadline = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < deadline) {
            // Each round runs 100 ms of main-looper work so pending shows can finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
            // Walks every window root, popup windows included, which an activity's findViewById
            // does not reach.
            for (String name : windows.getViewRootNames()) {
                View found = find(windows.getRootView(name), id);
                // Skips a matching view that is not shown, so a hidden view with the same id is
                // passed over.
                if (found != null && found.isShown()) {
                    return found;
                }
            }
            Thread.yield();
        }
        throw new AssertionError("no window shows " + id);
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match in child order, or null.
     */
    private static View find(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The app drops a tap within 800 ms of the last one (ClickFilter, on the wall clock). */
    private static void pause() {
        try {
            // 810 ms leaves a 10 ms margin over the app's 800 ms tap filter.
            Thread.sleep(810);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void layout(View view) {
        // Exact 1080 by 1920 specs give the view a fixed screen-sized box to fill.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * The condition is checked before any idling, so one that is already true returns at once.
     * Otherwise each round runs 50 ms of main-looper work and yields so other threads can
     * progress, failing after 30 s of wall-clock time.
     */
    static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met within 30 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.yield();
        }
    }
}
