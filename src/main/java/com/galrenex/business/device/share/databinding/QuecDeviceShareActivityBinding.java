/*
 * Gives typed access to the views of the device share activity layout, whose root must be a
 * LinearLayout. Both inflate overloads end in bind, as does a caller that passes an already
 * inflated root. bind looks up eleven child views by id and builds the binding only if every one
 * is found. The constructor is private, so bind is the only way an instance is made, and every
 * view field is final once set.
 */
package com.galrenex.business.device.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrenex.basic.ui.titlebar.QuecTitleBar;
import com.galrenex.basic.ui.views.QuecErrorView;
import com.galrenex.business.device.share.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class QuecDeviceShareActivityBinding implements ViewBinding {
  /**
   * The layout's root view, returned by getRoot; the public fields below are views found beneath
   * it by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMatterHead;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout layoutOut;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlMatter;

  @NonNull
  public final QuecErrorView shareDeviceErrorView;

  @NonNull
  public final QuecTitleBar titleBar;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvMatterShare;

  @NonNull
  public final TextView tvRefresh;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private QuecDeviceShareActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMatterHead, @NonNull ImageView ivQrCode,
      @NonNull LinearLayout layoutOut, @NonNull RecyclerView recyclerList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlMatter,
      @NonNull QuecErrorView shareDeviceErrorView, @NonNull QuecTitleBar titleBar,
      @NonNull TextView tvDeviceName, @NonNull TextView tvMatterShare, @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.ivMatterHead = ivMatterHead;
    this.ivQrCode = ivQrCode;
    this.layoutOut = layoutOut;
    this.recyclerList = recyclerList;
    this.refreshLayout = refreshLayout;
    this.rlMatter = rlMatter;
    this.shareDeviceErrorView = shareDeviceErrorView;
    this.titleBar = titleBar;
    this.tvDeviceName = tvDeviceName;
    this.tvMatterShare = tvMatterShare;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecDeviceShareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecDeviceShareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, and attaching is
    // done separately below so the returned root is the inflated view rather than the parent. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.quec_device_share_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecDeviceShareActivityBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    // A missing view breaks out of this labeled block with id still set to that view's id, so only
    // the first missing view in this order is reported.
    missingId: {
      id = R.id.ivMatterHead;
      ImageView ivMatterHead = rootView.findViewById(id);
      if (ivMatterHead == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = rootView.findViewById(id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.layoutOut;
      LinearLayout layoutOut = rootView.findViewById(id);
      if (layoutOut == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = rootView.findViewById(id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlMatter;
      RelativeLayout rlMatter = rootView.findViewById(id);
      if (rlMatter == null) {
        break missingId;
      }

      id = R.id.share_device_error_view;
      QuecErrorView shareDeviceErrorView = rootView.findViewById(id);
      if (shareDeviceErrorView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      QuecTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvMatterShare;
      TextView tvMatterShare = rootView.findViewById(id);
      if (tvMatterShare == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new QuecDeviceShareActivityBinding((LinearLayout) rootView, ivMatterHead, ivQrCode,
          layoutOut, recyclerList, refreshLayout, rlMatter, shareDeviceErrorView, titleBar,
          tvDeviceName, tvMatterShare, tvRefresh);
    }
    // getResourceName yields the full name in the form package:id/tv_refresh, so the exception
    // message names the layout entry that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
