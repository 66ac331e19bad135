/*
 * Binds the feedback layout to typed fields for its submit button, content edit field, add and
 * delete icons, upload-image row, tips text and title bar. Both inflate overloads end in bind,
 * which resolves every required child by ID before constructing the holder. A missing child stops
 * binding with an exception naming its resource, so a returned binding never has null fields.
 * getRoot exposes the LinearLayout that holds these views.
 */
package com.galrenex.business.personal.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrenex.basic.ui.titlebar.QuecTitleBar;
import com.galrenex.business.personal.center.R;

public final class QuecPersonalCenterFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button sureButton;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final ImageView deleteIcon;

  /**
   * This shares the LinearLayout type with the root but is a separate child found by its own ID.
   */
  @NonNull
  public final LinearLayout uploadImageLayout;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final QuecTitleBar titleBar;

  /**
   * Arguments are positional, and the two ImageView parameters share a type, so their order must
   * match the call in bind.
   */
  private QuecPersonalCenterFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull Button sureButton, @NonNull EditText contentEdit, @NonNull ImageView addIcon,
      @NonNull ImageView deleteIcon, @NonNull LinearLayout uploadImageLayout,
      @NonNull QuecTitleBar titleBar, @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.sureButton = sureButton;
    this.contentEdit = contentEdit;
    this.addIcon = addIcon;
    this.deleteIcon = deleteIcon;
    this.uploadImageLayout = uploadImageLayout;
    this.titleBar = titleBar;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecPersonalCenterFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecPersonalCenterFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching happens below, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.quec_personal_center_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecPersonalCenterFeedbackBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.btSure;
      Button sureButton = rootView.findViewById(id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.edit_content;
      EditText contentEdit = rootView.findViewById(id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView addIcon = rootView.findViewById(id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView deleteIcon = rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      // The declared type of the local drives the cast from findViewById. A view under
      // llUploadImage that is not a LinearLayout throws ClassCastException.
      id = R.id.llUploadImage;
      LinearLayout uploadImageLayout = rootView.findViewById(id);
      if (uploadImageLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      QuecTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = rootView.findViewById(id);
      if (tipsText == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws even after every child was
      // found.
      return new QuecPersonalCenterFeedbackBinding((LinearLayout) rootView, sureButton, contentEdit,
          addIcon, deleteIcon, uploadImageLayout, titleBar, tipsText);
    }
    // id is the ID of the lookup that failed. For example, if ivAdd is absent, its full resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
