/*
 * Holds typed references to the views of a guide screen whose root is a ConstraintLayout, so
 * callers can reach them without doing their own lookups. The only way to build one is bind: it
 * casts the given root, looks up eight child views by id in a fixed order, and passes them with
 * the root to the private constructor. The root is stored twice, as rootView for getRoot and as
 * guideLayout. Every field is final and set once, so an instance keeps pointing at the view tree
 * it was bound to.
 */
package com.galrenex.business.device.list.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.device.list.R;

public final class QuecNewGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout guideLayout;

  @NonNull
  public final ConstraintLayout appIntroLayout;

  @NonNull
  public final ConstraintLayout homeIntroLayout;

  @NonNull
  public final ConstraintLayout threeItemLayout;

  @NonNull
  public final Guideline listGuideline;

  @NonNull
  public final TextView guideTitleText;

  @NonNull
  public final TextView homeIntroTitleText;

  @NonNull
  public final TextView homeIntroTitleThreeText;

  @NonNull
  public final TextView introTitleText;

  /**
   * Takes views that are already resolved and does no lookups or null checks of its own, which is
   * why only bind calls it.
   */
  private QuecNewGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout guideLayout, @NonNull ConstraintLayout appIntroLayout,
      @NonNull ConstraintLayout homeIntroLayout, @NonNull ConstraintLayout threeItemLayout,
      @NonNull Guideline listGuideline, @NonNull TextView guideTitleText,
      @NonNull TextView homeIntroTitleText, @NonNull TextView homeIntroTitleThreeText,
      @NonNull TextView introTitleText) {
    this.rootView = rootView;
    this.guideLayout = guideLayout;
    this.appIntroLayout = appIntroLayout;
    this.homeIntroLayout = homeIntroLayout;
    this.threeItemLayout = threeItemLayout;
    this.listGuideline = listGuideline;
    this.guideTitleText = guideTitleText;
    this.homeIntroTitleText = homeIntroTitleText;
    this.homeIntroTitleThreeText = homeIntroTitleThreeText;
    this.introTitleText = introTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecNewGuideBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so when a lookup returns null the code
    // after the block can name exactly that view.
    int id;
    // Each failed lookup breaks out of this labeled block, and only a full set of non-null views
    // reaches the return inside it. The checks run in field order, so if several views are absent
    // the error names the first one checked, with cl_item_app_intro checked before the rest.
    missingId: {
      // The root itself serves as the guide layout. The cast throws ClassCastException before any
      // lookup if a view of another type is passed.
      ConstraintLayout guideLayout = (ConstraintLayout) rootView;

      id = R.id.cl_item_app_intro;
      ConstraintLayout appIntroLayout = rootView.findViewById(id);
      if (appIntroLayout == null) {
        break missingId;
      }

      id = R.id.cl_item_home_intro;
      ConstraintLayout homeIntroLayout = rootView.findViewById(id);
      if (homeIntroLayout == null) {
        break missingId;
      }

      id = R.id.cl_item_three;
      ConstraintLayout threeItemLayout = rootView.findViewById(id);
      if (threeItemLayout == null) {
        break missingId;
      }

      id = R.id.quec_device_listGuideline2;
      Guideline listGuideline = rootView.findViewById(id);
      if (listGuideline == null) {
        break missingId;
      }

      id = R.id.tv_guide_title;
      TextView guideTitleText = rootView.findViewById(id);
      if (guideTitleText == null) {
        break missingId;
      }

      id = R.id.tv_home_intro_title;
      TextView homeIntroTitleText = rootView.findViewById(id);
      if (homeIntroTitleText == null) {
        break missingId;
      }

      id = R.id.tv_home_intro_title_three;
      TextView homeIntroTitleThreeText = rootView.findViewById(id);
      if (homeIntroTitleThreeText == null) {
        break missingId;
      }

      id = R.id.tv_intro_title;
      TextView introTitleText = rootView.findViewById(id);
      if (introTitleText == null) {
        break missingId;
      }

      return new QuecNewGuideBinding((ConstraintLayout) rootView, guideLayout, appIntroLayout,
          homeIntroLayout, threeItemLayout, listGuideline, guideTitleText, homeIntroTitleText,
          homeIntroTitleThreeText, introTitleText);
    }
    // Reached only after a break. getResourceName turns the int id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
