/*
 * Callback for one thing-model load. onSuccess delivers the property, event and service lists
 * together, and onError delivers the throwable that ended the load.
 */
package tsl;

import com.galrenex.app.device.bean.ModelBasic;
import com.galrenex.app.device.bean.TSLEvent;
import com.galrenex.app.device.bean.TSLService;

import java.util.List;

/**
 * Receives a product's parsed thing model: its properties, events and services.
 */
public interface ProductTslCallback {

    void onSuccess(List<ModelBasic> models, List<TSLEvent> events, List<TSLService> services);

    void onError(Throwable throwable);
}
