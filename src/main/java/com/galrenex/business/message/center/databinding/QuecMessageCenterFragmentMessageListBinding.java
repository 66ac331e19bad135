/*
 * Binds the views of the message-list fragment layout. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind looks up each required child by ID and wraps
 * them, including a nested no-data binding, in one immutable holder. Any absent view makes bind
 * throw rather than return a partly filled binding.
 */
package com.galrenex.business.message.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrenex.basic.ui.views.QuecErrorView;
import com.galrenex.business.message.center.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class QuecMessageCenterFragmentMessageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QuecErrorView deviceErrorView;

  /**
   * Nested binding built from the included no-data layout, so its children are reached through
   * this object and are not searched again.
   */
  @NonNull
  public final QuecMessageCenterLayoutNoDataBinding layoutNoData;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlMarkRead;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvMarkRead;

  private QuecMessageCenterFragmentMessageListBinding(@NonNull LinearLayout rootView,
      @NonNull QuecErrorView deviceErrorView, @NonNull QuecMessageCenterLayoutNoDataBinding layoutNoData,
      @NonNull SwipeRecyclerView recyclerView, @NonNull RelativeLayout rlMarkRead,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvMarkRead) {
    this.rootView = rootView;
    this.deviceErrorView = deviceErrorView;
    this.layoutNoData = layoutNoData;
    this.recyclerView = recyclerView;
    this.rlMarkRead = rlMarkRead;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvMarkRead = tvMarkRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecMessageCenterFragmentMessageListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root has no parent and the caller must
    // add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecMessageCenterFragmentMessageListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so inflate returns the layout's own
    // root rather than the parent; the root is then added by hand below. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.quec_message_center_fragment_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecMessageCenterFragmentMessageListBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up, so after a break it names the missing one.
    int id;
    // Each null lookup breaks out of this labeled block; reaching the return means all six views
    // were found.
    missingId: {
      id = R.id.device_error_view;
      QuecErrorView deviceErrorView = rootView.findViewById(id);
      if (deviceErrorView == null) {
        break missingId;
      }

      id = R.id.layoutNoData;
      View layoutNoData = rootView.findViewById(id);
      if (layoutNoData == null) {
        break missingId;
      }
      // The nested bind does its own lookups and throws on its own missing IDs before the
      // remaining views here are checked.
      QuecMessageCenterLayoutNoDataBinding binding_layoutNoData = QuecMessageCenterLayoutNoDataBinding.bind(layoutNoData);

      id = R.id.recyclerView;
      SwipeRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlMarkRead;
      RelativeLayout rlMarkRead = rootView.findViewById(id);
      if (rlMarkRead == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvMarkRead;
      TextView tvMarkRead = rootView.findViewById(id);
      if (tvMarkRead == null) {
        break missingId;
      }

      // Casts the root, so a layout whose root is not a LinearLayout throws ClassCastException
      // here.
      return new QuecMessageCenterFragmentMessageListBinding((LinearLayout) rootView,
          deviceErrorView, binding_layoutNoData, recyclerView, rlMarkRead, smartRefreshLayout,
          tvMarkRead);
    }
    // Turns the numeric ID into its resource name so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
