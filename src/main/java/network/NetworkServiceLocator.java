/*
 * A single eager instance holds one CloudApi object, so every caller asking for CloudApi shares
 * it; every other interface is passed to ApiServiceFactory on each call.
 */
package network;

import app.cloud.CloudApi;
import app.cloud.CloudApiImpl;
import app.token.ApiServiceFactory;

/**
 * Request services by interface: the cloud API, else the HTTP services of ApiServiceFactory.
 */
public class NetworkServiceLocator {

    private static final NetworkServiceLocator INSTANCE = new NetworkServiceLocator();

    private final CloudApi cloudApi = new CloudApiImpl();

    public static NetworkServiceLocator getInstance() {
        return INSTANCE;
    }

    public <T> T getService(Class<T> serviceClass) {
        // Matches CloudApi by identity, so a request for a subinterface of it goes to
        // ApiServiceFactory.
        if (serviceClass == CloudApi.class) {
            return serviceClass.cast(cloudApi);
        }
        return ApiServiceFactory.getInstance().getService(serviceClass);
    }
}
