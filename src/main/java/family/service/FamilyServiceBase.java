/*
 * Abstract service contract that FamilyManager looks up from ServiceManager and delegates popup
 * creation to. Subclasses supply the family popup, the home popup and the dismiss callback.
 */
package family.service;

import android.content.Context;

import androidx.annotation.NonNull;

import serviceapi.BaseService;
import popupapi.BasePopup;
import popup.FamilyPopup;
import com.galrenex.business.family.api.model.FamilyDeviceModel;
import com.galrenex.business.family.api.model.FamilyModel;
import com.galrenex.business.family.api.model.RoomModel;

import java.util.List;

public abstract class FamilyServiceBase implements BaseService {

    @Deprecated
    public abstract FamilyPopup createFamilyView(Context context, FamilyModel familyModel, RoomModel roomModel, List<FamilyDeviceModel> deviceList);

    public abstract BasePopup createHomeView(Context context);

    /**
     * Does nothing by default, so subclasses need to override it only if they need setup.
     */
    @Override
    public void init(@NonNull Context context) {

    }

    @Deprecated
    public abstract DismissCallback createDismissCallback(Context context);

}
