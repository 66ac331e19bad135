/*
 * Wraps the single-upgrade screen layout so callers reach its twenty-one id-bearing views through
 * typed final fields instead of repeated lookups. An instance comes from inflate, which builds the
 * layout and passes its top view to bind, or from bind directly on a tree the caller already has.
 * bind resolves every id in a fixed order and calls the private constructor only after all are
 * found, so a constructed instance never holds a null field. The first id with no matching view
 * ends the lookups and raises a NullPointerException naming that id.
 */
package com.galrenex.business.ota.upgrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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

public final class QuecOtaUpgradeActivitySingleUpgradeBinding implements ViewBinding {
  /**
   * Top view of the layout, reachable from outside only through getRoot; bind casts the view it
   * receives to ConstraintLayout, so a layout whose top element is another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final QuecErrorView errorView;

  @NonNull
  public final ImageView imgAutoUpgrade;

  @NonNull
  public final ImageView imgUpgradeTick;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final QuecTitleBar titleBar;

  @NonNull
  public final TextView tvAutoTips;

  @NonNull
  public final TextView tvAutoWarn;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvUpgradeContent;

  /**
   * Declared as ShapeTextView rather than TextView, so the view with this id must be that class or
   * a subclass; otherwise the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ShapeTextView tvUpgradedContent;

  @NonNull
  public final TextView tvUpgradedTips;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVersionTips;

  @NonNull
  public final View viewAutoUpgrade;

  @NonNull
  public final View viewGradedBottom;

  @NonNull
  public final View viewTopLine;

  @NonNull
  public final View viewUpgraded;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null;
   * each argument is stored unchanged in the field of the same name.
   */
  private QuecOtaUpgradeActivitySingleUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clInfo,
      @NonNull QuecErrorView errorView, @NonNull ImageView imgAutoUpgrade,
      @NonNull ImageView imgUpgradeTick, @NonNull NestedScrollView nsvContent,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlProgress,
      @NonNull QuecTitleBar titleBar, @NonNull TextView tvAutoTips, @NonNull TextView tvAutoWarn,
      @NonNull TextView tvProgress, @NonNull TextView tvUpgradeContent,
      @NonNull ShapeTextView tvUpgradedContent, @NonNull TextView tvUpgradedTips,
      @NonNull TextView tvVersion, @NonNull TextView tvVersionTips, @NonNull View viewAutoUpgrade,
      @NonNull View viewGradedBottom, @NonNull View viewTopLine, @NonNull View viewUpgraded) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clInfo = clInfo;
    this.errorView = errorView;
    this.imgAutoUpgrade = imgAutoUpgrade;
    this.imgUpgradeTick = imgUpgradeTick;
    this.nsvContent = nsvContent;
    this.progressBar = progressBar;
    this.rlProgress = rlProgress;
    this.titleBar = titleBar;
    this.tvAutoTips = tvAutoTips;
    this.tvAutoWarn = tvAutoWarn;
    this.tvProgress = tvProgress;
    this.tvUpgradeContent = tvUpgradeContent;
    this.tvUpgradedContent = tvUpgradedContent;
    this.tvUpgradedTips = tvUpgradedTips;
    this.tvVersion = tvVersion;
    this.tvVersionTips = tvVersionTips;
    this.viewAutoUpgrade = viewAutoUpgrade;
    this.viewGradedBottom = viewGradedBottom;
    this.viewTopLine = viewTopLine;
    this.viewUpgraded = viewUpgraded;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecOtaUpgradeActivitySingleUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecOtaUpgradeActivitySingleUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because LayoutInflater returns the parent rather
    // than the new view when asked to attach, and bind needs the layout's own top view; the parent
    // is still passed so the top view gets layout parameters suited to it.
    View root = inflater.inflate(R.layout.quec_ota_upgrade_activity_single_upgrade, parent, false);
    // When attachToParent is true, parent is dereferenced here, so a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecOtaUpgradeActivitySingleUpgradeBinding bind(@NonNull View rootView) {
    // Set before each findViewById call, so after a break it still holds the id that failed, which
    // the error path below reports.
    int id;
    // Every failed lookup breaks out of this labeled block, and the success path returns from
    // inside it, so the code after the block runs only on failure.
    missingId: {
      id = R.id.cl_content;
      // findViewById searches rootView and its descendants; null means no view in that tree
      // carries this id.
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      // Lookups stop at the first miss, so if both cl_info and error_view are absent, only cl_info
      // is reported.
      id = R.id.cl_info;
      ConstraintLayout clInfo = rootView.findViewById(id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.error_view;
      QuecErrorView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.img_auto_upgrade;
      ImageView imgAutoUpgrade = rootView.findViewById(id);
      if (imgAutoUpgrade == null) {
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

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_progress;
      RelativeLayout rlProgress = rootView.findViewById(id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.title_bar;
      QuecTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_auto_tips;
      TextView tvAutoTips = rootView.findViewById(id);
      if (tvAutoTips == null) {
        break missingId;
      }

      id = R.id.tv_auto_warn;
      TextView tvAutoWarn = rootView.findViewById(id);
      if (tvAutoWarn == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_content;
      TextView tvUpgradeContent = rootView.findViewById(id);
      if (tvUpgradeContent == null) {
        break missingId;
      }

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

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_version_tips;
      TextView tvVersionTips = rootView.findViewById(id);
      if (tvVersionTips == null) {
        break missingId;
      }

      id = R.id.view_auto_upgrade;
      View viewAutoUpgrade = rootView.findViewById(id);
      if (viewAutoUpgrade == null) {
        break missingId;
      }

      id = R.id.view_graded_bottom;
      View viewGradedBottom = rootView.findViewById(id);
      if (viewGradedBottom == null) {
        break missingId;
      }

      id = R.id.view_top_line;
      View viewTopLine = rootView.findViewById(id);
      if (viewTopLine == null) {
        break missingId;
      }

      id = R.id.view_upgraded;
      View viewUpgraded = rootView.findViewById(id);
      if (viewUpgraded == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned a view.
      return new QuecOtaUpgradeActivitySingleUpgradeBinding((ConstraintLayout) rootView, clContent,
          clInfo, errorView, imgAutoUpgrade, imgUpgradeTick, nsvContent, progressBar, rlProgress,
          titleBar, tvAutoTips, tvAutoWarn, tvProgress, tvUpgradeContent, tvUpgradedContent,
          tvUpgradedTips, tvVersion, tvVersionTips, viewAutoUpgrade, viewGradedBottom, viewTopLine,
          viewUpgraded);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable; it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
