/*
 * Wraps the registration screen's view tree, a RelativeLayout root holding a first-step and a
 * second-step section, and exposes each required widget as a typed field. The flow matches the
 * login binding: either inflate overload inflates the layout and calls bind. bind checks the IDs
 * one after another, jumps to a single throw on the first lookup that returns null, and otherwise
 * builds an instance with every field set.
 */
package com.galrenex.business.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.login.R;
import com.galrenex.business.login.custom.VerificationCodeView;

/**
 * Fields are final and assigned once by the private constructor, so a held binding keeps pointing
 * at the same widgets.
 */
public final class QuecLoginActivityRegisterBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to RelativeLayout, and is returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final EditText userInput;

  @NonNull
  public final ImageView agreeIcon;

  /**
   * The view at ivBack is read as a FrameLayout, so that ID must name a FrameLayout here even
   * though the icons use ImageView.
   */
  @NonNull
  public final FrameLayout backLayout;

  @NonNull
  public final ImageView backArrowIcon;

  @NonNull
  public final ImageView backArrow2Icon;

  @NonNull
  public final FrameLayout closeLayout;

  @NonNull
  public final ImageView closeEditIcon;

  @NonNull
  public final RelativeLayout firstStepLayout;

  @NonNull
  public final RelativeLayout secondStepLayout;

  @NonNull
  public final FrameLayout agreeLayout;

  @NonNull
  public final LinearLayout countryLayout;

  @NonNull
  public final RelativeLayout userContainerLayout;

  @NonNull
  public final RelativeLayout userLineLayout;

  @NonNull
  public final TextView agreeText;

  @NonNull
  public final TextView codeLoginText;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final TextView inputDescribeText;

  @NonNull
  public final TextView sendText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleTipText;

  /**
   * The only field with a type from this module, so the view at verifyView must be a
   * VerificationCodeView or a subclass.
   */
  @NonNull
  public final VerificationCodeView verificationCodeView;

  private QuecLoginActivityRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull Button loginButton, @NonNull EditText userInput, @NonNull ImageView agreeIcon,
      @NonNull FrameLayout backLayout, @NonNull ImageView backArrowIcon,
      @NonNull ImageView backArrow2Icon, @NonNull FrameLayout closeLayout,
      @NonNull ImageView closeEditIcon, @NonNull RelativeLayout firstStepLayout,
      @NonNull RelativeLayout secondStepLayout, @NonNull FrameLayout agreeLayout,
      @NonNull LinearLayout countryLayout, @NonNull RelativeLayout userContainerLayout,
      @NonNull RelativeLayout userLineLayout, @NonNull TextView agreeText,
      @NonNull TextView codeLoginText, @NonNull TextView countryText,
      @NonNull TextView inputDescribeText, @NonNull TextView sendText,
      @NonNull TextView titleText, @NonNull TextView titleTipText,
      @NonNull VerificationCodeView verificationCodeView) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.userInput = userInput;
    this.agreeIcon = agreeIcon;
    this.backLayout = backLayout;
    this.backArrowIcon = backArrowIcon;
    this.backArrow2Icon = backArrow2Icon;
    this.closeLayout = closeLayout;
    this.closeEditIcon = closeEditIcon;
    this.firstStepLayout = firstStepLayout;
    this.secondStepLayout = secondStepLayout;
    this.agreeLayout = agreeLayout;
    this.countryLayout = countryLayout;
    this.userContainerLayout = userContainerLayout;
    this.userLineLayout = userLineLayout;
    this.agreeText = agreeText;
    this.codeLoginText = codeLoginText;
    this.countryText = countryText;
    this.inputDescribeText = inputDescribeText;
    this.sendText = sendText;
    this.titleText = titleText;
    this.titleTipText = titleTipText;
    this.verificationCodeView = verificationCodeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecLoginActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the result detached from any container; the caller is then responsible for attaching
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecLoginActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching is done separately below, so the
    // root is never added twice.
    View root = inflater.inflate(R.layout.quec_login_activity_register, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecLoginActivityRegisterBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, on a break, it names the ID that was not found.
    int id;
    // A break from any check skips the return and reaches the throw after the block.
    missingId: {
      id = R.id.btLogin;
      Button loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.etUser;
      EditText userInput = rootView.findViewById(id);
      if (userInput == null) {
        break missingId;
      }

      id = R.id.ivArgee;
      ImageView agreeIcon = rootView.findViewById(id);
      if (agreeIcon == null) {
        break missingId;
      }

      id = R.id.ivBack;
      FrameLayout backLayout = rootView.findViewById(id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.ivBackArrow;
      ImageView backArrowIcon = rootView.findViewById(id);
      if (backArrowIcon == null) {
        break missingId;
      }

      id = R.id.ivBackArrow2;
      ImageView backArrow2Icon = rootView.findViewById(id);
      if (backArrow2Icon == null) {
        break missingId;
      }

      id = R.id.ivClose;
      // ivClose is read as a FrameLayout in this screen; a view of another type there throws
      // ClassCastException on assignment, not at the null check.
      FrameLayout closeLayout = rootView.findViewById(id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.ivCloseEdit;
      ImageView closeEditIcon = rootView.findViewById(id);
      if (closeEditIcon == null) {
        break missingId;
      }

      id = R.id.layFirstStep;
      RelativeLayout firstStepLayout = rootView.findViewById(id);
      if (firstStepLayout == null) {
        break missingId;
      }

      id = R.id.laySecondStep;
      RelativeLayout secondStepLayout = rootView.findViewById(id);
      if (secondStepLayout == null) {
        break missingId;
      }

      id = R.id.llAgree;
      FrameLayout agreeLayout = rootView.findViewById(id);
      if (agreeLayout == null) {
        break missingId;
      }

      id = R.id.llCountry;
      LinearLayout countryLayout = rootView.findViewById(id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.rl_user_container;
      RelativeLayout userContainerLayout = rootView.findViewById(id);
      if (userContainerLayout == null) {
        break missingId;
      }

      id = R.id.rlUserLine;
      RelativeLayout userLineLayout = rootView.findViewById(id);
      if (userLineLayout == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView agreeText = rootView.findViewById(id);
      if (agreeText == null) {
        break missingId;
      }

      id = R.id.tvCodeLogin;
      TextView codeLoginText = rootView.findViewById(id);
      if (codeLoginText == null) {
        break missingId;
      }

      id = R.id.tvCountry;
      TextView countryText = rootView.findViewById(id);
      if (countryText == null) {
        break missingId;
      }

      id = R.id.tvInputDescribe;
      TextView inputDescribeText = rootView.findViewById(id);
      if (inputDescribeText == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView sendText = rootView.findViewById(id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvTitleTip;
      TextView titleTipText = rootView.findViewById(id);
      if (titleTipText == null) {
        break missingId;
      }

      id = R.id.verifyView;
      // Last required lookup; reaching the constructor call means all the IDs checked above
      // resolved.
      VerificationCodeView verificationCodeView = rootView.findViewById(id);
      if (verificationCodeView == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws ClassCastException.
      return new QuecLoginActivityRegisterBinding((RelativeLayout) rootView, loginButton, userInput,
          agreeIcon, backLayout, backArrowIcon, backArrow2Icon, closeLayout, closeEditIcon,
          firstStepLayout, secondStepLayout, agreeLayout, countryLayout, userContainerLayout,
          userLineLayout, agreeText, codeLoginText, countryText, inputDescribeText, sendText,
          titleText, titleTipText, verificationCodeView);
    }
    // For example, if only tvSend is missing, every earlier lookup succeeds, id stays at
    // R.id.tvSend, and the message carries that ID's full resource name, ending in id/tvSend.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive an instance with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
