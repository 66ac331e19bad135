/*
 * Collects a popup's LinearLayout root and six child views into one binding object: a toggle
 * image, two EditText inputs, a close image and two TextViews. bind is the only factory. It looks
 * up every id in order and returns a binding only when all six are found; otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class QuecSmartConfigInputNamePopBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so the layout must use one as its top element.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView passwordToggle;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView connectText;

  @NonNull
  public final TextView titleText;

  /**
   * Private; bind null-checks every argument before calling this.
   */
  private QuecSmartConfigInputNamePopBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView passwordToggle, @NonNull EditText nameInput,
      @NonNull EditText passwordInput, @NonNull ImageView closeIcon, @NonNull TextView connectText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.passwordToggle = passwordToggle;
    this.nameInput = nameInput;
    this.passwordInput = passwordInput;
    this.closeIcon = closeIcon;
    this.connectText = connectText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecSmartConfigInputNamePopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below names the first missing view.
    int id;
    missingId: {
      // This popup shares the ids cb_psw_show, etPwd, ivClose, tvConnect and tvTitle with the
      // other input popup binding, so the same lookups appear there. Only etName is specific to
      // this one.
      id = R.id.cb_psw_show;
      ImageView passwordToggle = rootView.findViewById(id);
      if (passwordToggle == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText nameInput = rootView.findViewById(id);
      if (nameInput == null) {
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

      id = R.id.tvTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new QuecSmartConfigInputNamePopBinding((LinearLayout) rootView, passwordToggle,
          nameInput, passwordInput, closeIcon, connectText, titleText);
    }
    // Reached only through a break, because the successful path returns inside the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
