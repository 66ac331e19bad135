/*
 * Asks the activity's InputMethodManager to hide the keyboard attached to the view's window token.
 * It does nothing when the manager or the view is null.
 */
package app.smartconfig;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard that a text field of a pairing screen opened.
 */
public final class KeyboardHelper {
    private KeyboardHelper() {
    }

    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
