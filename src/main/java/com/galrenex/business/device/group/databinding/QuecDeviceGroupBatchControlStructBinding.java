/*
 * Holds typed references to the struct batch-control layout's views. inflate loads the layout and
 * passes its root to bind, which looks up eight ids in order and builds the holder only after
 * every lookup succeeds, so no public field is ever null. A missing id ends in a
 * NullPointerException that names it; getRoot returns the ConstraintLayout root.
 */
package com.galrenex.business.device.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.galrenex.basic.ui.titlebar.QuecTitleBar;
import com.kyleduo.switchbutton.SwitchButton;

import com.galrenex.business.device.group.R;

/**
 * Batch control of a struct property: one row per member, batch-select switch and submit.
 */
public final class QuecDeviceGroupBatchControlStructBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QuecTitleBar titleBar;

  /**
   * A SwitchButton from the kyleduo library, read from id switch_btn.
   */
  @NonNull
  public final SwitchButton switchBtn;

  /**
   * Declared as a plain View, so any view type with id view_select_all is accepted.
   */
  @NonNull
  public final View viewSelectAll;

  @NonNull
  public final LinearLayout layoutSelectAll;

  /**
   * tvSelectAll and tvSelectAllDark are separate views, read from ids of the same names, and both
   * are required.
   */
  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelectAllDark;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Read from id btnSumbit, which is spelled differently from the field name.
   */
  @NonNull
  public final TextView btnSubmit;

  /**
   * Private; bind is the only caller.
   */
  private QuecDeviceGroupBatchControlStructBinding(@NonNull ConstraintLayout rootView, @NonNull QuecTitleBar titleBar, @NonNull SwitchButton switchBtn, @NonNull View viewSelectAll, @NonNull LinearLayout layoutSelectAll, @NonNull TextView tvSelectAll, @NonNull TextView tvSelectAllDark, @NonNull RecyclerView recyclerView, @NonNull TextView btnSubmit) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.switchBtn = switchBtn;
    this.viewSelectAll = viewSelectAll;
    this.layoutSelectAll = layoutSelectAll;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectAllDark = tvSelectAllDark;
    this.recyclerView = recyclerView;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecDeviceGroupBatchControlStructBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecDeviceGroupBatchControlStructBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when a parent is given, so the returned view is the layout
    // root that bind expects rather than the parent.
    View root = inflater.inflate(R.layout.quec_device_group_batch_control_struct, parent, false);
    if (attachToParent) {
      // Adding here, after inflation, attaches the root with the layout params built from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecDeviceGroupBatchControlStructBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in this order, and the first null stops bind with id still set to that
      // lookup's id.
      id = R.id.titleBar;
      QuecTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.switch_btn;
      SwitchButton switchBtn = rootView.findViewById(id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.view_select_all;
      View viewSelectAll = rootView.findViewById(id);
      if (viewSelectAll == null) {
        break missingId;
      }

      id = R.id.layoutSelectAll;
      LinearLayout layoutSelectAll = rootView.findViewById(id);
      if (layoutSelectAll == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView tvSelectAll = rootView.findViewById(id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tvSelectAllDark;
      TextView tvSelectAllDark = rootView.findViewById(id);
      if (tvSelectAllDark == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.btnSumbit;
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new QuecDeviceGroupBatchControlStructBinding((ConstraintLayout) rootView, titleBar, switchBtn, viewSelectAll, layoutSelectAll, tvSelectAll, tvSelectAllDark, recyclerView, btnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it reaches the caller of inflate or bind directly; the text
    // ends with the missing id's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
