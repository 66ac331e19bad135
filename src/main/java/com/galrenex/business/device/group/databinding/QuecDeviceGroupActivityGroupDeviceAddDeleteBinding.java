/*
 * Binds the layout for adding devices to a group or removing them from it: a FrameLayout root with
 * an error view, an included empty-state layout, a RecyclerView, a title bar and a confirming text
 * view. inflate creates the hierarchy from quec_device_group_activity_group_device_add_delete and
 * passes it to bind. bind resolves the children in order and wraps the included layout with
 * QuecDeviceGroupLayoutNoDataBinding. The first absent id ends binding with a NullPointerException
 * carrying its resource name.
 */
package com.galrenex.business.device.group.databinding;

import android.view.LayoutInflater;
import com.galrenex.business.device.group.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrenex.basic.ui.titlebar.QuecTitleBar;
import com.galrenex.basic.ui.views.QuecErrorView;

/**
 * Quec device group activity group device add delete binding
 *
 * @description: 分组中设备的添加和删除
 */
public final class QuecDeviceGroupActivityGroupDeviceAddDeleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final QuecErrorView errorView;

  @NonNull
  public final QuecDeviceGroupLayoutNoDataBinding noDataBinding;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final QuecTitleBar titleBar;

  /**
   * Field name differs from its layout id: it is found under R.id.tvAddDelete.
   */
  @NonNull
  public final TextView confirmButton;

  private QuecDeviceGroupActivityGroupDeviceAddDeleteBinding(@NonNull FrameLayout rootLayout,
      @NonNull QuecErrorView errorView, @NonNull QuecDeviceGroupLayoutNoDataBinding noDataBinding,
      @NonNull RecyclerView recyclerView, @NonNull QuecTitleBar titleBar,
      @NonNull TextView confirmButton) {
    this.rootLayout = rootLayout;
    this.errorView = errorView;
    this.noDataBinding = noDataBinding;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static QuecDeviceGroupActivityGroupDeviceAddDeleteBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecDeviceGroupActivityGroupDeviceAddDeleteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quec_device_group_activity_group_device_add_delete, parent, false);
    // When true, parent must not be null; addView on a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecDeviceGroupActivityGroupDeviceAddDeleteBinding bind(@NonNull View rootView) {
    // Returns on success; otherwise breaks out to report the first missing view.
    int id;
    missingId: {
      id = R.id.device_error_view;
      QuecErrorView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      // The nested binding is created before the later lookups, so it already exists even when a
      // following id such as recyclerView turns out missing and the method throws.
      id = R.id.layoutNoData;
      View layoutNoData = rootView.findViewById(id);
      if (layoutNoData == null) {
        break missingId;
      }
      QuecDeviceGroupLayoutNoDataBinding noDataBinding = QuecDeviceGroupLayoutNoDataBinding.bind(layoutNoData);

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      QuecTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAddDelete;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      // Cast requires a FrameLayout root; the same layout inflated into another root type would
      // throw ClassCastException here.
      return new QuecDeviceGroupActivityGroupDeviceAddDeleteBinding((FrameLayout) rootView,
          errorView, noDataBinding, recyclerView, titleBar, confirmButton);
    }
    // Example: with errorView and layoutNoData found but recyclerView missing, id holds
    // R.id.recyclerView and the message ends in id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
