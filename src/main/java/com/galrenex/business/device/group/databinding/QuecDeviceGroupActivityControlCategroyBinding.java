/*
 * Wraps the control-category activity layout, whose LinearLayout root contains a RecyclerView and
 * a QuecTitleBar. Both inflate overloads inflate quec_device_group_activity_control_categroy and
 * delegate to bind. Every instance is therefore made by bind, after both child lookups succeed.
 */
package com.galrenex.business.device.group.databinding;

import android.view.LayoutInflater;
import com.galrenex.business.device.group.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrenex.basic.ui.titlebar.QuecTitleBar;

/**
 * Quec device group activity control categroy binding
 */
public final class QuecDeviceGroupActivityControlCategroyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final QuecTitleBar titleBar;

  private QuecDeviceGroupActivityControlCategroyBinding(@NonNull LinearLayout rootLayout,
      @NonNull RecyclerView recyclerView, @NonNull QuecTitleBar titleBar) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static QuecDeviceGroupActivityControlCategroyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecDeviceGroupActivityControlCategroyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation through addView rather than by the inflater; with
    // a null parent it must be false, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.quec_device_group_activity_control_categroy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecDeviceGroupActivityControlCategroyBinding bind(@NonNull View rootView) {
    // Returns on success; otherwise breaks out to report the first missing view.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if both views are absent, the message names
      // recycler, since the label block is left at the first failure.
      id = R.id.recycler;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      QuecTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Casting to LinearLayout means a root of any other view type throws ClassCastException even
      // when both children are found.
      return new QuecDeviceGroupActivityControlCategroyBinding((LinearLayout) rootView,
          recyclerView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
