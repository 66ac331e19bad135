/*
 * Holds integer identifiers for seven string resources as constants, one per string entry; the
 * private constructor below keeps the class from being instantiated.
 */
package com.galrenex.business.permission.manager;

public final class R$string {
    public static final int quec_permission_location_device = 2131822709;
    public static final int quec_permission_near_device = 2131822710;
    public static final int quec_please_open_app_ble_first = 2131822715;
    public static final int quec_smart_config_already_open = 2131822839;
    public static final int quec_smart_config_already_set = 2131822840;
    public static final int quec_smart_config_go_open = 2131822848;
    public static final int quec_smart_config_go_setting = 2131822849;
    
    private R$string() {
    }
}
