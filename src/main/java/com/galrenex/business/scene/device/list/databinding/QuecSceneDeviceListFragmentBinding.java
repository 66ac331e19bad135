/*
 * Inflates and binds the scene device list fragment layout. The fields cover an error view, a
 * nested empty-state binding, a refresh layout wrapping a swipe recycler view, and two plain
 * placeholder views. The inflate overloads produce the view tree and then hand it to bind. bind
 * resolves every required child in a fixed order and fails on the first one that is absent. The
 * empty-state child is bound through its own binding, so its inner icon and tip are checked as
 * part of the same call.
 */
package com.galrenex.business.scene.device.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrenex.basic.ui.views.QuecErrorView;
import com.galrenex.business.scene.device.list.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class QuecSceneDeviceListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QuecErrorView deviceErrorView;

  @NonNull
  public final QuecSceneDeviceListEmptyBinding deviceListEmpty;

  @NonNull
  public final SmartRefreshLayout srlDeviceList;

  @NonNull
  public final SwipeRecyclerView swipeRecyclerView;

  @NonNull
  public final View viewHolder;

  @NonNull
  public final View viewHolderSearch;

  private QuecSceneDeviceListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull QuecErrorView deviceErrorView,
      @NonNull QuecSceneDeviceListEmptyBinding deviceListEmpty,
      @NonNull SmartRefreshLayout srlDeviceList, @NonNull SwipeRecyclerView swipeRecyclerView,
      @NonNull View viewHolder, @NonNull View viewHolderSearch) {
    this.rootView = rootView;
    this.deviceErrorView = deviceErrorView;
    this.deviceListEmpty = deviceListEmpty;
    this.srlDeviceList = srlDeviceList;
    this.swipeRecyclerView = swipeRecyclerView;
    this.viewHolder = viewHolder;
    this.viewHolderSearch = viewHolderSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecSceneDeviceListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecSceneDeviceListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attach set to false and added by hand afterwards. This way
    // the returned root is the inflated view itself and never the parent.
    View root = inflater.inflate(R.layout.quec_scene_device_list_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecSceneDeviceListFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in this order, and the first null one ends the block. Later views are not
    // checked once one is missing.
    missingId: {
      id = R.id.device_error_view;
      QuecErrorView deviceErrorView = rootView.findViewById(id);
      if (deviceErrorView == null) {
        break missingId;
      }

      id = R.id.deviceListEmpty;
      View deviceListEmpty = rootView.findViewById(id);
      if (deviceListEmpty == null) {
        break missingId;
      }
      // Delegates to the empty-state binding, which casts the included view to ConstraintLayout
      // and checks its own children. A missing icon or tip therefore throws from that call, and
      // the message names the inner id rather than deviceListEmpty.
      QuecSceneDeviceListEmptyBinding binding_deviceListEmpty = QuecSceneDeviceListEmptyBinding.bind(deviceListEmpty);

      id = R.id.srl_device_list;
      SmartRefreshLayout srlDeviceList = rootView.findViewById(id);
      if (srlDeviceList == null) {
        break missingId;
      }

      id = R.id.swipeRecyclerView;
      SwipeRecyclerView swipeRecyclerView = rootView.findViewById(id);
      if (swipeRecyclerView == null) {
        break missingId;
      }

      id = R.id.view_holder;
      View viewHolder = rootView.findViewById(id);
      if (viewHolder == null) {
        break missingId;
      }

      id = R.id.view_holder_search;
      View viewHolderSearch = rootView.findViewById(id);
      if (viewHolderSearch == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so the layout's top-level element
      // must be that type.
      return new QuecSceneDeviceListFragmentBinding((ConstraintLayout) rootView, deviceErrorView,
          binding_deviceListEmpty, srlDeviceList, swipeRecyclerView, viewHolder, viewHolderSearch);
    }
    // id still holds whichever lookup failed, so the message names that exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
