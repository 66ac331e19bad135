/*
 * Refreshable, named monitor that reports state changes to CacheStateListener objects and answers
 * whether any network is available.
 */
package bitmap;

import listener.CacheStateListener;

/**
 * A state monitor kept as a cache (app.cache.BaseCache): it can be refreshed, tells listeners when it
 * turns usable or unusable, and has a name.
 */
public interface BitmapCache {
    void refresh();

    void addListener(CacheStateListener listener);

    boolean isAnyNetworkAvailable();

    String getMonitorName();
}
