/*
 * Binds the edit-device-name popup layout: the static bind method finds an EditText and three
 * TextViews under a given root view and wraps them, with the root, in a holder whose fields cannot
 * be reassigned. Lookups run in a fixed order and stop at the first absent view, so the error
 * names the earliest missing ID.
 */
package com.galrenex.business.device.list.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.galrenex.business.device.list.R;


public final class QuecDeviceListEditDeviceNamePopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editDeviceName;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  private QuecDeviceListEditDeviceNamePopBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editDeviceName, @NonNull TextView tvCancel, @NonNull TextView tvSure,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.editDeviceName = editDeviceName;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecDeviceListEditDeviceNamePopBinding bind(@NonNull View rootView) {
    // id always holds the ID of the most recent lookup, so after a break it names exactly the view
    // that was not found.
    int id;
    // Any break out of this labeled block skips the return and falls through to the exception
    // below.
    missingId: {
      id = R.id.edit_device_name;
      EditText editDeviceName = (EditText) rootView.findViewById(id);
      if (editDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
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

      // The cast succeeds only if the layout's root is a ConstraintLayout; otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new QuecDeviceListEditDeviceNamePopBinding((ConstraintLayout) rootView, editDeviceName,
          tvCancel, tvSure, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
