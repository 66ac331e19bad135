/*
 * Binds an already inflated add-device popup layout to typed references for its arrow, scan and
 * nearby-search views. Only bind is provided, so the caller inflates the layout and passes in its
 * RelativeLayout root. bind looks up six children by ID in order. It constructs the binding, whose
 * fields are final and set once, only when all six are found.
 */
package com.galrenex.business.home.page.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.home.page.R;

public final class QuecHomePageHomeTitleAddDevicePopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivNearFind;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final LinearLayout layoutParent;

  @NonNull
  public final LinearLayout llNearSearch;

  @NonNull
  public final LinearLayout llScan;

  private QuecHomePageHomeTitleAddDevicePopupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivNearFind, @NonNull ImageView ivScan,
      @NonNull LinearLayout layoutParent, @NonNull LinearLayout llNearSearch,
      @NonNull LinearLayout llScan) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivNearFind = ivNearFind;
    this.ivScan = ivScan;
    this.layoutParent = layoutParent;
    this.llNearSearch = llNearSearch;
    this.llScan = llScan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecHomePageHomeTitleAddDevicePopupBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the failure message below can name the first missing view.
    int id;
    // A null lookup breaks out of this block and skips the constructor. For example, if iv_arrow
    // is found but ivNearFind is not, the exception names R.id.ivNearFind and the four later
    // lookups never run.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivNearFind;
      ImageView ivNearFind = (ImageView) rootView.findViewById(id);
      if (ivNearFind == null) {
        break missingId;
      }

      id = R.id.ivScan;
      ImageView ivScan = (ImageView) rootView.findViewById(id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.layoutParent;
      LinearLayout layoutParent = (LinearLayout) rootView.findViewById(id);
      if (layoutParent == null) {
        break missingId;
      }

      id = R.id.ll_near_search;
      LinearLayout llNearSearch = (LinearLayout) rootView.findViewById(id);
      if (llNearSearch == null) {
        break missingId;
      }

      id = R.id.ll_scan;
      LinearLayout llScan = (LinearLayout) rootView.findViewById(id);
      if (llScan == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; any other root type makes this cast throw
      // ClassCastException.
      return new QuecHomePageHomeTitleAddDevicePopupBinding((RelativeLayout) rootView, ivArrow,
          ivNearFind, ivScan, layoutParent, llNearSearch, llScan);
    }
    // Converts the numeric ID to its full resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
