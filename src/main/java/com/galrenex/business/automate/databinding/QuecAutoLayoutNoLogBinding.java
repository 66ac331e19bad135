/*
 * Binds a layout whose root LinearLayout doubles as the layout field and which needs one TextView
 * child. bind returns the holder or throws a NullPointerException naming the missing child.
 */
package com.galrenex.business.automate.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.automate.R;

public final class QuecAutoLayoutNoLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tip;

  private QuecAutoLayoutNoLogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout, @NonNull TextView tip) {
    this.rootView = rootView;
    this.layout = layout;
    this.tip = tip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecAutoLayoutNoLogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself becomes the layout field, so rootView and layout are the same object; the
      // cast runs before any lookup, so a root that is not a LinearLayout fails first with
      // ClassCastException.
      LinearLayout layout = (LinearLayout) rootView;

      // The field is called tip, but the resource id looked up is tvTip.
      id = R.id.tvTip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      return new QuecAutoLayoutNoLogBinding((LinearLayout) rootView, layout, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
