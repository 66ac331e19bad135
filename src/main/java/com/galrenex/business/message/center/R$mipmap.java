/*
 * Holds fixed int IDs for seven mipmap images, covering the launcher icons and the message-center
 * badge, cross, delete, no-data and notice images; instances are blocked.
 */
package com.galrenex.business.message.center;

public final class R$mipmap {
  public static final int ic_launcher=0x7f0e0007;

  public static final int ic_launcher_round=0x7f0e0008;

  public static final int quec_message_center_badge=0x7f0e00d8;

  public static final int quec_message_center_cross=0x7f0e00d9;

  public static final int quec_message_center_delete=0x7f0e00da;

  public static final int quec_message_center_no_data=0x7f0e00db;

  public static final int quec_message_center_notice=0x7f0e00dc;

  private R$mipmap() {
  }
}
