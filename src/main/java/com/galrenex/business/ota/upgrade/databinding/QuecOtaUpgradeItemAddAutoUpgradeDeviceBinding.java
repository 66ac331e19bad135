/*
 * Exposes a RelativeLayout field as the root of a ViewBinding through getRoot and declares no
 * child views.
 */
package com.galrenex.business.ota.upgrade.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class QuecOtaUpgradeItemAddAutoUpgradeDeviceBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
