/*
 * Binds a dialog layout rooted in a ConstraintLayout to typed references for a Lottie animation
 * view, a RecyclerView and five TextViews. bind is the only factory, so the caller supplies an
 * already inflated root. It resolves the children in a fixed order and stops at the first one that
 * is absent. The contentLayout field is the root itself rather than a separate child, so both
 * fields point at the same view.
 */
package com.galrenex.business.smart.config.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galrenex.business.smart.config.R;

public final class QuecSmartConfigVerifyDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView countHintText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView verifyCountText;

  private QuecSmartConfigVerifyDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView listView, @NonNull TextView cancelText,
      @NonNull TextView countHintText, @NonNull TextView rightText, @NonNull TextView titleText,
      @NonNull TextView verifyCountText) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.contentLayout = contentLayout;
    this.listView = listView;
    this.cancelText = cancelText;
    this.countHintText = countHintText;
    this.rightText = rightText;
    this.titleText = titleText;
    this.verifyCountText = verifyCountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecSmartConfigVerifyDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Lookups run in field order; if lav_config is found but rv_list is not, id already holds
    // rv_list when the break fires, so that name is reported.
    missingId: {
      id = R.id.lav_config;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      // No lookup happens here, so this entry can never be the missing one; a root of another type
      // throws ClassCastException before any later child is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.rv_list;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_count_hint;
      TextView countHintText = rootView.findViewById(id);
      if (countHintText == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_verify_count;
      TextView verifyCountText = rootView.findViewById(id);
      if (verifyCountText == null) {
        break missingId;
      }

      // The same root object is passed as both rootView and contentLayout, so changes through
      // either field affect one view.
      return new QuecSmartConfigVerifyDialogBinding((ConstraintLayout) rootView, animationView,
          contentLayout, listView, cancelText, countHintText, rightText, titleText,
          verifyCountText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
