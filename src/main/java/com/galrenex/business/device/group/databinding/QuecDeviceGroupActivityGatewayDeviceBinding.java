/*
 * Binds the gateway-device activity layout: a ConstraintLayout root holding a logo image, a
 * RecyclerView, a NestedScrollView, a title bar, a top view and an included empty-state layout.
 * inflate builds the layout and calls bind. bind looks up the six children by id in a fixed order
 * and wraps the included empty view in its own QuecDeviceGroupLayoutNoDataBinding. It throws
 * NullPointerException naming the first id it cannot find.
 */
package com.galrenex.business.device.group.databinding;

import android.view.LayoutInflater;
import com.galrenex.business.device.group.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrenex.basic.ui.titlebar.QuecTitleBar;

/**
 * Quec device group activity gateway device binding
 *
 * @description: 网关下设备
 */
public final class QuecDeviceGroupActivityGatewayDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final QuecTitleBar titleBar;

  /**
   * Binding for the view under R.id.view_empty, built by passing that view to
   * QuecDeviceGroupLayoutNoDataBinding.bind rather than stored as a plain View.
   */
  @NonNull
  public final QuecDeviceGroupLayoutNoDataBinding noDataBinding;

  /**
   * Typed only as View, so callers get no subclass-specific methods from it.
   */
  @NonNull
  public final View topView;

  private QuecDeviceGroupActivityGatewayDeviceBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView logoImage, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull QuecTitleBar titleBar,
      @NonNull QuecDeviceGroupLayoutNoDataBinding noDataBinding, @NonNull View topView) {
    this.rootLayout = rootLayout;
    this.logoImage = logoImage;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.noDataBinding = noDataBinding;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static QuecDeviceGroupActivityGatewayDeviceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecDeviceGroupActivityGatewayDeviceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be resolved; attaching, if asked for, is done
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.quec_device_group_activity_gateway_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecDeviceGroupActivityGatewayDeviceBinding bind(@NonNull View rootView) {
    // Returns on success; otherwise breaks out to report the first missing view.
    int id;
    missingId: {
      id = R.id.img_logo;
      ImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      QuecTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // id is set before the lookup so a missing view_empty is reported by name; when the view
      // exists, the nested bind then deals with the included layout's own children.
      id = R.id.view_empty;
      View viewEmpty = rootView.findViewById(id);
      if (viewEmpty == null) {
        break missingId;
      }
      QuecDeviceGroupLayoutNoDataBinding noDataBinding = QuecDeviceGroupLayoutNoDataBinding.bind(viewEmpty);

      id = R.id.view_top;
      View topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      // Reached only when all six lookups return non-null; for example, if scroll_view were
      // missing, control would leave the block with id still at R.id.scroll_view and skip this
      // constructor.
      return new QuecDeviceGroupActivityGatewayDeviceBinding((ConstraintLayout) rootView, logoImage,
          recyclerView, scrollView, titleBar, noDataBinding, topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
