/*
 * Binds the manual number-entry popup layout to its close icon, edit field and submit text under a
 * LinearLayout root. BatchControlNumberInputPop calls bind in onViewCreated and drives all three
 * views. numberEdit receives the initial text, range hint, input limits and a change watcher, and
 * submitText doubles as the keyboard alignment anchor.
 */
package com.galrenex.business.device.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.device.group.R;

/**
 * Manual entry of a number value.
 */
public final class QuecDeviceGroupPopBatchControlNumberInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeImage;

  /**
   * Found by edit_num. The owning popup reads its trimmed text on confirm.
   */
  @NonNull
  public final EditText numberEdit;

  /**
   * Found by tv_submit. Its enabled state and alpha follow whether numberEdit is empty.
   */
  @NonNull
  public final TextView submitText;

  private QuecDeviceGroupPopBatchControlNumberInputBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeImage, @NonNull EditText numberEdit, @NonNull TextView submitText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.numberEdit = numberEdit;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecDeviceGroupPopBatchControlNumberInputBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecDeviceGroupPopBatchControlNumberInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. attachToParent then calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.quec_device_group_pop_batch_control_number_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecDeviceGroupPopBatchControlNumberInputBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break names the first missing view in this order.
    missingId: {
      id = R.id.img_close;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.edit_num;
      EditText numberEdit = rootView.findViewById(id);
      if (numberEdit == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView submitText = rootView.findViewById(id);
      if (submitText == null) {
        break missingId;
      }

      // Cast of the root fails with ClassCastException unless it is a LinearLayout.
      return new QuecDeviceGroupPopBatchControlNumberInputBinding((LinearLayout) rootView, closeImage, numberEdit, submitText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
