/*
 * Holds typed references to the children of the quec_automate_effect_time layout so callers can
 * reach them without doing their own lookups. Either inflate method builds the view tree and
 * passes its root to bind. bind finds each required child by id and stops at the first one that is
 * absent; only when all are present does it call the private constructor to store them. The root
 * must be a LinearLayout, and every field is filled once and never changed, so a binding object is
 * either complete or never created. A missing child surfaces as a NullPointerException whose
 * message carries the resource name of the absent id.
 */
package com.galrenex.business.automate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.automate.R;

public final class QuecAutomateEffectTimeBinding implements ViewBinding {
  /**
   * The view bind was given, kept as a LinearLayout; it contains every child held in the public
   * fields below and is what getRoot hands out.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the child that bind found under the id of the same name. None can be
   * null, since bind throws before construction if any lookup fails, and all are final, so a
   * layout change needs a new binding rather than reassignment.
   */
  @NonNull
  public final TextView centerText;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArrowEffectTimeTypeDay;

  @NonNull
  public final ImageView ivArrowEffectTimeTypeNight;

  @NonNull
  public final ImageView ivArrowEndTime;

  @NonNull
  public final ImageView ivArrowStartTime;

  @NonNull
  public final ImageView ivEffectTimeTypeAll;

  @NonNull
  public final ImageView ivEffectTimeTypeDay;

  @NonNull
  public final ImageView ivEffectTimeTypeNight;

  @NonNull
  public final ImageView ivEffectTimeTypeSpecial;

  @NonNull
  public final RelativeLayout layEffectTimeTypeAll;

  @NonNull
  public final RelativeLayout layEffectTimeTypeDay;

  @NonNull
  public final RelativeLayout layEffectTimeTypeNight;

  @NonNull
  public final RelativeLayout layEffectTimeTypeSpecial;

  @NonNull
  public final RelativeLayout layEndTime;

  @NonNull
  public final RelativeLayout laySelectDate;

  @NonNull
  public final RelativeLayout layStartTime;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView textEffectTimeTypeDay;

  @NonNull
  public final TextView textEffectTimeTypeNight;

  @NonNull
  public final TextView tip1EffectTimeTypeDay;

  @NonNull
  public final TextView tip1EffectTimeTypeNight;

  @NonNull
  public final TextView tip2EffectTimeTypeDay;

  @NonNull
  public final TextView tip2EffectTimeTypeNight;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEffectTimeTypeSpecial;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Private so that bind is the only way to build an instance. The argument order must match the
   * call in bind exactly, because many parameters share a type and swapping two TextView arguments
   * would still compile while wiring a field to the wrong view.
   */
  private QuecAutomateEffectTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView centerText, @NonNull ImageView ivArrow,
      @NonNull ImageView ivArrowEffectTimeTypeDay, @NonNull ImageView ivArrowEffectTimeTypeNight,
      @NonNull ImageView ivArrowEndTime, @NonNull ImageView ivArrowStartTime,
      @NonNull ImageView ivEffectTimeTypeAll, @NonNull ImageView ivEffectTimeTypeDay,
      @NonNull ImageView ivEffectTimeTypeNight, @NonNull ImageView ivEffectTimeTypeSpecial,
      @NonNull RelativeLayout layEffectTimeTypeAll, @NonNull RelativeLayout layEffectTimeTypeDay,
      @NonNull RelativeLayout layEffectTimeTypeNight,
      @NonNull RelativeLayout layEffectTimeTypeSpecial, @NonNull RelativeLayout layEndTime,
      @NonNull RelativeLayout laySelectDate, @NonNull RelativeLayout layStartTime,
      @NonNull TextView leftText, @NonNull TextView rightText,
      @NonNull TextView textEffectTimeTypeDay, @NonNull TextView textEffectTimeTypeNight,
      @NonNull TextView tip1EffectTimeTypeDay, @NonNull TextView tip1EffectTimeTypeNight,
      @NonNull TextView tip2EffectTimeTypeDay, @NonNull TextView tip2EffectTimeTypeNight,
      @NonNull TextView tvDate, @NonNull TextView tvEffectTimeTypeSpecial,
      @NonNull TextView tvEndTime, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.centerText = centerText;
    this.ivArrow = ivArrow;
    this.ivArrowEffectTimeTypeDay = ivArrowEffectTimeTypeDay;
    this.ivArrowEffectTimeTypeNight = ivArrowEffectTimeTypeNight;
    this.ivArrowEndTime = ivArrowEndTime;
    this.ivArrowStartTime = ivArrowStartTime;
    this.ivEffectTimeTypeAll = ivEffectTimeTypeAll;
    this.ivEffectTimeTypeDay = ivEffectTimeTypeDay;
    this.ivEffectTimeTypeNight = ivEffectTimeTypeNight;
    this.ivEffectTimeTypeSpecial = ivEffectTimeTypeSpecial;
    this.layEffectTimeTypeAll = layEffectTimeTypeAll;
    this.layEffectTimeTypeDay = layEffectTimeTypeDay;
    this.layEffectTimeTypeNight = layEffectTimeTypeNight;
    this.layEffectTimeTypeSpecial = layEffectTimeTypeSpecial;
    this.layEndTime = layEndTime;
    this.laySelectDate = laySelectDate;
    this.layStartTime = layStartTime;
    this.leftText = leftText;
    this.rightText = rightText;
    this.textEffectTimeTypeDay = textEffectTimeTypeDay;
    this.textEffectTimeTypeNight = textEffectTimeTypeNight;
    this.tip1EffectTimeTypeDay = tip1EffectTimeTypeDay;
    this.tip1EffectTimeTypeNight = tip1EffectTimeTypeNight;
    this.tip2EffectTimeTypeDay = tip2EffectTimeTypeDay;
    this.tip2EffectTimeTypeNight = tip2EffectTimeTypeNight;
    this.tvDate = tvDate;
    this.tvEffectTimeTypeSpecial = tvEffectTimeTypeSpecial;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  /**
   * Returns the root as LinearLayout rather than View, so callers that need the concrete type skip
   * a cast; this is the view to place on screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching. With a null parent,
   * LayoutInflater cannot resolve the root's layout_ attributes against a container, so use the
   * longer form when a parent is known.
   */
  @NonNull
  public static QuecAutomateEffectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds it; attachToParent true requires
   * a non-null parent, since the root is added to it directly.
   */
  @NonNull
  public static QuecAutomateEffectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching so that inflate returns the new root rather than parent,
    // which is what bind needs; parent still supplies the layout parameters for the root.
    View root = inflater.inflate(R.layout.quec_automate_effect_time, parent, false);
    // Attaching by hand after inflation gives the same tree as inflating with attach set, while
    // keeping root pointing at the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child of rootView in a fixed order and builds the binding only if all
   * are found. Checks run in field order, so if both tvDate and tvEndTime are absent, the
   * exception names tvDate, the earlier check.
   */
  @NonNull
  public static QuecAutomateEffectTimeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Labelled block: each failed lookup breaks out of it, skipping the remaining lookups and the
    // return, and falls through to the throw below with id still set to the failed id.
    missingId: {
      id = R.id.centerText;
      // findViewById searches rootView and its descendants; a view with this id but another type
      // makes the cast throw ClassCastException instead of the missing-view error.
      TextView centerText = (TextView) rootView.findViewById(id);
      if (centerText == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = (ImageView) rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivArrowEffectTimeTypeDay;
      ImageView ivArrowEffectTimeTypeDay = (ImageView) rootView.findViewById(id);
      if (ivArrowEffectTimeTypeDay == null) {
        break missingId;
      }

      id = R.id.ivArrowEffectTimeTypeNight;
      ImageView ivArrowEffectTimeTypeNight = (ImageView) rootView.findViewById(id);
      if (ivArrowEffectTimeTypeNight == null) {
        break missingId;
      }

      id = R.id.ivArrowEndTime;
      ImageView ivArrowEndTime = (ImageView) rootView.findViewById(id);
      if (ivArrowEndTime == null) {
        break missingId;
      }

      id = R.id.ivArrowStartTime;
      ImageView ivArrowStartTime = (ImageView) rootView.findViewById(id);
      if (ivArrowStartTime == null) {
        break missingId;
      }

      id = R.id.ivEffectTimeTypeAll;
      ImageView ivEffectTimeTypeAll = (ImageView) rootView.findViewById(id);
      if (ivEffectTimeTypeAll == null) {
        break missingId;
      }

      id = R.id.ivEffectTimeTypeDay;
      ImageView ivEffectTimeTypeDay = (ImageView) rootView.findViewById(id);
      if (ivEffectTimeTypeDay == null) {
        break missingId;
      }

      id = R.id.ivEffectTimeTypeNight;
      ImageView ivEffectTimeTypeNight = (ImageView) rootView.findViewById(id);
      if (ivEffectTimeTypeNight == null) {
        break missingId;
      }

      id = R.id.ivEffectTimeTypeSpecial;
      ImageView ivEffectTimeTypeSpecial = (ImageView) rootView.findViewById(id);
      if (ivEffectTimeTypeSpecial == null) {
        break missingId;
      }

      id = R.id.layEffectTimeTypeAll;
      RelativeLayout layEffectTimeTypeAll = (RelativeLayout) rootView.findViewById(id);
      if (layEffectTimeTypeAll == null) {
        break missingId;
      }

      id = R.id.layEffectTimeTypeDay;
      RelativeLayout layEffectTimeTypeDay = (RelativeLayout) rootView.findViewById(id);
      if (layEffectTimeTypeDay == null) {
        break missingId;
      }

      id = R.id.layEffectTimeTypeNight;
      RelativeLayout layEffectTimeTypeNight = (RelativeLayout) rootView.findViewById(id);
      if (layEffectTimeTypeNight == null) {
        break missingId;
      }

      id = R.id.layEffectTimeTypeSpecial;
      RelativeLayout layEffectTimeTypeSpecial = (RelativeLayout) rootView.findViewById(id);
      if (layEffectTimeTypeSpecial == null) {
        break missingId;
      }

      id = R.id.layEndTime;
      RelativeLayout layEndTime = (RelativeLayout) rootView.findViewById(id);
      if (layEndTime == null) {
        break missingId;
      }

      id = R.id.laySelectDate;
      RelativeLayout laySelectDate = (RelativeLayout) rootView.findViewById(id);
      if (laySelectDate == null) {
        break missingId;
      }

      id = R.id.layStartTime;
      RelativeLayout layStartTime = (RelativeLayout) rootView.findViewById(id);
      if (layStartTime == null) {
        break missingId;
      }

      id = R.id.leftText;
      TextView leftText = (TextView) rootView.findViewById(id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.rightText;
      TextView rightText = (TextView) rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.textEffectTimeTypeDay;
      TextView textEffectTimeTypeDay = (TextView) rootView.findViewById(id);
      if (textEffectTimeTypeDay == null) {
        break missingId;
      }

      id = R.id.textEffectTimeTypeNight;
      TextView textEffectTimeTypeNight = (TextView) rootView.findViewById(id);
      if (textEffectTimeTypeNight == null) {
        break missingId;
      }

      id = R.id.tip1EffectTimeTypeDay;
      TextView tip1EffectTimeTypeDay = (TextView) rootView.findViewById(id);
      if (tip1EffectTimeTypeDay == null) {
        break missingId;
      }

      id = R.id.tip1EffectTimeTypeNight;
      TextView tip1EffectTimeTypeNight = (TextView) rootView.findViewById(id);
      if (tip1EffectTimeTypeNight == null) {
        break missingId;
      }

      id = R.id.tip2EffectTimeTypeDay;
      TextView tip2EffectTimeTypeDay = (TextView) rootView.findViewById(id);
      if (tip2EffectTimeTypeDay == null) {
        break missingId;
      }

      id = R.id.tip2EffectTimeTypeNight;
      TextView tip2EffectTimeTypeNight = (TextView) rootView.findViewById(id);
      if (tip2EffectTimeTypeNight == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvEffectTimeTypeSpecial;
      TextView tvEffectTimeTypeSpecial = (TextView) rootView.findViewById(id);
      if (tvEffectTimeTypeSpecial == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = (TextView) rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = (TextView) rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast of rootView to LinearLayout throws
      // ClassCastException if the root of the bound tree is another type.
      return new QuecAutomateEffectTimeBinding((LinearLayout) rootView, centerText, ivArrow,
          ivArrowEffectTimeTypeDay, ivArrowEffectTimeTypeNight, ivArrowEndTime, ivArrowStartTime,
          ivEffectTimeTypeAll, ivEffectTimeTypeDay, ivEffectTimeTypeNight, ivEffectTimeTypeSpecial,
          layEffectTimeTypeAll, layEffectTimeTypeDay, layEffectTimeTypeNight,
          layEffectTimeTypeSpecial, layEndTime, laySelectDate, layStartTime, leftText, rightText,
          textEffectTimeTypeDay, textEffectTimeTypeNight, tip1EffectTimeTypeDay,
          tip1EffectTimeTypeNight, tip2EffectTimeTypeDay, tip2EffectTimeTypeNight, tvDate,
          tvEffectTimeTypeSpecial, tvEndTime, tvStartTime);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry, so
    // the message ends in id/tvStartTime when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
