/*
 * Exposes a LinearLayout as the root of a ViewBinding, with no child views bound and no factory
 * methods.
 */
package com.galrenex.business.smart.config.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class QuecSmartConfigNoDeviceReasonDialogBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
