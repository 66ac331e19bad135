/*
 * Binds an inflated device menu layout, rooted in a ConstraintLayout, that has delete, rename and
 * share entries, each made of a LinearLayoutCompat container, an ImageView and a TextView. bind
 * looks up all nine views by ID: first the three icons, then the three containers, then the three
 * labels. It returns the binding only when every lookup succeeds; otherwise the first missing ID
 * ends the search and is reported in a NullPointerException. The fields are public and final, and
 * the private constructor assigns them once.
 */
package com.galrenex.business.home.page.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.home.page.R;

public final class QuecHomePageLayoutDeviceWithoutFamilyMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDeleteDevice;

  @NonNull
  public final ImageView ivRenameDevice;

  @NonNull
  public final ImageView ivShareDevice;

  @NonNull
  public final LinearLayoutCompat llDeleteDevice;

  @NonNull
  public final LinearLayoutCompat llRenameDevice;

  @NonNull
  public final LinearLayoutCompat llShardDevice;

  @NonNull
  public final TextView tvDeleteDevice;

  @NonNull
  public final TextView tvRenameDevice;

  @NonNull
  public final TextView tvShareDevice;

  private QuecHomePageLayoutDeviceWithoutFamilyMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDeleteDevice, @NonNull ImageView ivRenameDevice,
      @NonNull ImageView ivShareDevice, @NonNull LinearLayoutCompat llDeleteDevice,
      @NonNull LinearLayoutCompat llRenameDevice, @NonNull LinearLayoutCompat llShardDevice,
      @NonNull TextView tvDeleteDevice, @NonNull TextView tvRenameDevice,
      @NonNull TextView tvShareDevice) {
    this.rootView = rootView;
    this.ivDeleteDevice = ivDeleteDevice;
    this.ivRenameDevice = ivRenameDevice;
    this.ivShareDevice = ivShareDevice;
    this.llDeleteDevice = llDeleteDevice;
    this.llRenameDevice = llRenameDevice;
    this.llShardDevice = llShardDevice;
    this.tvDeleteDevice = tvDeleteDevice;
    this.tvRenameDevice = tvRenameDevice;
    this.tvShareDevice = tvShareDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecHomePageLayoutDeviceWithoutFamilyMenuBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried, which is the failing one when the block is left by a break.
    int id;
    // Each null check in this labeled block jumps past the constructor to the exception. For
    // example, if the three icons and ll_delete_device resolve but ll_rename_device does not, id
    // equals R.id.ll_rename_device and the last four lookups are skipped.
    missingId: {
      id = R.id.iv_delete_device;
      ImageView ivDeleteDevice = (ImageView) rootView.findViewById(id);
      if (ivDeleteDevice == null) {
        break missingId;
      }

      id = R.id.iv_rename_device;
      ImageView ivRenameDevice = (ImageView) rootView.findViewById(id);
      if (ivRenameDevice == null) {
        break missingId;
      }

      id = R.id.iv_share_device;
      ImageView ivShareDevice = (ImageView) rootView.findViewById(id);
      if (ivShareDevice == null) {
        break missingId;
      }

      id = R.id.ll_delete_device;
      // These casts assume the IDs point at LinearLayoutCompat views; a view of another type
      // throws ClassCastException here instead of reaching the null check.
      LinearLayoutCompat llDeleteDevice = (LinearLayoutCompat) rootView.findViewById(id);
      if (llDeleteDevice == null) {
        break missingId;
      }

      id = R.id.ll_rename_device;
      LinearLayoutCompat llRenameDevice = (LinearLayoutCompat) rootView.findViewById(id);
      if (llRenameDevice == null) {
        break missingId;
      }

      id = R.id.ll_shard_device;
      LinearLayoutCompat llShardDevice = (LinearLayoutCompat) rootView.findViewById(id);
      if (llShardDevice == null) {
        break missingId;
      }

      id = R.id.tv_delete_device;
      TextView tvDeleteDevice = (TextView) rootView.findViewById(id);
      if (tvDeleteDevice == null) {
        break missingId;
      }

      id = R.id.tv_rename_device;
      TextView tvRenameDevice = (TextView) rootView.findViewById(id);
      if (tvRenameDevice == null) {
        break missingId;
      }

      id = R.id.tv_share_device;
      TextView tvShareDevice = (TextView) rootView.findViewById(id);
      if (tvShareDevice == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new QuecHomePageLayoutDeviceWithoutFamilyMenuBinding((ConstraintLayout) rootView,
          ivDeleteDevice, ivRenameDevice, ivShareDevice, llDeleteDevice, llRenameDevice,
          llShardDevice, tvDeleteDevice, tvRenameDevice, tvShareDevice);
    }
    // getResourceName gives the package-qualified name of the missing ID, and it throws
    // Resources.NotFoundException if the resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
