/*
 * Base for the per-property picker popups, holding the save and cancel callbacks that subclasses
 * invoke when the user confirms, clears or backs out.
 */
package com.galrenex.business.automate.editauto.property;

import android.content.Context;

import com.galrenex.business.automate.editauto.widget.AutoBottomPopup;

import app.group.listener.CancelCallback;
import app.group.listener.ProductSelectListener;

public abstract class DevicePropertyBasePopup extends AutoBottomPopup {

    /**
     * Left null until a setter is called; subclasses check it before reporting a chosen value.
     */
    protected ProductSelectListener saveListener;
    protected CancelCallback cancelListener;

    public DevicePropertyBasePopup(Context context) {
        super(context, null);
    }

    public void setCancelListener(CancelCallback cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setSaveListener(ProductSelectListener saveListener) {
        this.saveListener = saveListener;
    }
}
