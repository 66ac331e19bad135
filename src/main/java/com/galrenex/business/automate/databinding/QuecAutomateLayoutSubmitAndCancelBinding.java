/*
 * Binds a layout holding cancel and submit text views from an existing view. bind treats the root
 * itself as llbutton and looks up tvCancel then tvSubmit, throwing a NullPointerException that
 * names the first absent one.
 */
package com.galrenex.business.automate.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.automate.R;

public final class QuecAutomateLayoutSubmitAndCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, since bind assigns the root itself.
   */
  @NonNull
  public final LinearLayout llbutton;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSubmit;

  private QuecAutomateLayoutSubmitAndCancelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llbutton, @NonNull TextView tvCancel, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.llbutton = llbutton;
    this.tvCancel = tvCancel;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecAutomateLayoutSubmitAndCancelBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // No lookup or id assignment precedes this; the cast throws ClassCastException if the root
      // is not a LinearLayout, before any child is checked.
      LinearLayout llbutton = (LinearLayout) rootView;

      id = R.id.tvCancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = (TextView) rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new QuecAutomateLayoutSubmitAndCancelBinding((LinearLayout) rootView, llbutton,
          tvCancel, tvSubmit);
    }
    // Only reached after a break, so id always holds the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
