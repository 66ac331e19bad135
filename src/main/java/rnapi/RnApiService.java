package rnapi;

import com.facebook.react.ReactPackage;

import java.util.List;

import serviceapi.BaseService;

/**
 * The service bound to "quec_rn_api_service": it hands the app's React Native packages (native
 * modules and view managers) to the panel hosts, which add them after MainReactPackage.
 */
public interface RnApiService extends BaseService {

    /**
     * Fills the package list if it is empty. Safe to call before every host build.
     */
    void bindPackages();

    /**
     * The packages, filled by bindPackages.
     */
    List<ReactPackage> getReactPackage();

    /**
     * Same as bindPackages (the legacy panel host calls it by this name).
     */
    void init();

    /**
     * The packages; fills the list first if it is empty.
     */
    List<ReactPackage> getReactPackages();

    /**
     * Drops the package list; the next bindPackages builds new package objects.
     */
    void destroy();
}
