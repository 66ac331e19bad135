/*
 * Groups four anim-named int constants, numbered consecutively from 2130772030 to 2130772033, in a
 * final class whose private constructor blocks instantiation.
 */
package com.galrenex.business.personal.center;

public final class R$anim {
    public static final int quec_personal_center_anim_dialog_down_enter = 2130772030;
    public static final int quec_personal_center_anim_dialog_down_exit = 2130772031;
    public static final int quec_personal_center_anim_dialog_scale_enter = 2130772032;
    public static final int quec_personal_center_anim_dialog_scale_exit = 2130772033;
    private R$anim() {
    }
}
