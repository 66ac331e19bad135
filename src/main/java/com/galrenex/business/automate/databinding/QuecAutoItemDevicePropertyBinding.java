/*
 * Implements ViewBinding around a LinearLayout root only: getRoot returns rootView, and no child
 * views or factory method are declared.
 */
package com.galrenex.business.automate.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class QuecAutoItemDevicePropertyBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
