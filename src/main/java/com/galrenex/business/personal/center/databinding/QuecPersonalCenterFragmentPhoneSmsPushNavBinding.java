/*
 * Binds the views of the quec_personal_center_fragment_phone_sms_push_nav layout to typed final
 * fields. Both inflate overloads inflate that layout and pass its root to bind. bind looks up 14
 * views in a fixed order (five ConstraintLayouts, four ImageViews, a Space and four TextViews) and
 * builds the instance only when every lookup succeeds. A null lookup ends the search at once, and
 * bind throws a NullPointerException carrying the missing view's resource name. getRoot returns
 * the LinearLayout the instance was bound to.
 */
package com.galrenex.business.personal.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.personal.center.R;

public final class QuecPersonalCenterFragmentPhoneSmsPushNavBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to LinearLayout there only after all lookups succeed, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public view fields are assigned once by the constructor, and because bind builds only after
   * every lookup is non-null, none is null on an instance.
   */
  @NonNull
  public final ConstraintLayout clLongPhonePush;

  @NonNull
  public final ConstraintLayout clLongSmsPush;

  @NonNull
  public final ConstraintLayout clPhoneAndSmsPush;

  @NonNull
  public final ConstraintLayout clShortPhonePush;

  @NonNull
  public final ConstraintLayout clShortSmsPush;

  @NonNull
  public final ImageView ivLongPhonePushBg;

  @NonNull
  public final ImageView ivLongSmsPushBg;

  @NonNull
  public final ImageView ivShortPhonePushBg;

  @NonNull
  public final ImageView ivShortSmsPushBg;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSinglePhone;

  @NonNull
  public final TextView tvSingleSms;

  @NonNull
  public final TextView tvSms;

  /**
   * Private, so bind is the only way to build an instance; it stores its arguments without checks
   * of its own.
   */
  private QuecPersonalCenterFragmentPhoneSmsPushNavBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clLongPhonePush, @NonNull ConstraintLayout clLongSmsPush,
      @NonNull ConstraintLayout clPhoneAndSmsPush, @NonNull ConstraintLayout clShortPhonePush,
      @NonNull ConstraintLayout clShortSmsPush, @NonNull ImageView ivLongPhonePushBg,
      @NonNull ImageView ivLongSmsPushBg, @NonNull ImageView ivShortPhonePushBg,
      @NonNull ImageView ivShortSmsPushBg, @NonNull Space space, @NonNull TextView tvPhone,
      @NonNull TextView tvSinglePhone, @NonNull TextView tvSingleSms, @NonNull TextView tvSms) {
    this.rootView = rootView;
    this.clLongPhonePush = clLongPhonePush;
    this.clLongSmsPush = clLongSmsPush;
    this.clPhoneAndSmsPush = clPhoneAndSmsPush;
    this.clShortPhonePush = clShortPhonePush;
    this.clShortSmsPush = clShortSmsPush;
    this.ivLongPhonePushBg = ivLongPhonePushBg;
    this.ivLongSmsPushBg = ivLongSmsPushBg;
    this.ivShortPhonePushBg = ivShortPhonePushBg;
    this.ivShortSmsPushBg = ivShortSmsPushBg;
    this.space = space;
    this.tvPhone = tvPhone;
    this.tvSinglePhone = tvSinglePhone;
    this.tvSingleSms = tvSingleSms;
    this.tvSms = tvSms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecPersonalCenterFragmentPhoneSmsPushNavBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecPersonalCenterFragmentPhoneSmsPushNavBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the root is inflated unattached and
    // then added with addView on that parent.
    View root = inflater.inflate(R.layout.quec_personal_center_fragment_phone_sms_push_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already placed in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static QuecPersonalCenterFragmentPhoneSmsPushNavBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path after the block knows which id failed.
    int id;
    missingId: {
      // Order is fixed and the first null stops the search. Example: a layout with all five
      // ConstraintLayouts but no iv_long_phone_push_bg breaks at that lookup with id equal to
      // R.id.iv_long_phone_push_bg, and the later views are never searched.
      id = R.id.cl_long_phone_push;
      ConstraintLayout clLongPhonePush = rootView.findViewById(id);
      if (clLongPhonePush == null) {
        break missingId;
      }

      id = R.id.cl_long_sms_push;
      ConstraintLayout clLongSmsPush = rootView.findViewById(id);
      if (clLongSmsPush == null) {
        break missingId;
      }

      id = R.id.cl_phone_and_sms_push;
      ConstraintLayout clPhoneAndSmsPush = rootView.findViewById(id);
      if (clPhoneAndSmsPush == null) {
        break missingId;
      }

      id = R.id.cl_short_phone_push;
      ConstraintLayout clShortPhonePush = rootView.findViewById(id);
      if (clShortPhonePush == null) {
        break missingId;
      }

      id = R.id.cl_short_sms_push;
      ConstraintLayout clShortSmsPush = rootView.findViewById(id);
      if (clShortSmsPush == null) {
        break missingId;
      }

      id = R.id.iv_long_phone_push_bg;
      ImageView ivLongPhonePushBg = rootView.findViewById(id);
      if (ivLongPhonePushBg == null) {
        break missingId;
      }

      id = R.id.iv_long_sms_push_bg;
      ImageView ivLongSmsPushBg = rootView.findViewById(id);
      if (ivLongSmsPushBg == null) {
        break missingId;
      }

      id = R.id.iv_short_phone_push_bg;
      ImageView ivShortPhonePushBg = rootView.findViewById(id);
      if (ivShortPhonePushBg == null) {
        break missingId;
      }

      id = R.id.iv_short_sms_push_bg;
      ImageView ivShortSmsPushBg = rootView.findViewById(id);
      if (ivShortSmsPushBg == null) {
        break missingId;
      }

      id = R.id.space;
      // Assigned to android.widget.Space, so the view with this id must be a Space or the generic
      // findViewById cast fails with ClassCastException.
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_single_phone;
      TextView tvSinglePhone = rootView.findViewById(id);
      if (tvSinglePhone == null) {
        break missingId;
      }

      id = R.id.tv_single_sms;
      TextView tvSingleSms = rootView.findViewById(id);
      if (tvSingleSms == null) {
        break missingId;
      }

      id = R.id.tv_sms;
      TextView tvSms = rootView.findViewById(id);
      if (tvSms == null) {
        break missingId;
      }

      // Reached only when all 14 views were found; the root must itself be a LinearLayout for the
      // cast.
      return new QuecPersonalCenterFragmentPhoneSmsPushNavBinding((LinearLayout) rootView,
          clLongPhonePush, clLongSmsPush, clPhoneAndSmsPush, clShortPhonePush, clShortSmsPush,
          ivLongPhonePushBg, ivLongSmsPushBg, ivShortPhonePushBg, ivShortSmsPushBg, space, tvPhone,
          tvSinglePhone, tvSingleSms, tvSms);
    }
    // Maps the failed id to its package:type/entry resource name so the error message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
