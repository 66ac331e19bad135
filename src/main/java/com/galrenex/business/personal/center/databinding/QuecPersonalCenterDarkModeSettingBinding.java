/*
 * Binds the dark-mode setting layout to typed fields for its three option rows, their icons and
 * text views, and the title bar. inflate inflates the layout and hands the result to bind, while
 * bind can also be used on a tree inflated elsewhere. bind performs every lookup before any object
 * is created. As a result, a binding exists only when the whole set of required views was found.
 * getRoot returns the enclosing LinearLayout, which the caller can set as content or add to a
 * container.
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

import com.galrenex.basic.ui.titlebar.QuecTitleBar;
import com.galrenex.business.personal.center.R;

/**
 * All fields are final and non-null by contract, so code holding a binding can use any view
 * without null checks.
 */
public final class QuecPersonalCenterDarkModeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout darkModeLayout;

  @NonNull
  public final ImageView darkDefaultIcon;

  @NonNull
  public final ImageView darkSelectIcon;

  @NonNull
  public final TextView darkModeText;

  @NonNull
  public final RelativeLayout defaultModeLayout;

  @NonNull
  public final ImageView normalDefaultIcon;

  @NonNull
  public final ImageView normalSelectIcon;

  @NonNull
  public final TextView defaultModeTitleText;

  @NonNull
  public final RelativeLayout flowSystemLayout;

  @NonNull
  public final ImageView flowSystemIcon;

  @NonNull
  public final TextView flowSystemTipText;

  @NonNull
  public final TextView flowSystemTitleText;

  @NonNull
  public final QuecTitleBar titleBar;

  /**
   * Parameters are grouped by type (five ImageViews, three RelativeLayouts, four TextViews) and
   * bound only by position. Reordering within a group would still compile but swap views silently.
   */
  private QuecPersonalCenterDarkModeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView darkDefaultIcon, @NonNull ImageView darkSelectIcon,
      @NonNull ImageView normalDefaultIcon, @NonNull ImageView normalSelectIcon,
      @NonNull ImageView flowSystemIcon, @NonNull RelativeLayout darkModeLayout,
      @NonNull RelativeLayout defaultModeLayout, @NonNull RelativeLayout flowSystemLayout,
      @NonNull QuecTitleBar titleBar, @NonNull TextView darkModeText,
      @NonNull TextView flowSystemTipText, @NonNull TextView defaultModeTitleText,
      @NonNull TextView flowSystemTitleText) {
    // Assignment order here is free. Only the match between each parameter and its field matters.
    this.rootView = rootView;
    this.darkModeLayout = darkModeLayout;
    this.darkDefaultIcon = darkDefaultIcon;
    this.darkSelectIcon = darkSelectIcon;
    this.darkModeText = darkModeText;
    this.defaultModeLayout = defaultModeLayout;
    this.normalDefaultIcon = normalDefaultIcon;
    this.normalSelectIcon = normalSelectIcon;
    this.defaultModeTitleText = defaultModeTitleText;
    this.flowSystemLayout = flowSystemLayout;
    this.flowSystemIcon = flowSystemIcon;
    this.flowSystemTipText = flowSystemTipText;
    this.flowSystemTitleText = flowSystemTitleText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecPersonalCenterDarkModeSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, giving a detached root that the caller places
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecPersonalCenterDarkModeSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView separately lets bind always
    // receive the layout's own root. Passing parent with attach set to true would return the
    // parent instead, which fails the cast in bind.
    View root = inflater.inflate(R.layout.quec_personal_center_dark_mode_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecPersonalCenterDarkModeSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing ends in an exception naming its ID.
    int id;
    missingId: {
      // Lookups run in ID-name order rather than field order. That order decides which ID is
      // reported when several views are missing.
      id = R.id.ivDarkModeDarkDefault;
      ImageView darkDefaultIcon = rootView.findViewById(id);
      if (darkDefaultIcon == null) {
        break missingId;
      }

      id = R.id.ivDarkModeDarkSelect;
      ImageView darkSelectIcon = rootView.findViewById(id);
      if (darkSelectIcon == null) {
        break missingId;
      }

      id = R.id.ivDarkModeNormalDefault;
      ImageView normalDefaultIcon = rootView.findViewById(id);
      if (normalDefaultIcon == null) {
        break missingId;
      }

      id = R.id.ivDarkModeNormalSelect;
      ImageView normalSelectIcon = rootView.findViewById(id);
      if (normalSelectIcon == null) {
        break missingId;
      }

      id = R.id.ivFlowSystem;
      ImageView flowSystemIcon = rootView.findViewById(id);
      if (flowSystemIcon == null) {
        break missingId;
      }

      id = R.id.layoutDarkMode;
      RelativeLayout darkModeLayout = rootView.findViewById(id);
      if (darkModeLayout == null) {
        break missingId;
      }

      id = R.id.layoutDefaultMode;
      RelativeLayout defaultModeLayout = rootView.findViewById(id);
      if (defaultModeLayout == null) {
        break missingId;
      }

      id = R.id.layoutFlowSystem;
      RelativeLayout flowSystemLayout = rootView.findViewById(id);
      if (flowSystemLayout == null) {
        break missingId;
      }

      // The title bar is a project view class. A view with this ID of any other class throws
      // ClassCastException at assignment instead of reaching the missing-ID path.
      id = R.id.titleBar;
      QuecTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvDarkMode;
      TextView darkModeText = rootView.findViewById(id);
      if (darkModeText == null) {
        break missingId;
      }

      id = R.id.tvTipFlowSystem;
      TextView flowSystemTipText = rootView.findViewById(id);
      if (flowSystemTipText == null) {
        break missingId;
      }

      id = R.id.tvTitleDefaultMode;
      TextView defaultModeTitleText = rootView.findViewById(id);
      if (defaultModeTitleText == null) {
        break missingId;
      }

      id = R.id.tvTitleFlowSystem;
      TextView flowSystemTitleText = rootView.findViewById(id);
      if (flowSystemTitleText == null) {
        break missingId;
      }

      // Reached only after all lookups succeeded. The cast then requires the passed root to be a
      // LinearLayout itself.
      return new QuecPersonalCenterDarkModeSettingBinding((LinearLayout) rootView,
          darkDefaultIcon, darkSelectIcon, normalDefaultIcon, normalSelectIcon, flowSystemIcon,
          darkModeLayout, defaultModeLayout, flowSystemLayout, titleBar, darkModeText,
          flowSystemTipText, defaultModeTitleText, flowSystemTitleText);
    }
    // id still holds the failed lookup. For example, if the icons and layouts are all found but
    // tvDarkMode is absent, the message names tvDarkMode even if later IDs are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
