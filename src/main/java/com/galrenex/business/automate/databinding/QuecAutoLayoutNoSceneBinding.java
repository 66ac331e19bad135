/*
 * Implements ViewBinding over a LinearLayout root; getRoot returns the stored rootView field with
 * no lookup or inflation.
 */
package com.galrenex.business.automate.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class QuecAutoLayoutNoSceneBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
