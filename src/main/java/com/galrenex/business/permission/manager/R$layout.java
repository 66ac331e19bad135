/*
 * Holds the integer identifiers of two dialog layouts, named as the bindings inflate them.
 */
package com.galrenex.business.permission.manager;

public final class R$layout {
    public static final int quec_smart_config_bluetooth_permission_dialog = 2131558826;
    public static final int quec_smart_config_location_permission_dialog = 2131558833;
    
    private R$layout() {
    }
}
