/*
 * Binds a popup layout that has a single TextView: bind finds tvSure under a LinearLayout root and
 * wraps both in an instance, read through getRoot and sureText.
 */
package com.galrenex.business.wifiSwitch.module.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.wifiSwitch.module.R;

public final class QuecWifiChangeFailurePopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sureText;

  private QuecWifiChangeFailurePopBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sureText) {
    this.rootView = rootView;
    this.sureText = sureText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecWifiChangeFailurePopBinding bind(@NonNull View rootView) {
    // With only one view to check, the lookup and the failure are written inline rather than in a
    // labeled block. A missing tvSure throws a NullPointerException naming that resource.
    int id = R.id.tvSure;
    TextView sureText = rootView.findViewById(id);
    if (sureText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new QuecWifiChangeFailurePopBinding((LinearLayout) rootView, sureText);
  }
}
