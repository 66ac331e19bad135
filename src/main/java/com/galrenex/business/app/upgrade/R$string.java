package com.galrenex.business.app.upgrade;

/**
 * Holds int constants for strings: the app name, plus the upgrade texts for a new version, upgrade
 * now, not now, a tip and the update title.
 */
public final class R$string {
    public static final int app_name = 2131820597;
    public static final int quec_find_new_version = 2131822335;
    public static final int quec_not_upgrade_now = 2131822619;
    public static final int quec_upgrade_now = 2131822913;
    public static final int quec_upgrade_tip = 2131822914;
    public static final int quec_version_update_title = 2131822995;

    private R$string() {
    }
}
