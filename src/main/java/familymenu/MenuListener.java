package familymenu;

/**
 * Listener of the family device menu (popup.FamilyPopup) that the device list sets in family
 * mode; the menu handles its options itself, so the list overrides none.
 */
public interface MenuListener {
}
