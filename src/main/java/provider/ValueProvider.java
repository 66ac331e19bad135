package provider;

/**
 * Supplies the action popups of a scene device (ActionSettingHelper).
 */
public interface ValueProvider {
}
