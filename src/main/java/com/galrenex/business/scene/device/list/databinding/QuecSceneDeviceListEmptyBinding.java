/*
 * Binds the empty-state layout to typed fields. bind takes a root view that is already inflated
 * and must be a ConstraintLayout. It looks up the icon and the tip text by id and returns a holder
 * for them. If either view is missing, it throws a NullPointerException that names the missing
 * resource. The class has no inflate method, and the fragment binding below calls bind on its
 * included empty-state view.
 */
package com.galrenex.business.scene.device.list.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.scene.device.list.R;

public final class QuecSceneDeviceListEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyTip;

  private QuecSceneDeviceListEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView emptyIcon, @NonNull TextView emptyTip) {
    this.rootView = rootView;
    this.layout = layout;
    this.emptyIcon = emptyIcon;
    this.emptyTip = emptyTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecSceneDeviceListEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id that failed,
    // so the single throw below can report which view was absent.
    missingId: {
      // layout and the root are the same object. The cast has no check, so a root of any other
      // type throws ClassCastException instead of the missing-view error.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.iv_search_empty_icon;
      ImageView emptyIcon = rootView.findViewById(id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.tv_search_empty_tip;
      TextView emptyTip = rootView.findViewById(id);
      if (emptyTip == null) {
        break missingId;
      }

      return new QuecSceneDeviceListEmptyBinding((ConstraintLayout) rootView, layout, emptyIcon,
          emptyTip);
    }
    // Turns the failing id into its resource name for the exception message, e.g. the name of
    // iv_search_empty_icon if the icon lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
