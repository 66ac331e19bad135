/*
 * Maps each view name to a unique int identifier. Every field is a compile-time constant, so
 * classes compiled against it copy the number into their own code instead of reading the field. A
 * changed value reaches them only after they are recompiled, and the same holds for the sibling R$
 * classes. Values rise with the ASCII order of the names rather than with declaration order alone.
 */
package com.galrenex.business.login;

public final class R$id {
  private R$id() {
  }

  public static final int btLogin = 0x7f0a00a2;

  public static final int editCode = 0x7f0a016b;

  public static final int etAccount = 0x7f0a0187;

  public static final int etPassword = 0x7f0a0189;

  public static final int etSearch = 0x7f0a018b;

  public static final int etUser = 0x7f0a018c;

  /**
   * Uppercase letters sort before the underscore in ASCII. That is why et_password2 (0x7f0a018e)
   * comes after etUser (0x7f0a018c), and iv_close_eye comes after ivLogin.
   */
  public static final int et_password2 = 0x7f0a018e;

  public static final int flMain = 0x7f0a01e0;

  public static final int ivArgee = 0x7f0a0266;

  public static final int ivBack = 0x7f0a026f;

  public static final int ivBackArrow = 0x7f0a0270;

  public static final int ivBackArrow2 = 0x7f0a0271;

  public static final int ivClose = 0x7f0a027b;

  public static final int ivCloseAccount = 0x7f0a027c;

  public static final int ivCloseEdit = 0x7f0a027e;

  public static final int ivClosePage = 0x7f0a0280;

  public static final int ivCountry = 0x7f0a0281;

  public static final int ivDelete = 0x7f0a028b;

  public static final int ivLogin = 0x7f0a02a5;

  public static final int iv_close_eye = 0x7f0a02cf;

  public static final int iv_close_eye2 = 0x7f0a02d0;

  public static final int iv_eye = 0x7f0a02d6;

  public static final int iv_eye2 = 0x7f0a02d7;

  public static final int layFirstStep = 0x7f0a0335;

  public static final int laySecondStep = 0x7f0a033b;

  /**
   * llAgree and ll_agree are separate ids (0x7f0a036e and 0x7f0a0387), as are tvWel and tv_wel or
   * tvCodeLogin and tv_code_login, so the two spellings cannot stand in for each other.
   */
  public static final int llAgree = 0x7f0a036e;

  public static final int llCountry = 0x7f0a0372;

  public static final int llOtherLogin = 0x7f0a037d;

  public static final int ll_agree = 0x7f0a0387;

  public static final int parentLayout = 0x7f0a0434;

  public static final int rlPasswordLine = 0x7f0a04b8;

  public static final int rlPhone = 0x7f0a04bb;

  public static final int rlSearch = 0x7f0a04bd;

  public static final int rlUserLine = 0x7f0a04c4;

  public static final int rl_country = 0x7f0a04cb;

  public static final int rl_main = 0x7f0a04d7;

  public static final int rl_password = 0x7f0a04da;

  public static final int rl_password_line2 = 0x7f0a04db;

  public static final int rl_tip = 0x7f0a04e7;

  public static final int rl_user_container = 0x7f0a04e9;

  public static final int rv_country = 0x7f0a0500;

  public static final int sideBar = 0x7f0a052e;

  public static final int tl_password = 0x7f0a05a7;

  public static final int tl_password2 = 0x7f0a05a8;

  public static final int topBg = 0x7f0a05ad;

  public static final int tvAgree = 0x7f0a05c4;

  public static final int tvAgreement = 0x7f0a05c5;

  public static final int tvCancel = 0x7f0a05d4;

  public static final int tvCodeLogin = 0x7f0a05d9;

  public static final int tvCountry = 0x7f0a05df;

  public static final int tvForgetPassword = 0x7f0a05fd;

  public static final int tvIcon = 0x7f0a060b;

  public static final int tvInputDescribe = 0x7f0a060c;

  public static final int tvPasswordLogin = 0x7f0a061c;

  public static final int tvRegister = 0x7f0a061f;

  public static final int tvSend = 0x7f0a062c;

  public static final int tvSure = 0x7f0a0635;

  public static final int tvTitle = 0x7f0a0641;

  public static final int tvTitleTip = 0x7f0a0644;

  public static final int tvWel = 0x7f0a0647;

  public static final int tv_code = 0x7f0a0660;

  public static final int tv_code_login = 0x7f0a0661;

  public static final int tv_content = 0x7f0a0663;

  public static final int tv_index = 0x7f0a068c;

  public static final int tv_input_describe = 0x7f0a068e;

  public static final int tv_name = 0x7f0a069e;

  public static final int tv_wel = 0x7f0a06d3;

  public static final int tvdesc = 0x7f0a06d5;

  /**
   * Each of the six txtCode entries has a Line and a LineLeft companion. The eighteen values run
   * from 0x7f0a06d6 to 0x7f0a06e7 in steps of one, so txtCode2 is 0x7f0a06d9, three past txtCode1.
   */
  public static final int txtCode1 = 0x7f0a06d6;

  public static final int txtCode1Line = 0x7f0a06d7;

  public static final int txtCode1LineLeft = 0x7f0a06d8;

  public static final int txtCode2 = 0x7f0a06d9;

  public static final int txtCode2Line = 0x7f0a06da;

  public static final int txtCode2LineLeft = 0x7f0a06db;

  public static final int txtCode3 = 0x7f0a06dc;

  public static final int txtCode3Line = 0x7f0a06dd;

  public static final int txtCode3LineLeft = 0x7f0a06de;

  public static final int txtCode4 = 0x7f0a06df;

  public static final int txtCode4Line = 0x7f0a06e0;

  public static final int txtCode4LineLeft = 0x7f0a06e1;

  public static final int txtCode5 = 0x7f0a06e2;

  public static final int txtCode5Line = 0x7f0a06e3;

  public static final int txtCode5LineLeft = 0x7f0a06e4;

  public static final int txtCode6 = 0x7f0a06e5;

  public static final int txtCode6Line = 0x7f0a06e6;

  public static final int txtCode6LineLeft = 0x7f0a06e7;

  public static final int verifyView = 0x7f0a0701;

  /**
   * These last two break declaration order, but their values still sit where their names sort.
   * ivIcon 0x7f0a02a1 falls between ivDelete 0x7f0a028b and ivLogin 0x7f0a02a5, and tv_country
   * 0x7f0a0667 falls between tv_content 0x7f0a0663 and tv_index 0x7f0a068c.
   */
  public static final int ivIcon = 0x7f0a02a1;

  public static final int tv_country = 0x7f0a0667;
}
