/*
 * Implements ViewBinding with one LinearLayout field that getRoot returns as is, binding no child
 * views of that layout.
 */
package com.galrenex.business.personal.center.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class QuecPersonalCenterPermissionItemBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
