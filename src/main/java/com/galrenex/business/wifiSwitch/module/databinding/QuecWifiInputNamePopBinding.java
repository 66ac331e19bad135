/*
 * Binds an input popup with two EditText fields, nameEdit and passwordEdit, plus closeIcon and two
 * TextViews, all under a LinearLayout root. bind looks each one up by id and passes all five to
 * the private constructor. getRoot returns the root for use through ViewBinding. Unlike
 * QuecWifiInputPopBinding, this binding also requires etName, so any layout bound here must
 * contain it.
 */
package com.galrenex.business.wifiSwitch.module.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.wifiSwitch.module.R;

public final class QuecWifiInputNamePopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView connectText;

  @NonNull
  public final TextView titleText;

  private QuecWifiInputNamePopBinding(@NonNull LinearLayout rootView, @NonNull EditText nameEdit,
      @NonNull EditText passwordEdit, @NonNull ImageView closeIcon, @NonNull TextView connectText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.nameEdit = nameEdit;
    this.passwordEdit = passwordEdit;
    this.closeIcon = closeIcon;
    this.connectText = connectText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order etName, etPwd, ivClose, tvConnect, tvTitle. The first null ends the
   * labeled block with id still set to that view's id, and the exception after the block names it.
   */
  @NonNull
  public static QuecWifiInputNamePopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etName;
      EditText nameEdit = rootView.findViewById(id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.etPwd;
      EditText passwordEdit = rootView.findViewById(id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tvConnect;
      TextView connectText = rootView.findViewById(id);
      if (connectText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a LinearLayout, matching the rootView field. Any
      // other root type throws ClassCastException here, even after every child was found.
      return new QuecWifiInputNamePopBinding((LinearLayout) rootView, nameEdit, passwordEdit,
          closeIcon, connectText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
