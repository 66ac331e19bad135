/*
 * Lists the attribute IDs read for TitleBar in ascending order, with a constant giving each one's
 * position. For example, TitleBar_rightIcon1 = 3 selects 0x7f0403d5.
 */
package com.galrenex.ioe;

public final class R$styleable {
  public static final int[] TitleBar = new int[] {
    0x7f0400ae, 0x7f0402ca, 0x7f0402cb, 0x7f0403d5,
    0x7f0403d6, 0x7f0403d7, 0x7f0403d8
  };

  public static final int TitleBar_centerText = 0;

  public static final int TitleBar_leftIcon = 1;

  public static final int TitleBar_leftText = 2;

  public static final int TitleBar_rightIcon1 = 3;

  public static final int TitleBar_rightIcon2 = 4;

  public static final int TitleBar_rightIcon3 = 5;

  public static final int TitleBar_rightText = 6;

  private R$styleable() {}
}
