/*
 * Shared base for the single-value batch popups. Its constructor anchors every subclass at the
 * bottom of the screen. Subclasses read saveListener when the user confirms and decide then
 * whether to return the value or submit it.
 */
package com.galrenex.business.device.group.popup;

import android.content.Context;
import android.view.Gravity;

import razerdp.basepopup.BasePopupWindow;

/**
 * Bottom popup of batch control that picks one value for a property. With a saveListener set the
 * popup hands the chosen value back (its shown text and the value sent); without one it sends the
 * value to the devices itself.
 */
public class BatchControlBasePopup extends BasePopupWindow {

    /**
     * Null until setSaveListener runs. It is read only at confirm time, so setting it after the
     * popup is shown still takes effect.
     */
    protected SaveListener saveListener;

    public BatchControlBasePopup(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
    }

    public void setSaveListener(SaveListener saveListener) {
        this.saveListener = saveListener;
    }

    public interface SaveListener {
        void onResult(String text, String value);
    }
}
