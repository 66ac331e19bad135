/*
 * Lookup contract mapping a bridge service class to its ServiceDescriptor.
 */
package app.locator;

public interface ServiceLocator {
    ServiceDescriptor locate(Class<?> bridgeServiceClz );
}
