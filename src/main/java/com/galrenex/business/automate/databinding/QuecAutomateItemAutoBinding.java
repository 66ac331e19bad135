/*
 * Implements ViewBinding around an AnimationCardView root, which getRoot returns as that declared
 * type so callers need no cast.
 */
package com.galrenex.business.automate.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galrenex.basic.ui.cardView.AnimationCardView;

public final class QuecAutomateItemAutoBinding implements ViewBinding {
  @NonNull
  private AnimationCardView rootView;

  @Override
  @NonNull
  public AnimationCardView getRoot() {
    return rootView;
  }
}
