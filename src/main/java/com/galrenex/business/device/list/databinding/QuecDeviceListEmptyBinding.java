/*
 * Binds the empty-device-list layout, whose root is a ConstraintLayout holding an included
 * empty-item layout and a Guideline. bind resolves the include first and hands it to
 * QuecDeviceListEmptyItemBinding.bind, so that nested lookup runs before the guideline is checked.
 */
package com.galrenex.business.device.list.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import com.galrenex.business.device.list.R;


public final class QuecDeviceListEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final QuecDeviceListEmptyItemBinding emptyItem;

  @NonNull
  public final Guideline guideline;

  private QuecDeviceListEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull QuecDeviceListEmptyItemBinding emptyItem,
      @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.container = container;
    this.emptyItem = emptyItem;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecDeviceListEmptyBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of another type fails with ClassCastException
    // rather than a missing-view error; container and rootView end up as the same object.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.cl_item_empty;
      View emptyItem = rootView.findViewById(id);
      if (emptyItem == null) {
        break missingId;
      }
      // If the included layout lacks one of its own views, the nested bind throws here with that
      // view's ID, and the guideline lookup never runs.
      QuecDeviceListEmptyItemBinding binding_emptyItem = QuecDeviceListEmptyItemBinding.bind(emptyItem);

      id = R.id.quec_device_listGuideline2;
      Guideline guideline = (Guideline) rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      return new QuecDeviceListEmptyBinding((ConstraintLayout) rootView, container,
          binding_emptyItem, guideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
