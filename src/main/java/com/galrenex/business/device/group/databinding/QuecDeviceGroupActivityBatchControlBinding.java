/*
 * Holds typed references to the batch-control layout's views. inflate loads the layout and hands
 * its root to bind, which looks up each required child by id in a fixed order and builds the
 * holder only once all five are found, so the public final fields are never null. getRoot returns
 * the layout root for setContentView or a parent container.
 */
package com.galrenex.business.device.group.databinding;

import android.view.LayoutInflater;
import com.galrenex.business.device.group.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrenex.basic.ui.titlebar.QuecTitleBar;

/**
 * Quec device group activity batch control binding
 *
 * @description: 批量控制
 */
public final class QuecDeviceGroupActivityBatchControlBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Read from id recycler, the first id bind checks, so a layout missing several views reports
   * this one.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final QuecTitleBar titleBar;

  /**
   * Read from id tv_control; deviceNumText below comes from tv_device_num and topView from
   * view_top.
   */
  @NonNull
  public final TextView controlText;

  @NonNull
  public final TextView deviceNumText;

  @NonNull
  public final View topView;

  /**
   * Private: only bind calls this, after every lookup has returned non-null.
   */
  private QuecDeviceGroupActivityBatchControlBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView recyclerView, @NonNull QuecTitleBar titleBar,
      @NonNull TextView controlText, @NonNull TextView deviceNumText, @NonNull View topView) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.controlText = controlText;
    this.deviceNumText = deviceNumText;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static QuecDeviceGroupActivityBatchControlBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecDeviceGroupActivityBatchControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout root. Attaching happens below only when
    // asked.
    View root = inflater.inflate(R.layout.quec_device_group_activity_batch_control, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      // The root is added with the layout params the inflater built from parent.
      parent.addView(root);
    }
    // bind runs even when the root was attached, so the lookups search the new root only, not the
    // parent's other children.
    return bind(root);
  }

  @NonNull
  public static QuecDeviceGroupActivityBatchControlBinding bind(@NonNull View rootView) {
    // Returns on success; otherwise breaks out to report the first missing view.
    int id;
    missingId: {
      id = R.id.recycler;
      // findViewById also matches the root itself and searches its whole subtree, so a nested view
      // with this id is accepted too.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      QuecTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_control;
      TextView controlText = rootView.findViewById(id);
      if (controlText == null) {
        break missingId;
      }

      id = R.id.tv_device_num;
      TextView deviceNumText = rootView.findViewById(id);
      if (deviceNumText == null) {
        break missingId;
      }

      // topView is typed as plain View, so any view type with this id is accepted.
      id = R.id.view_top;
      View topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new QuecDeviceGroupActivityBatchControlBinding((ConstraintLayout) rootView,
          recyclerView, titleBar, controlText, deviceNumText, topView);
    }
    // id holds the lookup that failed, so the message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no try block; a layout edit that drops or
    // renames one of these ids fails here at run time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
