/*
 * Holds a single LinearLayout as the binding root and hands it back from getRoot; no child views
 * are bound alongside it.
 */
package com.galrenex.business.personal.center.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class QuecPersonalCenterOpenLicenseItemBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
