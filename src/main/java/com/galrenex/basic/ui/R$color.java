/*
 * Maps color names to fixed integer identifiers so other code refers to them by constant.
 */
package com.galrenex.basic.ui;

public final class R$color {
    public static final int black=0x7f06003d;
    public static final int purple_200=0x7f0602c4;
    public static final int purple_500=0x7f0602c5;
    public static final int purple_700=0x7f0602c6;
    public static final int quec_basic_ui_transparent=0x7f0602d0;
    public static final int teal_200=0x7f06031f;
    public static final int teal_700=0x7f060320;
    public static final int white=0x7f06032e;

    /**
     * Private, so no instance is ever created.
     */
    private R$color() {}
}
