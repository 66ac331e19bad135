/*
 * Holds color resource ids as static final int constants on a final class that can't be
 * instantiated; the values rise with the names in character-code order, from 2131100359 up to
 * 2131100421.
 */
package com.galrenex.business.automate;

public final class R$color {
    public static final int quec_auot_item_pressed = 2131100359;
    public static final int quec_auto_background = 2131100360;
    public static final int quec_auto_tip = 2131100361;
    public static final int quec_automate_background = 2131100362;
    public static final int quec_automate_list_bg = 2131100363;
    public static final int quec_automate_no_action = 2131100364;
    public static final int quec_automate_not_set = 2131100365;
    public static final int quec_automate_tip = 2131100366;
    public static final int quec_automate_tip_1 = 2131100367;
    public static final int quec_scene_list_bg = 2131100421;

    private R$color() {
    }
}
