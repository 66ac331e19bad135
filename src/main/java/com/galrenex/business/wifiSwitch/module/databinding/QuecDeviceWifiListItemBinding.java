/*
 * Exposes a RelativeLayout root through the ViewBinding interface's getRoot, and has no other
 * members.
 */
package com.galrenex.business.wifiSwitch.module.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class QuecDeviceWifiListItemBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
