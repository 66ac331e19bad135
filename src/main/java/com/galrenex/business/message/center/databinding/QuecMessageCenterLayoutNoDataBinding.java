/*
 * Binds the no-data layout: its root LinearLayout is also exposed as layout, next to the tip text
 * view. bind throws when the tip view is absent.
 */
package com.galrenex.business.message.center.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.message.center.R;

public final class QuecMessageCenterLayoutNoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tipText;

  private QuecMessageCenterLayoutNoDataBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.layout = layout;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecMessageCenterLayoutNoDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root also serves as the layout field, so layout and getRoot return the same object; a
      // root that is not a LinearLayout throws ClassCastException.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.tvTip;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      return new QuecMessageCenterLayoutNoDataBinding((LinearLayout) rootView, layout, tipText);
    }
    // id still holds the tip text ID here, because that is the only lookup that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
