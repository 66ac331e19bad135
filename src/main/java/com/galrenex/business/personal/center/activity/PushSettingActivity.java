/*
 * Drives the push notification settings screen by mirroring a QuecPushSettingModel, held in the
 * view model's LiveData, onto check boxes and status texts. On each resume the view model is asked
 * to query push status and load settings, and the observers in observeData render the model and
 * the phone and SMS readiness flags. Click handlers read the model currently in the LiveData,
 * change it in place and pass it to savePushSetting. They ignore the tap when no model is loaded
 * yet. initView picks which rows exist from the OEM config: with neither a call nor an SMS
 * sub-model it shows the single device switch, otherwise the phone/SMS variant with per-channel
 * rows.
 */
package com.galrenex.business.personal.center.activity;

import app.util.AppSettingsLauncher;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import listener.OnSingleClickListener;

import com.galrenex.app.usersdk.bean.QuecPushSettingModel;
import com.galrenex.basic.common.utils.GsonUtil;
import com.galrenex.business.device.panel.api.entity.QuecDevicePanelInfo;
import com.galrenex.business.personal.center.R;
import com.galrenex.business.personal.center.databinding.QuecPersonalCenterPushSettingBinding;
import com.galrenex.business.personal.center.viewModel.PushSettingViewModel;
import com.galrenex.oem.config.QuecOemAppConfig;
import com.galrenex.oem.config.common.QuecUserCenterSubModel;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;

import router.DeviceRouter;

import java.util.HashMap;
import java.util.Map;

public class PushSettingActivity extends QuecBaseVMActivity<QuecPersonalCenterPushSettingBinding, PushSettingViewModel> {

    private void onBackClick(View view) {
        finish();
    }

    /**
     * isReady is auto-unboxed for the ternary, so the voice push LiveData must not deliver null
     * here.
     */
    private void updateDeviceReadyText(Boolean isReady) {
        binding.phoneText.setText(isReady ? R.string.quec_ready : R.string.quec_not_ready);
    }

    /**
     * Renders the readiness from getSmsPushLiveData onto smsText, using the same unboxing rule as
     * the phone row.
     */
    private void updateSmartReadyText(Boolean isReady) {
        binding.smsText.setText(isReady ? R.string.quec_ready : R.string.quec_not_ready);
    }

    /**
     * The smart and system boxes show checked only when both the notify flag and the app flag are
     * on. For example, smartNotify true with smart.app false leaves intelligenceCheckBox
     * unchecked. With deviceNotify on, both device boxes are checked, the group is shown and
     * systemPushCheckBox takes device.app. With deviceNotify off, the group is hidden and
     * systemPushCheckBox keeps whatever state it had.
     */
    private void updateSwitchState(QuecPushSettingModel pushSettingModel) {
        if (pushSettingModel.getDeviceNotify()) {
            binding.deviceCheckBox.setChecked(true);
            binding.devicePhoneSmsCheckBox.setChecked(true);
            binding.devicePhoneSmsPushGroupLayout.setVisibility(View.VISIBLE);
            binding.systemPushCheckBox.setChecked(pushSettingModel.getDevice().getApp());
        } else {
            binding.deviceCheckBox.setChecked(false);
            binding.devicePhoneSmsCheckBox.setChecked(false);
            binding.devicePhoneSmsPushGroupLayout.setVisibility(View.GONE);
        }

        if (pushSettingModel.getSmartNotify()) {
            binding.intelligenceCheckBox.setChecked(pushSettingModel.getSmart().getApp());
        } else {
            binding.intelligenceCheckBox.setChecked(false);
        }
        if (pushSettingModel.getSystemNotify()) {
            binding.systemCheckBox.setChecked(pushSettingModel.getSystem().getApp());
        } else {
            binding.systemCheckBox.setChecked(false);
        }
    }

    @NonNull
    @Override
    public QuecPersonalCenterPushSettingBinding createBinding() {
        return QuecPersonalCenterPushSettingBinding.inflate(getLayoutInflater());
    }

    @NonNull
    @Override
    protected Class<PushSettingViewModel> getViewModelClass() {
        return PushSettingViewModel.class;
    }

    @Override
    public void initData() {
        binding.titleBar.setOnBackClickListener(this::onBackClick).build();
        binding.pushEnableLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                AppSettingsLauncher.openNotificationSettings(PushSettingActivity.this);
            }
        });

        binding.deviceLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                QuecPushSettingModel pushSettingModel = viewModel.getPushSettingLiveData().getValue();
                if (null != pushSettingModel) {
                    // Device notify and the device app flag are flipped together, so turning this
                    // switch off also clears device.app.
                    boolean isSwitchChecked = !pushSettingModel.getDeviceNotify();
                    pushSettingModel.setDeviceNotify(isSwitchChecked);
                    pushSettingModel.getDevice().setApp(isSwitchChecked);
                    viewModel.savePushSetting(pushSettingModel);
                }
            }
        });
        binding.devicePhoneSmsLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                QuecPushSettingModel pushSettingModel = viewModel.getPushSettingLiveData().getValue();
                if (null != pushSettingModel) {
                    // Unlike deviceLayout, this toggles only deviceNotify. device.app keeps its
                    // value and feeds systemPushCheckBox when the group reappears.
                    pushSettingModel.setDeviceNotify(!pushSettingModel.getDeviceNotify());
                    viewModel.savePushSetting(pushSettingModel);
                }
            }
        });
        binding.systemPushCheckBox.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A CheckBox has already toggled itself when its click listener runs, so
                // isSwitchChecked is the state the user asked for. The box is set back to its old
                // state, which leaves its display to updateSwitchState via the observer.
                boolean isSwitchChecked = binding.systemPushCheckBox.isChecked();
                binding.systemPushCheckBox.setChecked(!isSwitchChecked);
                QuecPushSettingModel pushSettingModel = viewModel.getPushSettingLiveData().getValue();
                if (null == pushSettingModel) {
                    return;
                }
                // Only device.app changes here; deviceNotify is left as it is.
                pushSettingModel.getDevice().setApp(isSwitchChecked);
                viewModel.savePushSetting(pushSettingModel);
            }
        });

        binding.phoneLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Returns early when the OEM config has no call entry, which is the same condition
                // that keeps this row hidden in initView.
                QuecUserCenterSubModel userCenterSubModel = QuecOemAppConfig.INSTANCE.getUserCenter().getCall();
                if (null == userCenterSubModel) {
                    return;
                }

                QuecDevicePanelInfo panelInfo = new QuecDevicePanelInfo();
                // The configured panel id is serialised with GsonUtil.toJson2 before it is set on
                // the panel info.
                panelInfo.setPanelId(GsonUtil.INSTANCE.toJson2(userCenterSubModel.getPanelId()));

                Map<String, Object> params = new HashMap<>();
                // RoutName falls back to PhonePushSetting when the sub-model has no params or an
                // empty routerNameSecond; otherwise the configured name is used.
                params.put("RoutName", null == userCenterSubModel.getParams() || TextUtils.isEmpty(userCenterSubModel.getParams().getRouterNameSecond()) ? "PhonePushSetting" : userCenterSubModel.getParams().getRouterNameSecond());
                panelInfo.setExtraProps(params);
                DeviceRouter.getInstance().openDevicePanel(PushSettingActivity.this, panelInfo);

            }
        });

        binding.smsLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                QuecUserCenterSubModel userCenterSubModel = QuecOemAppConfig.INSTANCE.getUserCenter().getSms();
                if (null == userCenterSubModel) {
                    return;
                }

                QuecDevicePanelInfo panelInfo = new QuecDevicePanelInfo();
                panelInfo.setPanelId(GsonUtil.INSTANCE.toJson2(userCenterSubModel.getPanelId()));

                Map<String, Object> params = new HashMap<>();
                // Uses the same rule as the phone row, with SmsPushSetting as the fallback route
                // name.
                params.put("RoutName", null == userCenterSubModel.getParams() || TextUtils.isEmpty(userCenterSubModel.getParams().getRouterNameSecond()) ? "SmsPushSetting" : userCenterSubModel.getParams().getRouterNameSecond());
                panelInfo.setExtraProps(params);
                DeviceRouter.getInstance().openDevicePanel(PushSettingActivity.this, panelInfo);

            }
        });

        binding.intelligenceCheckBox.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                boolean isSwitchChecked = binding.intelligenceCheckBox.isChecked();
                binding.intelligenceCheckBox.setChecked(!isSwitchChecked);
                QuecPushSettingModel pushSettingModel = viewModel.getPushSettingLiveData().getValue();
                if (null == pushSettingModel) {
                    return;
                }
                // Smart notify and smart app are set to the same requested value, so this switch
                // turns both on or both off.
                pushSettingModel.setSmartNotify(isSwitchChecked);
                pushSettingModel.getSmart().setApp(isSwitchChecked);
                viewModel.savePushSetting(pushSettingModel);

            }
        });
        binding.systemCheckBox.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                boolean isSwitchChecked = binding.systemCheckBox.isChecked();
                binding.systemCheckBox.setChecked(!isSwitchChecked);

                QuecPushSettingModel pushSettingModel = viewModel.getPushSettingLiveData().getValue();
                if (null == pushSettingModel) {
                    return;
                }
                // As with the smart switch, system notify and the system app flag are written
                // together.
                pushSettingModel.setSystemNotify(isSwitchChecked);
                pushSettingModel.getSystem().setApp(isSwitchChecked);
                viewModel.savePushSetting(pushSettingModel);
            }
        });
    }

    @Override
    public void observeData() {
        // Every emitted model goes through updateSwitchState. The checkbox click handlers revert
        // their boxes and rely on this path to show the saved state.
        viewModel.getPushSettingLiveData().observe(this, pushSettingModel -> updateSwitchState(pushSettingModel));

        viewModel.getVoicePushLiveData().observe(this, isReady -> updateDeviceReadyText(isReady));

        viewModel.getSmsPushLiveData().observe(this, isReady -> updateSmartReadyText(isReady));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Status and saved settings are queried on every resume.
        viewModel.queryPushStatus();
        viewModel.loadPushSetting();
        // The notification text is read from the system setting on resume, so it is refreshed
        // after returning from the settings screen that pushEnableLayout opens.
        if (AppSettingsLauncher.isNotificationEnabled(context)) {
            binding.pushText.setText(getResources().getString(com.galrenex.ui.config.R.string.quec_message_open));
        } else {
            binding.pushText.setText(getResources().getString(com.galrenex.ui.config.R.string.quec_message_close));
        }
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        super.initView(bundle);
        //是否兼容来电播报以及短信播报
        binding.deviceLayout.setVisibility(View.GONE);
        binding.devicePhoneSmsLayout.setVisibility(View.GONE);
        binding.devicePhoneSmsPushGroupLayout.setVisibility(View.GONE);
        binding.faultAlarmTipText.setVisibility(View.GONE);
        binding.phoneLayout.setVisibility(View.GONE);
        binding.smsLayout.setVisibility(View.GONE);

        //模块配置是否开启兼容来电,短信
        QuecOemAppConfig userCenter = QuecOemAppConfig.INSTANCE;
        boolean isCall = userCenter.getUserCenter().getCall() != null;
        boolean isSMS = userCenter.getUserCenter().getSms() != null;

        // For example, with a call entry and no SMS entry, the else branch shows
        // devicePhoneSmsLayout, systemPushLayout, the fault tip and phoneLayout, while smsLayout
        // stays hidden.
        if (!isCall && !isSMS) {
            binding.deviceLayout.setVisibility(View.VISIBLE);
            binding.devicePhoneSmsLayout.setVisibility(View.GONE);
            binding.systemPushLayout.setVisibility(View.GONE);
            binding.devicePhoneSmsPushGroupLayout.setVisibility(View.GONE);
        } else {
            binding.deviceLayout.setVisibility(View.GONE);
            binding.devicePhoneSmsLayout.setVisibility(View.VISIBLE);
            binding.systemPushLayout.setVisibility(View.VISIBLE);
            binding.faultAlarmTipText.setVisibility(View.VISIBLE);
            if (isCall) {
                binding.phoneLayout.setVisibility(View.VISIBLE);
            }
            if (isSMS) {
                binding.smsLayout.setVisibility(View.VISIBLE);
            }
        }

        // If a model is already loaded, the switches are set from it now instead of waiting for
        // the observer. Otherwise they keep their inflated state until the first emission.
        QuecPushSettingModel pushSettingModel = viewModel.getPushSettingLiveData().getValue();
        if (null != pushSettingModel) {
            updateSwitchState(pushSettingModel);
        }
    }
}
