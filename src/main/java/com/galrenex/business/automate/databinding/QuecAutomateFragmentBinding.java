/*
 * Binds the quec_automate_fragment layout: inflate builds the tree and bind collects its children.
 * Among them is a nested no-data binding, which bind obtains by delegating to
 * QuecAutomateLayoutNoDataBinding.bind on the view found under the layoutNoData id. Lookups run in
 * a fixed order, and the first absent id ends bind with a NullPointerException naming it; the
 * nested bind may throw the same kind of exception for an id inside its own subtree.
 */
package com.galrenex.business.automate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrenex.basic.ui.views.QuecErrorView;
import com.galrenex.business.automate.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class QuecAutomateFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QuecErrorView deviceErrorView;

  /**
   * A binding object, not a View; its getRoot is the view bind found under the layoutNoData id,
   * and its own fields reach the children inside it.
   */
  @NonNull
  public final QuecAutomateLayoutNoDataBinding layoutNoData;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final SwipeRecyclerView swipeRecyclerView;

  private QuecAutomateFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull QuecErrorView deviceErrorView,
      @NonNull QuecAutomateLayoutNoDataBinding layoutNoData, @NonNull LinearLayout llMain,
      @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull SwipeRecyclerView swipeRecyclerView) {
    this.rootView = rootView;
    this.deviceErrorView = deviceErrorView;
    this.layoutNoData = layoutNoData;
    this.llMain = llMain;
    this.smartRefreshLayout = smartRefreshLayout;
    this.swipeRecyclerView = swipeRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecAutomateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecAutomateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quec_automate_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecAutomateFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.device_error_view;
      QuecErrorView deviceErrorView = (QuecErrorView) rootView.findViewById(id);
      if (deviceErrorView == null) {
        break missingId;
      }

      id = R.id.layoutNoData;
      // Fetched as a plain View because only the nested bind uses it, and that bind does its own
      // type casts.
      View layoutNoData = rootView.findViewById(id);
      if (layoutNoData == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an absent child inside the no-data subtree throws
      // from the nested bind, naming that child, even if a later id here is also absent.
      QuecAutomateLayoutNoDataBinding binding_layoutNoData = QuecAutomateLayoutNoDataBinding.bind(layoutNoData);

      id = R.id.ll_main;
      LinearLayout llMain = (LinearLayout) rootView.findViewById(id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.swipeRecyclerView;
      SwipeRecyclerView swipeRecyclerView = (SwipeRecyclerView) rootView.findViewById(id);
      if (swipeRecyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the fragment layout's root must be one.
      return new QuecAutomateFragmentBinding((LinearLayout) rootView, deviceErrorView, binding_layoutNoData,
          llMain, smartRefreshLayout, swipeRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
