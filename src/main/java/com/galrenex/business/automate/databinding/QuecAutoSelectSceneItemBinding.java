/*
 * Wraps a RelativeLayout root as a ViewBinding; getRoot returns the rootView field unchanged, with
 * no lookup or inflation.
 */
package com.galrenex.business.automate.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class QuecAutoSelectSceneItemBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
