/*
 * Binds the views of the quec_personal_center_fragment_my layout to typed final fields so callers
 * reach them without repeated lookups. Either inflate overload inflates that layout and hands its
 * root to bind. bind searches the root for 35 views in a fixed order and, only if every one is
 * found, passes them with the root to the private constructor. The first lookup that returns null
 * stops the search, and bind then throws a NullPointerException naming that view's resource.
 * getRoot returns the LinearLayout the instance was bound to.
 */
package com.galrenex.business.personal.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrenex.business.personal.center.R;
import com.galrenex.business.personal.center.custom_view.CircleImage;

public final class QuecPersonalCenterFragmentMyBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it is given to LinearLayout to fill this, after all
   * lookups succeed, so binding a root of another type fails with ClassCastException before any
   * instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and assigned once in the constructor from bind's lookups, and
   * bind constructs only after all of them were found, so none is null on a built instance.
   */
  @NonNull
  public final ImageView arrowAboutUs;

  @NonNull
  public final ImageView arrowDeviceManage;

  @NonNull
  public final ImageView arrowFeedback;

  @NonNull
  public final ImageView arrowHelpDoc;

  @NonNull
  public final ImageView arrowModuleMall;

  @NonNull
  public final ImageView arrowMsgCenter;

  @NonNull
  public final ImageView arrowSystemSet;

  @NonNull
  public final FrameLayout flPhoneSmsPush;

  @NonNull
  public final ImageView ivAboutUs;

  @NonNull
  public final ImageView ivDeviceManage;

  @NonNull
  public final ImageView ivFeedback;

  /**
   * Typed as the custom CircleImage, so bind's generic findViewById result is cast to that type
   * and a view with this id of another class fails with ClassCastException inside bind.
   */
  @NonNull
  public final CircleImage ivHead;

  @NonNull
  public final ImageView ivHelpDoc;

  @NonNull
  public final ImageView ivModuleMall;

  @NonNull
  public final ImageView ivMsgCenter;

  @NonNull
  public final ImageView ivSystemSet;

  @NonNull
  public final LinearLayout llDeviceMananagerMsgCenter;

  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final LinearLayout llPhoneSmsPush;

  @NonNull
  public final RelativeLayout rlAboutUs;

  @NonNull
  public final RelativeLayout rlDeviceManager;

  @NonNull
  public final RelativeLayout rlFeedback;

  @NonNull
  public final RelativeLayout rlHelpDoc;

  @NonNull
  public final RelativeLayout rlModuleMall;

  @NonNull
  public final RelativeLayout rlMsgCenter;

  @NonNull
  public final RelativeLayout rlPersonal;

  @NonNull
  public final RelativeLayout rlSystemSet;

  @NonNull
  public final TextView tvAboutMe;

  @NonNull
  public final TextView tvDeviceManager;

  @NonNull
  public final TextView tvExquisitelyService;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvMsgCenter;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSetting;

  /**
   * Private, so the static bind is the only route to an instance; it stores the given views
   * unchanged and does no checks of its own, relying on bind's null checks.
   */
  private QuecPersonalCenterFragmentMyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowAboutUs, @NonNull ImageView arrowDeviceManage,
      @NonNull ImageView arrowFeedback, @NonNull ImageView arrowHelpDoc,
      @NonNull ImageView arrowModuleMall, @NonNull ImageView arrowMsgCenter,
      @NonNull ImageView arrowSystemSet, @NonNull FrameLayout flPhoneSmsPush,
      @NonNull ImageView ivAboutUs, @NonNull ImageView ivDeviceManage, @NonNull ImageView ivFeedback,
      @NonNull CircleImage ivHead, @NonNull ImageView ivHelpDoc, @NonNull ImageView ivModuleMall,
      @NonNull ImageView ivMsgCenter, @NonNull ImageView ivSystemSet,
      @NonNull LinearLayout llDeviceMananagerMsgCenter, @NonNull LinearLayout llOther,
      @NonNull LinearLayout llPhoneSmsPush, @NonNull RelativeLayout rlAboutUs,
      @NonNull RelativeLayout rlDeviceManager, @NonNull RelativeLayout rlFeedback,
      @NonNull RelativeLayout rlHelpDoc, @NonNull RelativeLayout rlModuleMall,
      @NonNull RelativeLayout rlMsgCenter, @NonNull RelativeLayout rlPersonal,
      @NonNull RelativeLayout rlSystemSet, @NonNull TextView tvAboutMe,
      @NonNull TextView tvDeviceManager, @NonNull TextView tvExquisitelyService,
      @NonNull TextView tvFeedback, @NonNull TextView tvHelp, @NonNull TextView tvMsgCenter,
      @NonNull TextView tvName, @NonNull TextView tvSetting) {
    this.rootView = rootView;
    this.arrowAboutUs = arrowAboutUs;
    this.arrowDeviceManage = arrowDeviceManage;
    this.arrowFeedback = arrowFeedback;
    this.arrowHelpDoc = arrowHelpDoc;
    this.arrowModuleMall = arrowModuleMall;
    this.arrowMsgCenter = arrowMsgCenter;
    this.arrowSystemSet = arrowSystemSet;
    this.flPhoneSmsPush = flPhoneSmsPush;
    this.ivAboutUs = ivAboutUs;
    this.ivDeviceManage = ivDeviceManage;
    this.ivFeedback = ivFeedback;
    this.ivHead = ivHead;
    this.ivHelpDoc = ivHelpDoc;
    this.ivModuleMall = ivModuleMall;
    this.ivMsgCenter = ivMsgCenter;
    this.ivSystemSet = ivSystemSet;
    this.llDeviceMananagerMsgCenter = llDeviceMananagerMsgCenter;
    this.llOther = llOther;
    this.llPhoneSmsPush = llPhoneSmsPush;
    this.rlAboutUs = rlAboutUs;
    this.rlDeviceManager = rlDeviceManager;
    this.rlFeedback = rlFeedback;
    this.rlHelpDoc = rlHelpDoc;
    this.rlModuleMall = rlModuleMall;
    this.rlMsgCenter = rlMsgCenter;
    this.rlPersonal = rlPersonal;
    this.rlSystemSet = rlSystemSet;
    this.tvAboutMe = tvAboutMe;
    this.tvDeviceManager = tvDeviceManager;
    this.tvExquisitelyService = tvExquisitelyService;
    this.tvFeedback = tvFeedback;
    this.tvHelp = tvHelp;
    this.tvMsgCenter = tvMsgCenter;
    this.tvName = tvName;
    this.tvSetting = tvSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that was passed to bind, which for the inflate overloads is the
    // freshly inflated layout.
    return rootView;
  }

  @NonNull
  public static QuecPersonalCenterFragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the layout's root parameters are not
    // resolved against any container and the caller must add getRoot to one itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecPersonalCenterFragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are generated from it; attaching
    // is always false here and done by hand below, so a true attachToParent needs a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.quec_personal_center_fragment_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view still throws here even when the root was
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static QuecPersonalCenterFragmentMyBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and updated before every lookup, so after a break it
    // still holds the id of the view that was not found.
    int id;
    // Labeled block used as an early exit: each null lookup breaks out to the error path below and
    // skips the constructor call, while a full pass leaves through the return at the block's end.
    missingId: {
      // Lookups run in this fixed order and stop at the first missing view, so only one id is
      // reported even if several are absent. Example: a layout with every view up to ivFeedback
      // but no ivHead stops at ivHead's lookup with id equal to R.id.ivHead, and the message names
      // that resource.
      id = R.id.arrowAboutUs;
      // findViewById checks the root and all its descendants, so each view may sit at any depth
      // under rootView.
      ImageView arrowAboutUs = rootView.findViewById(id);
      if (arrowAboutUs == null) {
        break missingId;
      }

      id = R.id.arrowDeviceManage;
      ImageView arrowDeviceManage = rootView.findViewById(id);
      if (arrowDeviceManage == null) {
        break missingId;
      }

      id = R.id.arrowFeedback;
      ImageView arrowFeedback = rootView.findViewById(id);
      if (arrowFeedback == null) {
        break missingId;
      }

      id = R.id.arrowHelpDoc;
      ImageView arrowHelpDoc = rootView.findViewById(id);
      if (arrowHelpDoc == null) {
        break missingId;
      }

      id = R.id.arrowModuleMall;
      ImageView arrowModuleMall = rootView.findViewById(id);
      if (arrowModuleMall == null) {
        break missingId;
      }

      id = R.id.arrowMsgCenter;
      ImageView arrowMsgCenter = rootView.findViewById(id);
      if (arrowMsgCenter == null) {
        break missingId;
      }

      id = R.id.arrowSystemSet;
      ImageView arrowSystemSet = rootView.findViewById(id);
      if (arrowSystemSet == null) {
        break missingId;
      }

      // The resource ids do not share one naming style, so each lookup must use the exact R.id
      // name from the layout, e.g. fl_phone_sms_push for flPhoneSmsPush but ivHead for ivHead.
      id = R.id.fl_phone_sms_push;
      FrameLayout flPhoneSmsPush = rootView.findViewById(id);
      if (flPhoneSmsPush == null) {
        break missingId;
      }

      id = R.id.ivAboutUs;
      ImageView ivAboutUs = rootView.findViewById(id);
      if (ivAboutUs == null) {
        break missingId;
      }

      id = R.id.ivDeviceManage;
      ImageView ivDeviceManage = rootView.findViewById(id);
      if (ivDeviceManage == null) {
        break missingId;
      }

      id = R.id.ivFeedback;
      ImageView ivFeedback = rootView.findViewById(id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.ivHead;
      CircleImage ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_help_doc;
      ImageView ivHelpDoc = rootView.findViewById(id);
      if (ivHelpDoc == null) {
        break missingId;
      }

      id = R.id.iv_module_mall;
      ImageView ivModuleMall = rootView.findViewById(id);
      if (ivModuleMall == null) {
        break missingId;
      }

      id = R.id.iv_msg_center;
      ImageView ivMsgCenter = rootView.findViewById(id);
      if (ivMsgCenter == null) {
        break missingId;
      }

      id = R.id.ivSystemSet;
      ImageView ivSystemSet = rootView.findViewById(id);
      if (ivSystemSet == null) {
        break missingId;
      }

      id = R.id.ll_device_mananger_msg_center;
      LinearLayout llDeviceMananagerMsgCenter = rootView.findViewById(id);
      if (llDeviceMananagerMsgCenter == null) {
        break missingId;
      }

      id = R.id.ll_other;
      LinearLayout llOther = rootView.findViewById(id);
      if (llOther == null) {
        break missingId;
      }

      id = R.id.ll_phone_sms_push;
      LinearLayout llPhoneSmsPush = rootView.findViewById(id);
      if (llPhoneSmsPush == null) {
        break missingId;
      }

      id = R.id.rl_about_us;
      RelativeLayout rlAboutUs = rootView.findViewById(id);
      if (rlAboutUs == null) {
        break missingId;
      }

      id = R.id.rl_device_manager;
      RelativeLayout rlDeviceManager = rootView.findViewById(id);
      if (rlDeviceManager == null) {
        break missingId;
      }

      id = R.id.rlFeedback;
      RelativeLayout rlFeedback = rootView.findViewById(id);
      if (rlFeedback == null) {
        break missingId;
      }

      id = R.id.rl_help_doc;
      RelativeLayout rlHelpDoc = rootView.findViewById(id);
      if (rlHelpDoc == null) {
        break missingId;
      }

      id = R.id.rl_module_mall;
      RelativeLayout rlModuleMall = rootView.findViewById(id);
      if (rlModuleMall == null) {
        break missingId;
      }

      id = R.id.rl_msg_center;
      RelativeLayout rlMsgCenter = rootView.findViewById(id);
      if (rlMsgCenter == null) {
        break missingId;
      }

      id = R.id.rlPersonal;
      RelativeLayout rlPersonal = rootView.findViewById(id);
      if (rlPersonal == null) {
        break missingId;
      }

      id = R.id.rl_system_set;
      RelativeLayout rlSystemSet = rootView.findViewById(id);
      if (rlSystemSet == null) {
        break missingId;
      }

      id = R.id.tv_about_me;
      TextView tvAboutMe = rootView.findViewById(id);
      if (tvAboutMe == null) {
        break missingId;
      }

      id = R.id.tv_device_manager;
      TextView tvDeviceManager = rootView.findViewById(id);
      if (tvDeviceManager == null) {
        break missingId;
      }

      id = R.id.tv_exquisitely_service;
      TextView tvExquisitelyService = rootView.findViewById(id);
      if (tvExquisitelyService == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = rootView.findViewById(id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = rootView.findViewById(id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_msg_center;
      TextView tvMsgCenter = rootView.findViewById(id);
      if (tvMsgCenter == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      // Reached only when all 35 lookups returned non-null; the cast requires the bound root
      // itself to be a LinearLayout.
      return new QuecPersonalCenterFragmentMyBinding((LinearLayout) rootView, arrowAboutUs,
          arrowDeviceManage, arrowFeedback, arrowHelpDoc, arrowModuleMall, arrowMsgCenter,
          arrowSystemSet, flPhoneSmsPush, ivAboutUs, ivDeviceManage, ivFeedback, ivHead, ivHelpDoc,
          ivModuleMall, ivMsgCenter, ivSystemSet, llDeviceMananagerMsgCenter, llOther,
          llPhoneSmsPush, rlAboutUs, rlDeviceManager, rlFeedback, rlHelpDoc, rlModuleMall,
          rlMsgCenter, rlPersonal, rlSystemSet, tvAboutMe, tvDeviceManager, tvExquisitelyService,
          tvFeedback, tvHelp, tvMsgCenter, tvName, tvSetting);
    }
    // Turns the failed id back into its full resource name in the package:type/entry form, e.g.
    // ending in id/tv_name, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
