package lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.hm.lifecycle.api.ApplicationLifecycleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppLifecycleIndexTest {
    @Test
    public void indexedClassesAreCreatedAndCalledHighestPriorityFirst() {
        Context app = RuntimeEnvironment.getApplication();
        StartProbe.CALLS.clear();
        ApplicationLifecycleManager.init();
        ApplicationLifecycleManager.onCreate(app);
        ApplicationLifecycleManager.onTerminate();
        assertEquals(Arrays.asList("high", "low", "high-terminate", "low-terminate"), StartProbe.CALLS);
        assertSame(app, StartProbe.lastContext);
    }
}
