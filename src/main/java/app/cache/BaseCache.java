/*
 * Base for entry-counted bitmap caches: the constructor clamps the capacity to at least 1 and
 * builds an LruCache that weighs every entry as 1, so the capacity is a number of entries. It also
 * keeps an active flag; updateActive changes it under a lock and notifies the registered listeners
 * only when the value really flips. refresh delegates to the subclass's doRefresh.
 */
package app.cache;

import android.util.LruCache;

import java.util.concurrent.ConcurrentLinkedDeque;

import bitmap.BitmapCache;
import bitmap.CacheEntry;
import listener.CacheStateListener;

public abstract class BaseCache implements BitmapCache {

    /**
     * Always at least 1 after construction, because the constructor replaces zero or negative
     * values.
     */
    private int capacity;

    private ConcurrentLinkedDeque<CacheStateListener> listeners;

    private LruCache<String, CacheEntry> cache;

    public BaseCache(int capacity) {
        // LruCache throws IllegalArgumentException for a max size of zero or less, so a capacity
        // of 0 or -3 becomes 1 instead.
        if(capacity <= 0){
            this.capacity = 1;
        } else {
            this.capacity = capacity;
        }
        // A concurrent deque lets updateActive iterate while other threads add listeners, without
        // a ConcurrentModificationException.
        this.listeners = new ConcurrentLinkedDeque<CacheStateListener>();
        cache = new LruCache<String, CacheEntry>(this.capacity){
            @Override
            protected int sizeOf(String key, CacheEntry value) {
                // Each entry counts as 1, so with capacity 5 the sixth put trims the least
                // recently used entry.
                return 1;
            }

            @Override
            protected void entryRemoved(boolean evicted, String key, CacheEntry oldValue, CacheEntry newValue) {
                // Only explicit removals and replacements release the old value here; entries
                // trimmed for size arrive with evicted true and are skipped.
                if (!evicted && oldValue != null) {
                    oldValue.release(2);
                }
            }
        };
    }

    /**
     * Volatile so reads outside the synchronized block see the latest value.
     */
    private volatile boolean active = false;

    /**
     * 缓存刷新
     */
    @Override
    public void refresh(){
        doRefresh();
    }

    /**
     * 缓存刷新的具体实现
     */
    protected abstract void doRefresh();


    /**
     * 设置缓存是否可用
     * @param active    新的状态
     * @return  状态发生变化时返回true
     */
    protected boolean setActive(boolean active) {
        // The check and the write share one lock, so if two threads set the same new value only
        // one gets true.
        synchronized (this) {
            if (active == this.active) {
                return false;
            }
            this.active = active;
            return true;
        }
    }

    /**
     * 目前active的值 与 最新的active状态不同时， 调用所有的listener 的方法
     * @param active    缓存是否可用或者是否有效
     */
    protected void updateActive(boolean active){
        // No change means no notification, so listeners see each transition once.
        if(!setActive(active)){
            return;
        }
        for (CacheStateListener listener : listeners){
            // A listener that throws is ignored so the remaining listeners are still called.
            try {
                listener.onCacheStateChanged(this, this.active);
            }catch (Exception ignored){
            }
        }
    }

    /**
     * 添加缓存状态的监听
     * @param listener  listener
     */
    @Override
    public void addListener(CacheStateListener listener){
        // Adding the same listener twice makes it receive each change twice.
        listeners.add(listener);
    }



}
