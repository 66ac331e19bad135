/*
 * Gives typed access to the nine id-bearing views of the single-version screen layout. inflate
 * builds the layout and hands its top view to bind, which looks up each view by id and creates an
 * instance only when every lookup succeeds. The first missing id stops the lookups and is reported
 * by name in a NullPointerException.
 */
package com.galrenex.business.ota.upgrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;
import com.galrenex.basic.ui.titlebar.QuecTitleBar;
import com.galrenex.basic.ui.views.QuecErrorView;
import com.galrenex.business.ota.upgrade.R;

public final class QuecOtaUpgradeActivitySingleVersionBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts the view it receives to
   * ConstraintLayout, so any other top element type throws a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final QuecErrorView errorView;

  @NonNull
  public final ImageView imgUpgradeTick;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final QuecTitleBar titleBar;

  /**
   * Must be a ShapeTextView or subclass in the layout, or the assignment in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final ShapeTextView tvUpgradedContent;

  @NonNull
  public final TextView tvUpgradedTips;

  @NonNull
  public final View viewGradedBottom;

  @NonNull
  public final View viewUpgraded;

  /**
   * Private, so only bind creates instances, and it does so only with views already checked for
   * null.
   */
  private QuecOtaUpgradeActivitySingleVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull QuecErrorView errorView,
      @NonNull ImageView imgUpgradeTick, @NonNull NestedScrollView nsvContent,
      @NonNull QuecTitleBar titleBar, @NonNull ShapeTextView tvUpgradedContent,
      @NonNull TextView tvUpgradedTips, @NonNull View viewGradedBottom, @NonNull View viewUpgraded) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.errorView = errorView;
    this.imgUpgradeTick = imgUpgradeTick;
    this.nsvContent = nsvContent;
    this.titleBar = titleBar;
    this.tvUpgradedContent = tvUpgradedContent;
    this.tvUpgradedTips = tvUpgradedTips;
    this.viewGradedBottom = viewGradedBottom;
    this.viewUpgraded = viewUpgraded;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecOtaUpgradeActivitySingleVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecOtaUpgradeActivitySingleVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout's own top view rather than the
    // parent; attaching is done by hand just after, and a null parent there throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.quec_ota_upgrade_activity_single_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecOtaUpgradeActivitySingleVersionBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so on failure it holds the id that was not found.
    int id;
    // Any null lookup breaks out of this block to the throw below; success returns from inside, so
    // the throw runs only on failure.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.error_view;
      QuecErrorView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.img_upgrade_tick;
      ImageView imgUpgradeTick = rootView.findViewById(id);
      if (imgUpgradeTick == null) {
        break missingId;
      }

      id = R.id.nsv_content;
      NestedScrollView nsvContent = rootView.findViewById(id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.title_bar;
      QuecTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Checks run in a fixed order and stop at the first miss, so with both this id and
      // tv_upgraded_tips absent, only tv_upgraded_content is reported.
      id = R.id.tv_upgraded_content;
      ShapeTextView tvUpgradedContent = rootView.findViewById(id);
      if (tvUpgradedContent == null) {
        break missingId;
      }

      id = R.id.tv_upgraded_tips;
      TextView tvUpgradedTips = rootView.findViewById(id);
      if (tvUpgradedTips == null) {
        break missingId;
      }

      id = R.id.view_graded_bottom;
      View viewGradedBottom = rootView.findViewById(id);
      if (viewGradedBottom == null) {
        break missingId;
      }

      id = R.id.view_upgraded;
      View viewUpgraded = rootView.findViewById(id);
      if (viewUpgraded == null) {
        break missingId;
      }

      return new QuecOtaUpgradeActivitySingleVersionBinding((ConstraintLayout) rootView, clContent,
          errorView, imgUpgradeTick, nsvContent, titleBar, tvUpgradedContent, tvUpgradedTips,
          viewGradedBottom, viewUpgraded);
    }
    // Converts the numeric id to its readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
