/*
 * Inflates the quec_personal_center_open_family_dialog layout and wraps it in an immutable object
 * holding direct references to its root RelativeLayout and seven child views. Both inflate
 * overloads end in bind, which looks up each child by ID in a fixed order and builds the object
 * only when every lookup succeeds. The first ID that resolves to no view stops the search, and its
 * resource name goes into a NullPointerException. Callers therefore get either a fully populated
 * binding or an exception, never a partial one.
 */
package com.galrenex.business.personal.center.databinding;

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

import com.galrenex.business.personal.center.R;

public final class QuecPersonalCenterOpenFamilyDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView quitButton;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView goFamilyText;

  @NonNull
  public final TextView learnMoreText;

  private QuecPersonalCenterOpenFamilyDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView image, @NonNull ImageView quitButton, @NonNull LinearLayout background,
      @NonNull RelativeLayout titleLayout, @NonNull TextView titleText,
      @NonNull TextView goFamilyText, @NonNull TextView learnMoreText) {
    this.rootView = rootView;
    this.image = image;
    this.quitButton = quitButton;
    this.background = background;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.goFamilyText = goFamilyText;
    this.learnMoreText = learnMoreText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecPersonalCenterOpenFamilyDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to build LayoutParams from,
    // and the inflated view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecPersonalCenterOpenFamilyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so inflate returns the new root rather than the parent,
    // which is what bind needs; the parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.quec_personal_center_open_family_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecPersonalCenterOpenFamilyDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves id naming the exact view that was
    // not found.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivQuit;
      ImageView quitButton = rootView.findViewById(id);
      if (quitButton == null) {
        break missingId;
      }

      id = R.id.llBackground;
      LinearLayout background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvGoFamily;
      TextView goFamilyText = rootView.findViewById(id);
      if (goFamilyText == null) {
        break missingId;
      }

      id = R.id.tvLearnMore;
      TextView learnMoreText = rootView.findViewById(id);
      if (learnMoreText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new QuecPersonalCenterOpenFamilyDialogBinding((RelativeLayout) rootView, image,
          quitButton, background, titleLayout, titleText, goFamilyText, learnMoreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
