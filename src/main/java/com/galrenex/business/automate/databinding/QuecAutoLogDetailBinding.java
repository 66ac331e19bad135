/*
 * Binds the quec_auto_log_detail layout: a LinearLayout root holding a ConstraintLayout, a
 * QuecErrorView, an ImageView, an included no-data section, a RecyclerView, a ScrollView, a
 * QuecTitleBar and three TextViews. inflate creates the tree from that layout and hands it to
 * bind. bind looks up each child by id in a fixed order and stops at the first one absent,
 * throwing with its resource name.
 */
package com.galrenex.business.automate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrenex.basic.ui.titlebar.QuecTitleBar;
import com.galrenex.basic.ui.views.QuecErrorView;
import com.galrenex.business.automate.R;

public final class QuecAutoLogDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final QuecErrorView deviceErrorView;

  @NonNull
  public final ImageView ivHead;

  /**
   * Built by QuecAutoLayoutNoLogBinding.bind from the view with id layoutNoData, not looked up
   * directly as a widget.
   */
  @NonNull
  public final QuecAutoLayoutNoLogBinding layoutNoData;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final QuecTitleBar titleBar;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvSceneName;

  @NonNull
  public final TextView tvTime;

  private QuecAutoLogDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraint, @NonNull QuecErrorView deviceErrorView,
      @NonNull ImageView ivHead, @NonNull QuecAutoLayoutNoLogBinding layoutNoData,
      @NonNull RecyclerView recycler, @NonNull ScrollView scrollView,
      @NonNull QuecTitleBar titleBar, @NonNull TextView tvResult, @NonNull TextView tvSceneName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.deviceErrorView = deviceErrorView;
    this.ivHead = ivHead;
    this.layoutNoData = layoutNoData;
    this.recycler = recycler;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.tvResult = tvResult;
    this.tvSceneName = tvSceneName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecAutoLogDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from one and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecAutoLogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView rather than by the inflater, so root stays the layout's
    // own root and bind casts it rather than the parent. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.quec_auto_log_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecAutoLogDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // Each break leaves id at the view just looked up. For example, if ivHead is absent, id =
    // R.id.ivHead and the views from layoutNoData through tvTime are never searched.
    missingId: {
      id = R.id.constraint;
      ConstraintLayout constraint = rootView.findViewById(id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.device_error_view;
      QuecErrorView deviceErrorView = rootView.findViewById(id);
      if (deviceErrorView == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.layoutNoData;
      View layoutNoData = rootView.findViewById(id);
      if (layoutNoData == null) {
        break missingId;
      }
      // Delegated before recycler is looked up, so an error raised inside the nested bind comes
      // before any missing later view.
      QuecAutoLayoutNoLogBinding binding_layoutNoData = QuecAutoLayoutNoLogBinding.bind(layoutNoData);

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      QuecTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvSceneName;
      TextView tvSceneName = rootView.findViewById(id);
      if (tvSceneName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other type throws ClassCastException here, after
      // every lookup has passed.
      return new QuecAutoLogDetailBinding((LinearLayout) rootView, constraint, deviceErrorView,
          ivHead, binding_layoutNoData, recycler, scrollView, titleBar, tvResult, tvSceneName,
          tvTime);
    }
    // getResourceName yields the package:type/entry form, so the message names the exact missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
