/*
 * Resolves the four TextViews of an already inflated ConstraintLayout (cancel, sure, tip and
 * title) into a binding object, so callers can reach them without repeated lookups. bind is the
 * single entry point: it checks each id in order and either returns the filled binding or throws
 * with the missing id's resource name.
 */
package com.galrenex.business.device.list.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.device.list.R;

public final class QuecDeviceListDeleteDevicePopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDeleteCancel;

  @NonNull
  public final TextView tvDeleteSure;

  @NonNull
  public final TextView tvDeleteTip;

  @NonNull
  public final TextView tvTitle;

  private QuecDeviceListDeleteDevicePopBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDeleteCancel, @NonNull TextView tvDeleteSure,
      @NonNull TextView tvDeleteTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvDeleteCancel = tvDeleteCancel;
    this.tvDeleteSure = tvDeleteSure;
    this.tvDeleteTip = tvDeleteTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks run in the order tv_delete_cancel, tv_delete_sure, tv_delete_tip, tv_title. For
   * example, with only the tip and title views absent, the exception names tv_delete_tip, because
   * the search stops there.
   */
  @NonNull
  public static QuecDeviceListDeleteDevicePopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_delete_cancel;
      TextView tvDeleteCancel = rootView.findViewById(id);
      if (tvDeleteCancel == null) {
        break missingId;
      }

      id = R.id.tv_delete_sure;
      TextView tvDeleteSure = rootView.findViewById(id);
      if (tvDeleteSure == null) {
        break missingId;
      }

      id = R.id.tv_delete_tip;
      TextView tvDeleteTip = rootView.findViewById(id);
      if (tvDeleteTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The constructor receives views already proven non-null, and the root must be a
      // ConstraintLayout for this cast to pass.
      return new QuecDeviceListDeleteDevicePopBinding((ConstraintLayout) rootView, tvDeleteCancel,
          tvDeleteSure, tvDeleteTip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
