/*
 * Holds one string constant; the private constructor keeps the class from being instantiated.
 */
package location;

/**
 * Event names the location back-ends send to JS.
 */
public final class MapConstant {

    /**
     * A location fix; the same name as the Google back-end's event, so JS listens to one event
     * whatever the map type.
     */
    public static final String EVENT_ON_LOCATION = "mapLocation";

    private MapConstant() {
    }
}
