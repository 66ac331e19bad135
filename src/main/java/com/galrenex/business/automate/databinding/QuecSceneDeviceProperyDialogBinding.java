/*
 * Implements ViewBinding around a single LinearLayout field, which getRoot hands back as the root
 * view of this binding.
 */
package com.galrenex.business.automate.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class QuecSceneDeviceProperyDialogBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootLayout;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
