package event;

/**
 * Marker type of the events that panels and screens post and receive.
 */
public interface DevicePanelResult {
}
