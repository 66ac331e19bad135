/*
 * View binding for the common scene layout with a LinearLayout root; getRoot returns the view held
 * in rootView.
 */
package com.galrenex.business.scene.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 常用场景
 */
public final class QuecSceneCommonSceneBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
