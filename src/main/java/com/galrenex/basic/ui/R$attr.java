/*
 * Maps custom attribute names to fixed integer identifiers. The same values reappear inside the
 * R$styleable arrays, which address them by position.
 */
package com.galrenex.basic.ui;

public final class R$attr {
    public static final int animateColor=0x7f040037;
    public static final int centerText=0x7f0400ae;
    public static final int enableAnimation=0x7f04018b;
    public static final int leftIcon=0x7f0402ca;
    public static final int leftText=0x7f0402cb;
    public static final int quec_basic_ui_scaleItemCount=0x7f0403ac;
    public static final int quec_basic_ui_scaleSize=0x7f0403ad;
    public static final int quec_basic_ui_scaleWidth=0x7f0403ae;
    public static final int quec_basic_ui_status=0x7f0403af;
    public static final int quec_basic_ui_switch_off_color=0x7f0403b0;
    public static final int quec_basic_ui_switch_on_color=0x7f0403b1;
    /**
     * rightIcon1 through rightIcon3 hold consecutive values and sit in that same order inside
     * R$styleable.TitleBar.
     */
    public static final int rightIcon1=0x7f0403d5;
    public static final int rightIcon2=0x7f0403d6;
    public static final int rightIcon3=0x7f0403d7;
    public static final int rightText=0x7f0403d8;

    /**
     * The private constructor keeps this a holder of static constants that is never instantiated.
     */
    private R$attr() {}
}
