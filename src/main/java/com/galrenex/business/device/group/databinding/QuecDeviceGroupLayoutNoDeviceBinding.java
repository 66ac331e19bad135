/*
 * Wraps the no-device empty-state layout, whose root is a FrameLayout, and exposes its four
 * required children as final fields. Either inflate overload leads to bind, which resolves the
 * children in a fixed order and builds the binding only when all are present. Otherwise it throws
 * a NullPointerException naming the missing ID.
 */
package com.galrenex.business.device.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.device.group.R;

/**
 * Empty state of a device group without devices: icon, tip, message and the add entry.
 */
public final class QuecDeviceGroupLayoutNoDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final LinearLayout addButton;

  private QuecDeviceGroupLayoutNoDeviceBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout emptyLayout, @NonNull ImageView ivEmpty, @NonNull TextView tvMessage, @NonNull LinearLayout addButton) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.ivEmpty = ivEmpty;
    this.tvMessage = tvMessage;
    this.addButton = addButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecDeviceGroupLayoutNoDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is returned unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecDeviceGroupLayoutNoDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching happens only through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.quec_device_group_layout_no_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecDeviceGroupLayoutNoDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each one sets id first. If both emptyLayout and addButton
    // were absent, only emptyLayout would be reported.
    missingId: {
      id = R.id.emptyLayout;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.addButton;
      LinearLayout addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      // Reached only when all four views were found. The cast fails with ClassCastException for a
      // non-FrameLayout root.
      return new QuecDeviceGroupLayoutNoDeviceBinding((FrameLayout) rootView, emptyLayout, ivEmpty, tvMessage, addButton);
    }
    // getResourceName turns the stored numeric ID into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
