/*
 * Holds fixed int IDs for seven layout resources of the message-center module, ranging from
 * activity and fragment layouts to list items and the no-data view, each looked up by name.
 */
package com.galrenex.business.message.center;

public final class R$layout {
  public static final int quec_message_center_activity_message_list=0x7f0d014e;

  public static final int quec_message_center_activity_message_list_v2=0x7f0d014f;

  public static final int quec_message_center_fragment_layout=0x7f0d0150;

  public static final int quec_message_center_fragment_message_list=0x7f0d0151;

  public static final int quec_message_center_item_message_list=0x7f0d0152;

  public static final int quec_message_center_item_message_list_time=0x7f0d0153;

  public static final int quec_message_center_layout_no_data=0x7f0d0154;

  private R$layout() {
  }
}
