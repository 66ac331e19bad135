/*
 * A ViewBinding that exposes only its LinearLayout root through getRoot, with the same structure
 * as QuecDeviceShareEmptyViewBinding.
 */
package com.galrenex.business.device.share.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class QuecDeviceShareEmptyViewDarkBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
