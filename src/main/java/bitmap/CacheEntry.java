/*
 * Single callback, release, that receives an integer reason code.
 */
package bitmap;

/**
 * An entry of app.cache.BaseCache: released with a reason code when it leaves the cache other than
 * by eviction.
 */
public interface CacheEntry {
    void release(int reason);
}
