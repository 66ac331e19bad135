/*
 * Binds the fragment_quec_rn layout, whose root is a FrameLayout, to a typed holder. inflate takes
 * only the three-argument form, so callers pass the parent and attach flag; bind casts the root
 * and stores it as both root and container, the same view under two names.
 */
package com.galrenex.business.device.panel.databinding;

import android.view.LayoutInflater;
import com.galrenex.business.device.panel.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;


public final class FragmentQuecRnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private FragmentQuecRnBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuecRnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; it is added to parent only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_quec_rn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuecRnBinding bind(@NonNull View rootView) {
    // Throws with the argument name so a null root fails here instead of later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout container = (FrameLayout) rootView;

    return new FragmentQuecRnBinding((FrameLayout) rootView, container);
  }
}
