/*
 * Holds typed references to the views of the add-group activity layout. inflate builds the
 * hierarchy from quec_device_group_activity_add_group and passes its root to bind. bind looks up
 * the name field, content container, title bar and confirm text by id, and fails with
 * NullPointerException naming the first one that is absent. getRoot hands the ConstraintLayout
 * root back for use as the content view.
 */
package com.galrenex.business.device.group.databinding;

import android.view.LayoutInflater;
import com.galrenex.business.device.group.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrenex.basic.ui.titlebar.QuecTitleBar;

/**
 * Quec device group activity add group binding
 *
 * @description: 新建分组
 */
public final class QuecDeviceGroupActivityAddGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final QuecTitleBar titleBar;

  @NonNull
  public final TextView tvSure;

  private QuecDeviceGroupActivityAddGroupBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull EditText nameEdit, @NonNull LinearLayout contentLayout,
      @NonNull QuecTitleBar titleBar, @NonNull TextView tvSure) {
    this.rootLayout = rootLayout;
    this.nameEdit = nameEdit;
    this.contentLayout = contentLayout;
    this.titleBar = titleBar;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root gets no layout params derived from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static QuecDeviceGroupActivityAddGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecDeviceGroupActivityAddGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand afterwards; a given parent still supplies
    // layout params. When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.quec_device_group_activity_add_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecDeviceGroupActivityAddGroupBinding bind(@NonNull View rootView) {
    // Returns on success; otherwise breaks out to report the first missing view.
    int id;
    missingId: {
      id = R.id.etName;
      EditText nameEdit = rootView.findViewById(id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.layContent;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      QuecTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind only accepts a root of that type; anything
      // else throws ClassCastException here.
      return new QuecDeviceGroupActivityAddGroupBinding((ConstraintLayout) rootView, nameEdit,
          contentLayout, titleBar, tvSure);
    }
    // getResourceName gives the package:type/entry form, so a missing tvSure yields a message
    // ending in id/tvSure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
