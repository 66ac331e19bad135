/*
 * Binds the date popup layout, whose root is a LinearLayout, to its close icon, title, picker
 * frame and submit text. BatchControlDatePop calls bind from onViewCreated, wires closeImage and
 * submitText to its cancel and confirm handlers, and hands pickerFrame to the time picker. Each
 * field comes from an ID spelled differently from the field name.
 */
package com.galrenex.business.device.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.device.group.R;

/**
 * Batch control popup for a date or countdown value.
 */
public final class QuecDeviceGroupPopBatchControlDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by img_close. BatchControlDatePop attaches its cancel handler here even when its model
   * is null.
   */
  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView titleText;

  /**
   * Found by frame_picker. BatchControlDatePop passes it to setDecorView as the container for the
   * time picker.
   */
  @NonNull
  public final FrameLayout pickerFrame;

  @NonNull
  public final TextView submitText;

  private QuecDeviceGroupPopBatchControlDateBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeImage, @NonNull TextView titleText, @NonNull FrameLayout pickerFrame, @NonNull TextView submitText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.titleText = titleText;
    this.pickerFrame = pickerFrame;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecDeviceGroupPopBatchControlDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecDeviceGroupPopBatchControlDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; addView then attaches on request and needs a non-null parent in
    // that case.
    View root = inflater.inflate(R.layout.quec_device_group_pop_batch_control_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecDeviceGroupPopBatchControlDateBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which ID is named when several are missing. id is always
    // assigned before the lookup it labels.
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

      id = R.id.frame_picker;
      FrameLayout pickerFrame = rootView.findViewById(id);
      if (pickerFrame == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView submitText = rootView.findViewById(id);
      if (submitText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new QuecDeviceGroupPopBatchControlDateBinding((LinearLayout) rootView, closeImage, titleText, pickerFrame, submitText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
