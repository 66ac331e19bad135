/*
 * Describes a service by its class, a parent descriptor and its handlers.
 */
package app.locator;

import handler.ServiceHandler;

public interface ServiceDescriptor {
    Class<?>  getServiceClass();
    ServiceDescriptor getParent();
    ServiceHandler[] getHandlers();
}
