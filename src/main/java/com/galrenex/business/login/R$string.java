/*
 * Maps each string name to a fixed int identifier: a cancel entry, a block of quec_country_ names,
 * a block of quec_login_ names and a few others. Because every field is a constant variable, the
 * values can serve as switch case labels. Values grow with the ASCII order of the full names, not
 * with any number inside them, so neighbouring ids say nothing about the text they name. Gaps
 * appear between some neighbours, so no id should be derived from another by adding an offset.
 */
package com.galrenex.business.login;

public final class R$string {
  private R$string() {
  }

  /**
   * quec_cancel holds the smallest value in the class, 0x7f1102bf.
   */
  public static final int quec_cancel = 0x7f1102bf;

  /**
   * The country block starts here and runs in steps of one, with no gap, to quec_country_selected
   * at 0x7f1103a2. quec_country_00 comes first because '0' sorts before '1'.
   */
  public static final int quec_country_00 = 0x7f1102d9;

  public static final int quec_country_1_1 = 0x7f1102da;

  /**
   * quec_country_1_2 (0x7f1102db) precedes quec_country_1_242 (0x7f1102dc) because a name sorts
   * before any longer name it begins with.
   */
  public static final int quec_country_1_2 = 0x7f1102db;

  public static final int quec_country_1_242 = 0x7f1102dc;

  public static final int quec_country_1_246 = 0x7f1102dd;

  public static final int quec_country_1_264 = 0x7f1102de;

  public static final int quec_country_1_268 = 0x7f1102df;

  public static final int quec_country_1_284 = 0x7f1102e0;

  public static final int quec_country_1_340 = 0x7f1102e1;

  public static final int quec_country_1_345 = 0x7f1102e2;

  public static final int quec_country_1_441 = 0x7f1102e3;

  public static final int quec_country_1_473 = 0x7f1102e4;

  public static final int quec_country_1_649 = 0x7f1102e5;

  public static final int quec_country_1_670 = 0x7f1102e6;

  public static final int quec_country_1_671 = 0x7f1102e7;

  public static final int quec_country_1_684 = 0x7f1102e8;

  public static final int quec_country_1_758 = 0x7f1102e9;

  public static final int quec_country_1_767 = 0x7f1102ea;

  public static final int quec_country_1_784 = 0x7f1102eb;

  /**
   * Several numbers joined by underscores form one name and one id. quec_country_1_787_939 is the
   * single value 0x7f1102ec, with no separate constant for either part.
   */
  public static final int quec_country_1_787_939 = 0x7f1102ec;

  public static final int quec_country_1_809_829_849 = 0x7f1102ed;

  public static final int quec_country_1_868 = 0x7f1102ee;

  public static final int quec_country_1_869 = 0x7f1102ef;

  /**
   * The 1_ group ends here at 0x7f1102f0. quec_country_20 follows at 0x7f1102f1 because the suffix
   * is compared as text, not as a number.
   */
  public static final int quec_country_1_876_658 = 0x7f1102f0;

  public static final int quec_country_20 = 0x7f1102f1;

  public static final int quec_country_212 = 0x7f1102f2;

  public static final int quec_country_213 = 0x7f1102f3;

  public static final int quec_country_216 = 0x7f1102f4;

  public static final int quec_country_218 = 0x7f1102f5;

  public static final int quec_country_220 = 0x7f1102f6;

  public static final int quec_country_221 = 0x7f1102f7;

  public static final int quec_country_222 = 0x7f1102f8;

  public static final int quec_country_223 = 0x7f1102f9;

  public static final int quec_country_224 = 0x7f1102fa;

  public static final int quec_country_225 = 0x7f1102fb;

  public static final int quec_country_226 = 0x7f1102fc;

  public static final int quec_country_227 = 0x7f1102fd;

  public static final int quec_country_228 = 0x7f1102fe;

  public static final int quec_country_229 = 0x7f1102ff;

  public static final int quec_country_230 = 0x7f110300;

  public static final int quec_country_231 = 0x7f110301;

  public static final int quec_country_232 = 0x7f110302;

  public static final int quec_country_233 = 0x7f110303;

  public static final int quec_country_234 = 0x7f110304;

  public static final int quec_country_235 = 0x7f110305;

  public static final int quec_country_236 = 0x7f110306;

  public static final int quec_country_237 = 0x7f110307;

  public static final int quec_country_238 = 0x7f110308;

  public static final int quec_country_240 = 0x7f110309;

  public static final int quec_country_241 = 0x7f11030a;

  public static final int quec_country_242 = 0x7f11030b;

  public static final int quec_country_243 = 0x7f11030c;

  public static final int quec_country_244 = 0x7f11030d;

  public static final int quec_country_248 = 0x7f11030e;

  public static final int quec_country_250 = 0x7f11030f;

  public static final int quec_country_251 = 0x7f110310;

  public static final int quec_country_252 = 0x7f110311;

  public static final int quec_country_253 = 0x7f110312;

  public static final int quec_country_254 = 0x7f110313;

  public static final int quec_country_255 = 0x7f110314;

  public static final int quec_country_256 = 0x7f110315;

  public static final int quec_country_257 = 0x7f110316;

  public static final int quec_country_258 = 0x7f110317;

  public static final int quec_country_260 = 0x7f110318;

  public static final int quec_country_261 = 0x7f110319;

  /**
   * quec_country_262_1 and quec_country_262_2 share a prefix but are separate ids, 0x7f11031a and
   * 0x7f11031b, and no plain quec_country_262 constant is declared.
   */
  public static final int quec_country_262_1 = 0x7f11031a;

  public static final int quec_country_262_2 = 0x7f11031b;

  public static final int quec_country_263 = 0x7f11031c;

  public static final int quec_country_264 = 0x7f11031d;

  public static final int quec_country_265 = 0x7f11031e;

  public static final int quec_country_266 = 0x7f11031f;

  public static final int quec_country_267 = 0x7f110320;

  public static final int quec_country_268 = 0x7f110321;

  /**
   * Suffixes compare character by character. Because '7' follows '6', quec_country_27 (0x7f110322)
   * lands one above quec_country_268 (0x7f110321), and because '7' precedes '9', it lands one
   * below quec_country_291 (0x7f110323).
   */
  public static final int quec_country_27 = 0x7f110322;

  public static final int quec_country_291 = 0x7f110323;

  public static final int quec_country_297 = 0x7f110324;

  public static final int quec_country_298 = 0x7f110325;

  public static final int quec_country_299 = 0x7f110326;

  public static final int quec_country_30 = 0x7f110327;

  public static final int quec_country_31 = 0x7f110328;

  public static final int quec_country_32 = 0x7f110329;

  public static final int quec_country_33 = 0x7f11032a;

  public static final int quec_country_34 = 0x7f11032b;

  public static final int quec_country_350 = 0x7f11032c;

  public static final int quec_country_351 = 0x7f11032d;

  public static final int quec_country_352 = 0x7f11032e;

  public static final int quec_country_353 = 0x7f11032f;

  public static final int quec_country_354 = 0x7f110330;

  public static final int quec_country_355 = 0x7f110331;

  public static final int quec_country_356 = 0x7f110332;

  public static final int quec_country_357 = 0x7f110333;

  public static final int quec_country_358 = 0x7f110334;

  public static final int quec_country_359 = 0x7f110335;

  public static final int quec_country_36 = 0x7f110336;

  public static final int quec_country_370 = 0x7f110337;

  public static final int quec_country_371 = 0x7f110338;

  public static final int quec_country_372 = 0x7f110339;

  public static final int quec_country_373 = 0x7f11033a;

  public static final int quec_country_374 = 0x7f11033b;

  public static final int quec_country_375 = 0x7f11033c;

  public static final int quec_country_376 = 0x7f11033d;

  public static final int quec_country_377 = 0x7f11033e;

  public static final int quec_country_378 = 0x7f11033f;

  public static final int quec_country_379 = 0x7f110340;

  public static final int quec_country_380 = 0x7f110341;

  public static final int quec_country_381 = 0x7f110342;

  public static final int quec_country_382 = 0x7f110343;

  public static final int quec_country_385 = 0x7f110344;

  public static final int quec_country_386 = 0x7f110345;

  public static final int quec_country_387 = 0x7f110346;

  public static final int quec_country_389 = 0x7f110347;

  /**
   * quec_country_39 (0x7f110348) follows quec_country_389 (0x7f110347) since '9' comes after '8',
   * and quec_country_40 continues the run at 0x7f110349.
   */
  public static final int quec_country_39 = 0x7f110348;

  public static final int quec_country_40 = 0x7f110349;

  public static final int quec_country_41 = 0x7f11034a;

  public static final int quec_country_420 = 0x7f11034b;

  public static final int quec_country_421 = 0x7f11034c;

  public static final int quec_country_423 = 0x7f11034d;

  public static final int quec_country_43 = 0x7f11034e;

  public static final int quec_country_44 = 0x7f11034f;

  public static final int quec_country_45 = 0x7f110350;

  public static final int quec_country_46 = 0x7f110351;

  public static final int quec_country_48 = 0x7f110352;

  public static final int quec_country_49 = 0x7f110353;

  public static final int quec_country_501 = 0x7f110354;

  public static final int quec_country_502 = 0x7f110355;

  public static final int quec_country_503 = 0x7f110356;

  public static final int quec_country_504 = 0x7f110357;

  public static final int quec_country_505 = 0x7f110358;

  public static final int quec_country_506 = 0x7f110359;

  public static final int quec_country_507 = 0x7f11035a;

  public static final int quec_country_508 = 0x7f11035b;

  public static final int quec_country_509 = 0x7f11035c;

  public static final int quec_country_51 = 0x7f11035d;

  public static final int quec_country_52 = 0x7f11035e;

  public static final int quec_country_54 = 0x7f11035f;

  public static final int quec_country_55 = 0x7f110360;

  public static final int quec_country_56 = 0x7f110361;

  public static final int quec_country_57 = 0x7f110362;

  public static final int quec_country_58 = 0x7f110363;

  public static final int quec_country_590 = 0x7f110364;

  public static final int quec_country_591 = 0x7f110365;

  public static final int quec_country_592 = 0x7f110366;

  public static final int quec_country_593 = 0x7f110367;

  public static final int quec_country_595 = 0x7f110368;

  public static final int quec_country_596 = 0x7f110369;

  public static final int quec_country_597 = 0x7f11036a;

  public static final int quec_country_598 = 0x7f11036b;

  public static final int quec_country_60 = 0x7f11036c;

  public static final int quec_country_61 = 0x7f11036d;

  public static final int quec_country_62 = 0x7f11036e;

  public static final int quec_country_63 = 0x7f11036f;

  public static final int quec_country_64 = 0x7f110370;

  public static final int quec_country_65 = 0x7f110371;

  public static final int quec_country_66 = 0x7f110372;

  public static final int quec_country_673 = 0x7f110373;

  public static final int quec_country_676 = 0x7f110374;

  public static final int quec_country_679 = 0x7f110375;

  public static final int quec_country_680 = 0x7f110376;

  public static final int quec_country_681 = 0x7f110377;

  public static final int quec_country_685 = 0x7f110378;

  public static final int quec_country_687 = 0x7f110379;

  public static final int quec_country_688 = 0x7f11037a;

  public static final int quec_country_689 = 0x7f11037b;

  public static final int quec_country_691 = 0x7f11037c;

  public static final int quec_country_692 = 0x7f11037d;

  public static final int quec_country_81 = 0x7f11037e;

  public static final int quec_country_82 = 0x7f11037f;

  public static final int quec_country_84 = 0x7f110380;

  public static final int quec_country_852 = 0x7f110381;

  public static final int quec_country_853 = 0x7f110382;

  public static final int quec_country_855 = 0x7f110383;

  public static final int quec_country_856 = 0x7f110384;

  public static final int quec_country_86 = 0x7f110385;

  public static final int quec_country_880 = 0x7f110386;

  public static final int quec_country_886 = 0x7f110387;

  /**
   * quec_country_90 through quec_country_95 take five consecutive ids, 0x7f110388 to 0x7f11038c,
   * though no quec_country_93 is declared. Ids step by one between the names present, so nothing
   * can be computed from the suffix.
   */
  public static final int quec_country_90 = 0x7f110388;

  public static final int quec_country_91 = 0x7f110389;

  public static final int quec_country_92 = 0x7f11038a;

  public static final int quec_country_94 = 0x7f11038b;

  public static final int quec_country_95 = 0x7f11038c;

  public static final int quec_country_960 = 0x7f11038d;

  public static final int quec_country_961 = 0x7f11038e;

  public static final int quec_country_962 = 0x7f11038f;

  public static final int quec_country_965 = 0x7f110390;

  public static final int quec_country_966 = 0x7f110391;

  public static final int quec_country_967 = 0x7f110392;

  public static final int quec_country_968 = 0x7f110393;

  public static final int quec_country_971 = 0x7f110394;

  public static final int quec_country_972 = 0x7f110395;

  public static final int quec_country_973 = 0x7f110396;

  public static final int quec_country_974 = 0x7f110397;

  public static final int quec_country_975 = 0x7f110398;

  public static final int quec_country_976 = 0x7f110399;

  public static final int quec_country_977 = 0x7f11039a;

  public static final int quec_country_992 = 0x7f11039b;

  public static final int quec_country_993 = 0x7f11039c;

  public static final int quec_country_994 = 0x7f11039d;

  public static final int quec_country_995 = 0x7f11039e;

  public static final int quec_country_996 = 0x7f11039f;

  public static final int quec_country_998 = 0x7f1103a0;

  /**
   * These two names close the block at 0x7f1103a1 and 0x7f1103a2. Letters sort after digits in
   * ASCII, so they follow every numeric suffix.
   */
  public static final int quec_country_list_search_placeholder = 0x7f1103a1;

  public static final int quec_country_selected = 0x7f1103a2;

  /**
   * Values jump from 0x7f1103a2 to 0x7f110700 here, and no constant in this class falls between
   * them.
   */
  public static final int quec_finish = 0x7f110700;

  /**
   * The quec_login_ block begins here and rises through 0x7f1107b9, but with single-value holes.
   * For example, quec_login_code_phone_success is 0x7f110786, and the next constant,
   * quec_login_code_receive, is 0x7f110788.
   */
  public static final int quec_login = 0x7f11077a;

  public static final int quec_login_account = 0x7f11077b;

  public static final int quec_login_add = 0x7f11077c;

  public static final int quec_login_agree = 0x7f11077d;

  public static final int quec_login_agree_goon = 0x7f11077e;

  public static final int quec_login_austria = 0x7f11077f;

  public static final int quec_login_china = 0x7f110780;

  public static final int quec_login_code = 0x7f110781;

  public static final int quec_login_code_email_success = 0x7f110782;

  public static final int quec_login_code_get = 0x7f110783;

  public static final int quec_login_code_get_again = 0x7f110784;

  /**
   * quec_login_code_get, quec_login_code_get_again and quec_login_code_get_again_by_time take
   * three consecutive values, 0x7f110783 to 0x7f110785, each name extending the one before it.
   */
  public static final int quec_login_code_get_again_by_time = 0x7f110785;

  public static final int quec_login_code_phone_success = 0x7f110786;

  public static final int quec_login_code_receive = 0x7f110788;

  public static final int quec_login_email_error = 0x7f11078b;

  public static final int quec_login_error_last_chance = 0x7f11078c;

  public static final int quec_login_error_sim_status = 0x7f11078d;

  public static final int quec_login_forget = 0x7f11078e;

  public static final int quec_login_go_register = 0x7f11078f;

  public static final int quec_login_go_to_register = 0x7f110790;

  public static final int quec_login_no_cellular_intenet = 0x7f110792;

  public static final int quec_login_no_network = 0x7f110793;

  public static final int quec_login_no_register = 0x7f110794;

  public static final int quec_login_no_sim = 0x7f110795;

  public static final int quec_login_noaccount = 0x7f110796;

  public static final int quec_login_other = 0x7f110798;

  public static final int quec_login_password_reset = 0x7f110799;

  public static final int quec_login_password_set = 0x7f11079a;

  public static final int quec_login_password_times_limit = 0x7f11079b;

  public static final int quec_login_phone = 0x7f11079c;

  public static final int quec_login_phone_email = 0x7f11079d;

  /**
   * quec_login_phone_email and this constant are separate ids, 0x7f11079d and 0x7f11079e, so one
   * cannot be used where the other is meant.
   */
  public static final int quec_login_phone_email_en = 0x7f11079e;

  public static final int quec_login_phone_error = 0x7f11079f;

  public static final int quec_login_privacy = 0x7f1107a0;

  public static final int quec_login_privacy_info_confirm = 0x7f1107a1;

  public static final int quec_login_privacy_info_title = 0x7f1107a2;

  public static final int quec_login_psd = 0x7f1107a3;

  public static final int quec_login_register = 0x7f1107a4;

  public static final int quec_login_register_input_describe = 0x7f1107a5;

  public static final int quec_login_reminder_account_existence = 0x7f1107a7;

  public static final int quec_login_retrieve_password = 0x7f1107a9;

  public static final int quec_login_selected = 0x7f1107aa;

  public static final int quec_login_send_code = 0x7f1107ab;

  public static final int quec_login_set_password_tip = 0x7f1107ac;

  public static final int quec_login_sms = 0x7f1107ad;

  public static final int quec_login_sub_log = 0x7f1107ae;

  public static final int quec_login_sub_register = 0x7f1107af;

  /**
   * This constant is 0x7f1107b1, two above quec_login_sub_register (0x7f1107af); 0x7f1107b0 is not
   * declared in this class.
   */
  public static final int quec_login_sub_register_international = 0x7f1107b1;

  public static final int quec_login_success = 0x7f1107b2;

  public static final int quec_login_sure = 0x7f1107b3;

  public static final int quec_login_sure_new_password = 0x7f1107b4;

  public static final int quec_login_sure_password_two = 0x7f1107b5;

  public static final int quec_login_user_privacy = 0x7f1107b6;

  public static final int quec_login_welcome = 0x7f1107b8;

  public static final int quec_login_welcome_register = 0x7f1107b9;

  /**
   * The remaining names sort past 'quec_login', so the values from quec_password_login
   * (0x7f110870) through quec_verify_code_has_been_sent keep rising.
   */
  public static final int quec_password_login = 0x7f110870;

  public static final int quec_reminder = 0x7f110891;

  public static final int quec_smart_config_continue = 0x7f1108fc;

  public static final int quec_user_logout_toast_custom_success = 0x7f110966;

  /**
   * quec_user_password, quec_user_password_dif and quec_user_password_lint are three distinct ids,
   * and 0x7f110977, between the last two, is not declared here.
   */
  public static final int quec_user_password = 0x7f110975;

  public static final int quec_user_password_dif = 0x7f110976;

  public static final int quec_user_password_lint = 0x7f110978;

  public static final int quec_user_verify_reset_password = 0x7f11098d;

  public static final int quec_user_verify_reset_password_tips = 0x7f11098e;

  /**
   * This constant holds the largest value in the class, 0x7f110991.
   */
  public static final int quec_verify_code_has_been_sent = 0x7f110991;

  /**
   * The last three constants are declared out of place, but their values follow name order.
   * quec_code (0x7f1102c6) and quec_code_input (0x7f1102c8) lie between quec_cancel (0x7f1102bf)
   * and quec_country_00 (0x7f1102d9), since 'code' sorts before 'country'.
   */
  public static final int quec_code = 0x7f1102c6;

  public static final int quec_code_input = 0x7f1102c8;

  /**
   * quec_go_login (0x7f110706) likewise falls between quec_finish (0x7f110700) and quec_login
   * (0x7f11077a), as 'g' sorts between 'f' and 'l'.
   */
  public static final int quec_go_login = 0x7f110706;
}
