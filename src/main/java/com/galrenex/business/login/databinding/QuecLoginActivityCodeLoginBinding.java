/*
 * Typed view holder for the code-login screen layout, exposing each of its 24 required child views
 * as a final field. inflate creates the layout from a LayoutInflater, optionally adds it to a
 * parent, and hands the root to bind. bind looks up each view by id in a fixed order and builds
 * the holder only when every view is found. Otherwise it throws a NullPointerException naming the
 * first missing id. Instances come only from bind, so every field is non-null for the holder's
 * lifetime.
 */
package com.galrenex.business.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.login.R;
import com.galrenex.business.login.custom.VerificationCodeView;

public final class QuecLoginActivityCodeLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final EditText etUser;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final ImageView ivArgee;

  /**
   * Declared as a FrameLayout despite its prefix, so the view found under this id is assigned as
   * that type; a different view type there would fail with a ClassCastException in bind.
   */
  @NonNull
  public final FrameLayout ivBack;

  @NonNull
  public final ImageView ivBackArrow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout ivClosePage;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RelativeLayout layFirstStep;

  @NonNull
  public final RelativeLayout laySecondStep;

  @NonNull
  public final ConstraintLayout llAgree;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final RelativeLayout rlUserLine;

  /**
   * Held as a plain View, so any view type under this id is accepted.
   */
  @NonNull
  public final View topBg;

  @NonNull
  public final AppCompatTextView tvAgree;

  @NonNull
  public final TextView tvPasswordLogin;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleTip;

  @NonNull
  public final TextView tvWel;

  @NonNull
  public final TextView tvDesc;

  /**
   * The custom code entry view; callers reach its setFinishListener and getFocus through this
   * field.
   */
  @NonNull
  public final VerificationCodeView verifyView;

  /**
   * Private so that only bind, after checking every id, can build an instance.
   */
  private QuecLoginActivityCodeLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btLogin, @NonNull EditText etUser, @NonNull FrameLayout flMain,
      @NonNull ImageView ivArgee, @NonNull FrameLayout ivBack, @NonNull ImageView ivBackArrow,
      @NonNull ImageView ivClose, @NonNull FrameLayout ivClosePage, @NonNull ImageView ivDelete,
      @NonNull RelativeLayout layFirstStep, @NonNull RelativeLayout laySecondStep,
      @NonNull ConstraintLayout llAgree, @NonNull RelativeLayout rlPhone,
      @NonNull RelativeLayout rlUserLine, @NonNull View topBg, @NonNull AppCompatTextView tvAgree,
      @NonNull TextView tvPasswordLogin, @NonNull TextView tvRegister, @NonNull TextView tvSend,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleTip, @NonNull TextView tvWel,
      @NonNull TextView tvDesc, @NonNull VerificationCodeView verifyView) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.etUser = etUser;
    this.flMain = flMain;
    this.ivArgee = ivArgee;
    this.ivBack = ivBack;
    this.ivBackArrow = ivBackArrow;
    this.ivClose = ivClose;
    this.ivClosePage = ivClosePage;
    this.ivDelete = ivDelete;
    this.layFirstStep = layFirstStep;
    this.laySecondStep = laySecondStep;
    this.llAgree = llAgree;
    this.rlPhone = rlPhone;
    this.rlUserLine = rlUserLine;
    this.topBg = topBg;
    this.tvAgree = tvAgree;
    this.tvPasswordLogin = tvPasswordLogin;
    this.tvRegister = tvRegister;
    this.tvSend = tvSend;
    this.tvTitle = tvTitle;
    this.tvTitleTip = tvTitleTip;
    this.tvWel = tvWel;
    this.tvDesc = tvDesc;
    this.verifyView = verifyView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecLoginActivityCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means layout params on the root are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecLoginActivityCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params, but attaching is left to the step below, so the
    // returned root is the layout's own top view in both cases.
    View root = inflater.inflate(R.layout.quec_login_activity_code_login, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecLoginActivityCodeLoginBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id that was not found.
    int id;
    // Labeled block: a failed lookup breaks out past the return to the error path; when every
    // lookup succeeds, the block ends in the return and the error path is never reached.
    missingId: {
      id = R.id.btLogin;
      Button btLogin = rootView.findViewById(id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.etUser;
      EditText etUser = rootView.findViewById(id);
      if (etUser == null) {
        break missingId;
      }

      id = R.id.flMain;
      FrameLayout flMain = rootView.findViewById(id);
      if (flMain == null) {
        break missingId;
      }

      id = R.id.ivArgee;
      ImageView ivArgee = rootView.findViewById(id);
      if (ivArgee == null) {
        break missingId;
      }

      id = R.id.ivBack;
      FrameLayout ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBackArrow;
      ImageView ivBackArrow = rootView.findViewById(id);
      if (ivBackArrow == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivClosePage;
      FrameLayout ivClosePage = rootView.findViewById(id);
      if (ivClosePage == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.layFirstStep;
      RelativeLayout layFirstStep = rootView.findViewById(id);
      if (layFirstStep == null) {
        break missingId;
      }

      id = R.id.laySecondStep;
      RelativeLayout laySecondStep = rootView.findViewById(id);
      if (laySecondStep == null) {
        break missingId;
      }

      id = R.id.llAgree;
      ConstraintLayout llAgree = rootView.findViewById(id);
      if (llAgree == null) {
        break missingId;
      }

      id = R.id.rlPhone;
      RelativeLayout rlPhone = rootView.findViewById(id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.rlUserLine;
      RelativeLayout rlUserLine = rootView.findViewById(id);
      if (rlUserLine == null) {
        break missingId;
      }

      id = R.id.topBg;
      View topBg = rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      // Typed as AppCompatTextView, so the view under this id must be one.
      AppCompatTextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvPasswordLogin;
      TextView tvPasswordLogin = rootView.findViewById(id);
      if (tvPasswordLogin == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      TextView tvRegister = rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleTip;
      TextView tvTitleTip = rootView.findViewById(id);
      if (tvTitleTip == null) {
        break missingId;
      }

      // The layout ids tv_wel and tvdesc are spelled differently from the fields tvWel and tvDesc;
      // renaming either id in the layout means changing these lookups too.
      id = R.id.tv_wel;
      TextView tvWel = rootView.findViewById(id);
      if (tvWel == null) {
        break missingId;
      }

      id = R.id.tvdesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.verifyView;
      // Constructed during inflation, so its own slot layout and listeners are already set up by
      // the time it is found here.
      VerificationCodeView verifyView = rootView.findViewById(id);
      if (verifyView == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout; any other root type throws
      // ClassCastException here rather than the missing-id error.
      return new QuecLoginActivityCodeLoginBinding((RelativeLayout) rootView, btLogin, etUser,
          flMain, ivArgee, ivBack, ivBackArrow, ivClose, ivClosePage, ivDelete, layFirstStep,
          laySecondStep, llAgree, rlPhone, rlUserLine, topBg, tvAgree, tvPasswordLogin, tvRegister,
          tvSend, tvTitle, tvTitleTip, tvWel, tvDesc, verifyView);
    }
    // The label and this local may share a name because labels and variables live in separate
    // namespaces. getResourceName gives the package:id/entry form, which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported; later ids are not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
