/*
 * Binds an inflated layout that shows a selected device count, giving typed access to a back icon,
 * a cancel label and a count label under a ConstraintLayout root. bind looks up the three children
 * in order. If any of them is missing, it throws an exception naming the first absent ID.
 */
package com.galrenex.business.home.page.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.home.page.R;

public final class QuecHomePageLayoutSelectedDeviceNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvChooseCancel;

  @NonNull
  public final TextView tvChooseNumber;

  private QuecHomePageLayoutSelectedDeviceNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull TextView tvChooseCancel, @NonNull TextView tvChooseNumber) {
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

  @NonNull
  public static QuecHomePageLayoutSelectedDeviceNumberBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup so the exception can name whichever of the three views was not
    // found; for example, a missing tv_choose_cancel leaves id at R.id.tv_choose_cancel.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_choose_cancel;
      TextView tvChooseCancel = (TextView) rootView.findViewById(id);
      if (tvChooseCancel == null) {
        break missingId;
      }

      id = R.id.tv_choose_number;
      TextView tvChooseNumber = (TextView) rootView.findViewById(id);
      if (tvChooseNumber == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new QuecHomePageLayoutSelectedDeviceNumberBinding((ConstraintLayout) rootView, ivBack,
          tvChooseCancel, tvChooseNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
