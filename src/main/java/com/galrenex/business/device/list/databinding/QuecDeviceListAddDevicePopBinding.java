/*
 * Holds typed references to the eight views of a ConstraintLayout that the caller passes in: three
 * ImageViews, two LinearLayouts and three TextViews. There is no inflate method, so the layout
 * must already be inflated elsewhere. bind then resolves the views in a fixed order and returns
 * the binding, or throws at the first id it cannot find.
 */
package com.galrenex.business.device.list.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.device.list.R;

public final class QuecDeviceListAddDevicePopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivQuit;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout rlScan;

  @NonNull
  public final LinearLayout rlSearch;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTitle;

  private QuecDeviceListAddDevicePopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivQuit, @NonNull ImageView ivScan, @NonNull ImageView ivSearch,
      @NonNull LinearLayout rlScan, @NonNull LinearLayout rlSearch, @NonNull TextView tvScan,
      @NonNull TextView tvSearch, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivQuit = ivQuit;
    this.ivScan = ivScan;
    this.ivSearch = ivSearch;
    this.rlScan = rlScan;
    this.rlSearch = rlSearch;
    this.tvScan = tvScan;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Searches from rootView with findViewById, which can also match the root itself. Lookups run in
   * turn from iv_quit to tv_title, so when several views are absent only the first one in that
   * order is reported.
   */
  @NonNull
  public static QuecDeviceListAddDevicePopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_quit;
      ImageView ivQuit = rootView.findViewById(id);
      if (ivQuit == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = rootView.findViewById(id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rl_scan;
      LinearLayout rlScan = rootView.findViewById(id);
      if (rlScan == null) {
        break missingId;
      }

      id = R.id.rl_search;
      LinearLayout rlSearch = rootView.findViewById(id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = rootView.findViewById(id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after all
      // eight lookups succeed.
      return new QuecDeviceListAddDevicePopBinding((ConstraintLayout) rootView, ivQuit, ivScan,
          ivSearch, rlScan, rlSearch, tvScan, tvSearch, tvTitle);
    }
    // getResourceName turns the integer held in id into its package:type/name form for the
    // message. It throws Resources.NotFoundException instead if these resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
