/*
 * Binds the text popup layout, whose root is a LinearLayout, to a close icon, title, content edit
 * field and submit text. bind resolves them in order and either returns a complete binding or
 * throws naming the first missing ID. The IDs img_close, tv_title and tv_submit also appear in the
 * other popup layouts. Each bind searches only under its own root, so they do not collide.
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
 * Batch control popup for a text value.
 */
public final class QuecDeviceGroupPopBatchControlTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView titleText;

  /**
   * Found by edit_content. It is the only editable view in this layout.
   */
  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final TextView submitText;

  private QuecDeviceGroupPopBatchControlTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeImage, @NonNull TextView titleText, @NonNull EditText contentEdit, @NonNull TextView submitText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.titleText = titleText;
    this.contentEdit = contentEdit;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecDeviceGroupPopBatchControlTextBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no attachment and no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecDeviceGroupPopBatchControlTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView attaches it only on request and then requires a non-null parent.
    View root = inflater.inflate(R.layout.quec_device_group_pop_batch_control_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecDeviceGroupPopBatchControlTextBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first sets id, so when a view is missing the break leaves id pointing at it.
    missingId: {
      id = R.id.img_close;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.edit_content;
      EditText contentEdit = rootView.findViewById(id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView submitText = rootView.findViewById(id);
      if (submitText == null) {
        break missingId;
      }

      // Reached only with all four views found. The root cast fails for anything but a
      // LinearLayout.
      return new QuecDeviceGroupPopBatchControlTextBinding((LinearLayout) rootView, closeImage, titleText, contentEdit, submitText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
