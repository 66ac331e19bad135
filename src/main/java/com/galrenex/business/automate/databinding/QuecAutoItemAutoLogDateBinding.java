/*
 * Holds only a ConstraintLayout root as a ViewBinding; getRoot returns rootView, and the class
 * declares no child fields or bind method.
 */
package com.galrenex.business.automate.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class QuecAutoItemAutoLogDateBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
