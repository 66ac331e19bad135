package handler;

/**
 * A handler that a service descriptor (app.locator.ServiceDescriptor) lists for its service class.
 */
public interface ServiceHandler {
}
