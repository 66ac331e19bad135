/*
 * Holds fixed int IDs for four drawable resources of the message-center module, looked up by name;
 * the private constructor blocks instances.
 */
package com.galrenex.business.message.center;

public final class R$drawable {
  public static final int ic_launcher_background=0x7f0801cc;

  public static final int ic_launcher_foreground=0x7f0801cd;

  public static final int quec_message_center_gray_5dp_white=0x7f080309;

  public static final int quec_message_center_selector_delete=0x7f08030a;

  private R$drawable() {
  }
}
