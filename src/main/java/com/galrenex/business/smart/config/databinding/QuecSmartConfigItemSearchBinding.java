/*
 * A binding with only a FrameLayout root returned by getRoot, with no child view fields,
 * constructor or factory methods.
 */
package com.galrenex.business.smart.config.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class QuecSmartConfigItemSearchBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
