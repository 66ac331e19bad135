/*
 * Parses configuration YAML into the QuecOemAppConfig singleton through QuecOemConfigManager. The
 * first case loads the bundled asset. It then hands the parsed europe network block to
 * OemConfigHelper.applyNetworkConfig and checks that the static server, session, account and
 * ConfigStore settings all receive it. The second case feeds a YAML string as a stream, with
 * business.appTab holding a JSON string of tabs, and checks how one bare tab is completed. Both
 * cases write the same singletons.
 */
package com.galrenex.oem.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import app.config.AccountManager;
import app.config.ServerConfig;
import app.config.UserSession;
import app.network.ConfigStore;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.oem.config.common.QuecOemNetworkConfigModel;
import com.galrenex.oem.config.common.Tab;
import com.galrenex.oem.config.utils.QuecOemConfigUtil;
import oem.appconfig.OemConfigHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuecOemConfigManagerTest {

    @Test
    public void shippedYmlGivesTheRegionBlockToServerConfig() {
        Application app = RuntimeEnvironment.getApplication();
        // The context is set before parsing because parseAssetConfigFile is given only an asset
        // path, not a context.
        QuecBaseApp.setContext(app);
        QuecOemConfigManager.INSTANCE.parseAssetConfigFile("config/app_config.yml");

        QuecOemAppConfig config = QuecOemAppConfig.INSTANCE;
        // These three values come from the bundled YAML, not from defaults in code.
        assertEquals(111L, config.getConfigId());
        assertEquals("europe", config.basic.getArea());
        assertFalse(QuecOemConfigUtil.INSTANCE.isEnergyApp());
        // No appTabBarConfig or appTab in the yml: the three built-in tabs.
        assertEquals(3, config.appTab.getTabs().size());

        QuecOemNetworkConfigModel europe = config.network.getEurope();
        // One call copies the region's URLs, user domain and domain secret into several separate
        // static holders. The five checks below cover each holder, including the ConfigStore
        // instance.
        OemConfigHelper.INSTANCE.applyNetworkConfig(europe);
        assertEquals("https://iot-api.quecteleu.com", ServerConfig.baseUrl);
        assertEquals("wss://iot-ws.quecteleu.com/ws/v1", ServerConfig.getWsUrl());
        assertEquals("EU.DOMAIN.1", UserSession.getInstance().getUserDomain());
        assertEquals("eu-domain-secret", AccountManager.getDomainSecret());
        assertEquals("https://iot-api.quecteleu.com", ConfigStore.get().getBaseUrl());

        // A run points the app at a local server by setting baseUrl after start.
        ServerConfig.baseUrl = "http://127.0.0.1:8089";
        // getBindingUrl builds its result from ServerConfig.baseUrl at call time, not from the
        // value applied above: the new base followed by "/v2/binding".
        assertEquals("http://127.0.0.1:8089/v2/binding", AccountManager.ServerConfig.getBindingUrl());
    }

    @Test
    public void appTabStringGetsTheBuiltInIcons() {
        String yml = "business:\n"
                + "  appTab: '{\"tabs\":[{\"module\":\"QuecDeviceGroupModule\",\"title\":\"quec_tab2_title_scene\",\"tabKey\":\"smart_scene\"}]}'\n";
        // parseConfigFile takes an InputStream, so a YAML string can be parsed without an asset
        // file.
        QuecOemConfigManager.INSTANCE.parseConfigFile(new ByteArrayInputStream(yml.getBytes(StandardCharsets.UTF_8)));

        // The declared tab gives only module, title and tabKey, yet it comes back with normal and
        // selected icon names filled in.
        Tab tab = QuecOemAppConfig.INSTANCE.appTab.getTabs().get(0);
        assertEquals("quec_icon_tab2_normal", tab.getNormalUrl());
        assertEquals("quec_icon_tab2_selected", tab.getSelectUrl());
        // isHaveSmart is true here because the tab just parsed has the smart_scene key.
        assertTrue(QuecOemConfigManager.INSTANCE.isHaveSmart());
    }
}
