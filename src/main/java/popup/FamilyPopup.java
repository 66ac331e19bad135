package popup;

import android.content.Context;

import razerdp.basepopup.BasePopupWindow;

/**
 * The popup a family service builds for a family, room and device list
 * (FamilyServiceBase.createFamilyView).
 */
public abstract class FamilyPopup extends BasePopupWindow {

    public FamilyPopup(Context context) {
        super(context);
    }
}
