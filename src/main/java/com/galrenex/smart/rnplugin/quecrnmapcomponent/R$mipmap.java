/*
 * Integer identifiers for mipmap images named for start and end icons, close and location buttons,
 * and a ride image.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent;

public final class R$mipmap {
    public static final int icon_end = 2131623946;
    public static final int icon_start = 2131623947;
    public static final int quec_rnmap_close = 2131624227;
    public static final int quec_rnmap_location = 2131624228;
    public static final int ride_navi_img = 2131624380;

    private R$mipmap() {
    }
}
