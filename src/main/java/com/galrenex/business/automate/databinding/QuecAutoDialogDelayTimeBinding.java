/*
 * Binds the delay-time dialog layout, whose children include two WheelView pickers from the
 * contrarywind library. bind looks up seven required views under a LinearLayout root in
 * declaration order and, when all are present, passes them to the private constructor; the first
 * missing id is named in a NullPointerException and no partial binding is returned. Fields are
 * final, so a binding keeps the same view references for its lifetime.
 */
package com.galrenex.business.automate.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.galrenex.business.automate.R;

public final class QuecAutoDialogDelayTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * A library WheelView, so the layout must declare that class or a subclass under this id, or the
   * typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final WheelView wheelViewMin;

  @NonNull
  public final WheelView wheelViewSecond;

  private QuecAutoDialogDelayTimeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull RelativeLayout rlTitle, @NonNull TextView tvConfirm,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull WheelView wheelViewMin,
      @NonNull WheelView wheelViewSecond) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rlTitle = rlTitle;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.wheelViewMin = wheelViewMin;
    this.wheelViewSecond = wheelViewSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecAutoDialogDelayTimeBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out here with id naming that view, which skips the return
    // below.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wheelViewMin;
      WheelView wheelViewMin = rootView.findViewById(id);
      if (wheelViewMin == null) {
        break missingId;
      }

      id = R.id.wheelViewSecond;
      WheelView wheelViewSecond = rootView.findViewById(id);
      if (wheelViewSecond == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, so a different root type is detected only after all
      // seven children are found.
      return new QuecAutoDialogDelayTimeBinding((LinearLayout) rootView, ivBack, rlTitle, tvConfirm,
          tvContent, tvTitle, wheelViewMin, wheelViewSecond);
    }
    // Turns the int id into its resource name so the message identifies the missing view rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
