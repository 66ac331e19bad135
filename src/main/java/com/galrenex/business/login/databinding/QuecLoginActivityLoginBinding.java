/*
 * Wraps the login screen's inflated view tree so callers reach each of its widgets through a typed
 * public field instead of looking them up by ID. Both inflate overloads end in bind. bind looks up
 * every required ID under the root in a fixed order and stops at the first one it cannot find.
 * Only when all lookups succeed does it build an instance, so a caller either gets every reference
 * set or gets an exception naming the missing ID.
 */
package com.galrenex.business.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.login.R;

/**
 * Each instance is immutable: its fields are final and are assigned once in the private
 * constructor, which only bind calls.
 */
public final class QuecLoginActivityLoginBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to ScrollView; it is private and is reached only through
   * getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final EditText accountInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final ImageView agreeIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView closeAccountIcon;

  /**
   * Typed as AppCompatImageView, so the view found at ivClosePage must be that class or a
   * subclass.
   */
  @NonNull
  public final AppCompatImageView closePageIcon;

  @NonNull
  public final ImageView countryIcon;

  @NonNull
  public final ImageView eyeIcon;

  @NonNull
  public final ImageView loginIcon;

  @NonNull
  public final LinearLayout agreeLayout;

  @NonNull
  public final LinearLayout countryLayout;

  @NonNull
  public final LinearLayout otherLoginLayout;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout passwordLayout;

  @NonNull
  public final RelativeLayout passwordLineLayout;

  @NonNull
  public final RelativeLayout tipLayout;

  @NonNull
  public final RelativeLayout userContainerLayout;

  @NonNull
  public final RelativeLayout userLineLayout;

  @NonNull
  public final RelativeLayout passwordTabLayout;

  /**
   * Typed as plain View, so any kind of widget placed at topBg satisfies this lookup.
   */
  @NonNull
  public final View topBackground;

  @NonNull
  public final TextView agreeText;

  @NonNull
  public final TextView codeLoginText;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final TextView forgetPasswordText;

  @NonNull
  public final TextView registerText;

  @NonNull
  public final TextView welcomeText;

  /**
   * Private, so callers cannot supply a partial set of views; bind passes every lookup result here
   * only after checking each one for null.
   */
  private QuecLoginActivityLoginBinding(@NonNull ScrollView rootView, @NonNull Button loginButton,
      @NonNull EditText accountInput, @NonNull EditText passwordInput,
      @NonNull ImageView agreeIcon, @NonNull ImageView closeIcon,
      @NonNull ImageView closeAccountIcon, @NonNull AppCompatImageView closePageIcon,
      @NonNull ImageView countryIcon, @NonNull ImageView eyeIcon, @NonNull ImageView loginIcon,
      @NonNull LinearLayout agreeLayout, @NonNull LinearLayout countryLayout,
      @NonNull LinearLayout otherLoginLayout, @NonNull RelativeLayout mainLayout,
      @NonNull RelativeLayout passwordLayout, @NonNull RelativeLayout passwordLineLayout,
      @NonNull RelativeLayout tipLayout, @NonNull RelativeLayout userContainerLayout,
      @NonNull RelativeLayout userLineLayout, @NonNull RelativeLayout passwordTabLayout,
      @NonNull View topBackground, @NonNull TextView agreeText, @NonNull TextView codeLoginText,
      @NonNull TextView countryText, @NonNull TextView forgetPasswordText,
      @NonNull TextView registerText, @NonNull TextView welcomeText) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.accountInput = accountInput;
    this.passwordInput = passwordInput;
    this.agreeIcon = agreeIcon;
    this.closeIcon = closeIcon;
    this.closeAccountIcon = closeAccountIcon;
    this.closePageIcon = closePageIcon;
    this.countryIcon = countryIcon;
    this.eyeIcon = eyeIcon;
    this.loginIcon = loginIcon;
    this.agreeLayout = agreeLayout;
    this.countryLayout = countryLayout;
    this.otherLoginLayout = otherLoginLayout;
    this.mainLayout = mainLayout;
    this.passwordLayout = passwordLayout;
    this.passwordLineLayout = passwordLineLayout;
    this.tipLayout = tipLayout;
    this.userContainerLayout = userContainerLayout;
    this.userLineLayout = userLineLayout;
    this.passwordTabLayout = passwordTabLayout;
    this.topBackground = topBackground;
    this.agreeText = agreeText;
    this.codeLoginText = codeLoginText;
    this.countryText = countryText;
    this.forgetPasswordText = forgetPasswordText;
    this.registerText = registerText;
    this.welcomeText = welcomeText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same instance on every call, the root passed to bind.
    return rootView;
  }

  @NonNull
  public static QuecLoginActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent, so the returned root is detached, and its layout params are not created
    // for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecLoginActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params suited to
    // that parent while leaving the attach step to the check below.
    View root = inflater.inflate(R.layout.quec_login_activity_login, parent, false);
    // A true flag needs a non-null parent; with a null parent the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so an inflated layout goes through the same required-view
    // checks as a view bound directly.
    return bind(root);
  }

  @NonNull
  public static QuecLoginActivityLoginBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the ID of the failed lookup after a
    // break.
    int id;
    // Any break leaves this block and skips the return, falling through to the throw below; only a
    // run with no break reaches the constructor call.
    missingId: {
      id = R.id.btLogin;
      // findViewById searches the root and its descendants and is generic, so a view of another
      // type at this ID fails here with ClassCastException rather than reaching the null check.
      Button loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.etAccount;
      EditText accountInput = rootView.findViewById(id);
      if (accountInput == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText passwordInput = rootView.findViewById(id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.ivArgee;
      ImageView agreeIcon = rootView.findViewById(id);
      if (agreeIcon == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ivCloseAccount;
      ImageView closeAccountIcon = rootView.findViewById(id);
      if (closeAccountIcon == null) {
        break missingId;
      }

      id = R.id.ivClosePage;
      AppCompatImageView closePageIcon = rootView.findViewById(id);
      if (closePageIcon == null) {
        break missingId;
      }

      id = R.id.ivCountry;
      ImageView countryIcon = rootView.findViewById(id);
      if (countryIcon == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      ImageView eyeIcon = rootView.findViewById(id);
      if (eyeIcon == null) {
        break missingId;
      }

      id = R.id.ivLogin;
      ImageView loginIcon = rootView.findViewById(id);
      if (loginIcon == null) {
        break missingId;
      }

      id = R.id.ll_agree;
      LinearLayout agreeLayout = rootView.findViewById(id);
      if (agreeLayout == null) {
        break missingId;
      }

      id = R.id.llCountry;
      LinearLayout countryLayout = rootView.findViewById(id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.llOtherLogin;
      LinearLayout otherLoginLayout = rootView.findViewById(id);
      if (otherLoginLayout == null) {
        break missingId;
      }

      id = R.id.rl_main;
      RelativeLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.rl_password;
      RelativeLayout passwordLayout = rootView.findViewById(id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.rlPasswordLine;
      RelativeLayout passwordLineLayout = rootView.findViewById(id);
      if (passwordLineLayout == null) {
        break missingId;
      }

      id = R.id.rl_tip;
      RelativeLayout tipLayout = rootView.findViewById(id);
      if (tipLayout == null) {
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

      id = R.id.tl_password;
      RelativeLayout passwordTabLayout = rootView.findViewById(id);
      if (passwordTabLayout == null) {
        break missingId;
      }

      id = R.id.topBg;
      View topBackground = rootView.findViewById(id);
      if (topBackground == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView agreeText = rootView.findViewById(id);
      if (agreeText == null) {
        break missingId;
      }

      id = R.id.tv_code_login;
      TextView codeLoginText = rootView.findViewById(id);
      if (codeLoginText == null) {
        break missingId;
      }

      id = R.id.tvCountry;
      TextView countryText = rootView.findViewById(id);
      if (countryText == null) {
        break missingId;
      }

      id = R.id.tvForgetPassword;
      TextView forgetPasswordText = rootView.findViewById(id);
      if (forgetPasswordText == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      TextView registerText = rootView.findViewById(id);
      if (registerText == null) {
        break missingId;
      }

      id = R.id.tvWel;
      TextView welcomeText = rootView.findViewById(id);
      if (welcomeText == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a ScrollView; binding a view of any other
      // type throws ClassCastException.
      return new QuecLoginActivityLoginBinding((ScrollView) rootView, loginButton, accountInput,
          passwordInput, agreeIcon, closeIcon, closeAccountIcon, closePageIcon, countryIcon, eyeIcon,
          loginIcon, agreeLayout, countryLayout, otherLoginLayout, mainLayout, passwordLayout,
          passwordLineLayout, tipLayout, userContainerLayout, userLineLayout, passwordTabLayout,
          topBackground, agreeText, codeLoginText, countryText, forgetPasswordText, registerText,
          welcomeText);
    }
    // The name is the full resource name; for example, if etPassword is absent, the lookups for
    // btLogin and etAccount succeed first, id is left at R.id.etPassword, and the message ends
    // with a name of the form package:id/etPassword.
    String missingId = rootView.getResources().getResourceName(id);
    // The lookups are checked in order, so with several views missing only the first in that order
    // is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
