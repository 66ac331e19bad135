/*
 * Exposes only getRoot, which returns rootView; this class has no inflate or bind method and never
 * assigns that field.
 */
package com.galrenex.business.smart.config.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class QuecSmartConfigActivityDeviceConfigBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
