/*
 * Holds typed references to the views of a device fragment layout so callers can reach them
 * without repeated lookups. inflate builds the layout from R.layout.quec_home_page_device_fragment
 * and passes its root to bind. bind looks up each of eight child views by ID in a fixed order and
 * builds the binding only when every one is found. The root view is kept privately and returned by
 * getRoot, while the child references are public, final and set once in the private constructor.
 */
package com.galrenex.business.home.page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.home.page.R;
import com.galrenex.business.home.page.view.HomeTitleBar;

public final class QuecHomePageDeviceFragmentBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout, and the value getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPhoneSmsPush;

  @NonNull
  public final FrameLayout flPhoneSmsPush;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView ivPhoneSmsPushClose;

  @NonNull
  public final LinearLayout llTitleBar;

  @NonNull
  public final HomeTitleBar titlebar;

  @NonNull
  public final TextView tvCommon;

  @NonNull
  public final ImageView viewbg;

  private QuecHomePageDeviceFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPhoneSmsPush, @NonNull FrameLayout flPhoneSmsPush,
      @NonNull FrameLayout frame, @NonNull ImageView ivPhoneSmsPushClose,
      @NonNull LinearLayout llTitleBar, @NonNull HomeTitleBar titlebar, @NonNull TextView tvCommon,
      @NonNull ImageView viewbg) {
    this.rootView = rootView;
    this.clPhoneSmsPush = clPhoneSmsPush;
    this.flPhoneSmsPush = flPhoneSmsPush;
    this.frame = frame;
    this.ivPhoneSmsPushClose = ivPhoneSmsPushClose;
    this.llTitleBar = llTitleBar;
    this.titlebar = titlebar;
    this.tvCommon = tvCommon;
    this.viewbg = viewbg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecHomePageDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, because attachToParent is passed as false;
    // attaching is done separately below, and only when the caller asks for it.
    View root = inflater.inflate(R.layout.quec_home_page_device_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must not be null, since addView on a null parent
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecHomePageDeviceFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names the first view that was
    // not found.
    int id;
    // Each null lookup breaks out of this labeled block to the exception below, and reaching its
    // end returns the binding. For example, if cl_phone_sms_push is found but fl_phone_sms_push is
    // not, id is R.id.fl_phone_sms_push at the break, the remaining six lookups never run, and the
    // message names that resource.
    missingId: {
      id = R.id.cl_phone_sms_push;
      ConstraintLayout clPhoneSmsPush = (ConstraintLayout) rootView.findViewById(id);
      if (clPhoneSmsPush == null) {
        break missingId;
      }

      id = R.id.fl_phone_sms_push;
      FrameLayout flPhoneSmsPush = (FrameLayout) rootView.findViewById(id);
      if (flPhoneSmsPush == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = (FrameLayout) rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.iv_phone_sms_push_close;
      ImageView ivPhoneSmsPushClose = (ImageView) rootView.findViewById(id);
      if (ivPhoneSmsPushClose == null) {
        break missingId;
      }

      id = R.id.ll_titleBar;
      LinearLayout llTitleBar = (LinearLayout) rootView.findViewById(id);
      if (llTitleBar == null) {
        break missingId;
      }

      id = R.id.titlebar;
      HomeTitleBar titlebar = (HomeTitleBar) rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_common;
      TextView tvCommon = (TextView) rootView.findViewById(id);
      if (tvCommon == null) {
        break missingId;
      }

      id = R.id.viewbg;
      ImageView viewbg = (ImageView) rootView.findViewById(id);
      if (viewbg == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; otherwise this cast throws ClassCastException,
      // even after all eight lookups have succeeded.
      return new QuecHomePageDeviceFragmentBinding((ConstraintLayout) rootView, clPhoneSmsPush,
          flPhoneSmsPush, frame, ivPhoneSmsPushClose, llTitleBar, titlebar, tvCommon, viewbg);
    }
    // getResourceName turns the numeric ID into its package-qualified resource name so the error
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
