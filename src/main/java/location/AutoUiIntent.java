package location;

/**
 * The position of a named location (Location2.getPosition).
 */
public interface AutoUiIntent {
}
