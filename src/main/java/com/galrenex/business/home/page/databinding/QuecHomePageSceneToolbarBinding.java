/*
 * Implements ViewBinding by returning the ConstraintLayout held in rootView from getRoot; it
 * exposes no child view fields.
 */
package com.galrenex.business.home.page.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class QuecHomePageSceneToolbarBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
