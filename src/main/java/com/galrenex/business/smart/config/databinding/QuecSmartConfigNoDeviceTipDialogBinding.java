/*
 * Binds a dialog layout rooted in a LinearLayout to typed references for a nested LinearLayout and
 * two TextViews. bind is the only factory, so the caller must already hold the inflated root. bind
 * checks every child and builds the immutable binding from them.
 */
package com.galrenex.business.smart.config.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.smart.config.R;

public final class QuecSmartConfigNoDeviceTipDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout noDeviceLayout;

  @NonNull
  public final TextView checkText;

  @NonNull
  public final TextView tipText;

  private QuecSmartConfigNoDeviceTipDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout noDeviceLayout, @NonNull TextView checkText, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.noDeviceLayout = noDeviceLayout;
    this.checkText = checkText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecSmartConfigNoDeviceTipDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // On a break, id still holds the failing lookup; if ll_no_device and tv_check exist but tv_tip
    // does not, the message names tv_tip.
    missingId: {
      id = R.id.ll_no_device;
      LinearLayout noDeviceLayout = rootView.findViewById(id);
      if (noDeviceLayout == null) {
        break missingId;
      }

      id = R.id.tv_check;
      TextView checkText = rootView.findViewById(id);
      if (checkText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      // Reached only when all three children resolved; rootView must be a LinearLayout or this
      // cast throws.
      return new QuecSmartConfigNoDeviceTipDialogBinding((LinearLayout) rootView, noDeviceLayout,
          checkText, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
