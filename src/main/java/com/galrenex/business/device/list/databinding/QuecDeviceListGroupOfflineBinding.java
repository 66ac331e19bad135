/*
 * Binds the group-offline layout, which shows a device icon, an offline icon, a title, two tip
 * lines and a cancel text. bind looks each one up under the given root in a fixed order, ivDevice
 * first and tvTitle last, and builds the holder only when all six are found. The first absent view
 * stops the search and is reported by its resource name in a NullPointerException.
 */
package com.galrenex.business.device.list.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.galrenex.business.device.list.R;


public final class QuecDeviceListGroupOfflineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final ImageView deviceOfflineIcon;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView tip1Text;

  @NonNull
  public final TextView tip2Text;

  @NonNull
  public final TextView titleText;

  private QuecDeviceListGroupOfflineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deviceIcon, @NonNull ImageView deviceOfflineIcon,
      @NonNull TextView cancelText, @NonNull TextView tip1Text, @NonNull TextView tip2Text,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.deviceIcon = deviceIcon;
    this.deviceOfflineIcon = deviceOfflineIcon;
    this.cancelText = cancelText;
    this.tip1Text = tip1Text;
    this.tip2Text = tip2Text;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecDeviceListGroupOfflineBinding bind(@NonNull View rootView) {
    // Because id is reassigned before every lookup, a layout missing both tvTip1 and tvTitle
    // reports tvTip1, the earlier of the two.
    int id;
    missingId: {
      id = R.id.ivDevice;
      ImageView deviceIcon = (ImageView) rootView.findViewById(id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.ivDeviceOffLine;
      ImageView deviceOfflineIcon = (ImageView) rootView.findViewById(id);
      if (deviceOfflineIcon == null) {
        break missingId;
      }

      // R.id.tvCancel is a different resource from R.id.tv_cancel, which the edit-name popup
      // binding uses, so the layout must carry this exact ID.
      id = R.id.tvCancel;
      TextView cancelText = (TextView) rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tvTip1;
      TextView tip1Text = (TextView) rootView.findViewById(id);
      if (tip1Text == null) {
        break missingId;
      }

      id = R.id.tvTip2;
      TextView tip2Text = (TextView) rootView.findViewById(id);
      if (tip2Text == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast assumes the layout root is a ConstraintLayout; otherwise a
      // ClassCastException is thrown after all six lookups have passed.
      return new QuecDeviceListGroupOfflineBinding((ConstraintLayout) rootView, deviceIcon,
          deviceOfflineIcon, cancelText, tip1Text, tip2Text, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
