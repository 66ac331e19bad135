/*
 * Builds the fixed list of React Native packages once and hands out copies of it. init(Context),
 * init() and getReactPackages all go through bindPackages, which fills the list only when it is
 * empty. Repeated calls therefore keep the same package objects until destroy clears the list.
 * Every method that touches the list locks on the instance, and callers get a new ArrayList, so
 * changes to a returned list do not reach the shared one.
 */
package rnapi;

import android.content.Context;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.galrenex.smart.rnplugin.quecrnaudiorecordmodule.QuecRNAudioRecordModulePackage;
import com.galrenex.smart.rnplugin.quecrnbusinesspanelmodule.QuecRNBusinessPanelModulePackage;
import com.galrenex.smart.rnplugin.quecrncolorpickercomponent.QuecRNColorPickerComponentPackage;
import com.galrenex.smart.rnplugin.quecrndevicemodule.QuecRNDeviceModulePackage;
import com.galrenex.smart.rnplugin.quecrngroupmodule.QuecRNGroupModulePackage;
import com.galrenex.smart.rnplugin.quecrnlanguagemodule.QuecRNLanguageModulePackage;
import com.galrenex.smart.rnplugin.quecrnlogmodule.QuecRNLogModulePackage;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.QuecRNMapComponentPackage;
import com.galrenex.smart.rnplugin.quecrnnetworkmodule.QuecRNNetworkModulePackage;
import com.galrenex.smart.rnplugin.quecrnmusicmodule.QuecRNMusicModulePackage;
import com.galrenex.smart.rnplugin.quecrnroutermodule.QuecRNRouterModulePackage;
import com.galrenex.smart.rnplugin.quecrnstatusbarmodule.QuecRNStatusBarModulePackage;
import com.galrenex.smart.rnplugin.quecrntabmodule.QuecRNTabModulePackage;
import com.galrenex.smart.rnplugin.quecrnusermodule.QuecRNUserModulePackage;

import java.util.ArrayList;
import java.util.List;

import app.log.Logger2;

/**
 * Lists the app's React Native packages for the panel hosts. RnApiRegister binds it to
 * "quec_rn_api_service"; ServiceManager creates it once and calls init(Context).
 */
public class RnApiServiceImpl implements RnApiService {

    private static final String TAG = "RnApiServiceImpl";

    /**
     * Shared by all callers; read and changed only under the instance lock.
     */
    private final List<ReactPackage> packages = new ArrayList<>();

    @Override
    public void init(@NonNull Context context) {
        bindPackages();
    }

    @Override
    public synchronized void bindPackages() {
        // The empty check makes the call idempotent: a second call returns at once, and only
        // destroy makes it build new objects.
        if (!packages.isEmpty()) {
            return;
        }
        // The list keeps this adding order, which is the order the hosts receive. There are
        // fourteen packages in all, so the log reads size 14.
        packages.add(new QuecRNStatusBarModulePackage());
        packages.add(new QuecRNColorPickerComponentPackage());
        packages.add(new QuecRNMusicModulePackage());
        packages.add(new QuecRNAudioRecordModulePackage());
        packages.add(new QuecRNLogModulePackage());
        packages.add(new QuecRNUserModulePackage());
        packages.add(new QuecRNMapComponentPackage());
        packages.add(new QuecRNNetworkModulePackage());
        packages.add(new QuecRNLanguageModulePackage());
        packages.add(new QuecRNRouterModulePackage());
        packages.add(new QuecRNGroupModulePackage());
        packages.add(new QuecRNTabModulePackage());
        packages.add(new QuecRNBusinessPanelModulePackage());
        packages.add(new QuecRNDeviceModulePackage());
        Logger2.info(TAG, "bindPackages size: " + packages.size());
    }

    @Override
    public synchronized List<ReactPackage> getReactPackage() {
        // A copy, so a host that adds to or clears its list leaves this one alone. Before any bind
        // the copy is empty.
        return new ArrayList<>(packages);
    }

    @Override
    public void init() {
        bindPackages();
    }

    @Override
    public List<ReactPackage> getReactPackages() {
        // bindPackages first makes sure the list is filled, then getReactPackage hands out a copy
        // of it.
        bindPackages();
        return getReactPackage();
    }

    @Override
    public synchronized void destroy() {
        packages.clear();
    }
}
