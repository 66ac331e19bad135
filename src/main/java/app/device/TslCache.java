/*
 * Holds one in-memory cache per product key, with property models, events and services each kept
 * in their own concurrent map. Writers go through the put methods, which skip null or empty lists,
 * so those methods can replace a product's cached list but never clear it. The getters hand out
 * the live maps themselves.
 */
package app.device;

import com.galrenex.app.device.bean.ModelBasic;
import com.galrenex.app.device.bean.TSLEvent;
import com.galrenex.app.device.bean.TSLService;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class TslCache {
    private static TslCache instance;

    private TslCache(){

    }
    // 使用单例模式确保全局只有一个TslCache实例
    public static TslCache getInstance() {
        if (instance == null) {
            synchronized (TslCache.class) {
                if (instance == null) {
                    instance = new TslCache();
                }
            }
        }
        return instance;
    }

    private ConcurrentHashMap<String, List<ModelBasic>> modelCache = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, List<TSLEvent>> eventCache = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, List<TSLService>> serviceCache = new ConcurrentHashMap<>();

    /**
     * Synchronized on the instance; a null productKey with a non-empty list throws
     * NullPointerException from ConcurrentHashMap.
     */
    public synchronized void putModels(String productKey, List<ModelBasic> models) {
        if(models!=null && models.size() > 0) {
            modelCache.put(productKey, models);
        }
    }

    public synchronized void putEvents(String productKey, List<TSLEvent> events) {
        if(events!=null && events.size() > 0) {
            eventCache.put(productKey, events);
        }
    }

    public synchronized void putServices(String productKey, List<TSLService> services) {
        if(services!=null && services.size() > 0) {
            serviceCache.put(productKey, services);
        }
    }

    /**
     * Callers can read or change entries of this map directly, which bypasses the empty-list check
     * in putModels.
     */
    public ConcurrentHashMap<String, List<ModelBasic>> getModelCache() {
        return modelCache;
    }

    public ConcurrentHashMap<String, List<TSLEvent>> getEventCache() {
        return eventCache;
    }

    public ConcurrentHashMap<String, List<TSLService>> getServiceCache() {
        return serviceCache;
    }
}
