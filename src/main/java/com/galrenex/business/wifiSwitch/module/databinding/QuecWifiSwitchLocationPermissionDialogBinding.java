/*
 * Binds the views of the location-permission dialog layout to typed fields, so callers can reach
 * them without repeated lookups. inflate builds the view tree from
 * R.layout.quec_wifi_switch_location_permission_dialog and hands it to bind. bind looks up eleven
 * required child views by ID and passes them, with the root, to the private constructor. All
 * fields are final and set once, so an instance always reflects the tree it was built from. A
 * missing child view throws an exception naming its resource, so a partly filled binding is never
 * returned.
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

public final class QuecWifiSwitchLocationPermissionDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.content, not from an ID matching the field name; field names here don't always
   * match the layout IDs.
   */
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ImageView ivLocationOpenHint;

  @NonNull
  public final ImageView ivLocationPermissionHint;

  @NonNull
  public final ImageView ivQuit;

  @NonNull
  public final RelativeLayout rlGoAppLocation;

  @NonNull
  public final RelativeLayout rlGoSystemLocation;

  /**
   * Looked up through R.id.title.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvBluetoothPermission;

  @NonNull
  public final TextView tvGoOpen;

  @NonNull
  public final TextView tvGoSetting;

  @NonNull
  public final TextView tvSystemBluetooth;

  private QuecWifiSwitchLocationPermissionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContent, @NonNull ImageView ivLocationOpenHint,
      @NonNull ImageView ivLocationPermissionHint, @NonNull ImageView ivQuit,
      @NonNull RelativeLayout rlGoAppLocation, @NonNull RelativeLayout rlGoSystemLocation,
      @NonNull TextView tvTitle, @NonNull TextView tvBluetoothPermission,
      @NonNull TextView tvGoOpen, @NonNull TextView tvGoSetting,
      @NonNull TextView tvSystemBluetooth) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.ivLocationOpenHint = ivLocationOpenHint;
    this.ivLocationPermissionHint = ivLocationPermissionHint;
    this.ivQuit = ivQuit;
    this.rlGoAppLocation = rlGoAppLocation;
    this.rlGoSystemLocation = rlGoSystemLocation;
    this.tvTitle = tvTitle;
    this.tvBluetoothPermission = tvBluetoothPermission;
    this.tvGoOpen = tvGoOpen;
    this.tvGoSetting = tvGoSetting;
    this.tvSystemBluetooth = tvSystemBluetooth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecWifiSwitchLocationPermissionDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecWifiSwitchLocationPermissionDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the next step, so the root is added at most once.
    View root = inflater.inflate(R.layout.quec_wifi_switch_location_permission_dialog, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecWifiSwitchLocationPermissionDialogBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so that after a break the error names the view that
    // was not found.
    int id;
    // Each lookup breaks out of this labeled block on the first null; the return inside it is
    // reached only when all eleven views exist.
    missingId: {
      id = R.id.content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.iv_location_open_hint;
      ImageView ivLocationOpenHint = rootView.findViewById(id);
      if (ivLocationOpenHint == null) {
        break missingId;
      }

      id = R.id.iv_location_permission_hint;
      ImageView ivLocationPermissionHint = rootView.findViewById(id);
      if (ivLocationPermissionHint == null) {
        break missingId;
      }

      id = R.id.iv_quit;
      ImageView ivQuit = rootView.findViewById(id);
      if (ivQuit == null) {
        break missingId;
      }

      id = R.id.rl_go_app_location;
      RelativeLayout rlGoAppLocation = rootView.findViewById(id);
      if (rlGoAppLocation == null) {
        break missingId;
      }

      id = R.id.rl_go_system_location;
      RelativeLayout rlGoSystemLocation = rootView.findViewById(id);
      if (rlGoSystemLocation == null) {
        break missingId;
      }

      id = R.id.title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_permission;
      TextView tvBluetoothPermission = rootView.findViewById(id);
      if (tvBluetoothPermission == null) {
        break missingId;
      }

      id = R.id.tv_go_open;
      TextView tvGoOpen = rootView.findViewById(id);
      if (tvGoOpen == null) {
        break missingId;
      }

      id = R.id.tv_go_setting;
      TextView tvGoSetting = rootView.findViewById(id);
      if (tvGoSetting == null) {
        break missingId;
      }

      id = R.id.tv_system_bluetooth;
      TextView tvSystemBluetooth = rootView.findViewById(id);
      if (tvSystemBluetooth == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new QuecWifiSwitchLocationPermissionDialogBinding((LinearLayout) rootView, tvContent,
          ivLocationOpenHint, ivLocationPermissionHint, ivQuit, rlGoAppLocation, rlGoSystemLocation,
          tvTitle, tvBluetoothPermission, tvGoOpen, tvGoSetting, tvSystemBluetooth);
    }
    // getResourceName turns the numeric ID into its package-qualified resource name, such as one
    // ending in id/iv_quit, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
