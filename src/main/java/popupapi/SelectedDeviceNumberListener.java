/*
 * Single-method callback through which a BasePopup reports the user's cancel.
 */
package popupapi;

/**
 * Told when the user leaves multi-select from the selected-count bar.
 */
public interface SelectedDeviceNumberListener {

    void onCancel();
}
