/*
 * Holds the integer IDs of views declared in the scene module's layouts, which code passes to view
 * lookups. Similar names often stand for different IDs, so each lookup depends on the exact
 * spelling.
 */
package com.galrenex.business.scene;

public final class R$id {
  /**
   * Each field is a constant expression, so its value is copied into referencing code and can also
   * serve as a switch case label.
   */
  public static final int bubble = 0x7f0a00b3;

  public static final int cardView = 0x7f0a00b9;

  public static final int circleView = 0x7f0a00d7;

  public static final int color_panel = 0x7f0a0110;

  public static final int constraint = 0x7f0a0115;

  public static final int device_error_view = 0x7f0a013d;

  public static final int editContent = 0x7f0a016c;

  public static final int edit_num = 0x7f0a0171;

  public static final int gap = 0x7f0a01f2;

  public static final int goCreate = 0x7f0a01fc;

  public static final int gridView = 0x7f0a0203;

  public static final int image = 0x7f0a0233;

  /**
   * img_add, ivAdd and tvAdd are three separate IDs, so swapping one for another looks up a
   * different view.
   */
  public static final int img_add = 0x7f0a0236;

  public static final int img_choose = 0x7f0a023a;

  public static final int img_reduce = 0x7f0a0243;

  public static final int ivAdd = 0x7f0a025e;

  public static final int ivAddToCommon = 0x7f0a0263;

  public static final int ivCreateAuto = 0x7f0a0282;

  public static final int ivCreateGroup = 0x7f0a0283;

  public static final int ivCreateScene = 0x7f0a0284;

  public static final int ivEdit = 0x7f0a0290;

  /**
   * ivHead, iv_head and ivSceneHead are distinct IDs despite their similar names, and a lookup by
   * one never finds a view tagged with another.
   */
  public static final int ivHead = 0x7f0a029e;

  public static final int ivLog = 0x7f0a02a4;

  public static final int ivNoData = 0x7f0a02a9;

  public static final int ivRight = 0x7f0a02b0;

  public static final int ivSceneHead = 0x7f0a02b6;

  public static final int ivUpOrDown = 0x7f0a02bf;

  public static final int iv_head = 0x7f0a02d9;

  public static final int iv_select = 0x7f0a02fa;

  public static final int layout = 0x7f0a033f;

  public static final int layoutInfo = 0x7f0a0347;

  public static final int layoutNoData = 0x7f0a0349;

  public static final int linear_contain = 0x7f0a0366;

  public static final int llAction = 0x7f0a036b;

  public static final int llAddToCommon = 0x7f0a036d;

  public static final int llCreateAutomate = 0x7f0a0373;

  public static final int llCreateGroup = 0x7f0a0374;

  public static final int llCreateScene = 0x7f0a0375;

  public static final int llSceneHead = 0x7f0a037e;

  public static final int llSceneName = 0x7f0a037f;

  public static final int llTestAndSave = 0x7f0a0380;

  public static final int llTitle = 0x7f0a0382;

  public static final int llTitleBar = 0x7f0a0383;

  public static final int ll_container = 0x7f0a0388;

  public static final int ll_main = 0x7f0a038d;

  /**
   * recycler, recyclerView and swipeRecyclerView are three distinct IDs, so code must use the one
   * declared on the intended view.
   */
  public static final int recycler = 0x7f0a048c;

  public static final int recyclerView = 0x7f0a0490;

  public static final int rlAdd = 0x7f0a04a8;

  /**
   * rlTitleBar, llTitleBar, titleBar and toolbar are separate IDs with different values.
   */
  public static final int rlTitleBar = 0x7f0a04c1;

  /**
   * rootView is only an ID name here and is unrelated to View.getRootView, which walks up the view
   * hierarchy.
   */
  public static final int rootView = 0x7f0a04f5;

  public static final int scrollView = 0x7f0a0511;

  public static final int seekbar = 0x7f0a0520;

  public static final int smart_refresh_layout = 0x7f0a0534;

  public static final int submit_cancel = 0x7f0a0561;

  public static final int swipeRecyclerView = 0x7f0a0566;

  public static final int tabLayout = 0x7f0a056d;

  public static final int titleBar = 0x7f0a059d;

  public static final int toolbar = 0x7f0a05ab;

  public static final int tvAdd = 0x7f0a05bf;

  /**
   * tvCancel and tv_cancel differ only in naming style but hold different values. The same holds
   * for tvDelete, tvName, tvSure and tvTitle against their underscore forms.
   */
  public static final int tvCancel = 0x7f0a05d4;

  public static final int tvClose = 0x7f0a05d8;

  public static final int tvContent = 0x7f0a05de;

  public static final int tvDate = 0x7f0a05e2;

  public static final int tvDelete = 0x7f0a05e8;

  public static final int tvFamily = 0x7f0a05f8;

  public static final int tvFunc = 0x7f0a0600;

  public static final int tvName = 0x7f0a0614;

  public static final int tvResult = 0x7f0a0620;

  public static final int tvSave = 0x7f0a0625;

  public static final int tvSceneName = 0x7f0a0627;

  public static final int tvSetName = 0x7f0a062d;

  public static final int tvSubmit = 0x7f0a0634;

  public static final int tvSure = 0x7f0a0635;

  public static final int tvTest = 0x7f0a0638;

  public static final int tvTime = 0x7f0a0639;

  public static final int tvTip = 0x7f0a063c;

  public static final int tvTitle = 0x7f0a0641;

  public static final int tv_cancel = 0x7f0a065c;

  public static final int tv_delete = 0x7f0a066d;

  public static final int tv_name = 0x7f0a069e;

  public static final int tv_seekbar_num = 0x7f0a06b1;

  public static final int tv_sure = 0x7f0a06bb;

  public static final int tv_title = 0x7f0a06c4;

  /**
   * view, layout, image and gap are plain ID names and do not refer to the classes of the same
   * name.
   */
  public static final int view = 0x7f0a070b;

  public static final int viewLine = 0x7f0a070e;

  public static final int view_bg = 0x7f0a0712;

  public static final int viewpager = 0x7f0a072a;

  /**
   * The private constructor stops this holder from being created with new.
   */
  private R$id() {
  }
}
