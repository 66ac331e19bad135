/*
 * Keeps one static registry from class names to service instances, filled once at class load with
 * a WifiBinderImpl under the WifiBinder name; callers take the singleton and look services up by
 * class.
 */
package core.util;

import java.util.HashMap;
import java.util.Map;

import smarthome.family.WifiBinder;
import smarthome.family.WifiBinderImpl;

public class ServiceLocator {
    private static Map<String, Object> services = new HashMap<>();
    static {
        services.put(WifiBinder.class.getName(), new WifiBinderImpl());
    }

    private static ServiceLocator instance;
    static {
        instance = new ServiceLocator();
    }
    private ServiceLocator(){};

    public static ServiceLocator getInstance() {
        return instance;
    }

    public<T> T getService(Class<T> serviceClass) {
        try {
            // Lookup uses the fully qualified class name, so a class that was never registered
            // yields null.
            Object service = services.get(serviceClass.getName());
            return (T)service;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
