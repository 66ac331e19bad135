/*
 * Exposes a ConstraintLayout as a ViewBinding root through getRoot, with no child fields or
 * factory methods defined.
 */
package com.galrenex.business.smart.config.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class QuecSmartConfigViewItemDeviceBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
