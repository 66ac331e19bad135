/*
 * Holds final references to the views of a popup layout whose root is a LinearLayout: two
 * RelativeLayout rows, two icons and four TextViews. The only way to get an instance is bind,
 * which looks each child up by resource id under an already-built root and passes them all to the
 * private constructor, so every field is set once and never changes. getRoot returns that same
 * root to callers that work through the ViewBinding interface.
 */
package com.galrenex.business.wifiSwitch.module.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.wifiSwitch.module.R;

public final class QuecBleWifiChannelPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bleLayout;

  @NonNull
  public final RelativeLayout wifiLayout;

  @NonNull
  public final ImageView bleIcon;

  @NonNull
  public final ImageView wifiIcon;

  @NonNull
  public final TextView bleText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView deviceText;

  @NonNull
  public final TextView titleText;

  /**
   * Private so that instances come only from bind, which has already checked every view for null.
   */
  private QuecBleWifiChannelPopBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bleLayout, @NonNull RelativeLayout wifiLayout,
      @NonNull ImageView bleIcon, @NonNull ImageView wifiIcon, @NonNull TextView bleText,
      @NonNull TextView cancelText, @NonNull TextView deviceText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bleLayout = bleLayout;
    this.wifiLayout = wifiLayout;
    this.bleIcon = bleIcon;
    this.wifiIcon = wifiIcon;
    this.bleText = bleText;
    this.cancelText = cancelText;
    this.deviceText = deviceText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up eight children in a fixed order, and the labeled block lets any failed lookup jump
   * straight to the error path. At that point id still holds the id that failed: if clBle is found
   * but clWifi is not, the exception names clWifi. rootView must itself be a LinearLayout, or the
   * cast in the return throws ClassCastException.
   */
  @NonNull
  public static QuecBleWifiChannelPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clBle;
      RelativeLayout bleLayout = rootView.findViewById(id);
      if (bleLayout == null) {
        break missingId;
      }

      id = R.id.clWifi;
      RelativeLayout wifiLayout = rootView.findViewById(id);
      if (wifiLayout == null) {
        break missingId;
      }

      id = R.id.ivBle;
      ImageView bleIcon = rootView.findViewById(id);
      if (bleIcon == null) {
        break missingId;
      }

      id = R.id.ivWifi;
      ImageView wifiIcon = rootView.findViewById(id);
      if (wifiIcon == null) {
        break missingId;
      }

      id = R.id.tvBle;
      TextView bleText = rootView.findViewById(id);
      if (bleText == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tvDevice;
      TextView deviceText = rootView.findViewById(id);
      if (deviceText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new QuecBleWifiChannelPopBinding((LinearLayout) rootView, bleLayout, wifiLayout,
          bleIcon, wifiIcon, bleText, cancelText, deviceText, titleText);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
