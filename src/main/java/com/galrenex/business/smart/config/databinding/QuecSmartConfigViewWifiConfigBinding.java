/*
 * Binds a form layout: a LinearLayout root holding two EditTexts, four ImageViews, a TextView used
 * as a button, a title TextView and a nested LinearLayout. Both inflate overloads create the view
 * tree from the layout resource and pass its root to bind. bind resolves ten children by id and
 * builds the immutable binding. Callers then read and update the form through the public fields
 * and place getRoot into their screen.
 */
package com.galrenex.business.smart.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.smart.config.R;

public final class QuecSmartConfigViewWifiConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final ImageView passwordToggle;

  @NonNull
  public final EditText wifiNameInput;

  @NonNull
  public final EditText wifiPasswordInput;

  @NonNull
  public final ImageView changeWifiIcon;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final ImageView quitIcon;

  @NonNull
  public final ImageView wifiIcon;

  @NonNull
  public final LinearLayout openPermissionLayout;

  @NonNull
  public final TextView titleText;

  private QuecSmartConfigViewWifiConfigBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nextButton, @NonNull ImageView passwordToggle,
      @NonNull EditText wifiNameInput, @NonNull EditText wifiPasswordInput,
      @NonNull ImageView changeWifiIcon, @NonNull ImageView lockIcon, @NonNull ImageView quitIcon,
      @NonNull ImageView wifiIcon, @NonNull LinearLayout openPermissionLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.passwordToggle = passwordToggle;
    this.wifiNameInput = wifiNameInput;
    this.wifiPasswordInput = wifiPasswordInput;
    this.changeWifiIcon = changeWifiIcon;
    this.lockIcon = lockIcon;
    this.quitIcon = quitIcon;
    this.wifiIcon = wifiIcon;
    this.openPermissionLayout = openPermissionLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecSmartConfigViewWifiConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form returns a detached view whose root layout_ attributes are not applied,
    // since no parent exists to build layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecSmartConfigViewWifiConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout parameters; attaching here instead would make
    // inflate return parent, and bind would then search from the wrong root.
    View root = inflater.inflate(R.layout.quec_smart_config_view_wifi_config, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecSmartConfigViewWifiConfigBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Ten lookups run in declaration order, btnNext first and title last; with nine present and
    // title absent, id equals R.id.title at the break and the exception names it.
    missingId: {
      id = R.id.btnNext;
      TextView nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.cb_psw_show;
      ImageView passwordToggle = rootView.findViewById(id);
      if (passwordToggle == null) {
        break missingId;
      }

      id = R.id.et_wifi_name;
      EditText wifiNameInput = rootView.findViewById(id);
      if (wifiNameInput == null) {
        break missingId;
      }

      id = R.id.et_wifi_pwd;
      EditText wifiPasswordInput = rootView.findViewById(id);
      if (wifiPasswordInput == null) {
        break missingId;
      }

      id = R.id.iv_change_wifi;
      ImageView changeWifiIcon = rootView.findViewById(id);
      if (changeWifiIcon == null) {
        break missingId;
      }

      id = R.id.iv_lock_icon;
      ImageView lockIcon = rootView.findViewById(id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.iv_quit;
      ImageView quitIcon = rootView.findViewById(id);
      if (quitIcon == null) {
        break missingId;
      }

      id = R.id.iv_wifi_icon;
      ImageView wifiIcon = rootView.findViewById(id);
      if (wifiIcon == null) {
        break missingId;
      }

      id = R.id.ll_open_permission;
      LinearLayout openPermissionLayout = rootView.findViewById(id);
      if (openPermissionLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all ten children resolved; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new QuecSmartConfigViewWifiConfigBinding((LinearLayout) rootView, nextButton,
          passwordToggle, wifiNameInput, wifiPasswordInput, changeWifiIcon, lockIcon, quitIcon,
          wifiIcon, openPermissionLayout, titleText);
    }
    // getResourceName yields the full package:type/entry name, so the message names the id rather
    // than its raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
