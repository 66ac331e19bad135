/*
 * Holds one process-wide object that hands out request services by interface and keeps the header
 * map shared by requests. getService builds a service the first time its interface is asked for
 * and returns that same object on every later call. instance(), retrofit(), createService and
 * create are other routes to the same object and method.
 */
package app.token;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import http.HttpService;
import app.network.api.ApiClient;
import app.network.api.ApiService;
import app.network.api.HttpRequester;

/**
 * The request services by interface, one shared instance each (HttpRequester: the app's HTTP
 * client; ApiService: the blocking calls such as the token refresh), and the headers every
 * request carries (appVersion, appSystemType and appId, set at start-up).
 */
public class ApiServiceFactory {

    private static final ApiServiceFactory INSTANCE = new ApiServiceFactory();

    private final Map<String, String> headers = new ConcurrentHashMap<>();
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    private ApiServiceFactory() {
    }

    public static ApiServiceFactory getInstance() {
        return INSTANCE;
    }

    public static ApiServiceFactory instance() {
        return INSTANCE;
    }

    public static ApiServiceFactory retrofit() {
        return INSTANCE;
    }

    /**
     * The live map: what is put here goes out with every later request.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, String> getCommonHeaders() {
        return headers;
    }

    /**
     * Synchronized so that the lookup, the creation and the put happen under one lock, and two
     * threads asking at once get one object. An interface other than HttpRequester or ApiService
     * throws IllegalArgumentException and leaves the map unchanged.
     */
    public synchronized <T> T getService(Class<T> serviceClass) {
        Object service = services.get(serviceClass);
        if (service == null) {
            if (serviceClass == HttpRequester.class) {
                service = new HttpService();
            } else if (serviceClass == ApiService.class) {
                service = new ApiClient();
            } else {
                throw new IllegalArgumentException("no service for " + serviceClass.getName());
            }
            services.put(serviceClass, service);
        }
        return serviceClass.cast(service);
    }

    public <T> T createService(Class<T> serviceClass) {
        return getService(serviceClass);
    }

    public <T> T create(Class<T> serviceClass) {
        return getService(serviceClass);
    }
}
