/*
 * Holds integer identifiers for two drawable resources as constants; no instances possible.
 */
package com.galrenex.business.permission.manager;

public final class R$drawable {
    public static final int quec_smart_config_button_bg = 2131231564;
    public static final int quec_smart_config_permission_bg = 2131231579;
    
    private R$drawable() {
    }
}
