/*
 * Binds the auto-upgrade activity layout to typed view fields. inflate builds the view tree from
 * the layout resource. bind then looks up fourteen child views by id under the root and passes
 * them to the private constructor, with the root cast to LinearLayout. Callers obtain an instance
 * from inflate or bind, use the public final fields, and pass getRoot's view to the screen. If any
 * view is absent, bind throws instead of returning a partial binding.
 */
package com.galrenex.business.ota.upgrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrenex.basic.ui.titlebar.QuecTitleBar;
import com.galrenex.business.ota.upgrade.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class QuecOtaUpgradeActivityAutoUpgradeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, and typed as LinearLayout because bind casts the
   * view it receives to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkUpgradeIcon;

  @NonNull
  public final ImageView noDeviceIcon;

  @NonNull
  public final LinearLayout addLayout;

  @NonNull
  public final LinearLayout noDeviceLayout;

  @NonNull
  public final QuecTitleBar titleBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout addDeviceLayout;

  @NonNull
  public final RelativeLayout autoUpgradeLayout;

  @NonNull
  public final RelativeLayout supportDeviceLayout;

  @NonNull
  public final RelativeLayout supportDeviceTopLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView addDeviceText;

  @NonNull
  public final TextView autoUpgradeText;

  private QuecOtaUpgradeActivityAutoUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkUpgradeIcon, @NonNull ImageView noDeviceIcon,
      @NonNull LinearLayout addLayout, @NonNull LinearLayout noDeviceLayout,
      @NonNull QuecTitleBar titleBar, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout addDeviceLayout, @NonNull RelativeLayout autoUpgradeLayout,
      @NonNull RelativeLayout supportDeviceLayout,
      @NonNull RelativeLayout supportDeviceTopLayout, @NonNull NestedScrollView scrollView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView addDeviceText,
      @NonNull TextView autoUpgradeText) {
    // The constructor is private, so instances come only from bind, which passes a view for every
    // field.
    this.rootView = rootView;
    this.checkUpgradeIcon = checkUpgradeIcon;
    this.noDeviceIcon = noDeviceIcon;
    this.addLayout = addLayout;
    this.noDeviceLayout = noDeviceLayout;
    this.titleBar = titleBar;
    this.recyclerView = recyclerView;
    this.addDeviceLayout = addDeviceLayout;
    this.autoUpgradeLayout = autoUpgradeLayout;
    this.supportDeviceLayout = supportDeviceLayout;
    this.supportDeviceTopLayout = supportDeviceTopLayout;
    this.scrollView = scrollView;
    this.refreshLayout = refreshLayout;
    this.addDeviceText = addDeviceText;
    this.autoUpgradeText = autoUpgradeText;
  }

  /**
   * Returns the same view that was handed to bind, which ViewBinding callers use as the content
   * view or add to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecOtaUpgradeActivityAutoUpgradeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so layout params on the XML root are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecOtaUpgradeActivityAutoUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view afterward if asked. Inflating
    // with attach true would return the parent instead of the inflated layout, and bind needs the
    // layout itself as its root.
    View root = inflater.inflate(R.layout.quec_ota_upgrade_activity_auto_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecOtaUpgradeActivityAutoUpgradeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // In this labeled block, each failed lookup breaks out with id still holding that view's id
    // and skips the return. Control therefore reaches the error path below only when a view is
    // missing.
    missingId: {
      id = R.id.ivCheckUpgrade;
      // findViewById searches the root and its descendants. The cast expects an ImageView for this
      // id, and a view of another type throws ClassCastException here rather than the missing-view
      // error.
      ImageView checkUpgradeIcon = (ImageView) rootView.findViewById(id);
      if (checkUpgradeIcon == null) {
        break missingId;
      }

      id = R.id.ivNoDevice;
      ImageView noDeviceIcon = (ImageView) rootView.findViewById(id);
      if (noDeviceIcon == null) {
        break missingId;
      }

      id = R.id.llAdd;
      LinearLayout addLayout = (LinearLayout) rootView.findViewById(id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.llNoDevice;
      LinearLayout noDeviceLayout = (LinearLayout) rootView.findViewById(id);
      if (noDeviceLayout == null) {
        break missingId;
      }

      id = R.id.qtb_title;
      QuecTitleBar titleBar = (QuecTitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlAddDevice;
      RelativeLayout addDeviceLayout = (RelativeLayout) rootView.findViewById(id);
      if (addDeviceLayout == null) {
        break missingId;
      }

      id = R.id.rlAutoUpgrade;
      RelativeLayout autoUpgradeLayout = (RelativeLayout) rootView.findViewById(id);
      if (autoUpgradeLayout == null) {
        break missingId;
      }

      id = R.id.rlSupportDevice;
      RelativeLayout supportDeviceLayout = (RelativeLayout) rootView.findViewById(id);
      if (supportDeviceLayout == null) {
        break missingId;
      }

      id = R.id.rlSupportDeviceTop;
      RelativeLayout supportDeviceTopLayout = (RelativeLayout) rootView.findViewById(id);
      if (supportDeviceTopLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.srl_device_list;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvAddDevice;
      TextView addDeviceText = (TextView) rootView.findViewById(id);
      if (addDeviceText == null) {
        break missingId;
      }

      id = R.id.tvAutoUpgrade;
      TextView autoUpgradeText = (TextView) rootView.findViewById(id);
      if (autoUpgradeText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view. The root cast expects the layout's
      // top element to be a LinearLayout.
      return new QuecOtaUpgradeActivityAutoUpgradeBinding((LinearLayout) rootView, checkUpgradeIcon,
          noDeviceIcon, addLayout, noDeviceLayout, titleBar, recyclerView, addDeviceLayout,
          autoUpgradeLayout, supportDeviceLayout, supportDeviceTopLayout, scrollView, refreshLayout,
          addDeviceText, autoUpgradeText);
    }
    // Runs only after a break. For example, if the tvAddDevice view is absent, id still equals
    // R.id.tvAddDevice, so getResourceName returns that id's full resource name and the message
    // ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding with absent fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
