/*
 * Binds a LinearLayout root whose tvTip child is a TextView, and the root also serves as the
 * container field. bind finds tvTip under the given view and returns the binding, or throws naming
 * the missing id.
 */
package com.galrenex.business.automate.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.automate.R;

public final class QuecAutoLayoutNoLogDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvTip;

  private QuecAutoLayoutNoLogDataBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.container = container;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecAutoLayoutNoLogDataBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      // container is the root itself, not a child. A root of any other type fails here with
      // ClassCastException before tvTip is looked up.
      LinearLayout container = (LinearLayout) rootView;
      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new QuecAutoLayoutNoLogDataBinding((LinearLayout) rootView, container, tvTip);
    }
    // Reached only through the break above, with id still set to R.id.tvTip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
