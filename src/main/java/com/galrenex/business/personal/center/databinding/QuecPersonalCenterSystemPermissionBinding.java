/*
 * Inflates the quec_personal_center_system_permission layout and binds a LinearLayout root with a
 * RecyclerView and a QuecTitleBar. bind looks up the two IDs in order and either returns a filled
 * binding or throws a NullPointerException naming the first absent ID.
 */
package com.galrenex.business.personal.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrenex.basic.ui.titlebar.QuecTitleBar;
import com.galrenex.business.personal.center.R;

public final class QuecPersonalCenterSystemPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView permissionList;

  @NonNull
  public final QuecTitleBar titleBar;

  private QuecPersonalCenterSystemPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView permissionList, @NonNull QuecTitleBar titleBar) {
    this.rootView = rootView;
    this.permissionList = permissionList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecPersonalCenterSystemPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent LayoutParams applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecPersonalCenterSystemPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated LinearLayout, not the parent, reaches bind;
    // attachment follows separately.
    View root = inflater.inflate(R.layout.quec_personal_center_system_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecPersonalCenterSystemPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rv_permission is checked before titleBar, so if both are absent only rv_permission appears
      // in the message.
      id = R.id.rv_permission;
      RecyclerView permissionList = rootView.findViewById(id);
      if (permissionList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      QuecTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // This only wraps the RecyclerView; the binding sets neither its adapter nor its layout
      // manager.
      return new QuecPersonalCenterSystemPermissionBinding((LinearLayout) rootView, permissionList,
          titleBar);
    }
    // Reached only when a lookup broke out, with id holding the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
