/*
 * Holds typed references to the device-group list page's views: title bar, refresh layout, swipe
 * list, error view and a nested binding for the no-data block. inflate passes the layout root to
 * bind, which checks five ids in order, binds the no-data view through
 * QuecDeviceGroupLayoutNoDataBinding and only then builds the holder.
 */
package com.galrenex.business.device.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.galrenex.basic.ui.titlebar.QuecTitleBar;
import com.galrenex.basic.ui.views.QuecErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import com.galrenex.business.device.group.R;

/**
 * Device group (folder) list page.
 */
public final class QuecDeviceGroupFragmentDeviceGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QuecTitleBar titleBar;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * A SwipeRecyclerView from the yanzhenjie library, read from id swipeRecyclerView.
   */
  @NonNull
  public final SwipeRecyclerView swipeRecyclerView;

  @NonNull
  public final QuecErrorView errorView;

  /**
   * This is a binding object, not a view; reach the no-data block's views through it.
   */
  @NonNull
  public final QuecDeviceGroupLayoutNoDataBinding layoutNoData;

  /**
   * Private; bind calls it once every required view is found.
   */
  private QuecDeviceGroupFragmentDeviceGroupBinding(@NonNull ConstraintLayout rootView, @NonNull QuecTitleBar titleBar, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull SwipeRecyclerView swipeRecyclerView, @NonNull QuecErrorView errorView, @NonNull QuecDeviceGroupLayoutNoDataBinding layoutNoData) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.smartRefreshLayout = smartRefreshLayout;
    this.swipeRecyclerView = swipeRecyclerView;
    this.errorView = errorView;
    this.layoutNoData = layoutNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecDeviceGroupFragmentDeviceGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecDeviceGroupFragmentDeviceGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the inflater from returning parent, so bind gets the layout root.
    View root = inflater.inflate(R.layout.quec_device_group_fragment_device_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecDeviceGroupFragmentDeviceGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleBar;
      QuecTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.swipeRecyclerView;
      SwipeRecyclerView swipeRecyclerView = rootView.findViewById(id);
      if (swipeRecyclerView == null) {
        break missingId;
      }

      id = R.id.device_error_view;
      QuecErrorView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.layoutNoData;
      // The lookup result is a plain View because it is handed to the nested binding's bind rather
      // than stored.
      View layoutNoDataView = rootView.findViewById(id);
      if (layoutNoDataView == null) {
        break missingId;
      }
      // This runs only after the view is found; an exception from it passes straight out, not
      // through the missing-id report.
      QuecDeviceGroupLayoutNoDataBinding layoutNoData = QuecDeviceGroupLayoutNoDataBinding.bind(layoutNoDataView);

      // The root must be a ConstraintLayout for this cast to succeed.
      return new QuecDeviceGroupFragmentDeviceGroupBinding((ConstraintLayout) rootView, titleBar, smartRefreshLayout, swipeRecyclerView, errorView, layoutNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the failed lookup's id, so the message names the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
