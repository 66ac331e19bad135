/*
 * Binds a LinearLayout layout holding ImageView ivBack, LinearLayout llTimerDate, RelativeLayout
 * rlTitle, four TextViews and two WheelViews, wheelViewHour and wheelViewMinute. bind is the only
 * factory, so the caller supplies an already inflated tree. It resolves the nine children by id in
 * declaration order and throws naming the first one it cannot find.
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

public final class QuecAutoTimerSelectTimeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llTimerDate;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  /**
   * Filled from the view whose id is tv_line.
   */
  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WheelView wheelViewHour;

  @NonNull
  public final WheelView wheelViewMinute;

  private QuecAutoTimerSelectTimeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull LinearLayout llTimerDate,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvConfirm, @NonNull TextView tvContent,
      @NonNull TextView tvLine, @NonNull TextView tvTitle, @NonNull WheelView wheelViewHour,
      @NonNull WheelView wheelViewMinute) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llTimerDate = llTimerDate;
    this.rlTitle = rlTitle;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvLine = tvLine;
    this.tvTitle = tvTitle;
    this.wheelViewHour = wheelViewHour;
    this.wheelViewMinute = wheelViewMinute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Takes a view already inflated elsewhere; nothing in this method inflates or attaches a layout.
   */
  @NonNull
  public static QuecAutoTimerSelectTimeDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // A failed lookup breaks out with id naming that view. For example, a missing tvConfirm leaves
    // id = R.id.tvConfirm, and the views from tvContent onward are never searched.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llTimerDate;
      LinearLayout llTimerDate = rootView.findViewById(id);
      if (llTimerDate == null) {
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

      id = R.id.tv_line;
      TextView tvLine = rootView.findViewById(id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both wheels must exist. If only the minute wheel is absent, every earlier view has been
      // found and the error names wheelViewMinute.
      id = R.id.wheelViewHour;
      WheelView wheelViewHour = rootView.findViewById(id);
      if (wheelViewHour == null) {
        break missingId;
      }

      id = R.id.wheelViewMinute;
      WheelView wheelViewMinute = rootView.findViewById(id);
      if (wheelViewMinute == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Another type throws ClassCastException only after all
      // nine lookups succeed.
      return new QuecAutoTimerSelectTimeDialogBinding((LinearLayout) rootView, ivBack, llTimerDate,
          rlTitle, tvConfirm, tvContent, tvLine, tvTitle, wheelViewHour, wheelViewMinute);
    }
    // Resolves the stored id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
