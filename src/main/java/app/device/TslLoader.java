/*
 * Asks IDevService, through getProductTSLFromLocalCache, for a product's models, events and
 * services, and stores each in TslCache under the product key. Lists that come back null or empty
 * are not stored, so older cached entries for that product stay; an error is only printed.
 */
package app.device;

import com.galrenex.app.device.bean.ModelBasic;
import com.galrenex.app.device.bean.TSLService;

import java.util.List;

import tsl.ProductTslCallback;

public class TslLoader {
    public static void loadProductTsl(String productKey) {
        ServiceLocator.getInstance().getService(com.galrenex.app.device.deviceservice.IDevService.class).getProductTSLFromLocalCache(productKey, new ProductTslCallback() {
            @Override
            public void onSuccess(List<ModelBasic> models, List<com.galrenex.app.device.bean.TSLEvent> events, List<TSLService> services) {
                TslCache.getInstance().putModels(productKey, models);
                TslCache.getInstance().putEvents(productKey, events);
                TslCache.getInstance().putServices(productKey, services);
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
            }
        });
    }
}
