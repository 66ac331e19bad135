/*
 * Groups custom attribute IDs for reading styled values. Each int[] lists R$attr IDs in decimal,
 * and each int constant is a position in one of those arrays. A view passes an array to
 * obtainStyledAttributes, then reads each value from the returned TypedArray at the matching
 * index, so an array and its index constants must stay in the same order. The seven RoundCircle
 * arrays hold the same thirteen IDs, so their indices line up, while
 * quec_smart_config_CircularLoadingView has its own eight.
 */
package com.galrenex.business.smart.config;

public final class R$styleable {
  /**
   * This is not a compile-time constant. It is assigned in the static block below, so readers get
   * it at run time once the class is initialised, unlike the int index fields, whose values Java
   * copies into callers.
   */
  public static final int[] RoundCircleConstraintLayout;

  /**
   * Index 0 holds 2130968699, which is 0x7f04007b, the value of R$attr.bottomLeft. A TypedArray
   * getter called with this index therefore reads the bottomLeft value.
   */
  public static final int RoundCircleConstraintLayout_bottomLeft = 0;

  public static final int RoundCircleConstraintLayout_bottomRight = 1;

  public static final int RoundCircleConstraintLayout_is_bg_center_crop = 2;

  public static final int RoundCircleConstraintLayout_is_circle = 3;

  public static final int RoundCircleConstraintLayout_round_circle_background_color = 4;

  public static final int RoundCircleConstraintLayout_round_circle_background_drawable = 5;

  public static final int RoundCircleConstraintLayout_round_circle_shadowColor = 6;

  public static final int RoundCircleConstraintLayout_round_circle_shadowOffsetX = 7;

  public static final int RoundCircleConstraintLayout_round_circle_shadowOffsetY = 8;

  public static final int RoundCircleConstraintLayout_round_circle_shadowSize = 9;

  /**
   * Index 10 holds 2130969582, that is 0x7f0403ee, the value of R$attr.round_radius.
   */
  public static final int RoundCircleConstraintLayout_round_radius = 10;

  /**
   * topLeft and topRight come last, at 11 and 12, because their IDs 0x7f040574 and 0x7f040575 are
   * the largest in the array. Positions follow ascending ID, which here also matches ascending
   * name.
   */
  public static final int RoundCircleConstraintLayout_topLeft = 11;

  public static final int RoundCircleConstraintLayout_topRight = 12;

  /**
   * Holds the same thirteen values, in the same order, as RoundCircleConstraintLayout, but it is a
   * separate array object. A write to one array's elements therefore does not show in the other.
   */
  public static final int[] RoundCircleFrameLayout;

  /**
   * Each index here equals the index of the same name in the ConstraintLayout family; for example,
   * _round_radius is 10 in both. Code that reads several of these layouts can rely on one shared
   * order.
   */
  public static final int RoundCircleFrameLayout_bottomLeft = 0;

  public static final int RoundCircleFrameLayout_bottomRight = 1;

  public static final int RoundCircleFrameLayout_is_bg_center_crop = 2;

  public static final int RoundCircleFrameLayout_is_circle = 3;

  public static final int RoundCircleFrameLayout_round_circle_background_color = 4;

  public static final int RoundCircleFrameLayout_round_circle_background_drawable = 5;

  public static final int RoundCircleFrameLayout_round_circle_shadowColor = 6;

  public static final int RoundCircleFrameLayout_round_circle_shadowOffsetX = 7;

  public static final int RoundCircleFrameLayout_round_circle_shadowOffsetY = 8;

  public static final int RoundCircleFrameLayout_round_circle_shadowSize = 9;

  public static final int RoundCircleFrameLayout_round_radius = 10;

  public static final int RoundCircleFrameLayout_topLeft = 11;

  public static final int RoundCircleFrameLayout_topRight = 12;

  /**
   * Another copy of the thirteen RoundCircle IDs, read with the RoundCircleLinearLayout_ indices 0
   * to 12.
   */
  public static final int[] RoundCircleLinearLayout;

  public static final int RoundCircleLinearLayout_bottomLeft = 0;

  public static final int RoundCircleLinearLayout_bottomRight = 1;

  public static final int RoundCircleLinearLayout_is_bg_center_crop = 2;

  public static final int RoundCircleLinearLayout_is_circle = 3;

  public static final int RoundCircleLinearLayout_round_circle_background_color = 4;

  public static final int RoundCircleLinearLayout_round_circle_background_drawable = 5;

  public static final int RoundCircleLinearLayout_round_circle_shadowColor = 6;

  public static final int RoundCircleLinearLayout_round_circle_shadowOffsetX = 7;

  public static final int RoundCircleLinearLayout_round_circle_shadowOffsetY = 8;

  public static final int RoundCircleLinearLayout_round_circle_shadowSize = 9;

  public static final int RoundCircleLinearLayout_round_radius = 10;

  public static final int RoundCircleLinearLayout_topLeft = 11;

  public static final int RoundCircleLinearLayout_topRight = 12;

  /**
   * Another copy of the same thirteen IDs, read with the RoundCircleNestedScrollView_ indices 0 to
   * 12.
   */
  public static final int[] RoundCircleNestedScrollView;

  public static final int RoundCircleNestedScrollView_bottomLeft = 0;

  public static final int RoundCircleNestedScrollView_bottomRight = 1;

  public static final int RoundCircleNestedScrollView_is_bg_center_crop = 2;

  public static final int RoundCircleNestedScrollView_is_circle = 3;

  public static final int RoundCircleNestedScrollView_round_circle_background_color = 4;

  public static final int RoundCircleNestedScrollView_round_circle_background_drawable = 5;

  public static final int RoundCircleNestedScrollView_round_circle_shadowColor = 6;

  public static final int RoundCircleNestedScrollView_round_circle_shadowOffsetX = 7;

  public static final int RoundCircleNestedScrollView_round_circle_shadowOffsetY = 8;

  public static final int RoundCircleNestedScrollView_round_circle_shadowSize = 9;

  public static final int RoundCircleNestedScrollView_round_radius = 10;

  public static final int RoundCircleNestedScrollView_topLeft = 11;

  public static final int RoundCircleNestedScrollView_topRight = 12;

  /**
   * Another copy of the same thirteen IDs, read with the RoundCircleRecyclerView_ indices 0 to 12.
   */
  public static final int[] RoundCircleRecyclerView;

  public static final int RoundCircleRecyclerView_bottomLeft = 0;

  public static final int RoundCircleRecyclerView_bottomRight = 1;

  public static final int RoundCircleRecyclerView_is_bg_center_crop = 2;

  public static final int RoundCircleRecyclerView_is_circle = 3;

  public static final int RoundCircleRecyclerView_round_circle_background_color = 4;

  public static final int RoundCircleRecyclerView_round_circle_background_drawable = 5;

  public static final int RoundCircleRecyclerView_round_circle_shadowColor = 6;

  public static final int RoundCircleRecyclerView_round_circle_shadowOffsetX = 7;

  public static final int RoundCircleRecyclerView_round_circle_shadowOffsetY = 8;

  public static final int RoundCircleRecyclerView_round_circle_shadowSize = 9;

  public static final int RoundCircleRecyclerView_round_radius = 10;

  public static final int RoundCircleRecyclerView_topLeft = 11;

  public static final int RoundCircleRecyclerView_topRight = 12;

  /**
   * Another copy of the same thirteen IDs, read with the RoundCircleRelativeLayout_ indices 0 to
   * 12.
   */
  public static final int[] RoundCircleRelativeLayout;

  public static final int RoundCircleRelativeLayout_bottomLeft = 0;

  public static final int RoundCircleRelativeLayout_bottomRight = 1;

  public static final int RoundCircleRelativeLayout_is_bg_center_crop = 2;

  public static final int RoundCircleRelativeLayout_is_circle = 3;

  public static final int RoundCircleRelativeLayout_round_circle_background_color = 4;

  public static final int RoundCircleRelativeLayout_round_circle_background_drawable = 5;

  public static final int RoundCircleRelativeLayout_round_circle_shadowColor = 6;

  public static final int RoundCircleRelativeLayout_round_circle_shadowOffsetX = 7;

  public static final int RoundCircleRelativeLayout_round_circle_shadowOffsetY = 8;

  public static final int RoundCircleRelativeLayout_round_circle_shadowSize = 9;

  public static final int RoundCircleRelativeLayout_round_radius = 10;

  public static final int RoundCircleRelativeLayout_topLeft = 11;

  public static final int RoundCircleRelativeLayout_topRight = 12;

  /**
   * Another copy of the same thirteen IDs, read with the RoundCircleScrollView_ indices 0 to 12.
   */
  public static final int[] RoundCircleScrollView;

  public static final int RoundCircleScrollView_bottomLeft = 0;

  public static final int RoundCircleScrollView_bottomRight = 1;

  public static final int RoundCircleScrollView_is_bg_center_crop = 2;

  public static final int RoundCircleScrollView_is_circle = 3;

  public static final int RoundCircleScrollView_round_circle_background_color = 4;

  public static final int RoundCircleScrollView_round_circle_background_drawable = 5;

  public static final int RoundCircleScrollView_round_circle_shadowColor = 6;

  public static final int RoundCircleScrollView_round_circle_shadowOffsetX = 7;

  public static final int RoundCircleScrollView_round_circle_shadowOffsetY = 8;

  public static final int RoundCircleScrollView_round_circle_shadowSize = 9;

  public static final int RoundCircleScrollView_round_radius = 10;

  public static final int RoundCircleScrollView_topLeft = 11;

  public static final int RoundCircleScrollView_topRight = 12;

  /**
   * Holds eight IDs, 2130969525 through 2130969532, which are R$attr.quec_smart_config_argQuantity
   * (0x7f0403b5) through quec_smart_config_ratio (0x7f0403bc), in that order.
   */
  public static final int[] quec_smart_config_CircularLoadingView;

  public static final int quec_smart_config_CircularLoadingView_quec_smart_config_argQuantity = 0;

  public static final int quec_smart_config_CircularLoadingView_quec_smart_config_base_color = 1;

  public static final int quec_smart_config_CircularLoadingView_quec_smart_config_duration = 2;

  public static final int quec_smart_config_CircularLoadingView_quec_smart_config_max = 3;

  public static final int quec_smart_config_CircularLoadingView_quec_smart_config_min = 4;

  public static final int quec_smart_config_CircularLoadingView_quec_smart_config_progress_color = 5;

  public static final int quec_smart_config_CircularLoadingView_quec_smart_config_progress_stroke_width = 6;

  /**
   * Index 7 is the last valid position. Index 8 or higher falls outside a TypedArray built from
   * this eight-element array.
   */
  public static final int quec_smart_config_CircularLoadingView_quec_smart_config_ratio = 7;

  static {
    // The static block fills the arrays when R$styleable is first initialised, which a read of any
    // array field triggers. Reading only an int index constant does not initialise the class,
    // because that value is copied into the caller.
    quec_smart_config_CircularLoadingView = new int[] {
      2130969525, 2130969526, 2130969527, 2130969528, 2130969529, 2130969530, 2130969531, 2130969532
    };
    // Values rise from 2130968699 to 2130969973, and the index constants above assume this exact
    // order. Inserting an ID anywhere but at the end would shift every later index.
    RoundCircleConstraintLayout = new int[] {
      2130968699, 2130968701, 2130969144, 2130969145, 2130969576, 2130969577, 2130969578, 2130969579,
      2130969580, 2130969581, 2130969582, 2130969972, 2130969973
    };
    RoundCircleFrameLayout = new int[] {
      2130968699, 2130968701, 2130969144, 2130969145, 2130969576, 2130969577, 2130969578, 2130969579,
      2130969580, 2130969581, 2130969582, 2130969972, 2130969973
    };
    RoundCircleLinearLayout = new int[] {
      2130968699, 2130968701, 2130969144, 2130969145, 2130969576, 2130969577, 2130969578, 2130969579,
      2130969580, 2130969581, 2130969582, 2130969972, 2130969973
    };
    RoundCircleNestedScrollView = new int[] {
      2130968699, 2130968701, 2130969144, 2130969145, 2130969576, 2130969577, 2130969578, 2130969579,
      2130969580, 2130969581, 2130969582, 2130969972, 2130969973
    };
    RoundCircleRecyclerView = new int[] {
      2130968699, 2130968701, 2130969144, 2130969145, 2130969576, 2130969577, 2130969578, 2130969579,
      2130969580, 2130969581, 2130969582, 2130969972, 2130969973
    };
    RoundCircleRelativeLayout = new int[] {
      2130968699, 2130968701, 2130969144, 2130969145, 2130969576, 2130969577, 2130969578, 2130969579,
      2130969580, 2130969581, 2130969582, 2130969972, 2130969973
    };
    RoundCircleScrollView = new int[] {
      2130968699, 2130968701, 2130969144, 2130969145, 2130969576, 2130969577, 2130969578, 2130969579,
      2130969580, 2130969581, 2130969582, 2130969972, 2130969973
    };
  }

  /**
   * The constructor is private, so this holder of static arrays and indices cannot be instantiated
   * from outside.
   */
  private R$styleable() {
  }
}
