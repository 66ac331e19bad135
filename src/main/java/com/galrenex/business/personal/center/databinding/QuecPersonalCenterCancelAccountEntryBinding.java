/*
 * Binds the cancel-account entry layout to typed, non-null view fields so callers avoid repeated
 * lookups. Both inflate overloads end in bind, and bind can also be handed an already inflated
 * tree. The holder is only built after bind has resolved every required view under the root. If
 * any view is absent, no instance is made and an exception is thrown instead.
 */
package com.galrenex.business.personal.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrenex.basic.ui.titlebar.QuecTitleBar;
import com.galrenex.business.personal.center.R;

/**
 * Every public field is final and set once in the private constructor, so a kept binding always
 * points at the same view objects.
 */
public final class QuecPersonalCenterCancelAccountEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button sureButton;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView arrowOneIcon;

  @NonNull
  public final ImageView arrowTwoIcon;

  @NonNull
  public final RelativeLayout selectOneLayout;

  @NonNull
  public final RelativeLayout selectTwoLayout;

  @NonNull
  public final QuecTitleBar titleBar;

  /**
   * Arguments are positional, and the two ImageView and two RelativeLayout parameters share types,
   * so swapping them in the call from bind would still compile but wire the wrong views.
   */
  private QuecPersonalCenterCancelAccountEntryBinding(@NonNull LinearLayout rootView,
      @NonNull Button sureButton, @NonNull ImageView arrowOneIcon,
      @NonNull ImageView arrowTwoIcon, @NonNull RelativeLayout selectOneLayout,
      @NonNull RelativeLayout selectTwoLayout, @NonNull QuecTitleBar titleBar,
      @NonNull TextView dateText) {
    this.rootView = rootView;
    this.sureButton = sureButton;
    this.arrowOneIcon = arrowOneIcon;
    this.arrowTwoIcon = arrowTwoIcon;
    this.selectOneLayout = selectOneLayout;
    this.selectTwoLayout = selectTwoLayout;
    this.titleBar = titleBar;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecPersonalCenterCancelAccountEntryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecPersonalCenterCancelAccountEntryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root element's layout parameters resolve against it.
    // Attaching is left to the next step, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.quec_personal_center_cancel_account_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecPersonalCenterCancelAccountEntryBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.btSure;
      Button sureButton = rootView.findViewById(id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow_one;
      ImageView arrowOneIcon = rootView.findViewById(id);
      if (arrowOneIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow_two;
      ImageView arrowTwoIcon = rootView.findViewById(id);
      if (arrowTwoIcon == null) {
        break missingId;
      }

      id = R.id.rl_select_one;
      RelativeLayout selectOneLayout = rootView.findViewById(id);
      if (selectOneLayout == null) {
        break missingId;
      }

      id = R.id.rl_select_two;
      RelativeLayout selectTwoLayout = rootView.findViewById(id);
      if (selectTwoLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      QuecTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      // The cast needs the given root itself to be a LinearLayout. Any other root type throws
      // ClassCastException even when every child was found.
      return new QuecPersonalCenterCancelAccountEntryBinding((LinearLayout) rootView, sureButton,
          arrowOneIcon, arrowTwoIcon, selectOneLayout, selectTwoLayout, titleBar, dateText);
    }
    // At this point id still holds the last ID tried. For example, with btSure found but
    // iv_right_arrow_one absent, the message carries the resource name of iv_right_arrow_one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
