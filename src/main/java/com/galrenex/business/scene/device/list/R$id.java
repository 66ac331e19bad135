/*
 * Holds named int constants for view ids. Being static final ints, they are inlined wherever they
 * are read.
 */
package com.galrenex.business.scene.device.list;

public final class R$id {
  public static final int checkbox = 2131361999;

  public static final int cl_device_status = 2131362030;

  public static final int cl_search_empty = 2131362046;

  public static final int deviceListEmpty = 2131362108;

  public static final int device_error_view = 2131362109;

  public static final int img_device_icon = 2131362365;

  public static final int iv_device_status = 2131362515;

  public static final int iv_search_empty_icon = 2131362553;

  public static final int srl_device_list = 2131363153;

  public static final int swipeRecyclerView = 2131363174;

  public static final int tv_device_name = 2131363444;

  public static final int tv_device_status = 2131363447;

  public static final int tv_room_name = 2131363500;

  public static final int tv_search_empty_tip = 2131363503;

  public static final int tv_symbol_isolation = 2131363516;

  public static final int view_holder = 2131363605;

  public static final int view_holder_search = 2131363606;

  /**
   * Every value in this class is distinct, so no two names here resolve to the same id. The
   * private constructor blocks instantiation.
   */
  private R$id() {}
}
