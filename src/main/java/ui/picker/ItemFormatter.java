/*
 * Converts a non-null picker item into its display string.
 */
package ui.picker;

import androidx.annotation.NonNull;

public interface ItemFormatter {

    String format(@NonNull Object item);

}
