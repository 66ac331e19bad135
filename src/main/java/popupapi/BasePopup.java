/*
 * Contract for the selected-count bar: the list pushes the count in, and the bar reports a cancel
 * through SelectedDeviceNumberListener.
 */
package popupapi;

/**
 * The bar that shows how many devices are selected while the device list is in multi-select mode.
 */
public interface BasePopup {

    void updateSelectedCount(int count);

    /**
     * Shows the bar.
     */
    void enterSelectMode();

    /**
     * Closes the bar once the selection is done.
     */
    void onSelectionConfirmed();

    void dismiss();

    void setOnSelectedDeviceNumberListener(SelectedDeviceNumberListener listener);
}
