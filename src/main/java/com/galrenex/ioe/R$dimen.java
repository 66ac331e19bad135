/*
 * Names int dimension constants in lettered groups (A, C, I, P, T). Every field is a compile-time
 * constant, so other classes copy its value at compile time and see a change only after
 * recompiling. Declaration order is string order of the names, and the values rise strictly along
 * that order, so they are distinct within this class. Gaps in the sequence mark values that no
 * field here takes. The class cannot be instantiated or subclassed.
 */
package com.galrenex.ioe;

public final class R$dimen {
  public static final int A1 = 2131165184;

  public static final int A2 = 2131165185;

  public static final int A3 = 2131165186;

  public static final int A4 = 2131165187;

  public static final int A5 = 2131165188;

  public static final int A6 = 2131165189;

  public static final int A7 = 2131165190;

  public static final int A8 = 2131165191;

  public static final int A9 = 2131165192;

  /**
   * The C names pair two numbers, for example C1_1 to C1_3 and C3_1 to C3_4. The values continue
   * on from A9 (2131165192) with no gap through C3_4 (2131165202).
   */
  public static final int C1_1 = 2131165193;

  public static final int C1_2 = 2131165194;

  public static final int C1_3 = 2131165195;

  public static final int C2_1 = 2131165196;

  public static final int C2_2 = 2131165197;

  public static final int C2_3 = 2131165198;

  public static final int C3_1 = 2131165199;

  public static final int C3_2 = 2131165200;

  public static final int C3_3 = 2131165201;

  public static final int C3_4 = 2131165202;

  public static final int I0 = 2131165203;

  public static final int I1 = 2131165204;

  public static final int I2 = 2131165205;

  public static final int I3 = 2131165206;

  public static final int I4 = 2131165207;

  public static final int I5 = 2131165208;

  public static final int I6 = 2131165209;

  public static final int I7 = 2131165210;

  public static final int I8 = 2131165211;

  /**
   * Seven values between I8 (2131165211) and P0 (2131165219) have no field: 2131165212 to
   * 2131165218.
   */
  public static final int P0 = 2131165219;

  public static final int P1 = 2131165220;

  /**
   * P10 comes straight after P1 because the names are in string order. Its value, 2131165221,
   * still rises by one from P1 (2131165220), and P2 follows at 2131165224, after P12.
   */
  public static final int P10 = 2131165221;

  public static final int P11 = 2131165222;

  public static final int P12 = 2131165223;

  public static final int P2 = 2131165224;

  public static final int P3 = 2131165225;

  public static final int P4 = 2131165226;

  public static final int P5 = 2131165227;

  public static final int P6 = 2131165228;

  public static final int P7 = 2131165229;

  public static final int P8 = 2131165230;

  public static final int P9 = 2131165231;

  /**
   * Each T number has three variants, suffixed F, H and P, whose values are consecutive. T10 to
   * T12 come before T1 in string order, so T12_P is 2131165240.
   */
  public static final int T10_F = 2131165232;

  public static final int T10_H = 2131165233;

  public static final int T10_P = 2131165234;

  public static final int T11_F = 2131165235;

  public static final int T11_H = 2131165236;

  public static final int T11_P = 2131165237;

  public static final int T12_F = 2131165238;

  public static final int T12_H = 2131165239;

  public static final int T12_P = 2131165240;

  /**
   * Three values are skipped after T12_P: the T1 group starts at 2131165244, leaving 2131165241 to
   * 2131165243 without a field.
   */
  public static final int T1_F = 2131165244;

  public static final int T1_H = 2131165245;

  public static final int T1_P = 2131165246;

  public static final int T2_F = 2131165247;

  public static final int T2_H = 2131165248;

  public static final int T2_P = 2131165249;

  public static final int T3_F = 2131165250;

  public static final int T3_H = 2131165251;

  public static final int T3_P = 2131165252;

  public static final int T4_F = 2131165253;

  public static final int T4_H = 2131165254;

  public static final int T4_P = 2131165255;

  public static final int T5_F = 2131165256;

  public static final int T5_H = 2131165257;

  public static final int T5_P = 2131165258;

  public static final int T6_F = 2131165259;

  public static final int T6_H = 2131165260;

  public static final int T6_P = 2131165261;

  public static final int T7_F = 2131165262;

  public static final int T7_H = 2131165263;

  public static final int T7_P = 2131165264;

  public static final int T8_F = 2131165265;

  public static final int T8_H = 2131165266;

  public static final int T8_P = 2131165267;

  public static final int T9_F = 2131165268;

  public static final int T9_H = 2131165269;

  public static final int T9_P = 2131165270;

  /**
   * The private constructor keeps the class from being instantiated, which leaves only the static
   * fields.
   */
  private R$dimen() {}
}
