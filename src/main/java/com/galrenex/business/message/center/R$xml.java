/*
 * Holds fixed int IDs for the backup_rules and data_extraction_rules XML resources.
 */
package com.galrenex.business.message.center;

public final class R$xml {
  public static final int backup_rules=0x7f140000;

  public static final int data_extraction_rules=0x7f140001;

  private R$xml() {
  }
}
