package app.map.init;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import LocationListeners.BaiduSuggestionListener;
import LocationModels.PoiResult;
import com.amap.apis.utils.core.api.AMapUtilCoreApi;
import app.location.LocationProxy;
import geosearch.GeoSearchManager;

@RunWith(RobolectricTestRunner.class)
public class MapSdkInitializerTest {

    @Test
    public void eachProviderSetsUpItsSdkAndSearchAnswersThroughTheListener() throws Exception {
        // The three singletons outlive a test's Application: start them fresh, as a new process.
        for (Class<?> type : new Class<?>[]{MapSdkInitializer.class, GeoSearchManager.class, LocationProxy.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // The Amap SDKs call their own hosts as soon as their clients are built: point them here.
        AMapUtilCoreApi.setNetProxy((host, path) -> "127.0.0.1");
        Application app = RuntimeEnvironment.getApplication();
        MapSdkInitializer maps = MapSdkInitializer.getInstance(app);
        List<String> answers = new ArrayList<>();
        GeoSearchManager.getInstance().setListener(new BaiduSuggestionListener() {
            @Override
            public void onSuccess(PoiResult result) {
                answers.add("ok " + result.getCode());
            }

            @Override
            public void onFailure(String code, String msg) {
                answers.add(code + " " + msg);
            }
        });

        // Google: maps initialised and the Places searcher made; with no key the request is denied.
        maps.setInitType(2);
        GeoSearchManager.getInstance().search("", "coffee");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("-1 Place not found: 9011"), answers);

        // Amap: its locator and geocoder refuse to be built unless privacy consent was recorded first.
        maps.setInitType(3);

        // Baidu: no service behind the suggestion search, so it answers "no result".
        answers.clear();
        maps.setInitType(1);
        GeoSearchManager.getInstance().search("Qingdao", "coffee");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("-1 搜索失败"), answers);
    }
}
