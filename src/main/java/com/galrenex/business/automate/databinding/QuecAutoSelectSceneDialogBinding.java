/*
 * Implements ViewBinding around a LinearLayout root; getRoot passes back the rootView field, and
 * no child views are bound.
 */
package com.galrenex.business.automate.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class QuecAutoSelectSceneDialogBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
