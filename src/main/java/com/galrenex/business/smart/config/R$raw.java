/*
 * Holds integer IDs of five raw resources, which callers read by ID, for instance through
 * Resources.openRawResource.
 */
package com.galrenex.business.smart.config;

public final class R$raw {
  public static final int lottie_connect_logo = 0x7f100003;

  public static final int lottie_loading = 0x7f100004;

  public static final int lottie_serch_logo = 0x7f100005;

  public static final int lottie_wifi_loading = 0x7f100006;

  public static final int lottielogo = 0x7f100007;

  private R$raw() {
  }
}
