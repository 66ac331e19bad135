/*
 * Binds the views of the group-name edit popup layout to typed fields. bind looks up four child
 * views by id under a given root and stops at the first one that is absent; if all four are found,
 * it wraps them together with the root cast to ConstraintLayout. No inflate method exists here, so
 * the caller must inflate the layout itself and hand the root to bind.
 */
package com.galrenex.business.device.group.databinding;

import android.view.View;
import com.galrenex.business.device.group.R;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;


/**
 * Quec device gropp edit group name pop binding
 */
public final class QuecDeviceGroppEditGroupNamePopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final EditText editName;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  private QuecDeviceGroppEditGroupNamePopBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull EditText editName, @NonNull TextView tvCancel, @NonNull TextView tvSure,
      @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.editName = editName;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Requires rootView to be a ConstraintLayout; any other type makes the cast in the return
   * statement throw ClassCastException once all four lookups succeed.
   */
  @NonNull
  public static QuecDeviceGroppEditGroupNamePopBinding bind(@NonNull View rootView) {
    // Returns on success; otherwise breaks out to report the first missing view.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it holds the id that failed;
      // for example, a missing tv_sure leaves id at R.id.tv_sure.
      id = R.id.edit_name;
      EditText editName = rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new QuecDeviceGroppEditGroupNamePopBinding((ConstraintLayout) rootView, editName,
          tvCancel, tvSure, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
