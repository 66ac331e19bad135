package location;

/**
 * Implemented by anything that can report its NamedLocation.
 */
public interface Locatable {
    NamedLocation getLocation();
}
