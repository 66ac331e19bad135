/*
 * Binds the device list fragment layout, covering the refreshable swipe list, the verify hint
 * banner, an error view, a common-scene group, two holder views and four included sub-layouts.
 * inflate creates the view tree and hands it to bind, which resolves every view in a fixed order.
 * Each included layout is passed to its own binding class's bind as soon as it is found. The first
 * missing view, at this level or inside an include, ends binding with a NullPointerException, so a
 * constructed instance holds a non-null reference in every field.
 */
package com.galrenex.business.device.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.galrenex.business.device.list.R;

import com.galrenex.basic.ui.views.QuecErrorView;
import com.galrenex.business.device.list.view.MyViewGroup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class QuecDeviceListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included new-guide layout; its own fields reach the views inside that
   * include.
   */
  @NonNull
  public final QuecNewGuideBinding newGuide;

  /**
   * Root of the verification hint banner; the close, icon, title and content views are looked up
   * from the fragment root by their own IDs, not through this field.
   */
  @NonNull
  public final ConstraintLayout verifyHint;

  @NonNull
  public final QuecErrorView deviceErrorView;

  @NonNull
  public final QuecDeviceListEmptyBinding deviceListEmpty;

  @NonNull
  public final QuecDeviceListDeviceManagerEmptyBinding deviceManagerEmpty;

  @NonNull
  public final ImageView verifyClose;

  @NonNull
  public final ImageView verifyIcon;

  @NonNull
  public final MyViewGroup commonScene;

  @NonNull
  public final QuecDeviceListSearchEmptyBinding searchEmpty;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final TextView verifyContent;

  @NonNull
  public final TextView verifyTitle;

  @NonNull
  public final View viewHolder;

  @NonNull
  public final View searchViewHolder;

  private QuecDeviceListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull QuecNewGuideBinding newGuide, @NonNull ConstraintLayout verifyHint,
      @NonNull QuecErrorView deviceErrorView, @NonNull QuecDeviceListEmptyBinding deviceListEmpty,
      @NonNull QuecDeviceListDeviceManagerEmptyBinding deviceManagerEmpty,
      @NonNull ImageView verifyClose, @NonNull ImageView verifyIcon,
      @NonNull MyViewGroup commonScene, @NonNull QuecDeviceListSearchEmptyBinding searchEmpty,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull SwipeRecyclerView recyclerView,
      @NonNull TextView verifyContent, @NonNull TextView verifyTitle, @NonNull View viewHolder,
      @NonNull View searchViewHolder) {
    this.rootView = rootView;
    this.newGuide = newGuide;
    this.verifyHint = verifyHint;
    this.deviceErrorView = deviceErrorView;
    this.deviceListEmpty = deviceListEmpty;
    this.deviceManagerEmpty = deviceManagerEmpty;
    this.verifyClose = verifyClose;
    this.verifyIcon = verifyIcon;
    this.commonScene = commonScene;
    this.searchEmpty = searchEmpty;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.verifyContent = verifyContent;
    this.verifyTitle = verifyTitle;
    this.viewHolder = viewHolder;
    this.searchViewHolder = searchViewHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecDeviceListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater derive layout params from
    // parent; attaching is done separately, so the same tree is bound whether or not it is added.
    View root = inflater.inflate(R.layout.quec_device_list_fragment, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecDeviceListFragmentBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so on failure it holds the ID whose view was null, and
    // the exception message names that resource.
    int id;
    missingId: {
      id = R.id.cl_new_guide;
      View clNewGuide = rootView.findViewById(id);
      if (clNewGuide == null) {
        break missingId;
      }
      // A missing view inside the new-guide include throws from this nested bind before any later
      // fragment-level view, such as cl_verify_hint, is checked.
      QuecNewGuideBinding binding_newGuide = QuecNewGuideBinding.bind(clNewGuide);

      id = R.id.cl_verify_hint;
      ConstraintLayout verifyHint = (ConstraintLayout) rootView.findViewById(id);
      if (verifyHint == null) {
        break missingId;
      }

      id = R.id.device_error_view;
      QuecErrorView deviceErrorView = (QuecErrorView) rootView.findViewById(id);
      if (deviceErrorView == null) {
        break missingId;
      }

      id = R.id.device_list_empty;
      View deviceListEmpty = rootView.findViewById(id);
      if (deviceListEmpty == null) {
        break missingId;
      }
      // QuecDeviceListEmptyBinding.bind in turn binds its own nested empty item, so a failure two
      // levels deep also surfaces from this call.
      QuecDeviceListEmptyBinding binding_deviceListEmpty = QuecDeviceListEmptyBinding.bind(deviceListEmpty);

      id = R.id.device_manager_empty;
      View deviceManagerEmpty = rootView.findViewById(id);
      if (deviceManagerEmpty == null) {
        break missingId;
      }
      QuecDeviceListDeviceManagerEmptyBinding binding_deviceManagerEmpty = QuecDeviceListDeviceManagerEmptyBinding.bind(deviceManagerEmpty);

      id = R.id.iv_verify_close;
      ImageView verifyClose = (ImageView) rootView.findViewById(id);
      if (verifyClose == null) {
        break missingId;
      }

      id = R.id.iv_verify_icon;
      ImageView verifyIcon = (ImageView) rootView.findViewById(id);
      if (verifyIcon == null) {
        break missingId;
      }

      id = R.id.llCommonScene;
      // The cast requires llCommonScene to be a MyViewGroup in the layout; a different type there
      // yields a ClassCastException, not the missing-view error.
      MyViewGroup commonScene = (MyViewGroup) rootView.findViewById(id);
      if (commonScene == null) {
        break missingId;
      }

      id = R.id.search_empty;
      View searchEmpty = rootView.findViewById(id);
      if (searchEmpty == null) {
        break missingId;
      }
      QuecDeviceListSearchEmptyBinding binding_searchEmpty = QuecDeviceListSearchEmptyBinding.bind(searchEmpty);

      id = R.id.srl_device_list;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.swipeRecyclerView;
      SwipeRecyclerView recyclerView = (SwipeRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_verify_content;
      TextView verifyContent = (TextView) rootView.findViewById(id);
      if (verifyContent == null) {
        break missingId;
      }

      id = R.id.tv_verify_title;
      TextView verifyTitle = (TextView) rootView.findViewById(id);
      if (verifyTitle == null) {
        break missingId;
      }

      id = R.id.view_holder;
      View viewHolder = rootView.findViewById(id);
      if (viewHolder == null) {
        break missingId;
      }

      id = R.id.view_holder_search;
      View searchViewHolder = rootView.findViewById(id);
      if (searchViewHolder == null) {
        break missingId;
      }

      // Reached only once all fifteen lookups succeed; the root cast assumes the layout root is a
      // ConstraintLayout.
      return new QuecDeviceListFragmentBinding((ConstraintLayout) rootView, binding_newGuide,
          verifyHint, deviceErrorView, binding_deviceListEmpty, binding_deviceManagerEmpty,
          verifyClose, verifyIcon, commonScene, binding_searchEmpty, refreshLayout, recyclerView,
          verifyContent, verifyTitle, viewHolder, searchViewHolder);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message, so a
    // missing swipeRecyclerView is reported by that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
