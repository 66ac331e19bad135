package com.galrenex.business.message.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galrenex.business.message.center.R;

public final class QuecMessageCenterActivityMessageListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView badgeAlarm;

  @NonNull
  public final ImageView badgeFault;

  @NonNull
  public final ImageView badgeNotice;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final ImageView ivRemoveNoticeTip;

  @NonNull
  public final LinearLayout layAlarm;

  @NonNull
  public final LinearLayout layFault;

  @NonNull
  public final LinearLayout layNotice;

  @NonNull
  public final ConstraintLayout layNoticeSwitch;

  @NonNull
  public final View lineAlarm;

  @NonNull
  public final View lineFault;

  @NonNull
  public final View lineNotice;

  @NonNull
  public final TextView tvAlarm;

  @NonNull
  public final TextView tvFault;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvTipOpen;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final ViewPager2 viewPager;

  private QuecMessageCenterActivityMessageListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView badgeAlarm, @NonNull ImageView badgeFault, @NonNull ImageView badgeNotice,
      @NonNull ImageView ivBack, @NonNull ImageView ivNotice, @NonNull ImageView ivRemoveNoticeTip,
      @NonNull LinearLayout layAlarm, @NonNull LinearLayout layFault,
      @NonNull LinearLayout layNotice, @NonNull ConstraintLayout layNoticeSwitch,
      @NonNull View lineAlarm, @NonNull View lineFault, @NonNull View lineNotice,
      @NonNull TextView tvAlarm, @NonNull TextView tvFault, @NonNull TextView tvNotice,
      @NonNull TextView tvTipOpen, @NonNull TextView tvTips, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.badgeAlarm = badgeAlarm;
    this.badgeFault = badgeFault;
    this.badgeNotice = badgeNotice;
    this.ivBack = ivBack;
    this.ivNotice = ivNotice;
    this.ivRemoveNoticeTip = ivRemoveNoticeTip;
    this.layAlarm = layAlarm;
    this.layFault = layFault;
    this.layNotice = layNotice;
    this.layNoticeSwitch = layNoticeSwitch;
    this.lineAlarm = lineAlarm;
    this.lineFault = lineFault;
    this.lineNotice = lineNotice;
    this.tvAlarm = tvAlarm;
    this.tvFault = tvFault;
    this.tvNotice = tvNotice;
    this.tvTipOpen = tvTipOpen;
    this.tvTips = tvTips;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecMessageCenterActivityMessageListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecMessageCenterActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quec_message_center_activity_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecMessageCenterActivityMessageListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.badgeAlarm;
      ImageView badgeAlarm = rootView.findViewById(id);
      if (badgeAlarm == null) {
        break missingId;
      }

      id = R.id.badgeFault;
      ImageView badgeFault = rootView.findViewById(id);
      if (badgeFault == null) {
        break missingId;
      }

      id = R.id.badgeNotice;
      ImageView badgeNotice = rootView.findViewById(id);
      if (badgeNotice == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_notice;
      ImageView ivNotice = rootView.findViewById(id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.ivRemoveNoticeTip;
      ImageView ivRemoveNoticeTip = rootView.findViewById(id);
      if (ivRemoveNoticeTip == null) {
        break missingId;
      }

      id = R.id.layAlarm;
      LinearLayout layAlarm = rootView.findViewById(id);
      if (layAlarm == null) {
        break missingId;
      }

      id = R.id.layFault;
      LinearLayout layFault = rootView.findViewById(id);
      if (layFault == null) {
        break missingId;
      }

      id = R.id.layNotice;
      LinearLayout layNotice = rootView.findViewById(id);
      if (layNotice == null) {
        break missingId;
      }

      id = R.id.layNoticeSwitch;
      ConstraintLayout layNoticeSwitch = rootView.findViewById(id);
      if (layNoticeSwitch == null) {
        break missingId;
      }

      id = R.id.lineAlarm;
      View lineAlarm = rootView.findViewById(id);
      if (lineAlarm == null) {
        break missingId;
      }

      id = R.id.lineFault;
      View lineFault = rootView.findViewById(id);
      if (lineFault == null) {
        break missingId;
      }

      id = R.id.lineNotice;
      View lineNotice = rootView.findViewById(id);
      if (lineNotice == null) {
        break missingId;
      }

      id = R.id.tvAlarm;
      TextView tvAlarm = rootView.findViewById(id);
      if (tvAlarm == null) {
        break missingId;
      }

      id = R.id.tvFault;
      TextView tvFault = rootView.findViewById(id);
      if (tvFault == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_tip_open;
      TextView tvTipOpen = rootView.findViewById(id);
      if (tvTipOpen == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new QuecMessageCenterActivityMessageListBinding((FrameLayout) rootView, badgeAlarm,
          badgeFault, badgeNotice, ivBack, ivNotice, ivRemoveNoticeTip, layAlarm, layFault,
          layNotice, layNoticeSwitch, lineAlarm, lineFault, lineNotice, tvAlarm, tvFault, tvNotice,
          tvTipOpen, tvTips, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
