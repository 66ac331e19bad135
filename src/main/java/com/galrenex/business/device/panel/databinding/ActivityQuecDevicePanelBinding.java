/*
 * Exposes a ConstraintLayout as the root of a view binding through getRoot; it has no inflate or
 * bind method and no child view fields.
 */
package com.galrenex.business.device.panel.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityQuecDevicePanelBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
