/*
 * Two lifecycle callbacks, with priorities 1 and 9, append to one shared list, so a test can see
 * whether the app's dispatcher called each one and in which order. Low also keeps the context it
 * was given.
 */
package lifecycle;

import android.content.Context;

import com.hm.iou.lifecycle.annotation.AppLifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Test-only @AppLifecycle classes: found by the build's index step like the app's registers, they
 * note each onCreate call in {@link #CALLS}.
 */
public final class StartProbe {
    /**
     * A plain static list shared by both classes and never cleared here, so entries pile up across
     * runs in one JVM.
     */
    public static final List<String> CALLS = new ArrayList<>();
    public static Context lastContext;

    private StartProbe() {
    }

    @AppLifecycle
    public static class Low implements AppLifecycleCallback {
        @Override public int getPriority() { return 1; }
        @Override public void onCreate(Context context) { CALLS.add("low"); lastContext = context; }
        @Override public void onTerminate() { CALLS.add("low-terminate"); }
        /**
         * The memory callbacks record nothing, so only create and terminate calls show up in
         * CALLS.
         */
        @Override public void onLowMemory() { }
        @Override public void onTrimMemory(int level) { }
    }

    @AppLifecycle
    public static class High implements AppLifecycleCallback {
        @Override public int getPriority() { return 9; }
        @Override public void onCreate(Context context) { CALLS.add("high"); }
        @Override public void onTerminate() { CALLS.add("high-terminate"); }
        @Override public void onLowMemory() { }
        @Override public void onTrimMemory(int level) { }
    }
}
