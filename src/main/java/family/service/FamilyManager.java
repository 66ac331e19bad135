/*
 * Lazily created singleton that answers family queries: the family popup, home popup and
 * dismiss-callback methods look up the service registered as "quec_family_service" through
 * ServiceManager on every call and delegate to it. The family-mode flag and the current family are
 * read from CacheConfigManager. The current family is stored as JSON under a key built from the
 * cached family id. The manager screen and the family fragment are reached through RouteManager by
 * route name.
 */
package family.service;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.router.RouteManager;
import service.ServiceManager;
import cache.CacheConfigManager;
import popupapi.BasePopup;
import popup.FamilyPopup;
import com.galrenex.basic.common.utils.GsonUtil;
import com.galrenex.business.family.api.model.FamilyDeviceModel;
import com.galrenex.business.family.api.model.FamilyModel;
import com.galrenex.business.family.api.model.RoomModel;

import java.util.List;

public class FamilyManager extends FamilyServiceBase {

    private FamilyManager() {

    }

    /**
     * volatile makes sure a thread that reads a non-null instance outside the lock sees it fully
     * constructed, which the double-checked locking below depends on.
     */
    private static volatile FamilyManager instance;

    public static FamilyManager getInstance() {
        if (instance == null) {
            synchronized (FamilyManager.class) {
                // The second null check stops two threads that both passed the first check from
                // each creating an instance.
                if (instance == null) {
                    instance = new FamilyManager();
                }
            }
        }
        return instance;
    }

    @Override
    @Deprecated
    public FamilyPopup createFamilyView(Context context, FamilyModel familyModel, RoomModel roomModel, List<FamilyDeviceModel> deviceList) {
        // The cast assumes the service registered under this name extends FamilyServiceBase.
        FamilyServiceBase familyServiceBase = (FamilyServiceBase) ServiceManager.getInstance().getService(context, "quec_family_service");
        return familyServiceBase.createFamilyView(context, familyModel, roomModel, deviceList);
    }

    @Override
    public BasePopup createHomeView(Context context) {
        FamilyServiceBase familyServiceBase = (FamilyServiceBase) ServiceManager.getInstance().getService(context, "quec_family_service");
        return familyServiceBase.createHomeView(context);
    }

    public Boolean isFamilyModeEnabled() {
        // Returns FALSE when the flag was never cached.
        return CacheConfigManager.getInstance().getBoolean("familyModeEnabled", Boolean.FALSE);
    }

    @Override
    public DismissCallback createDismissCallback(Context context) {
        FamilyServiceBase familyServiceBase = (FamilyServiceBase) ServiceManager.getInstance().getService(context, "quec_family_service");
        return familyServiceBase.createDismissCallback(context);
    }

    public void openFamilyManager(Context context) {
        // An empty Bundle is passed, so the manager screen gets no extras.
        RouteManager.getInstance().navigate(context, "quec_family_manager_activity", new Bundle());
    }

    public FamilyModel getCurrentFamily(){
        String familyId = CacheConfigManager.getInstance().getString("familyId", "");
        // The JSON key is the prefix plus the cached id, so id "42" reads "family_model42".
        String familyJson = CacheConfigManager.getInstance().getString("family_model" + familyId, "");
        // Returns null when no JSON is stored for that key; otherwise Gson builds a new
        // FamilyModel from it.
        return !TextUtils.isEmpty(familyJson) ? GsonUtil.INSTANCE.fromJsonObject(familyJson, FamilyModel.class) : null;
    }

    public Fragment getFamilyFragment(Context context, Bundle extras) {
        return RouteManager.getInstance().createFragment(context, "quec_family_fragment", extras);
    }



}
