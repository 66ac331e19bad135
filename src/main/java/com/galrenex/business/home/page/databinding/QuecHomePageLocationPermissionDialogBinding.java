/*
 * Gives typed access to the views of the location-permission dialog layout. inflate turns the
 * layout resource into a view tree and hands it to bind, which looks up nine required children by
 * id and stores them with the root in final fields. Instances are only created through bind, so a
 * returned binding always has every field set; a missing child makes bind throw instead.
 */
package com.galrenex.business.home.page.databinding;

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
import com.galrenex.business.home.page.R;


public final class QuecHomePageLocationPermissionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView quitIcon;

  @NonNull
  public final RelativeLayout goAppLocationLayout;

  @NonNull
  public final RelativeLayout goSystemLocationLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView bluetoothPermissionText;

  @NonNull
  public final TextView goOpenText;

  @NonNull
  public final TextView goSettingText;

  @NonNull
  public final TextView systemBluetoothText;

  /**
   * Private so that only bind creates instances, and bind calls it only after checking every view
   * for null.
   */
  private QuecHomePageLocationPermissionDialogBinding(@NonNull LinearLayout root,
      @NonNull TextView contentText, @NonNull ImageView quitIcon,
      @NonNull RelativeLayout goAppLocationLayout, @NonNull RelativeLayout goSystemLocationLayout,
      @NonNull TextView titleText, @NonNull TextView bluetoothPermissionText,
      @NonNull TextView goOpenText, @NonNull TextView goSettingText,
      @NonNull TextView systemBluetoothText) {
    this.root = root;
    this.contentText = contentText;
    this.quitIcon = quitIcon;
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
    return root;
  }

  @NonNull
  public static QuecHomePageLocationPermissionDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecHomePageLocationPermissionDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here;
    // attaching is done by addView below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.quec_home_page_location_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecHomePageLocationPermissionDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so when a lookup returns null and breaks out of this
    // labeled block, id still names the first missing view and the remaining lookups are skipped.
    missingId: {
      id = R.id.content;
      TextView contentText = (TextView) rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.iv_quit;
      ImageView quitIcon = (ImageView) rootView.findViewById(id);
      if (quitIcon == null) {
        break missingId;
      }

      id = R.id.rl_go_app_location;
      RelativeLayout goAppLocationLayout = (RelativeLayout) rootView.findViewById(id);
      if (goAppLocationLayout == null) {
        break missingId;
      }

      id = R.id.rl_go_system_location;
      RelativeLayout goSystemLocationLayout = (RelativeLayout) rootView.findViewById(id);
      if (goSystemLocationLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_permission;
      TextView bluetoothPermissionText = (TextView) rootView.findViewById(id);
      if (bluetoothPermissionText == null) {
        break missingId;
      }

      id = R.id.tv_go_open;
      TextView goOpenText = (TextView) rootView.findViewById(id);
      if (goOpenText == null) {
        break missingId;
      }

      id = R.id.tv_go_setting;
      TextView goSettingText = (TextView) rootView.findViewById(id);
      if (goSettingText == null) {
        break missingId;
      }

      id = R.id.tv_system_bluetooth;
      TextView systemBluetoothText = (TextView) rootView.findViewById(id);
      if (systemBluetoothText == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a view whose root is not a LinearLayout
      // throws ClassCastException rather than the missing-view error.
      return new QuecHomePageLocationPermissionDialogBinding((LinearLayout) rootView, contentText,
          quitIcon, goAppLocationLayout, goSystemLocationLayout, titleText, bluetoothPermissionText,
          goOpenText, goSettingText, systemBluetoothText);
    }
    // Reached only through a break. getResourceName turns the failing id into its full resource
    // name for the message, and it throws Resources.NotFoundException if the id cannot be
    // resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
