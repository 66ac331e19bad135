/*
 * Binds the number popup layout, whose root is a LinearLayout, to ten required views. These are a
 * container, close and step icons, a title, two number labels, a TickSeekBar slider and a submit
 * text. bind resolves them in a fixed order and fails on the first missing ID, so a built binding
 * never holds a null view. The inflate overloads only create the view tree and defer to bind.
 */
package com.galrenex.business.device.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.warkiz.tickseekbar.TickSeekBar;

import com.galrenex.business.device.group.R;

/**
 * Batch control popup for a number value: slider, step buttons and manual entry.
 */
public final class QuecDeviceGroupPopBatchControlNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by linear_contain, the only field here that binds an inner LinearLayout rather than the
   * root.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView titleText;

  /**
   * Found by tv_seekbar_num; it is a separate view from inputNumText, found by tv_input_num.
   */
  @NonNull
  public final TextView seekBarNumText;

  @NonNull
  public final ImageView reduceImage;

  /**
   * A third-party TickSeekBar from the seekbar ID. findViewById's generic return is cast on
   * assignment, so a view of another class there throws ClassCastException.
   */
  @NonNull
  public final TickSeekBar seekBar;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final TextView inputNumText;

  @NonNull
  public final TextView submitText;

  private QuecDeviceGroupPopBatchControlNumberBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerLayout, @NonNull ImageView closeImage, @NonNull TextView titleText, @NonNull TextView seekBarNumText, @NonNull ImageView reduceImage, @NonNull TickSeekBar seekBar, @NonNull ImageView addImage, @NonNull TextView inputNumText, @NonNull TextView submitText) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.closeImage = closeImage;
    this.titleText = titleText;
    this.seekBarNumText = seekBarNumText;
    this.reduceImage = reduceImage;
    this.seekBar = seekBar;
    this.addImage = addImage;
    this.inputNumText = inputNumText;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecDeviceGroupPopBatchControlNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecDeviceGroupPopBatchControlNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false. When attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.quec_device_group_pop_batch_control_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecDeviceGroupPopBatchControlNumberBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups in layout-field order; each sets id first, so a break reports exactly the view
    // that was not found. Removing or renaming any of these IDs in the layout turns bind into a
    // runtime exception, not a compile error.
    missingId: {
      id = R.id.linear_contain;
      LinearLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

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

      id = R.id.tv_seekbar_num;
      TextView seekBarNumText = rootView.findViewById(id);
      if (seekBarNumText == null) {
        break missingId;
      }

      id = R.id.img_reduce;
      ImageView reduceImage = rootView.findViewById(id);
      if (reduceImage == null) {
        break missingId;
      }

      id = R.id.seekbar;
      TickSeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.img_add;
      ImageView addImage = rootView.findViewById(id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.tv_input_num;
      TextView inputNumText = rootView.findViewById(id);
      if (inputNumText == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView submitText = rootView.findViewById(id);
      if (submitText == null) {
        break missingId;
      }

      // Built only after every lookup succeeded. The root cast fails for a non-LinearLayout root.
      return new QuecDeviceGroupPopBatchControlNumberBinding((LinearLayout) rootView, containerLayout, closeImage, titleText, seekBarNumText, reduceImage, seekBar, addImage, inputNumText, submitText);
    }
    // Resolves the stored ID to its resource name so the exception text names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
