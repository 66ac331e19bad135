/*
 * Holds int drawable constants and nothing else; all but two are named drawableRes followed by
 * their own value in decimal. Every field is a static final int set from a literal, so javac
 * copies the number into each class that reads it, and a changed value here reaches those classes
 * only when they are recompiled. The values rise strictly in declaration order, so they are
 * distinct within this class, and the sequence has many gaps. Because each name repeats its value,
 * a field whose value is changed no longer matches its name, and lookups by name give the new
 * number. The private constructor and final modifier make the class a pure constant holder.
 */
package com.galrenex.ioe;

public final class R$drawable {
  /**
   * The first run, 2131230992 to 2131230999, is unbroken, so these eight fields differ by exactly
   * one each.
   */
  public static final int drawableRes2131230992 = 2131230992;

  public static final int drawableRes2131230993 = 2131230993;

  public static final int drawableRes2131230994 = 2131230994;

  public static final int drawableRes2131230995 = 2131230995;

  public static final int drawableRes2131230996 = 2131230996;

  public static final int drawableRes2131230997 = 2131230997;

  public static final int drawableRes2131230998 = 2131230998;

  public static final int drawableRes2131230999 = 2131230999;

  /**
   * No field holds 2131231000 or 2131231001; the run resumes here and continues to 2131231007.
   */
  public static final int drawableRes2131231002 = 2131231002;

  public static final int drawableRes2131231003 = 2131231003;

  public static final int drawableRes2131231004 = 2131231004;

  public static final int drawableRes2131231005 = 2131231005;

  public static final int drawableRes2131231006 = 2131231006;

  public static final int drawableRes2131231007 = 2131231007;

  /**
   * This value stands alone: the nearest fields are 2131231007 before it and 2131231045 after it.
   */
  public static final int drawableRes2131231022 = 2131231022;

  /**
   * These four values, 2131231045 to 2131231048, are consecutive, and the next run begins at
   * 2131231058.
   */
  public static final int drawableRes2131231045 = 2131231045;

  public static final int drawableRes2131231046 = 2131231046;

  public static final int drawableRes2131231047 = 2131231047;

  public static final int drawableRes2131231048 = 2131231048;

  public static final int drawableRes2131231058 = 2131231058;

  public static final int drawableRes2131231059 = 2131231059;

  public static final int drawableRes2131231060 = 2131231060;

  public static final int drawableRes2131231061 = 2131231061;

  public static final int drawableRes2131231062 = 2131231062;

  public static final int drawableRes2131231063 = 2131231063;

  /**
   * 2131231066 stands alone: 2131231064 and 2131231065 have no field, and the next field is at
   * 2131231146, 80 values later.
   */
  public static final int drawableRes2131231066 = 2131231066;

  /**
   * The run 2131231146 to 2131231158 is unbroken (13 fields). Then 2131231159 and 2131231160 are
   * skipped before the next run starts.
   */
  public static final int drawableRes2131231146 = 2131231146;

  public static final int drawableRes2131231147 = 2131231147;

  public static final int drawableRes2131231148 = 2131231148;

  public static final int drawableRes2131231149 = 2131231149;

  public static final int drawableRes2131231150 = 2131231150;

  public static final int drawableRes2131231151 = 2131231151;

  public static final int drawableRes2131231152 = 2131231152;

  public static final int drawableRes2131231153 = 2131231153;

  public static final int drawableRes2131231154 = 2131231154;

  public static final int drawableRes2131231155 = 2131231155;

  public static final int drawableRes2131231156 = 2131231156;

  public static final int drawableRes2131231157 = 2131231157;

  public static final int drawableRes2131231158 = 2131231158;

  /**
   * This run goes from 2131231161 to 2131231175 with no gaps, 15 fields, ending just before the
   * two launcher fields.
   */
  public static final int drawableRes2131231161 = 2131231161;

  public static final int drawableRes2131231162 = 2131231162;

  public static final int drawableRes2131231163 = 2131231163;

  public static final int drawableRes2131231164 = 2131231164;

  public static final int drawableRes2131231165 = 2131231165;

  public static final int drawableRes2131231166 = 2131231166;

  public static final int drawableRes2131231167 = 2131231167;

  public static final int drawableRes2131231168 = 2131231168;

  public static final int drawableRes2131231169 = 2131231169;

  public static final int drawableRes2131231170 = 2131231170;

  public static final int drawableRes2131231171 = 2131231171;

  public static final int drawableRes2131231172 = 2131231172;

  public static final int drawableRes2131231173 = 2131231173;

  public static final int drawableRes2131231174 = 2131231174;

  public static final int drawableRes2131231175 = 2131231175;

  /**
   * One of only two fields whose names do not repeat their values. It still sits in ascending
   * order, at 2131231180, after a gap of four from 2131231175.
   */
  public static final int ic_launcher_background = 2131231180;

  /**
   * Its value, 2131231181, is one more than ic_launcher_background. Code that reads it by name
   * gets this number inlined at compile time.
   */
  public static final int ic_launcher_foreground = 2131231181;

  /**
   * Naming returns to the drawableRes pattern. 2131231182 to 2131231190 have no field, and the run
   * from here reaches 2131231209.
   */
  public static final int drawableRes2131231191 = 2131231191;

  public static final int drawableRes2131231192 = 2131231192;

  public static final int drawableRes2131231193 = 2131231193;

  public static final int drawableRes2131231194 = 2131231194;

  public static final int drawableRes2131231195 = 2131231195;

  public static final int drawableRes2131231196 = 2131231196;

  public static final int drawableRes2131231197 = 2131231197;

  public static final int drawableRes2131231198 = 2131231198;

  public static final int drawableRes2131231199 = 2131231199;

  public static final int drawableRes2131231200 = 2131231200;

  public static final int drawableRes2131231201 = 2131231201;

  public static final int drawableRes2131231202 = 2131231202;

  public static final int drawableRes2131231203 = 2131231203;

  public static final int drawableRes2131231204 = 2131231204;

  public static final int drawableRes2131231205 = 2131231205;

  public static final int drawableRes2131231206 = 2131231206;

  public static final int drawableRes2131231207 = 2131231207;

  public static final int drawableRes2131231208 = 2131231208;

  public static final int drawableRes2131231209 = 2131231209;

  /**
   * 2131231210 is skipped between 2131231209 and this field, and 2131231217 is skipped later in
   * the same stretch.
   */
  public static final int drawableRes2131231211 = 2131231211;

  public static final int drawableRes2131231212 = 2131231212;

  public static final int drawableRes2131231213 = 2131231213;

  public static final int drawableRes2131231214 = 2131231214;

  public static final int drawableRes2131231215 = 2131231215;

  public static final int drawableRes2131231216 = 2131231216;

  /**
   * The run 2131231218 to 2131231223 is followed by a gap of 19 values, up to 2131231243.
   */
  public static final int drawableRes2131231218 = 2131231218;

  public static final int drawableRes2131231219 = 2131231219;

  public static final int drawableRes2131231220 = 2131231220;

  public static final int drawableRes2131231221 = 2131231221;

  public static final int drawableRes2131231222 = 2131231222;

  public static final int drawableRes2131231223 = 2131231223;

  /**
   * Short runs follow: 2131231243 to 2131231245, then 2131231256 to 2131231258, then 2131231261 to
   * 2131231265.
   */
  public static final int drawableRes2131231243 = 2131231243;

  public static final int drawableRes2131231244 = 2131231244;

  public static final int drawableRes2131231245 = 2131231245;

  public static final int drawableRes2131231256 = 2131231256;

  public static final int drawableRes2131231257 = 2131231257;

  public static final int drawableRes2131231258 = 2131231258;

  public static final int drawableRes2131231261 = 2131231261;

  public static final int drawableRes2131231262 = 2131231262;

  public static final int drawableRes2131231263 = 2131231263;

  public static final int drawableRes2131231264 = 2131231264;

  public static final int drawableRes2131231265 = 2131231265;

  /**
   * The run 2131231278 to 2131231283 and the pair 2131231287 and 2131231288 come before the
   * 2131231295 to 2131231300 run.
   */
  public static final int drawableRes2131231278 = 2131231278;

  public static final int drawableRes2131231279 = 2131231279;

  public static final int drawableRes2131231280 = 2131231280;

  public static final int drawableRes2131231281 = 2131231281;

  public static final int drawableRes2131231282 = 2131231282;

  public static final int drawableRes2131231283 = 2131231283;

  public static final int drawableRes2131231287 = 2131231287;

  public static final int drawableRes2131231288 = 2131231288;

  public static final int drawableRes2131231295 = 2131231295;

  public static final int drawableRes2131231296 = 2131231296;

  public static final int drawableRes2131231297 = 2131231297;

  public static final int drawableRes2131231298 = 2131231298;

  public static final int drawableRes2131231299 = 2131231299;

  public static final int drawableRes2131231300 = 2131231300;

  /**
   * 2131231365 to 2131231370 form the last run before the largest jump in this class: 227 values
   * to 2131231597.
   */
  public static final int drawableRes2131231365 = 2131231365;

  public static final int drawableRes2131231366 = 2131231366;

  public static final int drawableRes2131231367 = 2131231367;

  public static final int drawableRes2131231368 = 2131231368;

  public static final int drawableRes2131231369 = 2131231369;

  public static final int drawableRes2131231370 = 2131231370;

  /**
   * From 2131231597 the values become dense, with gaps of only one to three values, for example
   * 2131231599 and 2131231605.
   */
  public static final int drawableRes2131231597 = 2131231597;

  public static final int drawableRes2131231598 = 2131231598;

  public static final int drawableRes2131231600 = 2131231600;

  public static final int drawableRes2131231601 = 2131231601;

  public static final int drawableRes2131231602 = 2131231602;

  public static final int drawableRes2131231603 = 2131231603;

  public static final int drawableRes2131231604 = 2131231604;

  public static final int drawableRes2131231606 = 2131231606;

  public static final int drawableRes2131231607 = 2131231607;

  public static final int drawableRes2131231609 = 2131231609;

  /**
   * Runs 2131231613 to 2131231615 and 2131231617 to 2131231619 skip 2131231616, and 2131231620 to
   * 2131231622 have no field.
   */
  public static final int drawableRes2131231613 = 2131231613;

  public static final int drawableRes2131231614 = 2131231614;

  public static final int drawableRes2131231615 = 2131231615;

  public static final int drawableRes2131231617 = 2131231617;

  public static final int drawableRes2131231618 = 2131231618;

  public static final int drawableRes2131231619 = 2131231619;

  /**
   * 2131231623 begins the longest unbroken run, up to 2131231644: 22 fields whose values differ by
   * one each.
   */
  public static final int drawableRes2131231623 = 2131231623;

  public static final int drawableRes2131231624 = 2131231624;

  public static final int drawableRes2131231625 = 2131231625;

  public static final int drawableRes2131231626 = 2131231626;

  public static final int drawableRes2131231627 = 2131231627;

  public static final int drawableRes2131231628 = 2131231628;

  public static final int drawableRes2131231629 = 2131231629;

  public static final int drawableRes2131231630 = 2131231630;

  public static final int drawableRes2131231631 = 2131231631;

  public static final int drawableRes2131231632 = 2131231632;

  public static final int drawableRes2131231633 = 2131231633;

  public static final int drawableRes2131231634 = 2131231634;

  public static final int drawableRes2131231635 = 2131231635;

  public static final int drawableRes2131231636 = 2131231636;

  public static final int drawableRes2131231637 = 2131231637;

  public static final int drawableRes2131231638 = 2131231638;

  public static final int drawableRes2131231639 = 2131231639;

  public static final int drawableRes2131231640 = 2131231640;

  public static final int drawableRes2131231641 = 2131231641;

  public static final int drawableRes2131231642 = 2131231642;

  public static final int drawableRes2131231643 = 2131231643;

  public static final int drawableRes2131231644 = 2131231644;

  /**
   * After 2131231645 is skipped, the final run goes from 2131231646 to 2131231676 with no gaps.
   */
  public static final int drawableRes2131231646 = 2131231646;

  public static final int drawableRes2131231647 = 2131231647;

  public static final int drawableRes2131231648 = 2131231648;

  public static final int drawableRes2131231649 = 2131231649;

  public static final int drawableRes2131231650 = 2131231650;

  public static final int drawableRes2131231651 = 2131231651;

  public static final int drawableRes2131231652 = 2131231652;

  public static final int drawableRes2131231653 = 2131231653;

  public static final int drawableRes2131231654 = 2131231654;

  public static final int drawableRes2131231655 = 2131231655;

  public static final int drawableRes2131231656 = 2131231656;

  public static final int drawableRes2131231657 = 2131231657;

  public static final int drawableRes2131231658 = 2131231658;

  public static final int drawableRes2131231659 = 2131231659;

  public static final int drawableRes2131231660 = 2131231660;

  public static final int drawableRes2131231661 = 2131231661;

  public static final int drawableRes2131231662 = 2131231662;

  public static final int drawableRes2131231663 = 2131231663;

  public static final int drawableRes2131231664 = 2131231664;

  public static final int drawableRes2131231665 = 2131231665;

  public static final int drawableRes2131231666 = 2131231666;

  public static final int drawableRes2131231667 = 2131231667;

  public static final int drawableRes2131231668 = 2131231668;

  public static final int drawableRes2131231669 = 2131231669;

  public static final int drawableRes2131231670 = 2131231670;

  public static final int drawableRes2131231671 = 2131231671;

  public static final int drawableRes2131231672 = 2131231672;

  public static final int drawableRes2131231673 = 2131231673;

  public static final int drawableRes2131231674 = 2131231674;

  public static final int drawableRes2131231675 = 2131231675;

  /**
   * This is the highest value in the class, 2131231676; new fields that keep the ascending order
   * would follow it.
   */
  public static final int drawableRes2131231676 = 2131231676;

  /**
   * The private constructor means no instance can be made; fields are read only through the class
   * name.
   */
  private R$drawable() {}
}
