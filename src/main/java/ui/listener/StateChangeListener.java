/*
 * Declares a callback that receives a ColorPickerView ColorEnvelope and a flag telling whether the
 * change was animated.
 */
package ui.listener;

public interface StateChangeListener extends BaseListener {
    void onStateChanged(com.skydoves.colorpickerview.ColorEnvelope colorValue, boolean animated);
}
