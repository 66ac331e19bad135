/*
 * Hands a value from a popup to the presenter of the batch-control page that hosts it. The
 * presenter turns the model and value into a command and sends it. The context must be a
 * BatchControlActivity, or the cast throws.
 */
package com.galrenex.business.device.group.popup;

import android.content.Context;

import com.galrenex.app.device.bean.ModelBasic;
import com.galrenex.business.device.group.ui.control.BatchControlActivity;

/**
 * Sends one property value, chosen in a batch-control popup, to the devices of the batch-control
 * page the popup was opened on.
 */
class DeviceValueSubmitter {

    private DeviceValueSubmitter() {
    }

    static void submit(Context context, ModelBasic model, String value) {
        BatchControlActivity page = (BatchControlActivity) context;
        page.getPresenter().sendCommand(page, model, page.getPresenter().toCommand(model, value));
    }
}
