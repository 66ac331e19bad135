/*
 * Integer identifiers for the app name and user-location description string resources.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent;

public final class R$string {
    public static final int app_name = 2131820597;
    public static final int quec_user_location_description = 2131822936;

    private R$string() {
    }
}
