/*
 * Binds three views of an already inflated ConstraintLayout: ivBack and the TextViews
 * tvChooseCancel and tvChooseNumber. bind looks them up in that order under the given root. It
 * returns a binding holding the root and all three, or throws NullPointerException carrying the
 * full resource name of the first absent id.
 */
package com.galrenex.business.device.list.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.device.list.R;

public final class QuecDeviceListDeviceSelectedPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvChooseCancel;

  @NonNull
  public final TextView tvChooseNumber;

  private QuecDeviceListDeviceSelectedPopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull TextView tvChooseCancel,
      @NonNull TextView tvChooseNumber) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvChooseCancel = tvChooseCancel;
    this.tvChooseNumber = tvChooseNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A layout missing both tv_choose_cancel and tv_choose_number reports only tv_choose_cancel,
   * because the labeled block is left at the first failed lookup.
   */
  @NonNull
  public static QuecDeviceListDeviceSelectedPopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_choose_cancel;
      TextView tvChooseCancel = rootView.findViewById(id);
      if (tvChooseCancel == null) {
        break missingId;
      }

      id = R.id.tv_choose_number;
      TextView tvChooseNumber = rootView.findViewById(id);
      if (tvChooseNumber == null) {
        break missingId;
      }

      // Casting to ConstraintLayout means a root of any other type throws ClassCastException here.
      return new QuecDeviceListDeviceSelectedPopBinding((ConstraintLayout) rootView, ivBack,
          tvChooseCancel, tvChooseNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
