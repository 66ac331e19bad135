/*
 * Drives the business panel module from both sides. DeviceRouter calls made by the app must reach
 * the panel as host events, and the panel's own calls must reach the main page through EventBus
 * and MainServiceImpl's panelVisible flag. The test class subscribes itself to
 * RefreshDeviceListEvent only in the one test that needs it. tearDown destroys the module and
 * removes that subscription, so nothing carries over into the next test.
 */
package com.galrenex.smart.rnplugin.quecrnbusinesspanelmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.JavaOnlyMap;
import com.galrenex.business.device.list.api.RefreshDeviceListEvent;
import com.galrenex.business.device.panel.api.events.QuecDeviceListRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.main.MainServiceImpl;
import rnapi.RnTestBase;
import rnapi.RnTestHost;
import rnapi.RnTestHost.TestPromise;
import router.DeviceRouter;

/**
 * A business panel (the device panel in the main page's tab): it follows the device the main page
 * shows, and asks the main page to reload its list or to keep the panel when its device is unbound.
 */
public class QuecRNBusinessPanelModuleTest extends RnTestBase {
    /**
     * The same string is sent in and compared on the way out, so the module must pass the device
     * JSON on unchanged.
     */
    private static final String LAMP = "{\"productKey\":\"pk1\",\"deviceKey\":\"dk1\",\"deviceName\":\"Lamp\"}";

    private final RnTestHost host = new RnTestHost();
    private final QuecRNBusinessPanelModule module = host.module("QuecRNBusinessPanelModule");
    /**
     * A copy-on-write list accepts adds from whatever thread the event is posted on while the test
     * reads it.
     */
    private final List<Object> posted = new CopyOnWriteArrayList<>();

    /**
     * Collects the event that refreshAddDevicePage posts; it is only active after the register
     * call in asksTheMainPageToReloadAndToKeepThePanel.
     */
    @Subscribe
    public void onEvent(RefreshDeviceListEvent event) {
        posted.add(event);
    }

    @After
    public void tearDown() {
        module.onCatalystInstanceDestroy();
        // Only one test registers this class, so the check skips unregistering in the others.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void followsTheDeviceTheMainPageShows() {
        // One update must produce exactly one QuecRefreshDeviceInfo event carrying the same JSON,
        // and getCurrentDeviceInfo must then return it.
        DeviceRouter.getInstance().updatePanelDevice(RuntimeEnvironment.getApplication(), LAMP);
        List<RnTestHost.Event> refreshed = host.events("QuecRefreshDeviceInfo");
        assertEquals(1, refreshed.size());
        assertEquals(LAMP, ((JavaOnlyMap) refreshed.get(0).data).getString("device"));

        TestPromise current = new TestPromise();
        module.getCurrentDeviceInfo(current);
        assertEquals(LAMP, current.value);

        // A list-refresh event must become a QuecRefreshDeviceList event with no payload.
        DeviceRouter.getInstance().postEvent(RuntimeEnvironment.getApplication(), new QuecDeviceListRefreshEvent());
        assertEquals(1, host.events("QuecRefreshDeviceList").size());
        assertNull(host.events("QuecRefreshDeviceList").get(0).data);

        TestPromise noDevice = new TestPromise();
        module.changeBusinessPanel(JavaOnlyMap.of("device", ""), noDevice);
        // An empty device string is rejected; await comes before reading the error because the
        // answer may arrive after the call returns.
        noDevice.await();
        assertEquals("device is empty", noDevice.error.getMessage());
    }

    @Test
    public void switchingThePanelAnswersTheCaller() {
        TestPromise switched = new TestPromise();
        module.switchBusinessPanel(switched);
        assertTrue(switched.await().resolved);
    }

    @Test
    public void asksTheMainPageToReloadAndToKeepThePanel() {
        EventBus.getDefault().register(this);
        TestPromise refreshed = new TestPromise();
        module.refreshAddDevicePage(refreshed);
        // refreshAddDevicePage must answer 200 and post exactly one RefreshDeviceListEvent.
        assertEquals(200, refreshed.value);
        assertEquals(1, posted.size());

        // true must set the main page's panel-visible flag and false must clear it, checked in
        // that order.
        module.setDisableAutoSwitchPanelWhenDeviceUnbind(true);
        assertTrue(MainServiceImpl.Companion.getPanelVisible());
        module.setDisableAutoSwitchPanelWhenDeviceUnbind(false);
        assertEquals(false, MainServiceImpl.Companion.getPanelVisible());
    }
}
