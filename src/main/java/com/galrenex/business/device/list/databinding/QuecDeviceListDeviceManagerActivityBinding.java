/*
 * Binds the quec_device_list_device_manager_activity layout, a LinearLayout root holding a
 * FrameLayout and a QuecTitleBar. inflate without a parent calls the three-argument version, which
 * inflates the layout, attaches the root if asked, and hands it to bind. bind finds both views and
 * builds the binding, or throws with the name of the first missing id.
 */
package com.galrenex.business.device.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrenex.basic.ui.titlebar.QuecTitleBar;
import com.galrenex.business.device.list.R;

public final class QuecDeviceListDeviceManagerActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final QuecTitleBar titleBar;

  private QuecDeviceListDeviceManagerActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frame, @NonNull QuecTitleBar titleBar) {
    this.rootView = rootView;
    this.frame = frame;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecDeviceListDeviceManagerActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root is created detached, and the caller must add it
    // to a container or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecDeviceListDeviceManagerActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quec_device_list_device_manager_activity, parent, false);
    // Attachment happens here rather than inside inflate, so a true flag with a null parent fails
    // at this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecDeviceListDeviceManagerActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.frame;
      FrameLayout frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.titleBar;
      QuecTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException even though both
      // views were found.
      return new QuecDeviceListDeviceManagerActivityBinding((LinearLayout) rootView, frame,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
