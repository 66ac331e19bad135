/*
 * Binds the search-empty layout: bind finds the empty-result icon and tip under a ConstraintLayout
 * root and keeps them with the root. The fragment binding calls it for its search_empty include.
 */
package com.galrenex.business.device.list.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.galrenex.business.device.list.R;


public final class QuecDeviceListSearchEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, exposed publicly because rootView itself is private.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView searchEmptyIcon;

  @NonNull
  public final TextView searchEmptyTip;

  private QuecDeviceListSearchEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView searchEmptyIcon,
      @NonNull TextView searchEmptyTip) {
    this.rootView = rootView;
    this.container = container;
    this.searchEmptyIcon = searchEmptyIcon;
    this.searchEmptyTip = searchEmptyTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecDeviceListSearchEmptyBinding bind(@NonNull View rootView) {
    // The cast runs first, so a root of another type fails with a ClassCastException before either
    // child lookup.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // If the icon is missing, id stays iv_search_empty_icon and the tip is never looked up.
      id = R.id.iv_search_empty_icon;
      ImageView searchEmptyIcon = (ImageView) rootView.findViewById(id);
      if (searchEmptyIcon == null) {
        break missingId;
      }

      id = R.id.tv_search_empty_tip;
      TextView searchEmptyTip = (TextView) rootView.findViewById(id);
      if (searchEmptyTip == null) {
        break missingId;
      }

      return new QuecDeviceListSearchEmptyBinding((ConstraintLayout) rootView, container,
          searchEmptyIcon, searchEmptyTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
