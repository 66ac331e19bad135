/*
 * Binds an input popup with a single password field: bind finds etPwd, ivClose, tvConnect and
 * tvTitle under a LinearLayout root and stores them in final fields, and getRoot returns the root.
 * These ids are a subset of the ones QuecWifiInputNamePopBinding checks, so a root that satisfies
 * that binding also satisfies this one, but not the other way round.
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

public final class QuecWifiInputPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView connectText;

  @NonNull
  public final TextView titleText;

  private QuecWifiInputPopBinding(@NonNull LinearLayout rootView, @NonNull EditText passwordEdit,
      @NonNull ImageView closeIcon, @NonNull TextView connectText, @NonNull TextView titleText) {
    this.rootView = rootView;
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
   * The four lookups run in the order listed. Whichever one first returns null leaves its id in
   * id, and the thrown NullPointerException carries that id's resource name.
   */
  @NonNull
  public static QuecWifiInputPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      return new QuecWifiInputPopBinding((LinearLayout) rootView, passwordEdit, closeIcon,
          connectText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
