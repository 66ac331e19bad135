/*
 * Binds a dialog layout under a LinearLayout root: three ImageViews, two RelativeLayout rows and
 * five TextViews. The inflate overloads build
 * R.layout.quec_wifi_switch_bluetooth_permission_dialog and pass its root to bind. bind alone can
 * also wrap a root inflated elsewhere. bind resolves all ten children by id, stops at the first
 * one that is absent, and only then calls the private constructor, so the fields are fixed and
 * non-null for the life of the binding.
 */
package com.galrenex.business.wifiSwitch.module.databinding;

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

import com.galrenex.business.wifiSwitch.module.R;

public final class QuecWifiSwitchBluetoothPermissionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bleOpenHintIcon;

  @NonNull
  public final ImageView blePermissionHintIcon;

  @NonNull
  public final ImageView quitIcon;

  @NonNull
  public final RelativeLayout goAppBluetoothLayout;

  @NonNull
  public final RelativeLayout goSystemBluetoothLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView permissionText;

  @NonNull
  public final TextView goOpenText;

  @NonNull
  public final TextView goSettingText;

  @NonNull
  public final TextView systemBluetoothText;

  /**
   * Private: its only caller is bind, after every argument has been checked for null.
   */
  private QuecWifiSwitchBluetoothPermissionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bleOpenHintIcon, @NonNull ImageView blePermissionHintIcon,
      @NonNull ImageView quitIcon, @NonNull RelativeLayout goAppBluetoothLayout,
      @NonNull RelativeLayout goSystemBluetoothLayout, @NonNull TextView titleText,
      @NonNull TextView permissionText, @NonNull TextView goOpenText,
      @NonNull TextView goSettingText, @NonNull TextView systemBluetoothText) {
    this.rootView = rootView;
    this.bleOpenHintIcon = bleOpenHintIcon;
    this.blePermissionHintIcon = blePermissionHintIcon;
    this.quitIcon = quitIcon;
    this.goAppBluetoothLayout = goAppBluetoothLayout;
    this.goSystemBluetoothLayout = goSystemBluetoothLayout;
    this.titleText = titleText;
    this.permissionText = permissionText;
    this.goOpenText = goOpenText;
    this.goSettingText = goSettingText;
    this.systemBluetoothText = systemBluetoothText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and no attaching, so the root's layout_ attributes are
   * not resolved against any container.
   */
  @NonNull
  public static QuecWifiSwitchBluetoothPermissionDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it. When it
   * is false, parent only supplies the inflater with the context for the root's layout parameters.
   */
  @NonNull
  public static QuecWifiSwitchBluetoothPermissionDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the dialog's own root instead of parent, and bind
    // needs that root as its starting view.
    View root = inflater.inflate(R.layout.quec_wifi_switch_bluetooth_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Ten lookups run in a fixed order, from iv_ble_open_hint to tv_system_bluetooth. For example, a
   * root that lacks only tv_go_setting passes the first eight checks and then throws, naming
   * tv_go_setting.
   */
  @NonNull
  public static QuecWifiSwitchBluetoothPermissionDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_ble_open_hint;
      ImageView bleOpenHintIcon = rootView.findViewById(id);
      if (bleOpenHintIcon == null) {
        break missingId;
      }

      id = R.id.iv_ble_permission_hint;
      ImageView blePermissionHintIcon = rootView.findViewById(id);
      if (blePermissionHintIcon == null) {
        break missingId;
      }

      id = R.id.iv_quit;
      ImageView quitIcon = rootView.findViewById(id);
      if (quitIcon == null) {
        break missingId;
      }

      id = R.id.rl_go_app_bluetooth;
      RelativeLayout goAppBluetoothLayout = rootView.findViewById(id);
      if (goAppBluetoothLayout == null) {
        break missingId;
      }

      id = R.id.rl_go_system_bluetooth;
      RelativeLayout goSystemBluetoothLayout = rootView.findViewById(id);
      if (goSystemBluetoothLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_permission;
      TextView permissionText = rootView.findViewById(id);
      if (permissionText == null) {
        break missingId;
      }

      id = R.id.tv_go_open;
      TextView goOpenText = rootView.findViewById(id);
      if (goOpenText == null) {
        break missingId;
      }

      id = R.id.tv_go_setting;
      TextView goSettingText = rootView.findViewById(id);
      if (goSettingText == null) {
        break missingId;
      }

      id = R.id.tv_system_bluetooth;
      TextView systemBluetoothText = rootView.findViewById(id);
      if (systemBluetoothText == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayout, matching the rootView field type.
      // Any other root fails here with ClassCastException.
      return new QuecWifiSwitchBluetoothPermissionDialogBinding((LinearLayout) rootView,
          bleOpenHintIcon, blePermissionHintIcon, quitIcon, goAppBluetoothLayout,
          goSystemBluetoothLayout, titleText, permissionText, goOpenText, goSettingText,
          systemBluetoothText);
    }
    // id still holds the failed lookup's id here, because each break happens right after that id
    // is assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
