package location;

/**
 * Implemented by anything that can report its Location2.
 */
public interface Locatable {
    Location2 getLocation();
}
