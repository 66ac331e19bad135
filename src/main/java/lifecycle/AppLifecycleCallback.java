/*
 * getPriority only sets the order of the calls; the other four methods carry the Application
 * callbacks of the same names, and onTrimMemory gets the level as its argument.
 */
package lifecycle;

import android.content.Context;

/**
 * A module's hooks into the Application's lifecycle. Classes annotated with
 * {@code @AppLifecycle} implement it; ApplicationLifecycleManager creates them when the main
 * process starts and calls them in order of priority, the highest first.
 */
public interface AppLifecycleCallback {
    int getPriority();

    void onCreate(Context context);

    void onTerminate();

    void onLowMemory();

    void onTrimMemory(int level);
}
