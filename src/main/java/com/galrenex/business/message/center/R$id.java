/*
 * Holds fixed int view IDs for the message-center screens, which code refers to by name. Each
 * constant is a compile-time value, and the class cannot be instantiated.
 */
package com.galrenex.business.message.center;

public final class R$id {
  /**
   * The badge, lay, line and tv constants each come in Alarm, Fault and Notice forms with matching
   * suffixes.
   */
  public static final int badgeAlarm=0x7f0a0087;

  public static final int badgeFault=0x7f0a0088;

  public static final int badgeNotice=0x7f0a0089;

  public static final int device_error_view=0x7f0a013d;

  public static final int frame=0x7f0a01ed;

  public static final int ivBack=0x7f0a026f;

  public static final int ivBadge=0x7f0a0272;

  public static final int ivRemoveNoticeTip=0x7f0a02af;

  public static final int iv_notice=0x7f0a02e7;

  public static final int layAlarm=0x7f0a0327;

  public static final int layFault=0x7f0a0334;

  public static final int layNotice=0x7f0a0338;

  public static final int layNoticeSwitch=0x7f0a0339;

  public static final int layoutInfo=0x7f0a0347;

  public static final int layoutNoData=0x7f0a0349;

  public static final int lineAlarm=0x7f0a0361;

  public static final int lineFault=0x7f0a0362;

  public static final int lineNotice=0x7f0a0363;

  public static final int recyclerView=0x7f0a0490;

  public static final int rlMarkRead=0x7f0a04b6;

  public static final int smart_refresh_layout=0x7f0a0534;

  public static final int tvAlarm=0x7f0a05c6;

  public static final int tvContent=0x7f0a05de;

  public static final int tvDateTime=0x7f0a05e5;

  public static final int tvFault=0x7f0a05fa;

  public static final int tvMarkRead=0x7f0a0612;

  public static final int tvNotice=0x7f0a0618;

  public static final int tvTime=0x7f0a0639;

  public static final int tvTip=0x7f0a063c;

  public static final int tvTitle=0x7f0a0641;

  /**
   * This entry is listed out of value order, after tvTitle; lookups go by name, so its position
   * has no effect.
   */
  public static final int titleBar=0x7f0a059d;

  public static final int tv_tip_open=0x7f0a06c2;

  public static final int tv_tips=0x7f0a06c3;

  public static final int v_middle=0x7f0a06ff;

  public static final int view_line=0x7f0a0717;

  /**
   * This entry also sits out of value order, after view_line, with no effect on lookups by name.
   */
  public static final int viewPager2=0x7f0a070f;

  /**
   * A private constructor keeps the class a pure holder of constants.
   */
  private R$id() {
  }
}
