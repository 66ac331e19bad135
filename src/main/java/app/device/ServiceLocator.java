/*
 * An eager singleton holding a registry keyed by class name, whose only entry, created at class
 * load, is the DeviceServiceImpl for IDevService.
 */
package app.device;

import com.galrenex.app.device.deviceservice.DeviceServiceImpl;
import com.galrenex.app.device.deviceservice.IDevService;

import java.util.HashMap;
import java.util.Map;

public class ServiceLocator {
    private static Map<String, Object> services = new HashMap<>();

    static {
        // 在这里注册你的服务实现
        services.put(IDevService.class.getName(), new DeviceServiceImpl());
    }

    private static ServiceLocator instance = new ServiceLocator();

    private ServiceLocator() {}

    public static ServiceLocator getInstance() {
        return instance;
    }

    /**
     * An unregistered class gives null; a null serviceClass fails in getName and reaches the
     * caller wrapped in a RuntimeException.
     */
    public <T> T getService(Class<T> serviceClass) {
        try {
            Object service = services.get(serviceClass.getName());
            return (T)service;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
