/*
 * Holds int constants, one per named color entry, in a final class with a private constructor, so
 * it serves only as a holder of static fields. Each is a compile-time constant that the Java
 * compiler copies into every class reading it, so a changed value reaches callers only after they
 * are recompiled. Because the values are distinct, they can also be used as switch case labels.
 */
package com.galrenex.ui.config;

public final class R$color {
    public static final int B1 = 2131099648;
    public static final int B2 = 2131099649;
    public static final int B3 = 2131099650;
    public static final int B4 = 2131099651;
    public static final int B5 = 2131099652;
    public static final int B6 = 2131099653;
    public static final int M0 = 2131099654;
    public static final int M0_12 = 2131099655;
    /**
     * M0_12 comes before M0_2 because names sort character by character and '1' ranks below '2'.
     * The values follow that same order.
     */
    public static final int M0_2 = 2131099656;
    public static final int M0_3 = 2131099657;
    public static final int M0_48 = 2131099658;
    public static final int M1 = 2131099659;
    public static final int M1_12 = 2131099660;
    public static final int M1_2 = 2131099661;
    public static final int M1_3 = 2131099662;
    public static final int M1_48 = 2131099663;
    public static final int M2 = 2131099664;
    public static final int M3 = 2131099665;
    public static final int M4 = 2131099666;
    public static final int M5 = 2131099667;
    public static final int M6 = 2131099668;
    /**
     * W1 is 2131099670, two above M6. No constant in this class takes 2131099669.
     */
    public static final int W1 = 2131099670;
    public static final int W2 = 2131099671;
    public static final int W3 = 2131099672;
    public static final int W4 = 2131099673;
    public static final int W5 = 2131099674;
    public static final int W6 = 2131099675;
    /**
     * The quec_color_ entries jump to 2131100369, 694 above W6, and then rise by one per name.
     */
    public static final int quec_color_0091FF = 2131100369;
    public static final int quec_color_91 = 2131100370;
    public static final int quec_color_b3deff = 2131100371;
    public static final int quec_color_bf = 2131100372;
    public static final int quec_color_cce7ff = 2131100373;
    public static final int quec_color_ed5d4f = 2131100374;

    private R$color() {
    }
}
