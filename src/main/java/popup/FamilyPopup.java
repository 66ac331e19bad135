/*
 * Abstract popup base for subclasses to fill in. They take the selected devices, switch to
 * multi-select and report menu actions to a MenuListener, and the constructor only forwards the
 * context to BasePopupWindow.
 */
package popup;

import android.content.Context;

import com.galrenex.business.family.api.model.FamilyDeviceModel;

import java.util.List;

import familymenu.MenuListener;
import razerdp.basepopup.BasePopupWindow;

/**
 * The popup a family service builds for a family, room and device list
 * (FamilyServiceBase.createFamilyView).
 */
public abstract class FamilyPopup extends BasePopupWindow {

    public FamilyPopup(Context context) {
        super(context);
    }

    /** The menu's options follow from the selected devices. */
    public abstract void setSelectedDevices(List<FamilyDeviceModel> devices);

    /** Shows the menu for the multi-selection. */
    public abstract void enterSelectMode();

    public abstract void setOnDeviceMenuPopListener(MenuListener listener);
}
