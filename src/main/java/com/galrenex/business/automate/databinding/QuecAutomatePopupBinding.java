/*
 * Binds a LinearLayout-rooted popup to typed references. bind finds a text view, two image views
 * and two linear layouts by id, in that order, then passes them with the cast root to the private
 * constructor, which stores them in final fields. getRoot returns the root, and the five children
 * are read directly from the public fields. Any absent id makes bind throw instead of returning a
 * binding.
 */
package com.galrenex.business.automate.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.automate.R;

public final class QuecAutomatePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView allSelectedText;

  @NonNull
  public final ImageView allSelectedIcon;

  @NonNull
  public final ImageView oneSelectedIcon;

  @NonNull
  public final LinearLayout meetAllLayout;

  @NonNull
  public final LinearLayout meetOneLayout;

  private QuecAutomatePopupBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView allSelectedText, @NonNull ImageView allSelectedIcon,
      @NonNull ImageView oneSelectedIcon, @NonNull LinearLayout meetAllLayout,
      @NonNull LinearLayout meetOneLayout) {
    this.rootLayout = rootLayout;
    this.allSelectedText = allSelectedText;
    this.allSelectedIcon = allSelectedIcon;
    this.oneSelectedIcon = oneSelectedIcon;
    this.meetAllLayout = meetAllLayout;
    this.meetOneLayout = meetOneLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static QuecAutomatePopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Each failed null check breaks out of this block, leaving id at the failing lookup; for
    // example, if llMeetAll is missing, the three earlier views were found and llMeetOne is never
    // searched.
    missingId: {
      id = R.id.allSelected;
      TextView allSelectedText = (TextView) rootView.findViewById(id);
      if (allSelectedText == null) {
        break missingId;
      }

      id = R.id.ivAllSelected;
      ImageView allSelectedIcon = (ImageView) rootView.findViewById(id);
      if (allSelectedIcon == null) {
        break missingId;
      }

      id = R.id.ivOneSelected;
      ImageView oneSelectedIcon = (ImageView) rootView.findViewById(id);
      if (oneSelectedIcon == null) {
        break missingId;
      }

      id = R.id.llMeetAll;
      LinearLayout meetAllLayout = (LinearLayout) rootView.findViewById(id);
      if (meetAllLayout == null) {
        break missingId;
      }

      id = R.id.llMeetOne;
      LinearLayout meetOneLayout = (LinearLayout) rootView.findViewById(id);
      if (meetOneLayout == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException at this point.
      return new QuecAutomatePopupBinding((LinearLayout) rootView, allSelectedText, allSelectedIcon,
          oneSelectedIcon, meetAllLayout, meetOneLayout);
    }
    // getResourceName turns the numeric id into its text name, for example
    // package:id/ivOneSelected, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
