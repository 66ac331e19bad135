/*
 * Holds fixed int IDs for twelve string resources used by the message-center screens, covering
 * deletion, empty states, mark-read feedback and message category labels. The constants are
 * compile-time values, and a private constructor blocks instances.
 */
package com.galrenex.business.message.center;

public final class R$string {
  public static final int quec_del_success=0x7f1103b5;

  public static final int quec_device_delete=0x7f1103d4;

  public static final int quec_device_no_device=0x7f1103f6;

  public static final int quec_device_to_open=0x7f110428;

  public static final int quec_message_all_readed=0x7f1107e0;

  public static final int quec_message_device=0x7f1107e2;

  public static final int quec_message_empty=0x7f1107e3;

  public static final int quec_message_intelligent=0x7f1107e6;

  public static final int quec_message_mark_read=0x7f1107e8;

  public static final int quec_message_mark_success=0x7f1107e9;

  public static final int quec_message_system=0x7f1107f1;

  public static final int quec_message_warning_text=0x7f1107f3;

  private R$string() {
  }
}
