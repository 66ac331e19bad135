/*
 * Checks that a value saved with HomeDataCache.saveHomeValue can still be read with getHomeValue
 * once the in-memory copy is gone. CacheConfigManager is initialised with the application first,
 * because the path of the value's file is looked up through it. The save writes the file in the
 * background, so the test first waits for that path to be stored. It then empties the static
 * memoryCache by reflection and reads the value again.
 */
package com.galrenex.basic.common.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import cache.CacheConfigManager;

@RunWith(RobolectricTestRunner.class)
public class HomeDataCacheTest {

    @Test
    public void homeValueIsReadBackFromItsFileAfterARestart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CacheConfigManager.getInstance().init(app);
        String devices = "[{\"deviceKey\":\"d1\",\"deviceName\":\"Lamp\"}]";
        HomeDataCache.saveHomeValue(app, "f1", "deviceList", devices);

        // The file is written in the background: wait until its path is stored and it holds the text.
        String key = "home_f1_deviceList";
        // Checks every 20 ms for up to five seconds. If the deadline passes, the loop just ends
        // and the final assertEquals reports the failure.
        long deadline = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < deadline) {
            String path = CacheConfigManager.getInstance().getString(key, "");
            if (!path.isEmpty() && devices.equals(HomeDataCache.readFileText(new File(path)))) {
                break;
            }
            Thread.sleep(20);
        }

        // A new process starts with an empty memory cache.
        Field memory = HomeDataCache.class.getDeclaredField("memoryCache");
        memory.setAccessible(true);
        ((Map<?, ?>) memory.get(null)).clear();

        assertEquals(devices, HomeDataCache.getHomeValue("f1", "deviceList"));
    }
}
