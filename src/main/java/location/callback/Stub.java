package location.callback;

/**
 * An empty interface with nothing to implement.
 */
public interface Stub {
}
