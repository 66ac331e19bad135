/*
 * Exposes a ConstraintLayout root through the ViewBinding contract; getRoot hands back the
 * rootView field unchanged, and the class does no lookups.
 */
package com.galrenex.business.device.list.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class QuecDeviceListItemBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
