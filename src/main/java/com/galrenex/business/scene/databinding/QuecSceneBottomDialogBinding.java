/*
 * View binding for the bottom dialog layout with a LinearLayout root; getRoot returns the view
 * held in rootView.
 */
package com.galrenex.business.scene.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 场景bottom dialog
 */
public final class QuecSceneBottomDialogBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
