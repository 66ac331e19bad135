/*
 * Implements ViewBinding around a RelativeLayout root, returned by getRoot as that declared type
 * so callers need no cast.
 */
package com.galrenex.business.automate.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class QuecAutomateItemBoolEnumPopBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
