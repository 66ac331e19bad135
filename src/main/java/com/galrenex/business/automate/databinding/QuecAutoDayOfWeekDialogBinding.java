/*
 * Binds the day-of-week dialog layout. bind finds five required children under a ConstraintLayout
 * root, stops at the first missing one with a NullPointerException naming it, and otherwise
 * returns a holder whose getRoot gives that root back.
 */
package com.galrenex.business.automate.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.automate.R;

public final class QuecAutoDayOfWeekDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llDays;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Declared as a plain View, so a view of any class under this id satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View tvGap;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after all five lookups have succeeded.
   */
  private QuecAutoDayOfWeekDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llDays, @NonNull TextView tvConfirm, @NonNull View tvGap,
      @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llDays = llDays;
    this.tvConfirm = tvConfirm;
    this.tvGap = tvGap;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecAutoDayOfWeekDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first; a null result breaks out with id still set, and the code after
    // the block turns it into the error message.
    missingId: {
      id = R.id.llDays;
      ConstraintLayout llDays = rootView.findViewById(id);
      if (llDays == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvGap;
      View tvGap = rootView.findViewById(id);
      if (tvGap == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root type fails this cast after the
      // child checks pass.
      return new QuecAutoDayOfWeekDialogBinding((ConstraintLayout) rootView, llDays, tvConfirm,
          tvGap, tvTip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
