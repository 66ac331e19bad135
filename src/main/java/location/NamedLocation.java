/*
 * Two getters: a display name and a Position.
 */
package location;

/**
 * A named location whose position is given as a Position.
 */
public interface NamedLocation {
    String getName();

    Position getPosition();
}
