/*
 * Binds the quec_personal_center_activity_person layout to typed fields: a LinearLayout root, a
 * title bar, a CircleImage, two ImageViews, two LinearLayouts, three RelativeLayouts and six
 * TextViews. The inflate overloads build the hierarchy and pass its root to bind. bind resolves
 * all fifteen children by id in a fixed order, then constructs the binding or throws on the first
 * id it cannot find. Callers then use the public final fields directly, and the class holds no
 * further state.
 */
package com.galrenex.business.personal.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrenex.basic.ui.titlebar.QuecTitleBar;
import com.galrenex.business.personal.center.R;
import com.galrenex.business.personal.center.custom_view.CircleImage;

public final class QuecPersonalCenterActivityPersonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCancelArrow;

  @NonNull
  public final ImageView ivChangeHeadTag;

  /**
   * Typed as CircleImage, so the view under ivHeader must be that class. Otherwise the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImage ivHeader;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final RelativeLayout rlCancelAccount;

  @NonNull
  public final RelativeLayout rlChangePassword;

  /**
   * Declared as a LinearLayout despite its prefix, so the view with id rl_go_name must be a
   * LinearLayout for bind's assignment to succeed.
   */
  @NonNull
  public final LinearLayout rlGoName;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final QuecTitleBar titleBar;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNickTitle;

  @NonNull
  public final TextView tvQuit;

  /**
   * Reachable only through bind, which passes fifteen checked children plus the cast root.
   */
  private QuecPersonalCenterActivityPersonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCancelArrow, @NonNull ImageView ivChangeHeadTag,
      @NonNull CircleImage ivHeader, @NonNull LinearLayout llLogout,
      @NonNull RelativeLayout rlCancelAccount, @NonNull RelativeLayout rlChangePassword,
      @NonNull LinearLayout rlGoName, @NonNull RelativeLayout rlHead,
      @NonNull QuecTitleBar titleBar, @NonNull TextView tvAccount,
      @NonNull TextView tvAccountName, @NonNull TextView tvLogout, @NonNull TextView tvName,
      @NonNull TextView tvNickTitle, @NonNull TextView tvQuit) {
    this.rootView = rootView;
    this.ivCancelArrow = ivCancelArrow;
    this.ivChangeHeadTag = ivChangeHeadTag;
    this.ivHeader = ivHeader;
    this.llLogout = llLogout;
    this.rlCancelAccount = rlCancelAccount;
    this.rlChangePassword = rlChangePassword;
    this.rlGoName = rlGoName;
    this.rlHead = rlHead;
    this.titleBar = titleBar;
    this.tvAccount = tvAccount;
    this.tvAccountName = tvAccountName;
    this.tvLogout = tvLogout;
    this.tvName = tvName;
    this.tvNickTitle = tvNickTitle;
    this.tvQuit = tvQuit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecPersonalCenterActivityPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, giving a detached view without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecPersonalCenterActivityPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns this layout's root and not the parent. The parent only
    // supplies layout params, and adding is done explicitly below.
    View root = inflater.inflate(R.layout.quec_personal_center_activity_person, parent, false);
    // Attaching requires a non-null parent; a null one with a true flag throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecPersonalCenterActivityPersonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // On the first null lookup, break leaves the block before the return, with id holding the
    // missing view's id for the message. For example, if tvLogout is absent, the eleven lookups
    // before it succeed, id is R.id.tvLogout, and the exception names that resource.
    missingId: {
      id = R.id.iv_cancel_arrow;
      ImageView ivCancelArrow = rootView.findViewById(id);
      if (ivCancelArrow == null) {
        break missingId;
      }

      id = R.id.ivChangeHeadTag;
      ImageView ivChangeHeadTag = rootView.findViewById(id);
      if (ivChangeHeadTag == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      CircleImage ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ll_logout;
      LinearLayout llLogout = rootView.findViewById(id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.rl_cancel_account;
      RelativeLayout rlCancelAccount = rootView.findViewById(id);
      if (rlCancelAccount == null) {
        break missingId;
      }

      id = R.id.rl_change_password;
      RelativeLayout rlChangePassword = rootView.findViewById(id);
      if (rlChangePassword == null) {
        break missingId;
      }

      // The id is rl_go_name while the field is rlGoName. The layout id, not the field name,
      // decides which view is found.
      id = R.id.rl_go_name;
      LinearLayout rlGoName = rootView.findViewById(id);
      if (rlGoName == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.titleBar;
      QuecTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_account_name;
      TextView tvAccountName = rootView.findViewById(id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      TextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNickTitle;
      TextView tvNickTitle = rootView.findViewById(id);
      if (tvNickTitle == null) {
        break missingId;
      }

      id = R.id.tvQuit;
      TextView tvQuit = rootView.findViewById(id);
      if (tvQuit == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups succeed. The cast requires the root to be a
      // LinearLayout.
      return new QuecPersonalCenterActivityPersonBinding((LinearLayout) rootView, ivCancelArrow,
          ivChangeHeadTag, ivHeader, llLogout, rlCancelAccount, rlChangePassword, rlGoName, rlHead,
          titleBar, tvAccount, tvAccountName, tvLogout, tvName, tvNickTitle, tvQuit);
    }
    // Converts the id of the failed lookup into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
