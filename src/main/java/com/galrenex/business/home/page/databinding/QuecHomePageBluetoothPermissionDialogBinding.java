/*
 * Implements ViewBinding for a dialog layout whose root is a LinearLayout, and exposes that root
 * view through getRoot.
 */
package com.galrenex.business.home.page.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class QuecHomePageBluetoothPermissionDialogBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
