/*
 * Inflates the quec_smart_config_wifi_permission_dialog layout and binds its six child views to
 * public final fields: two images, a relative layout and three texts. Both inflate overloads end
 * in bind, which is the only caller of the private constructor. Every instance therefore holds all
 * six views non-null, and a missing ID makes bind throw instead of returning a partly filled
 * binding.
 */
package com.galrenex.business.smart.config.databinding;

import com.galrenex.business.smart.config.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;


public final class QuecSmartConfigWifiPermissionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final ImageView ivQuit;

  @NonNull
  public final RelativeLayout rlGoSystemWifi;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvGoOpen;

  @NonNull
  public final TextView tvSystemWifi;

  private QuecSmartConfigWifiPermissionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHint, @NonNull ImageView ivQuit,
      @NonNull RelativeLayout rlGoSystemWifi, @NonNull TextView title, @NonNull TextView tvGoOpen,
      @NonNull TextView tvSystemWifi) {
    this.rootView = rootView;
    this.ivHint = ivHint;
    this.ivQuit = ivQuit;
    this.rlGoSystemWifi = rlGoSystemWifi;
    this.title = title;
    this.tvGoOpen = tvGoOpen;
    this.tvSystemWifi = tvSystemWifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecSmartConfigWifiPermissionDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecSmartConfigWifiPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the inflated view itself rather than
    // the parent. When attaching is requested, it happens in the next step, after the parent's
    // layout params have been applied.
    View root = inflater.inflate(R.layout.quec_smart_config_wifi_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecSmartConfigWifiPermissionDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A break out of this labeled block
    // therefore leaves id naming the first view not found and jumps straight to the throw.
    missingId: {
      id = R.id.iv_hint;
      ImageView ivHint = (ImageView) rootView.findViewById(id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.iv_quit;
      ImageView ivQuit = (ImageView) rootView.findViewById(id);
      if (ivQuit == null) {
        break missingId;
      }

      id = R.id.rlGoSystemWifi;
      RelativeLayout rlGoSystemWifi = (RelativeLayout) rootView.findViewById(id);
      if (rlGoSystemWifi == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_go_open;
      TextView tvGoOpen = (TextView) rootView.findViewById(id);
      if (tvGoOpen == null) {
        break missingId;
      }

      id = R.id.tv_system_wifi;
      TextView tvSystemWifi = (TextView) rootView.findViewById(id);
      if (tvSystemWifi == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new QuecSmartConfigWifiPermissionDialogBinding((LinearLayout) rootView, ivHint, ivQuit,
          rlGoSystemWifi, title, tvGoOpen, tvSystemWifi);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
