/*
 * Inflates the quec_personal_center_push_setting layout and exposes its ConstraintLayout root
 * together with twenty-six child views: five CheckBox, nine ConstraintLayout, one QuecTitleBar and
 * eleven TextView references held in public final fields. Both inflate methods funnel into bind,
 * which looks up every child ID in turn. It stops at the first ID that is not found and throws a
 * NullPointerException with that ID's resource name. Only after all twenty-six lookups succeed
 * does bind call the private constructor, so any binding object a caller holds has every field
 * set.
 */
package com.galrenex.business.personal.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrenex.basic.ui.titlebar.QuecTitleBar;
import com.galrenex.business.personal.center.R;

public final class QuecPersonalCenterPushSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five checkboxes come from IDs prefixed cb_ and are the first views bind resolves.
   */
  @NonNull
  public final CheckBox deviceCheckBox;

  @NonNull
  public final CheckBox devicePhoneSmsCheckBox;

  @NonNull
  public final CheckBox intelligenceCheckBox;

  @NonNull
  public final CheckBox systemCheckBox;

  @NonNull
  public final CheckBox systemPushCheckBox;

  /**
   * Nine nested ConstraintLayout containers, separate from the root, resolved from cl_ IDs after
   * the checkboxes.
   */
  @NonNull
  public final ConstraintLayout deviceLayout;

  @NonNull
  public final ConstraintLayout devicePhoneSmsLayout;

  @NonNull
  public final ConstraintLayout devicePhoneSmsPushGroupLayout;

  @NonNull
  public final ConstraintLayout intelligenceLayout;

  @NonNull
  public final ConstraintLayout phoneLayout;

  @NonNull
  public final ConstraintLayout pushEnableLayout;

  @NonNull
  public final ConstraintLayout smsLayout;

  @NonNull
  public final ConstraintLayout systemLayout;

  @NonNull
  public final ConstraintLayout systemPushLayout;

  @NonNull
  public final QuecTitleBar titleBar;

  /**
   * Eleven TextView references from tv_ IDs, the last group bind resolves.
   */
  @NonNull
  public final TextView deviceText;

  @NonNull
  public final TextView devicePhoneSmsText;

  @NonNull
  public final TextView deviceTipText;

  @NonNull
  public final TextView enablePushTipText;

  @NonNull
  public final TextView enablePushTitleText;

  @NonNull
  public final TextView faultAlarmTipText;

  @NonNull
  public final TextView intelligenceText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView pushText;

  @NonNull
  public final TextView smsText;

  @NonNull
  public final TextView systemText;

  /**
   * Takes the root and all twenty-six children as positional arguments, and bind must pass them in
   * this exact order. Many share a type, so swapping two ConstraintLayout or TextView arguments
   * would compile and bind fields to the wrong views.
   */
  private QuecPersonalCenterPushSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox deviceCheckBox, @NonNull CheckBox devicePhoneSmsCheckBox,
      @NonNull CheckBox intelligenceCheckBox, @NonNull CheckBox systemCheckBox,
      @NonNull CheckBox systemPushCheckBox, @NonNull ConstraintLayout deviceLayout,
      @NonNull ConstraintLayout devicePhoneSmsLayout,
      @NonNull ConstraintLayout devicePhoneSmsPushGroupLayout,
      @NonNull ConstraintLayout intelligenceLayout, @NonNull ConstraintLayout phoneLayout,
      @NonNull ConstraintLayout pushEnableLayout, @NonNull ConstraintLayout smsLayout,
      @NonNull ConstraintLayout systemLayout, @NonNull ConstraintLayout systemPushLayout,
      @NonNull QuecTitleBar titleBar, @NonNull TextView deviceText,
      @NonNull TextView devicePhoneSmsText, @NonNull TextView deviceTipText,
      @NonNull TextView enablePushTipText, @NonNull TextView enablePushTitleText,
      @NonNull TextView faultAlarmTipText, @NonNull TextView intelligenceText,
      @NonNull TextView phoneText, @NonNull TextView pushText, @NonNull TextView smsText,
      @NonNull TextView systemText) {
    this.rootView = rootView;
    this.deviceCheckBox = deviceCheckBox;
    this.devicePhoneSmsCheckBox = devicePhoneSmsCheckBox;
    this.intelligenceCheckBox = intelligenceCheckBox;
    this.systemCheckBox = systemCheckBox;
    this.systemPushCheckBox = systemPushCheckBox;
    this.deviceLayout = deviceLayout;
    this.devicePhoneSmsLayout = devicePhoneSmsLayout;
    this.devicePhoneSmsPushGroupLayout = devicePhoneSmsPushGroupLayout;
    this.intelligenceLayout = intelligenceLayout;
    this.phoneLayout = phoneLayout;
    this.pushEnableLayout = pushEnableLayout;
    this.smsLayout = smsLayout;
    this.systemLayout = systemLayout;
    this.systemPushLayout = systemPushLayout;
    this.titleBar = titleBar;
    this.deviceText = deviceText;
    this.devicePhoneSmsText = devicePhoneSmsText;
    this.deviceTipText = deviceTipText;
    this.enablePushTipText = enablePushTipText;
    this.enablePushTitleText = enablePushTitleText;
    this.faultAlarmTipText = faultAlarmTipText;
    this.intelligenceText = intelligenceText;
    this.phoneText = phoneText;
    this.pushText = pushText;
    this.smsText = smsText;
    this.systemText = systemText;
  }

  /**
   * Returns the root captured at bind time, the same view that inflate added to any parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuecPersonalCenterPushSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root comes back detached and without
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuecPersonalCenterPushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the ConstraintLayout root itself;
    // passing true would hand bind the parent instead of the layout root.
    View root = inflater.inflate(R.layout.quec_personal_center_push_setting, parent, false);
    if (attachToParent) {
      // Attachment is done here instead, which requires a non-null parent whenever attachToParent
      // is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuecPersonalCenterPushSettingBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block acts as a single exit: any failed lookup breaks out with id still set to the
    // ID that failed, skipping the return.
    missingId: {
      // IDs are checked in alphabetical order of their names: cb_, then cl_, then titleBar, then
      // tv_.
      id = R.id.cb_device;
      CheckBox deviceCheckBox = rootView.findViewById(id);
      if (deviceCheckBox == null) {
        break missingId;
      }

      id = R.id.cb_device_phone_sms;
      CheckBox devicePhoneSmsCheckBox = rootView.findViewById(id);
      if (devicePhoneSmsCheckBox == null) {
        break missingId;
      }

      id = R.id.cb_intelligence;
      CheckBox intelligenceCheckBox = rootView.findViewById(id);
      if (intelligenceCheckBox == null) {
        break missingId;
      }

      id = R.id.cb_system;
      CheckBox systemCheckBox = rootView.findViewById(id);
      if (systemCheckBox == null) {
        break missingId;
      }

      id = R.id.cb_system_push;
      CheckBox systemPushCheckBox = rootView.findViewById(id);
      if (systemPushCheckBox == null) {
        break missingId;
      }

      id = R.id.cl_device;
      ConstraintLayout deviceLayout = rootView.findViewById(id);
      if (deviceLayout == null) {
        break missingId;
      }

      id = R.id.cl_device_phone_sms;
      ConstraintLayout devicePhoneSmsLayout = rootView.findViewById(id);
      if (devicePhoneSmsLayout == null) {
        break missingId;
      }

      // findViewById searches the whole subtree, so nesting these containers inside each other
      // does not affect whether they are found.
      id = R.id.cl_device_phone_sms_push_group;
      ConstraintLayout devicePhoneSmsPushGroupLayout = rootView.findViewById(id);
      if (devicePhoneSmsPushGroupLayout == null) {
        break missingId;
      }

      id = R.id.cl_intelligence;
      ConstraintLayout intelligenceLayout = rootView.findViewById(id);
      if (intelligenceLayout == null) {
        break missingId;
      }

      id = R.id.cl_phone;
      ConstraintLayout phoneLayout = rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.cl_push_enable;
      ConstraintLayout pushEnableLayout = rootView.findViewById(id);
      if (pushEnableLayout == null) {
        break missingId;
      }

      // For example, if cl_sms and tv_phone are both absent, bind stops here at cl_sms and the
      // message names only that ID.
      id = R.id.cl_sms;
      ConstraintLayout smsLayout = rootView.findViewById(id);
      if (smsLayout == null) {
        break missingId;
      }

      id = R.id.cl_system;
      ConstraintLayout systemLayout = rootView.findViewById(id);
      if (systemLayout == null) {
        break missingId;
      }

      id = R.id.cl_system_push;
      ConstraintLayout systemPushLayout = rootView.findViewById(id);
      if (systemPushLayout == null) {
        break missingId;
      }

      // This is the same ID name as in the other title-bar layouts here, but lookups are scoped to
      // this root, so the shared name does not clash.
      id = R.id.titleBar;
      QuecTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView deviceText = rootView.findViewById(id);
      if (deviceText == null) {
        break missingId;
      }

      id = R.id.tv_device_phone_sms;
      TextView devicePhoneSmsText = rootView.findViewById(id);
      if (devicePhoneSmsText == null) {
        break missingId;
      }

      id = R.id.tv_device_tip;
      TextView deviceTipText = rootView.findViewById(id);
      if (deviceTipText == null) {
        break missingId;
      }

      id = R.id.tv_enable_push_tip;
      TextView enablePushTipText = rootView.findViewById(id);
      if (enablePushTipText == null) {
        break missingId;
      }

      id = R.id.tv_enable_push_title;
      TextView enablePushTitleText = rootView.findViewById(id);
      if (enablePushTitleText == null) {
        break missingId;
      }

      id = R.id.tv_fault_alarm_tip;
      TextView faultAlarmTipText = rootView.findViewById(id);
      if (faultAlarmTipText == null) {
        break missingId;
      }

      id = R.id.tv_intelligence;
      TextView intelligenceText = rootView.findViewById(id);
      if (intelligenceText == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.tv_push;
      TextView pushText = rootView.findViewById(id);
      if (pushText == null) {
        break missingId;
      }

      id = R.id.tv_sms;
      TextView smsText = rootView.findViewById(id);
      if (smsText == null) {
        break missingId;
      }

      // tv_system is the last of the twenty-six checks; getting past it means every required view
      // exists.
      id = R.id.tv_system;
      TextView systemText = rootView.findViewById(id);
      if (systemText == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new QuecPersonalCenterPushSettingBinding((ConstraintLayout) rootView, deviceCheckBox,
          devicePhoneSmsCheckBox, intelligenceCheckBox, systemCheckBox, systemPushCheckBox,
          deviceLayout, devicePhoneSmsLayout, devicePhoneSmsPushGroupLayout, intelligenceLayout,
          phoneLayout, pushEnableLayout, smsLayout, systemLayout, systemPushLayout, titleBar,
          deviceText, devicePhoneSmsText, deviceTipText, enablePushTipText, enablePushTitleText,
          faultAlarmTipText, intelligenceText, phoneText, pushText, smsText, systemText);
    }
    // Only reached through a break: getResourceName converts id to its package:type/entry form,
    // and the message is built from that.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so a layout that lacks a bound ID surfaces as a runtime
    // failure at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
