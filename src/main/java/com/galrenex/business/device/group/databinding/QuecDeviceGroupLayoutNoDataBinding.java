/*
 * Wraps the inflated empty-state layout, whose root is a FrameLayout, and keeps direct references
 * to its three required children. Both inflate overloads end in bind, which looks up every child
 * and throws at once if one is absent. The private constructor sets the public final fields once.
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
 * Empty state of the device group lists: icon, tip and the create entry.
 */
public final class QuecDeviceGroupLayoutNoDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvTip;

  private QuecDeviceGroupLayoutNoDataBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutInfo, @NonNull ImageView imageView, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.layoutInfo = layoutInfo;
    this.imageView = imageView;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecDeviceGroupLayoutNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecDeviceGroupLayoutNoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only shapes layout params. Attaching is then
    // done by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.quec_device_group_layout_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecDeviceGroupLayoutNoDataBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID before the lookup. A break therefore leaves id naming the first
    // missing view, and the message below turns it into a resource name.
    missingId: {
      id = R.id.layoutInfo;
      LinearLayout layoutInfo = rootView.findViewById(id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a FrameLayout.
      return new QuecDeviceGroupLayoutNoDataBinding((FrameLayout) rootView, layoutInfo, imageView, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
