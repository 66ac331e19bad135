/*
 * Lets the user name and bind a device whose identifiers arrive as intent extras, choosing one of
 * four bind methods by add_device_type (0 MAC, 1 serial number, 2 auth code, 3 share code).
 * handleIntent fills the fields and labels, and for serial-number binds first asks the view model
 * to prepare a device record. The confirm button then calls the matching view-model bind method.
 * The view model's bindResult LiveData drives handleBindResult, which on success navigates away
 * and finishes, or otherwise shows a dialog offering rescan or exit. Finishing triggers onDestroy,
 * which may post an event to open the bound device's panel.
 */
package com.galrenex.business.smart.config.device.add;

import com.galrenex.basic.common.utils.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

import app.log.Logger2;
import app.router.RouteManager;
import app.smartconfig.KeyboardHelper;

import scanresult.DeviceNavigator;

import dialog.CommonDialog;

import cache.CacheConfigManager;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import listener.OnSingleClickListener;

import app.toast.ToastUtils2;
import com.galrenex.business.smart.config.R;
import com.galrenex.business.smart.config.api.AddDeviceEvent;
import com.galrenex.business.smart.config.api.OpenPanelEvent;
import com.galrenex.business.smart.config.databinding.QuecSmartConfigActivityDeviceAddBinding;
import com.galrenex.business.smart.config.device.bean.MessageBean;
import com.galrenex.business.smart.config.device.edit.EditDeviceActivity;
import com.galrenex.oem.config.QuecOemAppConfig;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;
import com.galrenex.sdk.smart.config.api.bean.DeviceBean;

import java.io.Serializable;
import java.util.Locale;

public class DeviceAddActivity extends QuecBaseVMActivity<QuecSmartConfigActivityDeviceAddBinding, DeviceAddViewModel> {
    /**
     * Identifiers copied from the launching intent by handleIntent; each intent with extras
     * overwrites all of them, and a key missing from the bundle sets its field to null.
     */
    private String productKey;
    private String authCode;
    private String shareCode;
    private String deviceKey;
    private String serialNumber;
    private String devicePassword;
    private String macAddress;
    /**
     * Selects both the label shown and the bind call made on confirm; stays 0 (MAC) when the extra
     * is absent, because Bundle.getInt defaults to 0.
     */
    private int addDeviceType = 0;

    @Override
    public void initData() {
        handleIntent(getIntent());
    }

    @Override
    public void observeData() {
        // Both observers are bound to this activity's lifecycle, so values the view model posts
        // from repository callbacks reach the views only while the activity is started.
        viewModel.bindResult.observe(this, this::handleBindResult);
        viewModel.groupName.observe(this, this::setGroupNameText);
    }

    @Override
    @NonNull
    public QuecSmartConfigActivityDeviceAddBinding createBinding() {
        return QuecSmartConfigActivityDeviceAddBinding.inflate(getLayoutInflater());
    }

    @Override
    @NonNull
    protected Class<DeviceAddViewModel> getViewModelClass() {
        return DeviceAddViewModel.class;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including the finish after a successful bind, so the panel event
        // is sent as this screen goes away.
        openPanelForSingleDevice();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance receives new extras here; they are applied over the current screen
        // state without recreating the views.
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            productKey = bundle.getString("pk");
            authCode = bundle.getString("authCode");
            deviceKey = bundle.getString("dk");
            serialNumber = bundle.getString("sn");
            devicePassword = bundle.getString("pwd");
            macAddress = bundle.getString("mac");
            shareCode = bundle.getString("share_code");
            addDeviceType = bundle.getInt("add_device_type");
            // Provisional text: the type branches below overwrite it for types 0, 1 and 3, so only
            // type 2 (auth code) keeps showing the device key.
            binding.tvMac.setText(deviceKey);
        }

        // Runs even when the intent has no extras, using whatever type and values the fields
        // already hold.
        if (addDeviceType == 0) {
            binding.tvMacTitle.setText(R.string.quec_mac);
            binding.tvMac.setText(macAddress);
            binding.ivScan.setVisibility(View.GONE);
        } else if (addDeviceType == 1) {
            binding.tvMacTitle.setText(R.string.quec_sn);
            binding.tvMac.setText(serialNumber);
            binding.ivScan.setVisibility(View.VISIBLE);
            // Only serial-number binds need a prepared DeviceBean, because the view model's
            // success handler writes the server-returned device key into currentDevice.
            viewModel.prepareDevice(productKey);
        } else if (addDeviceType == 3) {
            binding.tvMacTitle.setText(R.string.quec_sn);
            binding.tvMac.setText(shareCode);
            binding.ivScan.setVisibility(View.VISIBLE);
        }

        // A share code with the share_gd_ prefix is handled as a group share: the title changes,
        // the name field is locked, and it is filled later from the group's name through the
        // groupName observer.
        if (!TextUtils.isEmpty(shareCode) && shareCode.startsWith("share_gd_")) {
            binding.titleBar
                    .setTitle(getString(R.string.quec_share_group_add_group))
                    .build();

            binding.edtName.setEnabled(false);
            binding.edtName.setSingleLine(true);
            binding.edtName.setEllipsize(TextUtils.TruncateAt.END);
            viewModel.fetchGroupName(shareCode);
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void openPanelForSingleDevice() {
        // Applies only outside family mode and when the home list is enabled; deviceList is filled
        // by a successful serial-number bind with that one device, so this posts its product and
        // device keys so its panel can be opened.
        if (!viewModel.familyMode && QuecOemAppConfig.INSTANCE.getBusiness().isHomeList()) {
            if (viewModel.deviceList != null && viewModel.deviceList.size() <= 1) {
                Logger2.info("DeviceAddActivity", "notifyDeviceListOpenPanel");
                DeviceBean deviceBean = viewModel.deviceList.get(0);
                OpenPanelEvent openPanelEvent = new OpenPanelEvent(deviceBean.getProductKey(), deviceBean.getDeviceKey());
                EventBus.getDefault().post(openPanelEvent);
            }
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if (QuecOemAppConfig.INSTANCE.getBusiness().isHomeMode()) {
            // Family mode is read from cache only when the OEM config enables home mode; it later
            // decides whether a serial-number success opens EditDeviceActivity.
            boolean familyModeEnabled = CacheConfigManager.getInstance().get("familyModeEnabled", Boolean.FALSE);
            viewModel.familyMode = familyModeEnabled;
        } else {
            viewModel.familyMode = false;
        }
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(this)) {
            binding.titleBar.setLeftIcon(R.mipmap.quec_back_arrow_dark);
            binding.ivScan.setImageResource(R.mipmap.quec_smart_config_scan_dark);
        } else {
            binding.titleBar.setLeftIcon(R.mipmap.quec_back_arrow);
            binding.ivScan.setImageResource(R.mipmap.quec_smart_config_scan);
        }
        binding.titleBar.setLeftClickListener(view -> onBackClicked(view)).build();
        StatusBarUtils.setLightStatusBar(this);

        binding.edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the button's opacity changes (0.45 while the name is empty); the click
                // listener stays attached either way.
                if (s.length() >= 1) {
                    binding.btnConfirm.setAlpha(1f);
                } else {
                    binding.btnConfirm.setAlpha(0.45f);
                }
            }
        });

        binding.btnConfirm.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                KeyboardHelper.hideKeyboard(DeviceAddActivity.this, binding.edtName);
                // The trimmed name is passed to bind types 0, 1 and 3; type 2 (auth code) binds
                // without it.
                String name = binding.edtName.getText().toString().trim();

                // 0: MAC, 1: serial number, 2: auth code, 3: share code
                switch (addDeviceType) {
                    // There is no default branch, so any addDeviceType outside 0 to 3 makes the
                    // click do nothing.
                    case 0:
                        // Direct binding passes a fixed login type of 2 through to the repository.
                        viewModel.bindDirect(name, productKey, deviceKey, authCode, 2);
                        break;
                    case 1:
                        viewModel.bindBySerial(name, productKey, serialNumber);
                        break;
                    case 2:
                        viewModel.bindByAuthCode(authCode, productKey, deviceKey, devicePassword);
                        break;
                    case 3:
                        viewModel.bindByShareCode(shareCode, name);
                        break;
                }
            }
        });

        binding.ivScan.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Opens the scanner on top of this screen, whereas rescanDevice finishes this
                // screen first.
                DeviceNavigator.getInstance().openScanner(DeviceAddActivity.this.context, null, null);
            }
        });

        // Labels and name field use 14sp for Chinese, English and German and shrink to 8sp for
        // every other language.
        String language = Locale.getDefault().getLanguage();
        if (TextUtils.equals(language, "zh") ||
                TextUtils.equals(language, "en") ||
                TextUtils.equals(language, "de")) {
            binding.tvMacTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            binding.tvMac.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            binding.tvNameTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            binding.edtName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else {
            binding.tvMacTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
            binding.tvMac.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
            binding.tvNameTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
            binding.edtName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        }
    }

    private void showBindErrorDialog(String message) {
        final CommonDialog dialog = new CommonDialog(DeviceAddActivity.this, com.galrenex.basic.ui.R.style.quec_basic_ui_MyDialog);
        dialog.setTitleText(getString(R.string.quec_reminder));
        dialog.setMessageText(message);

        // Both buttons dismiss the dialog and finish the activity, which triggers onDestroy; only
        // rescan then reopens the scanner.
        dialog.setYesButton(getString(R.string.quec_device_rescan), () -> {
            rescanDevice(dialog);
        });

        dialog.setNoButtonWithColor(getString(R.string.quec_cancel), getColor(com.galrenex.ui.config.R.color.W4), () -> {
            cancelAndExit(dialog);
        });
        dialog.show();
    }

    private void rescanDevice(CommonDialog dialog) {
        dialog.dismiss();
        // Finishing before starting the scanner removes this screen from the back stack, so going
        // back from the scanner does not return here.
        finish();
        DeviceNavigator.getInstance().openScanner(DeviceAddActivity.this, null, null);
    }

    private void cancelAndExit(CommonDialog dialog) {
        dialog.dismiss();
        finish();
    }

    private void handleBindResult(MessageBean message) {
        if (message == null) return;

        // Code 200 is success: a toast, an AddDeviceEvent with the keys the view model attached
        // (null for share-code binds), then navigation and finish.
        if (message.getCode() == 200) {
            ToastUtils2.show(context, R.string.quec_device_bind_success);
            EventBus.getDefault().post(new AddDeviceEvent(message.getProductKey(), message.getDeviceKey()));
            // Only serial-number binds in family mode go to EditDeviceActivity, carrying the
            // cached room and family ids and the one-device list; every other success returns to
            // the main route.
            if (addDeviceType == 1) {
                if (viewModel.familyMode) {
                    Intent intent = new Intent();
                    intent.setClass(context, EditDeviceActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("search_zoom_id", viewModel.roomId);
                    bundle.putString("familyId", viewModel.familyId);
                    // The cast relies on the list being Serializable; the view model builds it as
                    // an ArrayList, which is.
                    bundle.putSerializable("data", (Serializable) viewModel.deviceList);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    RouteManager.getInstance().navigate(context, "QUEC_MAIN_MAIN_ACTIVITY", new Bundle());
                }
            } else {
                RouteManager.getInstance().navigate(context, "QUEC_MAIN_MAIN_ACTIVITY", new Bundle());
            }

            // Finishing here also fires onDestroy, where the one-device list from a non-family
            // serial-number bind leads to an OpenPanelEvent.
            finish();
        } else if (message.getCode() == 5461) {
            showBindErrorDialog(getString(R.string.quec_device_bind_timeout));
        } else if (message.getCode() == 50009 || message.getCode() == 5049 ) {
            showBindErrorDialog(getString(com.galrenex.sdk.mvvm.R.string.quec_error_code_5049));
        } else if (message.getCode() == 5864) {
            showBindErrorDialog(getString(com.galrenex.sdk.mvvm.R.string.quec_error_code_5864));
        } else {
            showBindErrorDialog(message.getMsg());
        }
    }

    private void setGroupNameText(String groupName) {
        binding.edtName.setText(groupName);
    }

}
