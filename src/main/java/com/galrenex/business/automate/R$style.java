/*
 * Holds style resource ids as int constants. QuecSceneActionTitle comes first at 2131886455
 * because an uppercase Q sorts before every lowercase name, and compare_sel and compare_unsel are
 * adjacent ids.
 */
package com.galrenex.business.automate;

public final class R$style {
    public static final int QuecSceneActionTitle = 2131886455;
    public static final int compare_sel = 2131887230;
    public static final int compare_unsel = 2131887231;
    public static final int quec_automate_page_text_style = 2131887236;
    public static final int quec_home_page_text_style = 2131887256;
    public static final int quec_scene_BottomAnim = 2131887269;
    public static final int quec_scene_BottomDialog = 2131887270;

    private R$style() {
    }
}
