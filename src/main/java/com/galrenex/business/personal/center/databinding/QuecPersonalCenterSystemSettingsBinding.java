/*
 * Binds the views of the system settings layout to typed fields, so a screen reaches them without
 * repeated lookups. A caller either inflates the layout through one of the two inflate methods,
 * which both end in bind, or passes an already inflated root to bind. bind looks up fifteen child
 * views by ID in a fixed order and builds the holder only when every one is found. Otherwise it
 * throws, naming the first ID it could not find. The root must be a LinearLayout, because bind
 * casts it and getRoot returns it with that type.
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

import com.hjq.shape.view.ShapeTextView;
import com.galrenex.basic.ui.titlebar.QuecTitleBar;
import com.galrenex.business.personal.center.R;

/**
 * Holds the layout root and fifteen child views in final fields. These are set once by the private
 * constructor, so instances come only from bind.
 */
public final class QuecPersonalCenterSystemSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which satisfies the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFamilyMode;

  /**
   * Unlike the other rl fields this is a LinearLayout, so changing its type in the layout also
   * requires changing it here, in the constructor and in bind.
   */
  @NonNull
  public final LinearLayout rlClearCache;

  @NonNull
  public final RelativeLayout rlDarkMode;

  @NonNull
  public final RelativeLayout rlFamilyManage;

  @NonNull
  public final RelativeLayout rlFamilyModeSwitch;

  @NonNull
  public final RelativeLayout rlPolicyManage;

  @NonNull
  public final RelativeLayout rlPowerManage;

  @NonNull
  public final RelativeLayout rlPushSetting;

  @NonNull
  public final RelativeLayout rlUpgrade;

  @NonNull
  public final QuecTitleBar titleBar;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvCacheTitle;

  /**
   * Both upgrade counters are ShapeTextView from the shape library rather than plain TextView. A
   * different type in the layout would fail at runtime in bind.
   */
  @NonNull
  public final ShapeTextView tvDeviceUpgradeNum;

  @NonNull
  public final ShapeTextView tvDeviceUpgradeNumDark;

  @NonNull
  public final TextView tvFamilyModel;

  /**
   * The parameter order must match the argument order of the single call in bind, since several
   * parameters share a type and a swap would still compile.
   */
  private QuecPersonalCenterSystemSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFamilyMode, @NonNull LinearLayout rlClearCache,
      @NonNull RelativeLayout rlDarkMode, @NonNull RelativeLayout rlFamilyManage,
      @NonNull RelativeLayout rlFamilyModeSwitch, @NonNull RelativeLayout rlPolicyManage,
      @NonNull RelativeLayout rlPowerManage, @NonNull RelativeLayout rlPushSetting,
      @NonNull RelativeLayout rlUpgrade, @NonNull QuecTitleBar titleBar,
      @NonNull TextView tvCache, @NonNull TextView tvCacheTitle,
      @NonNull ShapeTextView tvDeviceUpgradeNum, @NonNull ShapeTextView tvDeviceUpgradeNumDark,
      @NonNull TextView tvFamilyModel) {
    this.rootView = rootView;
    this.ivFamilyMode = ivFamilyMode;
    this.rlClearCache = rlClearCache;
    this.rlDarkMode = rlDarkMode;
    this.rlFamilyManage = rlFamilyManage;
    this.rlFamilyModeSwitch = rlFamilyModeSwitch;
    this.rlPolicyManage = rlPolicyManage;
    this.rlPowerManage = rlPowerManage;
    this.rlPushSetting = rlPushSetting;
    this.rlUpgrade = rlUpgrade;
    this.titleBar = titleBar;
    this.tvCache = tvCache;
    this.tvCacheTitle = tvCacheTitle;
    this.tvDeviceUpgradeNum = tvDeviceUpgradeNum;
    this.tvDeviceUpgradeNumDark = tvDeviceUpgradeNumDark;
    this.tvFamilyModel = tvFamilyModel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecPersonalCenterSystemSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecPersonalCenterSystemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches by hand afterwards. That way the
    // returned view is the layout's own root, not the parent, and bind receives the LinearLayout.
    View root = inflater.inflate(R.layout.quec_personal_center_system_settings, parent, false);
    // If attachToParent is true while parent is null, the addView call below throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecPersonalCenterSystemSettingsBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; on the first missing one, report its ID.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return below. id still
    // holds the last ID tried. For example, if rlDarkMode is absent, the loop stops with id set to
    // R.id.rlDarkMode, and the error names that resource.
    missingId: {
      id = R.id.ivFamilyMode;
      ImageView ivFamilyMode = rootView.findViewById(id);
      if (ivFamilyMode == null) {
        break missingId;
      }

      id = R.id.rl_clear_cache;
      LinearLayout rlClearCache = rootView.findViewById(id);
      if (rlClearCache == null) {
        break missingId;
      }

      id = R.id.rlDarkMode;
      RelativeLayout rlDarkMode = rootView.findViewById(id);
      if (rlDarkMode == null) {
        break missingId;
      }

      id = R.id.rlFamilyManage;
      RelativeLayout rlFamilyManage = rootView.findViewById(id);
      if (rlFamilyManage == null) {
        break missingId;
      }

      id = R.id.rlFamilyModeSwitch;
      RelativeLayout rlFamilyModeSwitch = rootView.findViewById(id);
      if (rlFamilyModeSwitch == null) {
        break missingId;
      }

      id = R.id.rl_policy_manage;
      RelativeLayout rlPolicyManage = rootView.findViewById(id);
      if (rlPolicyManage == null) {
        break missingId;
      }

      id = R.id.rl_power_manage;
      RelativeLayout rlPowerManage = rootView.findViewById(id);
      if (rlPowerManage == null) {
        break missingId;
      }

      id = R.id.rl_push_setting;
      RelativeLayout rlPushSetting = rootView.findViewById(id);
      if (rlPushSetting == null) {
        break missingId;
      }

      id = R.id.rlUpgrade;
      RelativeLayout rlUpgrade = rootView.findViewById(id);
      if (rlUpgrade == null) {
        break missingId;
      }

      id = R.id.titleBar;
      QuecTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      TextView tvCache = rootView.findViewById(id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tv_cache_title;
      TextView tvCacheTitle = rootView.findViewById(id);
      if (tvCacheTitle == null) {
        break missingId;
      }

      id = R.id.tvDeviceUpgradeNum;
      ShapeTextView tvDeviceUpgradeNum = rootView.findViewById(id);
      if (tvDeviceUpgradeNum == null) {
        break missingId;
      }

      id = R.id.tvDeviceUpgradeNumDark;
      ShapeTextView tvDeviceUpgradeNumDark = rootView.findViewById(id);
      if (tvDeviceUpgradeNumDark == null) {
        break missingId;
      }

      id = R.id.tvFamilyModel;
      TextView tvFamilyModel = rootView.findViewById(id);
      if (tvFamilyModel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound view is not a LinearLayout,
      // even when all child views were found.
      return new QuecPersonalCenterSystemSettingsBinding((LinearLayout) rootView, ivFamilyMode,
          rlClearCache, rlDarkMode, rlFamilyManage, rlFamilyModeSwitch, rlPolicyManage,
          rlPowerManage, rlPushSetting, rlUpgrade, titleBar, tvCache, tvCacheTitle,
          tvDeviceUpgradeNum, tvDeviceUpgradeNumDark, tvFamilyModel);
    }
    // Turns the numeric ID into its resource name so the message identifies the missing view
    // readably.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers catching that type will also catch a layout
    // that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
