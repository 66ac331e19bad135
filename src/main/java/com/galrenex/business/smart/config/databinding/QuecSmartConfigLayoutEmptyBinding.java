/*
 * A binding with only a ConstraintLayout root returned by getRoot, with no child view fields,
 * constructor or factory methods.
 */
package com.galrenex.business.smart.config.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class QuecSmartConfigLayoutEmptyBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
