/*
 * Static registry keyed by class name, holding one WebSocketClient implementation created at class
 * load; getService returns null for any other class.
 */
package service;

import java.util.HashMap;
import java.util.Map;

public class ServiceLocator {

    private static Map<String, Object> services = new HashMap<String, Object>();


    static{
        services.put(app.websocket.WebSocketClient.class.getName(), new app.websocket.WebSocketClientImpl());
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> cls) {
        return (T) services.get(cls.getName());
    }
}
