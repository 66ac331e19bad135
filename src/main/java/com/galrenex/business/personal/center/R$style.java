/*
 * Holds five style-named int constants, consecutive from 2131887264 to 2131887268, in a final
 * class with a private constructor so it cannot be instantiated.
 */
package com.galrenex.business.personal.center;

public final class R$style {
    public static final int quec_personal_center_BottomAnim = 2131887264;
    public static final int quec_personal_center_BottomDialog = 2131887265;
    public static final int quec_personal_center_FastAnimDialogDownEnterExit = 2131887266;
    public static final int quec_personal_center_MyEditText = 2131887267;
    public static final int quec_personal_center_StyleArcFastAnimDialogScaleEnterExit = 2131887268;
    private R$style() {
    }
}
