package location;

/**
 * The position of a named location (NamedLocation.getPosition).
 */
public interface Position {
}
