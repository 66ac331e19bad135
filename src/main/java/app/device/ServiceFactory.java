/*
 * Maps interface class names to single implementation objects built once in the static
 * initializer; getService returns null for any class not registered there.
 */
package app.device;

import java.util.HashMap;
import java.util.Map;

import app.websocket.WebSocketClient;
import app.websocket.WebSocketClientImpl;

public class ServiceFactory {
    private static Map<String, Object> services = new HashMap<>();

    static {
        // 在这里注册你的服务实现
        services.put(WebSocketClient.class.getName(), new WebSocketClientImpl());
    }

    public static <T> T getService(Class<T> serviceClass) {
        return (T) services.get(serviceClass.getName());
    }
}
