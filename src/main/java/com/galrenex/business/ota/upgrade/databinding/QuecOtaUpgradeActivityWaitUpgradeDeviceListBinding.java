/*
 * Gives typed access to the sixteen id-bearing views of the waiting-upgrade device list layout,
 * whose top view is a LinearLayout. inflate builds the layout and passes its top view to bind,
 * which looks up every id in a fixed order and calls the private constructor only when all sixteen
 * are found. The first id with no matching view stops the lookups and ends in a
 * NullPointerException that names it, so a constructed instance never holds a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrenex.basic.ui.titlebar.QuecTitleBar;
import com.galrenex.basic.ui.views.QuecErrorView;
import com.galrenex.business.ota.upgrade.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class QuecOtaUpgradeActivityWaitUpgradeDeviceListBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the view it receives to LinearLayout, so a layout with
   * another top element type throws a ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QuecErrorView errorView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivNoDevice;

  @NonNull
  public final LinearLayout llMainView;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final QuecTitleBar qtbTitle;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Declared as a LinearLayout, so the view carrying this id must be a LinearLayout or subclass,
   * or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final LinearLayout rlAllUpgrade;

  @NonNull
  public final RelativeLayout rlAllUpgradeTop;

  /**
   * Declared as a ConstraintLayout; bind's assignment fails with a ClassCastException if the
   * layout gives this id to a different view type.
   */
  @NonNull
  public final ConstraintLayout rlAutoUpgrade;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * A SmartRefreshLayout from the scwang refresh library, looked up like the platform views.
   */
  @NonNull
  public final SmartRefreshLayout srlDeviceList;

  @NonNull
  public final TextView tvAllUpgrade;

  @NonNull
  public final TextView tvAllUpgradeTop;

  @NonNull
  public final TextView tvOpenAutoUpgrade;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances exist only through bind, which supplies views it has already
   * null-checked; each argument is stored unchanged.
   */
  private QuecOtaUpgradeActivityWaitUpgradeDeviceListBinding(@NonNull LinearLayout rootView,
      @NonNull QuecErrorView errorView, @NonNull ImageView ivArrow, @NonNull ImageView ivNoDevice,
      @NonNull LinearLayout llMainView, @NonNull LinearLayout llNoData,
      @NonNull QuecTitleBar qtbTitle, @NonNull RecyclerView recycler,
      @NonNull LinearLayout rlAllUpgrade, @NonNull RelativeLayout rlAllUpgradeTop,
      @NonNull ConstraintLayout rlAutoUpgrade, @NonNull NestedScrollView scrollView,
      @NonNull SmartRefreshLayout srlDeviceList, @NonNull TextView tvAllUpgrade,
      @NonNull TextView tvAllUpgradeTop, @NonNull TextView tvOpenAutoUpgrade,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.ivArrow = ivArrow;
    this.ivNoDevice = ivNoDevice;
    this.llMainView = llMainView;
    this.llNoData = llNoData;
    this.qtbTitle = qtbTitle;
    this.recycler = recycler;
    this.rlAllUpgrade = rlAllUpgrade;
    this.rlAllUpgradeTop = rlAllUpgradeTop;
    this.rlAutoUpgrade = rlAutoUpgrade;
    this.scrollView = scrollView;
    this.srlDeviceList = srlDeviceList;
    this.tvAllUpgrade = tvAllUpgrade;
    this.tvAllUpgradeTop = tvAllUpgradeTop;
    this.tvOpenAutoUpgrade = tvOpenAutoUpgrade;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecOtaUpgradeActivityWaitUpgradeDeviceListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned tree is detached and the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecOtaUpgradeActivityWaitUpgradeDeviceListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the result is the layout's top view, not the parent that
    // LayoutInflater would return on attach; the parent still supplies layout parameters for that
    // view.
    View root = inflater.inflate(R.layout.quec_ota_upgrade_activity_wait_upgrade_device_list, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecOtaUpgradeActivityWaitUpgradeDeviceListBinding bind(@NonNull View rootView) {
    // Assigned before every findViewById call, so after a break it holds exactly the id that was
    // missing.
    int id;
    // A failed lookup breaks out of this block and a full success returns from inside, so the code
    // after the block runs only on failure.
    missingId: {
      id = R.id.error_view;
      QuecErrorView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      // Id constant names are used as they appear in the layout, mixing camelCase and snake_case,
      // so R.id.ivNoDevice and R.id.iv_arrow are both correct as written.
      id = R.id.ivNoDevice;
      ImageView ivNoDevice = rootView.findViewById(id);
      if (ivNoDevice == null) {
        break missingId;
      }

      id = R.id.ll_main_view;
      LinearLayout llMainView = rootView.findViewById(id);
      if (llMainView == null) {
        break missingId;
      }

      id = R.id.llNoData;
      LinearLayout llNoData = rootView.findViewById(id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.qtb_title;
      QuecTitleBar qtbTitle = rootView.findViewById(id);
      if (qtbTitle == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rlAllUpgrade;
      LinearLayout rlAllUpgrade = rootView.findViewById(id);
      if (rlAllUpgrade == null) {
        break missingId;
      }

      id = R.id.rlAllUpgradeTop;
      RelativeLayout rlAllUpgradeTop = rootView.findViewById(id);
      if (rlAllUpgradeTop == null) {
        break missingId;
      }

      id = R.id.rlAutoUpgrade;
      ConstraintLayout rlAutoUpgrade = rootView.findViewById(id);
      if (rlAutoUpgrade == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // Lookups stop at the first miss; if both srl_device_list and tvAllUpgrade are absent, only
      // srl_device_list appears in the message.
      id = R.id.srl_device_list;
      SmartRefreshLayout srlDeviceList = rootView.findViewById(id);
      if (srlDeviceList == null) {
        break missingId;
      }

      id = R.id.tvAllUpgrade;
      TextView tvAllUpgrade = rootView.findViewById(id);
      if (tvAllUpgrade == null) {
        break missingId;
      }

      id = R.id.tvAllUpgradeTop;
      TextView tvAllUpgradeTop = rootView.findViewById(id);
      if (tvAllUpgradeTop == null) {
        break missingId;
      }

      id = R.id.tvOpenAutoUpgrade;
      TextView tvOpenAutoUpgrade = rootView.findViewById(id);
      if (tvOpenAutoUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned a view.
      return new QuecOtaUpgradeActivityWaitUpgradeDeviceListBinding((LinearLayout) rootView,
          errorView, ivArrow, ivNoDevice, llMainView, llNoData, qtbTitle, recycler, rlAllUpgrade,
          rlAllUpgradeTop, rlAutoUpgrade, scrollView, srlDeviceList, tvAllUpgrade, tvAllUpgradeTop,
          tvOpenAutoUpgrade, tvTitle);
    }
    // getResourceName gives the id's full package:type/entry name for the message, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
