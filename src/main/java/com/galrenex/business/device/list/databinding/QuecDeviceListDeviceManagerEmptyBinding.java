/*
 * Gives typed access to an ImageView and a TextView inside a ConstraintLayout that the caller has
 * already inflated. The constructor is private, so bind is the only way in. bind finds img_empty
 * and then tvTip, and throws naming the first of those it fails to find.
 */
package com.galrenex.business.device.list.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.device.list.R;

public final class QuecDeviceListDeviceManagerEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final TextView tvTip;

  private QuecDeviceListDeviceManagerEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgEmpty, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.imgEmpty = imgEmpty;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The ids mix naming styles, img_empty with an underscore and tvTip without, so each must match
   * the layout exactly as written.
   */
  @NonNull
  public static QuecDeviceListDeviceManagerEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.img_empty;
      ImageView imgEmpty = rootView.findViewById(id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout, or this cast throws ClassCastException.
      return new QuecDeviceListDeviceManagerEmptyBinding((ConstraintLayout) rootView, imgEmpty,
          tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
