/*
 * Binds the condition pop-up layout to typed fields. bind fetches twelve required children from
 * the given root by id, in the order the fields are declared, and constructs the holder only when
 * every one is present; the first absent id ends the search and is reported in a
 * NullPointerException. getRoot returns the root view given to bind.
 */
package com.galrenex.business.automate.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.automate.R;

public final class QuecAutoConditionPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout clDevice;

  /**
   * Unlike clDevice, this container is typed as ConstraintLayout, so the layout must give this id
   * that class or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clTimer;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivRightArrow1;

  @NonNull
  public final ImageView ivTimer;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvDeviceTip;

  @NonNull
  public final TextView tvTimeTip;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTitle;

  private QuecAutoConditionPopBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout clDevice, @NonNull ConstraintLayout clTimer,
      @NonNull ImageView ivArrow, @NonNull ImageView ivDevice, @NonNull ImageView ivRightArrow1,
      @NonNull ImageView ivTimer, @NonNull TextView tvCancel, @NonNull TextView tvDevice,
      @NonNull TextView tvDeviceTip, @NonNull TextView tvTimeTip, @NonNull TextView tvTimer,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clDevice = clDevice;
    this.clTimer = clTimer;
    this.ivArrow = ivArrow;
    this.ivDevice = ivDevice;
    this.ivRightArrow1 = ivRightArrow1;
    this.ivTimer = ivTimer;
    this.tvCancel = tvCancel;
    this.tvDevice = tvDevice;
    this.tvDeviceTip = tvDeviceTip;
    this.tvTimeTip = tvTimeTip;
    this.tvTimer = tvTimer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecAutoConditionPopBinding bind(@NonNull View rootView) {
    // Updated before each lookup; when a lookup returns null and breaks out, it is left pointing
    // at the missing view's id.
    int id;
    // Breaking this labeled block is the only way control reaches the code after it, so the
    // exception lines run only when a required view is absent.
    missingId: {
      id = R.id.clDevice;
      RelativeLayout clDevice = rootView.findViewById(id);
      if (clDevice == null) {
        break missingId;
      }

      id = R.id.clTimer;
      ConstraintLayout clTimer = rootView.findViewById(id);
      if (clTimer == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivDevice;
      ImageView ivDevice = rootView.findViewById(id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.ivRightArrow1;
      ImageView ivRightArrow1 = rootView.findViewById(id);
      if (ivRightArrow1 == null) {
        break missingId;
      }

      id = R.id.ivTimer;
      ImageView ivTimer = rootView.findViewById(id);
      if (ivTimer == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDevice;
      TextView tvDevice = rootView.findViewById(id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tvDeviceTip;
      TextView tvDeviceTip = rootView.findViewById(id);
      if (tvDeviceTip == null) {
        break missingId;
      }

      id = R.id.tvTimeTip;
      TextView tvTimeTip = rootView.findViewById(id);
      if (tvTimeTip == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout is the last step, so a complete set of children inside a
      // root of another type still ends in ClassCastException rather than the missing-view error.
      return new QuecAutoConditionPopBinding((LinearLayout) rootView, clDevice, clTimer, ivArrow,
          ivDevice, ivRightArrow1, ivTimer, tvCancel, tvDevice, tvDeviceTip, tvTimeTip, tvTimer,
          tvTitle);
    }
    // getResourceName turns the int id into a readable package:type/entry string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
