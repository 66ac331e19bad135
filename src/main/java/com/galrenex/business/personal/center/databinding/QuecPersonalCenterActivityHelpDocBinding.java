/*
 * Binds the views of the quec_personal_center_activity_help_doc layout to typed fields: a
 * LinearLayout root with a title bar, three ConstraintLayout sections, three arrow ImageViews and
 * three TextViews. inflate produces the root view and hands it to bind. bind resolves every child
 * by id and passes them all to the private constructor, or stops at the first missing one and
 * throws. Nothing is computed after construction; each field is a plain reference into the
 * inflated hierarchy that callers use directly.
 */
package com.galrenex.business.personal.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrenex.basic.ui.titlebar.QuecTitleBar;
import com.galrenex.business.personal.center.R;

public final class QuecPersonalCenterActivityHelpDocBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clAppFunctionIntroduction;

  @NonNull
  public final ConstraintLayout clCreateAutomationIntroduction;

  @NonNull
  public final ConstraintLayout clHomeModeIntroduction;

  @NonNull
  public final ImageView ivRightArrow1;

  @NonNull
  public final ImageView ivRightArrow2;

  @NonNull
  public final ImageView ivRightArrow3;

  @NonNull
  public final QuecTitleBar titleBar;

  @NonNull
  public final TextView tvAppFunctionIntroduction;

  @NonNull
  public final TextView tvCreateAutomationIntroduction;

  @NonNull
  public final TextView tvHomeModeIntroduction;

  /**
   * Only bind calls this, after a successful lookup of all ten children, so every field is
   * non-null once an instance exists.
   */
  private QuecPersonalCenterActivityHelpDocBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAppFunctionIntroduction,
      @NonNull ConstraintLayout clCreateAutomationIntroduction,
      @NonNull ConstraintLayout clHomeModeIntroduction, @NonNull ImageView ivRightArrow1,
      @NonNull ImageView ivRightArrow2, @NonNull ImageView ivRightArrow3,
      @NonNull QuecTitleBar titleBar, @NonNull TextView tvAppFunctionIntroduction,
      @NonNull TextView tvCreateAutomationIntroduction,
      @NonNull TextView tvHomeModeIntroduction) {
    this.rootView = rootView;
    this.clAppFunctionIntroduction = clAppFunctionIntroduction;
    this.clCreateAutomationIntroduction = clCreateAutomationIntroduction;
    this.clHomeModeIntroduction = clHomeModeIntroduction;
    this.ivRightArrow1 = ivRightArrow1;
    this.ivRightArrow2 = ivRightArrow2;
    this.ivRightArrow3 = ivRightArrow3;
    this.titleBar = titleBar;
    this.tvAppFunctionIntroduction = tvAppFunctionIntroduction;
    this.tvCreateAutomationIntroduction = tvCreateAutomationIntroduction;
    this.tvHomeModeIntroduction = tvHomeModeIntroduction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecPersonalCenterActivityHelpDocBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument form with no parent and no attachment. The view comes back
    // detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecPersonalCenterActivityHelpDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to generate layout params. Passing false keeps inflate
    // returning the layout's own root, which bind needs, instead of the parent.
    View root = inflater.inflate(R.layout.quec_personal_center_activity_help_doc, parent, false);
    // Attachment is done here rather than by the inflater. It requires a non-null parent, because
    // a null one with a true flag throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecPersonalCenterActivityHelpDocBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The lookups run in a fixed order, and the first null result breaks out of the block with id
    // left at that view's id. For example, if iv_right_arrow2 is missing, the three sections and
    // iv_right_arrow1 resolve, id becomes R.id.iv_right_arrow2, and control jumps past the return
    // to the throw.
    missingId: {
      id = R.id.cl_app_function_introduction;
      ConstraintLayout clAppFunctionIntroduction = rootView.findViewById(id);
      if (clAppFunctionIntroduction == null) {
        break missingId;
      }

      id = R.id.cl_create_automation_introduction;
      ConstraintLayout clCreateAutomationIntroduction = rootView.findViewById(id);
      if (clCreateAutomationIntroduction == null) {
        break missingId;
      }

      id = R.id.cl_home_mode_introduction;
      ConstraintLayout clHomeModeIntroduction = rootView.findViewById(id);
      if (clHomeModeIntroduction == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow1;
      ImageView ivRightArrow1 = rootView.findViewById(id);
      if (ivRightArrow1 == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow2;
      ImageView ivRightArrow2 = rootView.findViewById(id);
      if (ivRightArrow2 == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow3;
      ImageView ivRightArrow3 = rootView.findViewById(id);
      if (ivRightArrow3 == null) {
        break missingId;
      }

      id = R.id.titleBar;
      QuecTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_app_function_introduction;
      TextView tvAppFunctionIntroduction = rootView.findViewById(id);
      if (tvAppFunctionIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_create_automation_introduction;
      TextView tvCreateAutomationIntroduction = rootView.findViewById(id);
      if (tvCreateAutomationIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_home_mode_introduction;
      TextView tvHomeModeIntroduction = rootView.findViewById(id);
      if (tvHomeModeIntroduction == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The root is cast here, not earlier, so a
      // missing child is reported before a wrong root type would be.
      return new QuecPersonalCenterActivityHelpDocBinding((LinearLayout) rootView,
          clAppFunctionIntroduction, clCreateAutomationIntroduction, clHomeModeIntroduction,
          ivRightArrow1, ivRightArrow2, ivRightArrow3, titleBar, tvAppFunctionIntroduction,
          tvCreateAutomationIntroduction, tvHomeModeIntroduction);
    }
    // Turns the numeric id left by the failed lookup into its resource name, which makes the
    // exception text readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
