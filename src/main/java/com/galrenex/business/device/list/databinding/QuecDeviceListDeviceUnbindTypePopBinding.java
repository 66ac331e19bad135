/*
 * Binds a ConstraintLayout holding a plain View, line1, and three TextViews: tvCancel, tvInit and
 * tvUnbind. Callers inflate the layout themselves and pass its root to bind. bind checks the four
 * ids in order and either constructs the binding or throws, naming the first absent one.
 */
package com.galrenex.business.device.list.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.device.list.R;

public final class QuecDeviceListDeviceUnbindTypePopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View rather than a subclass, so any view class placed under line1 in the layout
   * satisfies the lookup.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvInit;

  @NonNull
  public final TextView tvUnbind;

  private QuecDeviceListDeviceUnbindTypePopBinding(@NonNull ConstraintLayout rootView,
      @NonNull View line1, @NonNull TextView tvCancel, @NonNull TextView tvInit,
      @NonNull TextView tvUnbind) {
    this.rootView = rootView;
    this.line1 = line1;
    this.tvCancel = tvCancel;
    this.tvInit = tvInit;
    this.tvUnbind = tvUnbind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecDeviceListDeviceUnbindTypePopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_init;
      TextView tvInit = rootView.findViewById(id);
      if (tvInit == null) {
        break missingId;
      }

      id = R.id.tv_unbind;
      TextView tvUnbind = rootView.findViewById(id);
      if (tvUnbind == null) {
        break missingId;
      }

      return new QuecDeviceListDeviceUnbindTypePopBinding((ConstraintLayout) rootView, line1,
          tvCancel, tvInit, tvUnbind);
    }
    // Reached only by breaking out of the block, so id holds the id of the lookup that failed. For
    // example, if line1 and tv_cancel exist but tv_init does not, the message names tv_init, and
    // tv_unbind is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
