/*
 * Implements ViewBinding around a ConstraintLayout root, which getRoot returns as that declared
 * type so callers need no cast.
 */
package com.galrenex.business.automate.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class QuecAutomateItemConditionBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
