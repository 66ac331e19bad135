/*
 * A ViewBinding that exposes only its root, here a ConstraintLayout rather than a LinearLayout,
 * through getRoot; no child views are bound.
 */
package com.galrenex.business.device.share.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class QuecDeviceShareItemListBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
