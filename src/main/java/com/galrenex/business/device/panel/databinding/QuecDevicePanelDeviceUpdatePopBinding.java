/*
 * Binds the update dialog layout, rooted at a ShapeConstraintLayout, to typed fields for its
 * title, content, content tips, version text, version view, cancel text and update button. bind
 * looks up the seven child ids in a fixed order and builds the binding only if each is found; the
 * first absent one stops the search and is reported by resource name in a NullPointerException.
 * There is no inflate method, so the caller passes an already inflated root.
 */
package com.galrenex.business.device.panel.databinding;

import android.view.View;
import com.galrenex.business.device.panel.R;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeView;

public final class QuecDevicePanelDeviceUpdatePopBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView contentTipsText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ShapeButton updateButton;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final ShapeView versionView;

  private QuecDevicePanelDeviceUpdatePopBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull TextView cancelText, @NonNull TextView contentText,
      @NonNull TextView contentTipsText, @NonNull TextView titleText,
      @NonNull ShapeButton updateButton, @NonNull TextView versionText,
      @NonNull ShapeView versionView) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.contentText = contentText;
    this.contentTipsText = contentTipsText;
    this.titleText = titleText;
    this.updateButton = updateButton;
    this.versionText = versionText;
    this.versionView = versionView;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecDevicePanelDeviceUpdatePopBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, for the error message if it is missing.
    int id;
    // The labeled block lets any failed lookup jump past the constructor straight to the error
    // code with id still set to the failing view; e.g. if tv_cancel is found but tv_content is
    // not, id equals R.id.tv_content and the message names that resource.
    missingId: {
      id = R.id.tv_cancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_content_tips;
      TextView contentTipsText = rootView.findViewById(id);
      if (contentTipsText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_update;
      // findViewById is generic, so a view of another class under this id fails with
      // ClassCastException at this assignment, not with the missing-view message.
      ShapeButton updateButton = rootView.findViewById(id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView versionText = rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.view_version;
      ShapeView versionView = rootView.findViewById(id);
      if (versionView == null) {
        break missingId;
      }

      // The root cast runs only after all children are found and throws ClassCastException if the
      // root is not a ShapeConstraintLayout.
      return new QuecDevicePanelDeviceUpdatePopBinding((ShapeConstraintLayout) rootView, cancelText,
          contentText, contentTipsText, titleText, updateButton, versionText, versionView);
    }
    // Reached only through a break; getResourceName turns the numeric id into a package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
