/*
 * Maps interface types to shared instances, seeded once with a no-op MatterCallback; get returns
 * the instance for a class, or null when none is mapped.
 */
package registry;

import java.util.concurrent.ConcurrentHashMap;

public class ServiceLocator {
    private static ConcurrentHashMap<Class<?>, Object> instances = new ConcurrentHashMap<>();
    static {
        instances.put(MatterCallback.class, new NoOpListener());
    }
    public static <T> T get(Class<T> clazz) {
        if (instances.containsKey(clazz)) {
            return (T) instances.get(clazz);
        }
        return null;
    }
}
