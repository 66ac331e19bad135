/*
 * Declares a callback that receives a new color as a packed ARGB int and a flag telling whether
 * the change was animated.
 */
package ui.listener;

import androidx.annotation.ColorInt;

public interface ColorChangeListener extends BaseListener {
    void onColorChanged(@ColorInt int color, boolean animated);
}
