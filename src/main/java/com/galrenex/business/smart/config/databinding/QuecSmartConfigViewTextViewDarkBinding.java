/*
 * Exposes a single TextView as a ViewBinding root through getRoot, with no factory methods.
 */
package com.galrenex.business.smart.config.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class QuecSmartConfigViewTextViewDarkBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
