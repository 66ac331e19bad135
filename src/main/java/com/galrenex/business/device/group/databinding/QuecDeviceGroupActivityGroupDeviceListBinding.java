/*
 * Holds typed references to the group-device-list layout's views, including a nested binding for
 * the no-data block. inflate loads the layout and passes its root to bind. bind checks eight ids
 * in order, binds the no-data view through QuecDeviceGroupLayoutNoDeviceBinding, and only then
 * builds the holder. Each public field maps to one id, and getRoot exposes the layout root.
 */
package com.galrenex.business.device.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.galrenex.basic.ui.titlebar.QuecTitleBar;
import com.galrenex.basic.ui.views.QuecErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.galrenex.business.device.group.R;

/**
 * Devices of one device group, with the add, remove and batch-control entries.
 */
public final class QuecDeviceGroupActivityGroupDeviceListBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot as the layout's ConstraintLayout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QuecTitleBar titleBar;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout layAdd;

  @NonNull
  public final LinearLayout layDelete;

  /**
   * Read from the id of the same name.
   */
  @NonNull
  public final TextView tvEvteMex;

  /**
   * Read from id device_error_view.
   */
  @NonNull
  public final QuecErrorView errorView;

  /**
   * This is a binding object rather than a view; the no-data block's views are reached through it.
   */
  @NonNull
  public final QuecDeviceGroupLayoutNoDeviceBinding layoutNoData;

  /**
   * Called only from bind, with every argument already checked non-null.
   */
  private QuecDeviceGroupActivityGroupDeviceListBinding(@NonNull ConstraintLayout rootView, @NonNull QuecTitleBar titleBar, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull RecyclerView recyclerView, @NonNull LinearLayout layAdd, @NonNull LinearLayout layDelete, @NonNull TextView tvEvteMex, @NonNull QuecErrorView errorView, @NonNull QuecDeviceGroupLayoutNoDeviceBinding layoutNoData) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.smartRefreshLayout = smartRefreshLayout;
    this.recyclerView = recyclerView;
    this.layAdd = layAdd;
    this.layDelete = layDelete;
    this.tvEvteMex = tvEvteMex;
    this.errorView = errorView;
    this.layoutNoData = layoutNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecDeviceGroupActivityGroupDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecDeviceGroupActivityGroupDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attach false, so the root gets layout params from parent while the
    // returned view stays the layout root that bind needs.
    View root = inflater.inflate(R.layout.quec_device_group_activity_group_device_list, parent, false);
    if (attachToParent) {
      // Only reached when asked; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecDeviceGroupActivityGroupDeviceListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleBar;
      QuecTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Each check stores its id in id before the lookup, so the failure message below always
      // names the view that was missing.
      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.layAdd;
      LinearLayout layAdd = rootView.findViewById(id);
      if (layAdd == null) {
        break missingId;
      }

      id = R.id.layDelete;
      LinearLayout layDelete = rootView.findViewById(id);
      if (layDelete == null) {
        break missingId;
      }

      id = R.id.tvEvteMex;
      TextView tvEvteMex = rootView.findViewById(id);
      if (tvEvteMex == null) {
        break missingId;
      }

      id = R.id.device_error_view;
      QuecErrorView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.layoutNoData;
      View layoutNoDataView = rootView.findViewById(id);
      if (layoutNoDataView == null) {
        break missingId;
      }
      // This runs only once the view exists; an exception from this nested bind passes straight
      // out rather than through the missing-id report below.
      QuecDeviceGroupLayoutNoDeviceBinding layoutNoData = QuecDeviceGroupLayoutNoDeviceBinding.bind(layoutNoDataView);

      // The cast requires the root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new QuecDeviceGroupActivityGroupDeviceListBinding((ConstraintLayout) rootView, titleBar, smartRefreshLayout, recyclerView, layAdd, layDelete, tvEvteMex, errorView, layoutNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
