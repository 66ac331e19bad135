/*
 * Maps view names to fixed integer identifiers so code can look up specific views by constant.
 */
package com.galrenex.basic.ui;

public final class R$id {
    /**
     * centerText, leftIcon, leftText, rightIcon1 to rightIcon3 and rightText share names with
     * R$attr constants but hold different values: here centerText is 0x7f0a00c9, while
     * R$attr.centerText is 0x7f0400ae. An attribute constant therefore cannot stand in for a view
     * id.
     */
    public static final int centerText=0x7f0a00c9;
    public static final int cl_error_view=0x7f0a00ef;
    public static final int edit_content=0x7f0a016e;
    /**
     * Entries are listed by name, not by value: iv_error_icon is larger than ivIcon, which follows
     * it.
     */
    public static final int iv_error_icon=0x7f0a02d5;
    public static final int ivIcon=0x7f0a02a1;
    public static final int ivIcon1=0x7f0a02a2;
    public static final int layoutParent=0x7f0a034b;
    public static final int leftIcon=0x7f0a0356;
    public static final int leftText=0x7f0a0357;
    public static final int message=0x7f0a03ca;
    public static final int no=0x7f0a0409;
    public static final int rightIcon1=0x7f0a049e;
    public static final int rightIcon2=0x7f0a049f;
    public static final int rightIcon3=0x7f0a04a0;
    public static final int rightText=0x7f0a04a1;
    public static final int title=0x7f0a059c;
    public static final int tvEdit=0x7f0a05f3;
    public static final int tv_cancel=0x7f0a065c;
    public static final int tv_error_main_tip=0x7f0a067e;
    public static final int tv_error_second_tip=0x7f0a067f;
    public static final int tv_sure=0x7f0a06bb;
    public static final int tv_title=0x7f0a06c4;
    public static final int viewLine=0x7f0a070e;
    public static final int yes=0x7f0a077b;

    /**
     * Private, so only the constants are used.
     */
    private R$id() {}
}
