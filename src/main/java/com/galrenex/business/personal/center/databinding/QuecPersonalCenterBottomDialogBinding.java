/*
 * Implements ViewBinding by returning a single stored LinearLayout as its root, and declares no
 * child view fields.
 */
package com.galrenex.business.personal.center.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class QuecPersonalCenterBottomDialogBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
