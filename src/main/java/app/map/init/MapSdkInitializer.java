/*
 * A process-wide singleton that picks the map vendor and starts its SDK once per vendor code.
 * setInitType stores the new code and calls initSdk, which initialises the vendor SDK for code 1,
 * 2 or 3, points GeoSearchManager at it, and records the code so a later call for that code does
 * nothing. After any vendor branch, LocationProxy receives the context and the stored vendor code.
 */
package app.map.init;

import app.location.LocationProxy;

import geosearch.GeoSearchManager;

import android.content.Context;

import androidx.annotation.MainThread;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.google.android.gms.maps.MapsInitializer;

import java.util.HashMap;
import java.util.Map;

//在这里设置地图的厂商
public class MapSdkInitializer {
    /**
     * Volatile so that double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile MapSdkInitializer instance;
    private int initType;
    /**
     * Key is the vendor code; a non-null entry means that SDK has already been initialised.
     */
    private Map<Integer, Boolean> initializedTypes;
    /**
     * Holds whichever context was passed to the first getInstance call; contexts passed later are
     * ignored.
     */
    private Context appContext;

    private MapSdkInitializer(Context context) {
        this.appContext = context;
        initializedTypes = new HashMap<>();
    }

    public static MapSdkInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (MapSdkInitializer.class) {
                if (instance == null) {
                    instance = new MapSdkInitializer(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns at once for an already-recorded code, skipping the provider updates below as well. A
     * code other than 1, 2 or 3 is never recorded, so only the LocationProxy lines run for it.
     */
    @MainThread //本方法需在主线程调用
    protected void initSdk(int initType, Context context) {
        if (initializedTypes.get(initType) != null) {
            return;
        }
        if (initType == 1) {
            //百度SDK初始化
            SDKInitializer.initialize(context.getApplicationContext());
            SDKInitializer.setCoordType(CoordType.BD09LL);
            GeoSearchManager.getInstance().setContext(context);
            GeoSearchManager.getInstance().setProvider(1);
            initializedTypes.put(1, true);
        } else if (initType == 2) {
            initializedTypes.put(2, true);
            GeoSearchManager.getInstance().setContext(context);
            MapsInitializer.initialize(context.getApplicationContext());
            GeoSearchManager.getInstance().setProvider(2);
        } else if (initType == 3) {
            initializedTypes.put(3, true);
            //高德SDK隐私合规设置 (search and location SDKs, which the Amap searcher and locator use)
            com.amap.api.services.core.ServiceSettings.updatePrivacyShow(context.getApplicationContext(), true, true);
            com.amap.api.services.core.ServiceSettings.updatePrivacyAgree(context.getApplicationContext(), true);
            com.amap.api.location.AMapLocationClient.updatePrivacyShow(context.getApplicationContext(), true, true);
            com.amap.api.location.AMapLocationClient.updatePrivacyAgree(context.getApplicationContext(), true);
            GeoSearchManager.getInstance().setContext(context);
            GeoSearchManager.getInstance().setProvider(3);
        }
        LocationProxy.getInstance().setContext(context);
        // Uses the stored initType field, not the parameter, so a direct call with a different
        // code still sends the field's value to LocationProxy.
        LocationProxy.getInstance().setProvider(getInitType());
    }

    //设置地图类型，防止重置
    public void setInitType(int initType) {
        // initType starts at 0, so setInitType(0) on a fresh instance returns here without
        // initialising anything.
        if(initType == this.initType) return;
        this.initType = initType;
        initSdk(this.initType, appContext);
    }

    public int getInitType() {
        return initType;
    }
}
