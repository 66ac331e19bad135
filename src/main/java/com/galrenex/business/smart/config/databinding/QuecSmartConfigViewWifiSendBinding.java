/*
 * View binding whose single behaviour is getRoot, returning the LinearLayout stored in rootView as
 * its root.
 */
package com.galrenex.business.smart.config.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class QuecSmartConfigViewWifiSendBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
