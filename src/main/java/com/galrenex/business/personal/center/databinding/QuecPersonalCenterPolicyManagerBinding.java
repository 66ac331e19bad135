/*
 * Inflates the quec_personal_center_policy_manager layout and binds its LinearLayout root, three
 * RelativeLayout rows and a QuecTitleBar into final fields. The inflate overloads delegate to
 * bind, which resolves the four child IDs in order. It returns a binding only if all four are
 * present; otherwise it throws a NullPointerException naming the first absent ID.
 */
package com.galrenex.business.personal.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrenex.basic.ui.titlebar.QuecTitleBar;
import com.galrenex.business.personal.center.R;

public final class QuecPersonalCenterPolicyManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout cancelAccountLayout;

  @NonNull
  public final RelativeLayout policyLayout;

  @NonNull
  public final RelativeLayout serviceLayout;

  @NonNull
  public final QuecTitleBar titleBar;

  private QuecPersonalCenterPolicyManagerBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout cancelAccountLayout, @NonNull RelativeLayout policyLayout,
      @NonNull RelativeLayout serviceLayout, @NonNull QuecTitleBar titleBar) {
    this.rootView = rootView;
    this.cancelAccountLayout = cancelAccountLayout;
    this.policyLayout = policyLayout;
    this.serviceLayout = serviceLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecPersonalCenterPolicyManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is unattached, so the caller decides where getRoot goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecPersonalCenterPolicyManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // casts to LinearLayout.
    View root = inflater.inflate(R.layout.quec_personal_center_policy_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecPersonalCenterPolicyManagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order rl_go_cancel_account, rl_policy, rl_service, titleBar; if two are
      // absent, only the earlier one is reported.
      id = R.id.rl_go_cancel_account;
      RelativeLayout cancelAccountLayout = rootView.findViewById(id);
      if (cancelAccountLayout == null) {
        break missingId;
      }

      id = R.id.rl_policy;
      RelativeLayout policyLayout = rootView.findViewById(id);
      if (policyLayout == null) {
        break missingId;
      }

      id = R.id.rl_service;
      RelativeLayout serviceLayout = rootView.findViewById(id);
      if (serviceLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      QuecTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The constructor's positional arguments must stay in field order; the three RelativeLayout
      // parameters share a type, so swapping two of them would still compile.
      return new QuecPersonalCenterPolicyManagerBinding((LinearLayout) rootView,
          cancelAccountLayout, policyLayout, serviceLayout, titleBar);
    }
    // getResourceName turns the integer id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
