package com.galrenex.business.app.upgrade;

/**
 * Holds the int ids of the two upgrade dialog layouts, quec_app_upgrade_dialog and
 * quec_app_upgrade_dialog1.
 */
public final class R$layout {
    public static final int quec_app_upgrade_dialog = 2131558597;
    public static final int quec_app_upgrade_dialog1 = 2131558598;
    
    private R$layout() {
    }
}
