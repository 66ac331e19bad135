/*
 * Binds a popup layout with two TextViews, looking up tvClose and tvSure under a LinearLayout root
 * in bind. It stores them, with the root, in final fields that are read through getRoot, closeText
 * and sureText.
 */
package com.galrenex.business.wifiSwitch.module.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.wifiSwitch.module.R;

public final class QuecWifiChangeTimeOutPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final TextView sureText;

  private QuecWifiChangeTimeOutPopBinding(@NonNull LinearLayout rootView,
      @NonNull TextView closeText, @NonNull TextView sureText) {
    this.rootView = rootView;
    this.closeText = closeText;
    this.sureText = sureText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecWifiChangeTimeOutPopBinding bind(@NonNull View rootView) {
    // Checks tvClose before tvSure, so when both are missing the exception names tvClose. id
    // tracks the lookup in progress so the error path after the block can report it.
    int id;
    missingId: {
      id = R.id.tvClose;
      TextView closeText = rootView.findViewById(id);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView sureText = rootView.findViewById(id);
      if (sureText == null) {
        break missingId;
      }

      return new QuecWifiChangeTimeOutPopBinding((LinearLayout) rootView, closeText, sureText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
