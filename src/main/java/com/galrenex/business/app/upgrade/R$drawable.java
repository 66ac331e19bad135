/*
 * Holds int constants for drawables: the launcher background and the upgrade button, dialog, gray
 * and theme shapes.
 */
package com.galrenex.business.app.upgrade;

public final class R$drawable {
    public static final int ic_launcher_background = 2131231180;
    public static final int quec_app_upgrade_shape_button = 2131231371;
    public static final int quec_app_upgrade_shape_dialog = 2131231372;
    public static final int quec_app_upgrade_shape_gray = 2131231373;
    public static final int quec_app_upgrade_shape_theme = 2131231375;

    /**
     * The private constructor prevents instantiation.
     */
    private R$drawable() {
    }
}
