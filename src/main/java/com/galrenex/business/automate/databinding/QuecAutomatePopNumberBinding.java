/*
 * Binds a popup layout rooted at a ConstraintLayout to typed references. bind looks up twelve
 * children by id, among them a TickSeekBar, two image views and several text views, and passes
 * them with the root to the private constructor. The submit/cancel child is wrapped in its own
 * binding before the later lookups continue. Every field is final and set once, and the root is
 * exposed twice, through getRoot and as contentLayout. A missing child ends bind with an exception
 * naming it, so no partly bound object is returned.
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
import com.warkiz.tickseekbar.TickSeekBar;

public final class QuecAutomatePopNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final ImageView reduceImage;

  @NonNull
  public final LinearLayout compareLayout;

  @NonNull
  public final RelativeLayout titleBar;

  /**
   * Holds the same instance that getRoot returns, because bind passes the root view for both
   * constructor arguments; a change made through either reference affects one view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The view under the seekbar id must really be a TickSeekBar, otherwise the cast in bind throws
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final TickSeekBar seekBar;

  @NonNull
  public final QuecAutomateLayoutSubmitAndCancelBinding submitCancel;

  @NonNull
  public final TextView clearText;

  @NonNull
  public final TextView equalText;

  @NonNull
  public final TextView greaterText;

  @NonNull
  public final TextView lessText;

  @NonNull
  public final TextView seekBarNumText;

  @NonNull
  public final TextView titleText;

  private QuecAutomatePopNumberBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView addImage, @NonNull ImageView reduceImage,
      @NonNull LinearLayout compareLayout, @NonNull RelativeLayout titleBar,
      @NonNull ConstraintLayout contentLayout, @NonNull TickSeekBar seekBar,
      @NonNull QuecAutomateLayoutSubmitAndCancelBinding submitCancel,
      @NonNull TextView clearText, @NonNull TextView equalText, @NonNull TextView greaterText,
      @NonNull TextView lessText, @NonNull TextView seekBarNumText, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.addImage = addImage;
    this.reduceImage = reduceImage;
    this.compareLayout = compareLayout;
    this.titleBar = titleBar;
    this.contentLayout = contentLayout;
    this.seekBar = seekBar;
    this.submitCancel = submitCancel;
    this.clearText = clearText;
    this.equalText = equalText;
    this.greaterText = greaterText;
    this.lessText = lessText;
    this.seekBarNumText = seekBarNumText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static QuecAutomatePopNumberBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The ids are tried in the order below and the first null breaks out, so only the first absent
    // view is reported even when several are missing.
    missingId: {
      id = R.id.img_add;
      ImageView addImage = (ImageView) rootView.findViewById(id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.img_reduce;
      ImageView reduceImage = (ImageView) rootView.findViewById(id);
      if (reduceImage == null) {
        break missingId;
      }

      id = R.id.llCompare;
      LinearLayout compareLayout = (LinearLayout) rootView.findViewById(id);
      if (compareLayout == null) {
        break missingId;
      }

      // Right after this lookup the root is cast to ConstraintLayout, so a wrong root type throws
      // ClassCastException only when the first four children were found; if one of them is
      // missing, the missing-view exception is thrown first.
      id = R.id.rlTitleBar;
      RelativeLayout titleBar = (RelativeLayout) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The root view itself is also exposed as the content layout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.seekbar;
      TickSeekBar seekBar = (TickSeekBar) rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.submit_cancel;
      View submitCancel = rootView.findViewById(id);
      if (submitCancel == null) {
        break missingId;
      }
      // The nested binding is created before tvClear and the later text views are checked, so its
      // own lookups run first.
      QuecAutomateLayoutSubmitAndCancelBinding binding_submitCancel = QuecAutomateLayoutSubmitAndCancelBinding.bind(submitCancel);

      id = R.id.tvClear;
      TextView clearText = (TextView) rootView.findViewById(id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.tvEqual;
      TextView equalText = (TextView) rootView.findViewById(id);
      if (equalText == null) {
        break missingId;
      }

      id = R.id.tvGreater;
      TextView greaterText = (TextView) rootView.findViewById(id);
      if (greaterText == null) {
        break missingId;
      }

      id = R.id.tvLess;
      TextView lessText = (TextView) rootView.findViewById(id);
      if (lessText == null) {
        break missingId;
      }

      id = R.id.tv_seekbar_num;
      TextView seekBarNumText = (TextView) rootView.findViewById(id);
      if (seekBarNumText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast again for the root field; this cannot fail here, since the same cast
      // already succeeded for contentLayout.
      return new QuecAutomatePopNumberBinding((ConstraintLayout) rootView, addImage, reduceImage,
          compareLayout, titleBar, contentLayout, seekBar, binding_submitCancel, clearText,
          equalText, greaterText, lessText, seekBarNumText, titleText);
    }
    // Example: if tvLess is absent, id still equals R.id.tvLess here, and the message becomes the
    // fixed prefix followed by its resource name in package:id/tvLess form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
