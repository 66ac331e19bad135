package com.galrenex.business.scene.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 场景气泡
 */
public final class QuecSceneFlagBubbleBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  /**
   * Root view of the scene bubble layout, as ViewBinding requires.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
