/*
 * Holds a popup's LinearLayout root and six child views, checking first that each exists: a toggle
 * image, one EditText, a close image and three TextViews, one of them an error hint. bind walks
 * the ids in a fixed order and returns only when all are present. The first absent id stops the
 * walk and is named in a NullPointerException.
 */
package com.galrenex.business.smart.config.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.smart.config.R;

public final class QuecSmartConfigInputPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView passwordToggle;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView connectText;

  /**
   * Looked up as tv_pwd_error_hint, the one view this binding has that the name-input popup
   * binding lacks; that binding has etName, which this one lacks.
   */
  @NonNull
  public final TextView pwdErrorHintText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind after every view has passed its null check.
   */
  private QuecSmartConfigInputPopBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView passwordToggle, @NonNull EditText passwordInput,
      @NonNull ImageView closeIcon, @NonNull TextView connectText,
      @NonNull TextView pwdErrorHintText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.passwordToggle = passwordToggle;
    this.passwordInput = passwordInput;
    this.closeIcon = closeIcon;
    this.connectText = connectText;
    this.pwdErrorHintText = pwdErrorHintText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no inflate overload, so callers inflate the layout themselves and pass its root,
   * which must be a LinearLayout for the cast below.
   */
  @NonNull
  public static QuecSmartConfigInputPopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below names the first missing view.
    int id;
    missingId: {
      id = R.id.cb_psw_show;
      ImageView passwordToggle = rootView.findViewById(id);
      if (passwordToggle == null) {
        break missingId;
      }

      id = R.id.etPwd;
      EditText passwordInput = rootView.findViewById(id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tvConnect;
      TextView connectText = rootView.findViewById(id);
      if (connectText == null) {
        break missingId;
      }

      id = R.id.tv_pwd_error_hint;
      TextView pwdErrorHintText = rootView.findViewById(id);
      if (pwdErrorHintText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new QuecSmartConfigInputPopBinding((LinearLayout) rootView, passwordToggle,
          passwordInput, closeIcon, connectText, pwdErrorHintText, titleText);
    }
    // Example: if every view but tvTitle is present, five lookups succeed and id ends as
    // R.id.tvTitle. The break lands here and the message names tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
