package location.callback;

/**
 * Declares no methods, so implementing it only marks a type.
 */
public interface Marker2 {
}
