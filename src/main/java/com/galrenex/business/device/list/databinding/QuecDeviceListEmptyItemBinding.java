/*
 * Binds the empty-list item layout: bind finds an ImageView and a TextView under the root and
 * stores them with the root ConstraintLayout. QuecDeviceListEmptyBinding calls it for its included
 * item, so a failure here surfaces through that caller. Lookups stop at the first absent view.
 */
package com.galrenex.business.device.list.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.galrenex.business.device.list.R;


public final class QuecDeviceListEmptyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final TextView tvEmptyTip;

  private QuecDeviceListEmptyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAdd, @NonNull TextView tvEmptyTip) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.tvEmptyTip = tvEmptyTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecDeviceListEmptyItemBinding bind(@NonNull View rootView) {
    // id tracks the last ID tried, so the thrown message names the first view findViewById could
    // not resolve; for example, tv_empty_tip when iv_add exists but the tip does not.
    int id;
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = (ImageView) rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.tv_empty_tip;
      TextView tvEmptyTip = (TextView) rootView.findViewById(id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      return new QuecDeviceListEmptyItemBinding((ConstraintLayout) rootView, ivAdd, tvEmptyTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
