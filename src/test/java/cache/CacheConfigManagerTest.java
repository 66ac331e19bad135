/*
 * Checks that values written through the CacheConfigManager singleton, its shared cache and a
 * named scope are kept on disk and read back by a newly built manager over the same file name. The
 * singleton needs the Application through init before any put, because the store lives under the
 * app's data directory.
 */
package cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheConfigManagerTest {

    @Test
    public void valuesSurviveARestart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CacheConfigManager.getInstance().init(app);
        CacheConfigManager.getInstance().put("uid", "u-1");
        CacheConfigManager.getCache().put("isLogin", Boolean.TRUE);
        CacheConfigManager.getInstance().put("planId", 42L);
        CacheConfigManager.getInstance().put("flags", new JSONObject().put("a", true));
        // The scope name gets its own backing file, so this value must show up only through a
        // manager built for that scope.
        CacheConfigManager.getScopeCache("panel_cache_scope").put("hideHint", true);

        // A new store over the same file, as after a restart.
        CacheConfigManager fresh = new CacheConfigManager("quec_cache_config");
        assertEquals("u-1", fresh.get("uid", ""));
        assertTrue(fresh.get("isLogin", false));
        // Read typed by the default: a long written, an int asked for.
        assertEquals(42, (int) fresh.get("planId", -1));
        assertTrue(new JSONObject(fresh.get("flags", "")).getBoolean("a"));
        // Scopes are separate files.
        assertFalse(fresh.get("hideHint", false));
        assertTrue(new CacheConfigManager("panel_cache_scope").get("hideHint", false));

        // Reads the raw shared_prefs XML to show that the write reached the file and not only
        // memory; the assert message prints the whole file if the check fails.
        String xml = new String(Files.readAllBytes(
                new File(app.getDataDir(), "shared_prefs/quec_cache_config.xml").toPath()), StandardCharsets.UTF_8);
        assertTrue(xml, xml.contains("u-1"));
    }
}
