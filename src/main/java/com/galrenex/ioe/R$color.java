/*
 * Maps short names to int colour constants and holds nothing else. Each field is a static final
 * int set from a literal, so it is a compile-time constant that callers copy into their own
 * bytecode; changing a value here reaches other classes only when they are recompiled. Values rise
 * strictly in declaration order, so no two fields in this class share a value. The private
 * constructor and the final modifier keep the class from being instantiated or extended.
 */
package com.galrenex.ioe;

public final class R$color {
  public static final int B1 = 2131099648;

  public static final int B2 = 2131099649;

  public static final int B3 = 2131099650;

  public static final int B4 = 2131099651;

  public static final int B5 = 2131099652;

  /**
   * No field takes 2131099653, the value between B5 (2131099652) and M0 (2131099654).
   */
  public static final int M0 = 2131099654;

  /**
   * Suffixed names follow string order rather than numeric order: M0_12, M0_2, M0_3, M0_48. The
   * values still rise by one in that order.
   */
  public static final int M0_12 = 2131099655;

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
   * The M and W groups are separated by one value: M6 is 2131099668, W1 is 2131099670, and no
   * field holds 2131099669.
   */
  public static final int W1 = 2131099670;

  public static final int W2 = 2131099671;

  public static final int W3 = 2131099672;

  public static final int W4 = 2131099673;

  public static final int W5 = 2131099674;

  public static final int W6 = 2131099675;

  /**
   * Values jump from W6 (2131099675) to 2131100467. From here each name is colorRes followed by
   * its own value in decimal, so a changed value would no longer match its name.
   */
  public static final int colorRes2131100467 = 2131100467;

  public static final int colorRes2131100468 = 2131100468;

  public static final int colorRes2131100469 = 2131100469;

  public static final int colorRes2131100470 = 2131100470;

  public static final int colorRes2131100471 = 2131100471;

  public static final int colorRes2131100472 = 2131100472;

  public static final int colorRes2131100473 = 2131100473;

  public static final int colorRes2131100474 = 2131100474;

  public static final int colorRes2131100475 = 2131100475;

  public static final int colorRes2131100476 = 2131100476;

  public static final int colorRes2131100477 = 2131100477;

  public static final int colorRes2131100478 = 2131100478;

  public static final int colorRes2131100479 = 2131100479;

  public static final int colorRes2131100480 = 2131100480;

  public static final int colorRes2131100481 = 2131100481;

  public static final int colorRes2131100482 = 2131100482;

  public static final int colorRes2131100483 = 2131100483;

  public static final int colorRes2131100484 = 2131100484;

  public static final int colorRes2131100485 = 2131100485;

  public static final int colorRes2131100486 = 2131100486;

  public static final int colorRes2131100487 = 2131100487;

  public static final int colorRes2131100488 = 2131100488;

  public static final int colorRes2131100489 = 2131100489;

  public static final int colorRes2131100490 = 2131100490;

  /**
   * A private constructor means no instances can be made; every member is static.
   */
  private R$color() {}
}
