/*
 * Binds the Bluetooth permission dialog layout into one object, so callers reach ten child views
 * through fields instead of id lookups. Callers either inflate the layout, which builds the view
 * tree and passes it to bind, or call bind on a tree they already have. bind checks each required
 * id in a fixed order. It either returns an instance whose fields are all non-null or throws on
 * the first id it cannot find.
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

public final class QuecSmartConfigBluetoothPermissionDialogBinding implements ViewBinding {
  /**
   * The private root is exposed only through getRoot. bind casts the view it receives to
   * LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView findNearByDeviceIcon;

  @NonNull
  public final ImageView quitIcon;

  @NonNull
  public final ImageView systemBleIcon;

  @NonNull
  public final RelativeLayout goAppBluetoothLayout;

  @NonNull
  public final RelativeLayout goSystemBluetoothLayout;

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
   * Private, so instances come only from bind, after every view has passed its null check.
   */
  private QuecSmartConfigBluetoothPermissionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView findNearByDeviceIcon, @NonNull ImageView quitIcon,
      @NonNull ImageView systemBleIcon, @NonNull RelativeLayout goAppBluetoothLayout,
      @NonNull RelativeLayout goSystemBluetoothLayout, @NonNull TextView titleText,
      @NonNull TextView bluetoothPermissionText, @NonNull TextView goOpenText,
      @NonNull TextView goSettingText, @NonNull TextView systemBluetoothText) {
    this.rootView = rootView;
    this.findNearByDeviceIcon = findNearByDeviceIcon;
    this.quitIcon = quitIcon;
    this.systemBleIcon = systemBleIcon;
    this.goAppBluetoothLayout = goAppBluetoothLayout;
    this.goSystemBluetoothLayout = goSystemBluetoothLayout;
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
  public static QuecSmartConfigBluetoothPermissionDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout attributes from the XML get no container
    // to resolve against and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecSmartConfigBluetoothPermissionDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build layout params from it, with attach fixed to
    // false. Attaching is done below with addView, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.quec_smart_config_bluetooth_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecSmartConfigBluetoothPermissionDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below names the first missing view.
    int id;
    // Example: if the layout lacks iv_quit, the ivFindNearByDevice lookup succeeds, id becomes
    // R.id.iv_quit and findViewById returns null. The break then skips every later lookup and the
    // constructor, so the message names iv_quit even if later views are also absent.
    missingId: {
      id = R.id.ivFindNearByDevice;
      ImageView findNearByDeviceIcon = rootView.findViewById(id);
      if (findNearByDeviceIcon == null) {
        break missingId;
      }

      id = R.id.iv_quit;
      ImageView quitIcon = rootView.findViewById(id);
      if (quitIcon == null) {
        break missingId;
      }

      id = R.id.ivSystemBle;
      ImageView systemBleIcon = rootView.findViewById(id);
      if (systemBleIcon == null) {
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
      TextView bluetoothPermissionText = rootView.findViewById(id);
      if (bluetoothPermissionText == null) {
        break missingId;
      }

      id = R.id.tv_go_open;
      TextView goOpenText = rootView.findViewById(id);
      if (goOpenText == null) {
        break missingId;
      }

      // This dialog reads goSettingText from tvGoSetting, while the location dialog binding uses
      // tv_go_setting for its field of the same name.
      id = R.id.tvGoSetting;
      TextView goSettingText = rootView.findViewById(id);
      if (goSettingText == null) {
        break missingId;
      }

      id = R.id.tv_system_bluetooth;
      TextView systemBluetoothText = rootView.findViewById(id);
      if (systemBluetoothText == null) {
        break missingId;
      }

      // Reached only when all ten lookups return views. A root of another type fails this cast
      // with ClassCastException.
      return new QuecSmartConfigBluetoothPermissionDialogBinding((LinearLayout) rootView,
          findNearByDeviceIcon, quitIcon, systemBleIcon, goAppBluetoothLayout,
          goSystemBluetoothLayout, titleText, bluetoothPermissionText, goOpenText, goSettingText,
          systemBluetoothText);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
