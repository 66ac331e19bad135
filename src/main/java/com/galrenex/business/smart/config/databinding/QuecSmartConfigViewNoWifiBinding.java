/*
 * Exposes a RelativeLayout as a ViewBinding root through getRoot, with no child fields or factory
 * methods.
 */
package com.galrenex.business.smart.config.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class QuecSmartConfigViewNoWifiBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
