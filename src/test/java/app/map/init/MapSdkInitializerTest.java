/*
 * Switches MapSdkInitializer between providers with setInitType (2, then 3, then 1) and checks how
 * GeoSearchManager answers a suggestion search and a place-detail lookup under each. Every
 * callback is written as one string to a shared list in arrival order. Beforehand, three
 * singletons are reset by reflection and Amap network traffic is pointed at the loopback host.
 * Google and Baidu answers are posted to the main looper, so the test idles it; the Amap detail
 * arrives during the call.
 */
package app.map.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import LocationModels.PlaceInfo;
import LocationModels.PoiResult;
import com.amap.apis.utils.core.api.AMapUtilCoreApi;
import app.location.LocationProxy;
import geosearch.GeoSearchManager;
import location.callback.PoiDetailCallback;

@RunWith(RobolectricTestRunner.class)
public class MapSdkInitializerTest {

    @Test
    public void theChosenProviderAnswersSuggestionsAndPlaceDetails() throws Exception {
        // The three singletons outlive a test's Application: start them fresh, as a new process.
        for (Class<?> type : new Class<?>[]{MapSdkInitializer.class, GeoSearchManager.class, LocationProxy.class}) {
            // Each of the three classes keeps a static field named instance. Nulling it makes the
            // next getInstance build a fresh object.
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
                // Success is written as "ok <code>", failure as "<code> <msg>" and details as
                // "<name> from <type>", so the list shows which callback fired.
                answers.add("ok " + result.getCode());
            }

            @Override
            public void onFailure(String code, String msg) {
                answers.add(code + " " + msg);
            }
        });
        PoiDetailCallback details = new PoiDetailCallback() {
            @Override
            public void onEvent(PlaceInfo place) {
                answers.add(place.getName() + " from " + place.getType());
            }

            @Override
            public void onProgress(String code, String message) {
                answers.add(code + " " + message);
            }
        };
        PlaceInfo place = new PlaceInfo();
        // Only uid and name are set. The Amap path hands the name back unchanged.
        place.setUid("place-1");
        place.setName("Cafe");

        // Google: a refused prediction or place lookup reaches the listener as the app's failure
        maps.setInitType(2);
        // An empty first argument here. The Baidu search further down passes "Qingdao".
        GeoSearchManager.getInstance().search("", "coffee");
        GeoSearchManager.getInstance().fetchPlaceDetail(place, details);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, answers.size());
        // Only the prefix is compared, since the rest of the text comes from the provider's
        // refusal.
        assertTrue(answers.get(0), answers.get(0).startsWith("-1 Place not found: "));
        assertTrue(answers.get(1), answers.get(1).startsWith("-1 Place not found: "));

        // Amap: a suggestion already holds the place, handed back marked as an Amap one (2)
        answers.clear();
        maps.setInitType(3);
        // No idle before the check: the Amap detail is delivered synchronously.
        GeoSearchManager.getInstance().fetchPlaceDetail(place, details);
        assertEquals(Collections.singletonList("Cafe from 2"), answers);

        // Baidu: no suggestion service behind it, so the search answers "no result"; places are Baidu's (0)
        answers.clear();
        maps.setInitType(1);
        GeoSearchManager.getInstance().search("Qingdao", "coffee");
        shadowOf(Looper.getMainLooper()).idle();
        // The looper is idled before this lookup, so the search failure is listed ahead of the
        // detail.
        GeoSearchManager.getInstance().fetchPlaceDetail(place, details);
        assertEquals(List.of("-1 搜索失败", "Cafe from 0"), answers);
    }
}
