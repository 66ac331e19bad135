/*
 * Holds integer identifiers for two animation resources as constants; never instantiated.
 */
package com.galrenex.business.permission.manager;

public final class R$anim {
    public static final int quec_smart_config_dialog_in = 2130772035;
    public static final int quec_smart_config_dialog_out = 2130772036;
    
    private R$anim() {
    }
}
