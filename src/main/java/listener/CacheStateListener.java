/*
 * The single callback passes the cache itself and its new state.
 */
package listener;

import bitmap.BitmapCache;

/**
 * Hears a cache monitor (app.cache.BaseCache) turn usable or unusable.
 */
public interface CacheStateListener {
    void onCacheStateChanged(BitmapCache cache, boolean active);
}
