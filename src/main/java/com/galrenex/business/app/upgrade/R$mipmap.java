package com.galrenex.business.app.upgrade;

/**
 * Holds int constants for mipmap images: the launcher icons, the upgrade background and the
 * upgrade close icon.
 */
public final class R$mipmap {
    public static final int ic_launcher = 2131623943;
    public static final int ic_launcher_round = 2131623944;
    public static final int quec_app_upgrade_bg = 2131623955;
    public static final int quec_upgrade_close = 2131624367;

    private R$mipmap() {
    }
}
