/*
 * Identifiers for the launcher icons and the background image of the log-upload package.
 */
package com.galrenex.business.upload.log;

public final class R$mipmap {
    public static final int ic_launcher = 2131623943;
    public static final int ic_launcher_round = 2131623944;
    public static final int quec_app_upgrade_bg = 2131623955;

    /**
     * The private constructor keeps this constants holder from being instantiated.
     */
    private R$mipmap() {
    }
}
