// Stand-in for the Baidu map SDK's SDKInitializer (not on Maven Central): keeps the app context and the coordinate type.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context appContext;
    private static CoordType coordType = CoordType.BD09LL;

    /**
     * This stub only stores the application context. The Baidu SDK also starts its map engine
     * here.
     */
    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }

    public static CoordType getCoordType() {
        return coordType;
    }
}
