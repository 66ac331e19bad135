/*
 * Exposes a TextView as the layout root through the ViewBinding contract; getRoot returns the
 * rootView field unchanged.
 */
package com.galrenex.business.device.list.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class QuecDeviceListTextIndicatorViewBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
