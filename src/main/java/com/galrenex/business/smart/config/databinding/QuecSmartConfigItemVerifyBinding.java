/*
 * Binds an item layout made of a ConstraintLayout root holding a FrameLayout, three ImageViews, a
 * Lottie animation view and a TextView. inflate builds the tree from quec_smart_config_item_verify
 * and hands it to bind. bind looks up the six ids in order and returns a binding only when all of
 * them exist. Only the three-argument inflate is offered, so every caller must state a parent and
 * whether to attach.
 */
package com.galrenex.business.smart.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galrenex.business.smart.config.R;

public final class QuecSmartConfigItemVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final ImageView deviceStatusIcon;

  @NonNull
  public final ImageView handlerIcon;

  /**
   * LottieAnimationView is a View subclass from the Lottie library, so findViewById can return it
   * directly. The element at lav_loading must be that type, or the assignment fails with
   * ClassCastException.
   */
  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final TextView deviceNameText;

  private QuecSmartConfigItemVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flMain, @NonNull ImageView deviceIcon,
      @NonNull ImageView deviceStatusIcon, @NonNull ImageView handlerIcon,
      @NonNull LottieAnimationView loadingAnimation, @NonNull TextView deviceNameText) {
    this.rootView = rootView;
    this.flMain = flMain;
    this.deviceIcon = deviceIcon;
    this.deviceStatusIcon = deviceStatusIcon;
    this.handlerIcon = handlerIcon;
    this.loadingAnimation = loadingAnimation;
    this.deviceNameText = deviceNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a parent given and attachToParent false, the inflater uses parent only to build the
   * root's layout params. A true attachToParent requires a non-null parent, since addView is
   * called on it.
   */
  @NonNull
  public static QuecSmartConfigItemVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quec_smart_config_item_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecSmartConfigItemVerifyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below names the first missing view.
    int id;
    // Example: if iv_handler is missing, fl_main, iv_device_icon and iv_device_status resolve,
    // then id becomes R.id.iv_handler. The break skips lav_loading and tv_device_name, and the
    // exception names iv_handler.
    missingId: {
      id = R.id.fl_main;
      FrameLayout flMain = rootView.findViewById(id);
      if (flMain == null) {
        break missingId;
      }

      id = R.id.iv_device_icon;
      ImageView deviceIcon = rootView.findViewById(id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.iv_device_status;
      ImageView deviceStatusIcon = rootView.findViewById(id);
      if (deviceStatusIcon == null) {
        break missingId;
      }

      id = R.id.iv_handler;
      ImageView handlerIcon = rootView.findViewById(id);
      if (handlerIcon == null) {
        break missingId;
      }

      id = R.id.lav_loading;
      LottieAnimationView loadingAnimation = rootView.findViewById(id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView deviceNameText = rootView.findViewById(id);
      if (deviceNameText == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, unlike the other full bindings here, whose
      // roots are LinearLayout.
      return new QuecSmartConfigItemVerifyBinding((ConstraintLayout) rootView, flMain, deviceIcon,
          deviceStatusIcon, handlerIcon, loadingAnimation, deviceNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
