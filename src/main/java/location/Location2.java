package location;

/**
 * A named location whose position is given as an AutoUiIntent.
 */
public interface Location2 {
    String getName();

    AutoUiIntent getPosition();
}
