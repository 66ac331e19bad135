/*
 * Binds the cancel-account operation layout, which holds an edit field, a countdown text view, a
 * title bar, a button and several text views, to typed, final fields. Callers get an instance from
 * inflate, which inflates the layout and then calls bind, or from bind on an existing tree. bind
 * looks up each required child by ID and builds the holder only when all are present. Otherwise it
 * throws with the missing view's resource name. getRoot gives back the LinearLayout that contains
 * the bound views.
 */
package com.galrenex.business.personal.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrenex.basic.ui.text.CountDownTimerTextView;
import com.galrenex.basic.ui.titlebar.QuecTitleBar;
import com.galrenex.business.personal.center.R;

public final class QuecPersonalCenterCancelAccountOperationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button sureButton;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final TextView clearText;

  @NonNull
  public final EditText numberEdit;

  @NonNull
  public final TextView phoneDespText;

  @NonNull
  public final CountDownTimerTextView sendCodeView;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final QuecTitleBar titleBar;

  /**
   * The four TextView parameters share a type and are matched by position only, so their order
   * must line up with the arguments passed in bind.
   */
  private QuecPersonalCenterCancelAccountOperationBinding(@NonNull LinearLayout rootView,
      @NonNull Button sureButton, @NonNull EditText numberEdit,
      @NonNull CountDownTimerTextView sendCodeView, @NonNull QuecTitleBar titleBar,
      @NonNull TextView accountText, @NonNull TextView clearText, @NonNull TextView phoneDespText,
      @NonNull TextView tipText) {
    this.rootView = rootView;
    this.sureButton = sureButton;
    this.numberEdit = numberEdit;
    this.sendCodeView = sendCodeView;
    this.titleBar = titleBar;
    this.accountText = accountText;
    this.clearText = clearText;
    this.phoneDespText = phoneDespText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecPersonalCenterCancelAccountOperationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root is detached and its root-level layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecPersonalCenterCancelAccountOperationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the add below is the only place the root joins the
    // parent. A true flag with a null parent fails on that add.
    View root = inflater.inflate(R.layout.quec_personal_center_cancel_account_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecPersonalCenterCancelAccountOperationBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.btSure;
      Button sureButton = rootView.findViewById(id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.edit_number_one;
      EditText numberEdit = rootView.findViewById(id);
      if (numberEdit == null) {
        break missingId;
      }

      id = R.id.et_send_code;
      // findViewById's result is cast to the declared type on assignment, so a view under
      // et_send_code of another class throws ClassCastException rather than breaking to the
      // missing-ID path.
      CountDownTimerTextView sendCodeView = rootView.findViewById(id);
      if (sendCodeView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      QuecTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView accountText = rootView.findViewById(id);
      if (accountText == null) {
        break missingId;
      }

      id = R.id.tvClear;
      TextView clearText = rootView.findViewById(id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.tv_phone_desp;
      TextView phoneDespText = rootView.findViewById(id);
      if (phoneDespText == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed, independent of the child
      // checks above.
      return new QuecPersonalCenterCancelAccountOperationBinding((LinearLayout) rootView,
          sureButton, numberEdit, sendCodeView, titleBar, accountText, clearText, phoneDespText,
          tipText);
    }
    // id is still the ID of the failed lookup. So if tv_account is the first one absent, its full
    // resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
