/*
 * Holds integer identifiers for nine mipmap images as constants. Eight of the names form four
 * pairs, a plain entry and one ending in _dark, while the cross entry stands alone; nothing in
 * this class picks between the members of a pair.
 */
package com.galrenex.business.permission.manager;

public final class R$mipmap {
    public static final int quec_smart_config_bluetooth_background = 2131624288;
    public static final int quec_smart_config_bluetooth_background_dark = 2131624289;
    public static final int quec_smart_config_cross = 2131624291;
    public static final int quec_smart_config_location_background = 2131624306;
    public static final int quec_smart_config_location_background_dark = 2131624307;
    public static final int quec_smart_config_system_bluetooth = 2131624338;
    public static final int quec_smart_config_system_bluetooth_dark = 2131624339;
    public static final int quec_smart_config_system_location = 2131624340;
    public static final int quec_smart_config_system_location_dark = 2131624341;
    
    private R$mipmap() {
    }
}
