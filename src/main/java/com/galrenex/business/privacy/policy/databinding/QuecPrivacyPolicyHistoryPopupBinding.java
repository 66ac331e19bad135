/*
 * Binds the history popup's root ShapeConstraintLayout and three required children, a confirm
 * button, a title and a wheel, into one object. There is no inflate method here, so the caller
 * must inflate the layout itself and pass its root to bind.
 */
package com.galrenex.business.privacy.policy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeButton;
import com.galrenex.business.privacy.policy.R;

public final class QuecPrivacyPolicyHistoryPopupBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeButton sureButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WheelView wheelView;

  private QuecPrivacyPolicyHistoryPopupBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeButton sureButton, @NonNull TextView titleText, @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.sureButton = sureButton;
    this.titleText = titleText;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecPrivacyPolicyHistoryPopupBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the first missing of tv_sure,
    // tv_title and wheel_view, checked in that order; its resource name goes into the exception
    // message.
    missingId: {
      id = R.id.tv_sure;
      ShapeButton sureButton = rootView.findViewById(id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.wheel_view;
      WheelView wheelView = rootView.findViewById(id);
      if (wheelView == null) {
        break missingId;
      }

      // An unchecked cast: a root of any other type throws ClassCastException.
      return new QuecPrivacyPolicyHistoryPopupBinding((ShapeConstraintLayout) rootView, sureButton,
          titleText, wheelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
