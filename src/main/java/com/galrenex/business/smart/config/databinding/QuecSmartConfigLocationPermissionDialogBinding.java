/*
 * Binds the location permission dialog layout: a LinearLayout root and eleven child views,
 * including two RelativeLayouts. Callers get an instance from either inflate overload, which
 * inflates quec_smart_config_location_permission_dialog and delegates to bind, or by calling bind
 * on an existing tree. bind resolves each id in a fixed order. It either returns a binding whose
 * fields are all non-null or throws a NullPointerException naming the first id it could not find.
 */
package com.galrenex.business.smart.config.databinding;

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

import com.galrenex.business.smart.config.R;

public final class QuecSmartConfigLocationPermissionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView appLocationIcon;

  @NonNull
  public final ImageView quitIcon;

  @NonNull
  public final ImageView sysLocationIcon;

  @NonNull
  public final RelativeLayout goAppLocationLayout;

  @NonNull
  public final RelativeLayout goSystemLocationLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Filled from R.id.tv_bluetooth_permission, the same id the Bluetooth permission dialog binding
   * uses for its field of this name. The same holds for title, iv_quit, tv_go_open and
   * tv_system_bluetooth.
   */
  @NonNull
  public final TextView bluetoothPermissionText;

  @NonNull
  public final TextView goOpenText;

  /**
   * Filled from R.id.tv_go_setting, while the Bluetooth dialog binding reads its goSettingText
   * from R.id.tvGoSetting, so each layout must keep its own id.
   */
  @NonNull
  public final TextView goSettingText;

  @NonNull
  public final TextView systemBluetoothText;

  /**
   * Private; the argument order matches the lookup order in bind, and bind has already found every
   * argument non-null.
   */
  private QuecSmartConfigLocationPermissionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentText, @NonNull ImageView appLocationIcon,
      @NonNull ImageView quitIcon, @NonNull ImageView sysLocationIcon,
      @NonNull RelativeLayout goAppLocationLayout,
      @NonNull RelativeLayout goSystemLocationLayout, @NonNull TextView titleText,
      @NonNull TextView bluetoothPermissionText, @NonNull TextView goOpenText,
      @NonNull TextView goSettingText, @NonNull TextView systemBluetoothText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.appLocationIcon = appLocationIcon;
    this.quitIcon = quitIcon;
    this.sysLocationIcon = sysLocationIcon;
    this.goAppLocationLayout = goAppLocationLayout;
    this.goSystemLocationLayout = goSystemLocationLayout;
    this.titleText = titleText;
    this.bluetoothPermissionText = bluetoothPermissionText;
    this.goOpenText = goOpenText;
    this.goSettingText = goSettingText;
    this.systemBluetoothText = systemBluetoothText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecSmartConfigLocationPermissionDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for a root placed in no container, so the root's own layout attributes from the XML
    // are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecSmartConfigLocationPermissionDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and attach is always false here. When
    // attachToParent is true the view is added by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.quec_smart_config_location_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecSmartConfigLocationPermissionDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below names the first missing view.
    int id;
    missingId: {
      // Example: if the layout lacks ivSysLocation, the content, ivAppLocation and iv_quit lookups
      // resolve and id becomes R.id.ivSysLocation. The break skips the seven later lookups, and
      // the throw below reports that name.
      id = R.id.content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.ivAppLocation;
      ImageView appLocationIcon = rootView.findViewById(id);
      if (appLocationIcon == null) {
        break missingId;
      }

      id = R.id.iv_quit;
      ImageView quitIcon = rootView.findViewById(id);
      if (quitIcon == null) {
        break missingId;
      }

      id = R.id.ivSysLocation;
      ImageView sysLocationIcon = rootView.findViewById(id);
      if (sysLocationIcon == null) {
        break missingId;
      }

      id = R.id.rl_go_app_location;
      RelativeLayout goAppLocationLayout = rootView.findViewById(id);
      if (goAppLocationLayout == null) {
        break missingId;
      }

      id = R.id.rl_go_system_location;
      RelativeLayout goSystemLocationLayout = rootView.findViewById(id);
      if (goSystemLocationLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_permission;
      TextView bluetoothPermissionText = rootView.findViewById(id);
      if (bluetoothPermissionText == null) {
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

      // Reached only when all eleven lookups succeed; the cast then requires a LinearLayout root.
      return new QuecSmartConfigLocationPermissionDialogBinding((LinearLayout) rootView, contentText,
          appLocationIcon, quitIcon, sysLocationIcon, goAppLocationLayout, goSystemLocationLayout,
          titleText, bluetoothPermissionText, goOpenText, goSettingText, systemBluetoothText);
    }
    // Converts the int id into its resource name so the message shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
