/*
 * Binding type that holds only a root ConstraintLayout. It has no inflate or bind method, and
 * getRoot simply returns the rootView field.
 */
package com.galrenex.business.scene.device.list.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class QuecSceneDeviceListGridItemBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
