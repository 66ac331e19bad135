/*
 * Binds the quec_personal_center_activity_open_license layout, whose root is a ConstraintLayout,
 * to five typed children: a RecyclerView, a title bar, two TextViews and a plain View. inflate
 * creates the hierarchy and delegates to bind. bind either returns a fully populated instance or
 * throws NullPointerException naming the first child it could not find.
 */
package com.galrenex.business.personal.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrenex.basic.ui.titlebar.QuecTitleBar;
import com.galrenex.business.personal.center.R;

public final class QuecPersonalCenterActivityOpenLicenseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final QuecTitleBar titleBar;

  @NonNull
  public final TextView tvLicense;

  @NonNull
  public final TextView tvName;

  /**
   * Held as a plain View, so bind accepts any view type under view_top.
   */
  @NonNull
  public final View viewTop;

  /**
   * Private, so bind is the only way to obtain an instance, and every field has already been
   * null-checked by then.
   */
  private QuecPersonalCenterActivityOpenLicenseBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycler, @NonNull QuecTitleBar titleBar, @NonNull TextView tvLicense,
      @NonNull TextView tvName, @NonNull View viewTop) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.titleBar = titleBar;
    this.tvLicense = tvLicense;
    this.tvName = tvName;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecPersonalCenterActivityOpenLicenseBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecPersonalCenterActivityOpenLicenseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects. Any
    // parent only lends layout params, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.quec_personal_center_activity_open_license, parent, false);
    // Needs a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecPersonalCenterActivityOpenLicenseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Five lookups run in order. A null result breaks to the throw with id naming that view, and
    // success runs through to the return.
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.titleBar;
      QuecTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_license;
      TextView tvLicense = rootView.findViewById(id);
      if (tvLicense == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new QuecPersonalCenterActivityOpenLicenseBinding((ConstraintLayout) rootView, recycler,
          titleBar, tvLicense, tvName, viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
