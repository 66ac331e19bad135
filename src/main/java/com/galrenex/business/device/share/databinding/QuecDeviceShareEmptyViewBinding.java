/*
 * Same shape as the bottom dialog binding: a ViewBinding whose getRoot returns a LinearLayout,
 * with no child view fields exposed.
 */
package com.galrenex.business.device.share.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class QuecDeviceShareEmptyViewBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
