/*
 * Binds a dialog layout rooted at a LinearLayout, exposing a header ImageView, a RecyclerView and
 * four TextViews. bind resolves each child by id in declaration order and returns a fully
 * populated binding. If a view is missing, it stops at the first one and throws a
 * NullPointerException carrying that view's resource name. The binding holds no state beyond these
 * final view references.
 */
package com.galrenex.business.scene.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.scene.R;

public final class QuecSceneSetActionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled from R.id.tv_cancel, while tvName comes from R.id.tvName, so field names do not follow
   * the id spelling. Renaming an id in the layout means changing the matching lookup in bind.
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  private QuecSceneSetActionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHead, @NonNull RecyclerView recyclerView, @NonNull TextView tvCancel,
      @NonNull TextView tvName, @NonNull TextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvName = tvName;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecSceneSetActionDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error below can name it.
    int id;
    missingId: {
      id = R.id.ivHead;
      ImageView ivHead = (ImageView) rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The RecyclerView is stored exactly as found; bind attaches no adapter or layout manager to
      // it.
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = (TextView) rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must actually be a LinearLayout, or this cast throws before the binding is built.
      return new QuecSceneSetActionDialogBinding((LinearLayout) rootView, ivHead, recyclerView,
          tvCancel, tvName, tvSure, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
