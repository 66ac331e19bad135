/*
 * Shows a bottom-anchored popup that offers rename, share and delete for a set of selected
 * devices. setSelectedDevices copies the selection and passes it to buildMenuModel. buildMenuModel
 * scans the devices for online state, share code, bind mode, BLE-only and upgrade state, adds one
 * partial EnableDeviceMenuModel for each trait it finds plus one based on selection size, and
 * mergeMenuModels ANDs them together. applyMenuModel then sets the clickability, icons, alpha and
 * text colours of the three rows, and the row click handlers forward to the DeviceMenuPopListener.
 */
package com.galrenex.business.home.page.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.business.device.list.api.model.DeviceModel;
import com.galrenex.business.home.page.R;
import com.galrenex.business.home.page.databinding.QuecHomePageLayoutDeviceWithoutFamilyMenuBinding;
import com.galrenex.business.home.page.model.EnableDeviceMenuModel;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;

import devicemenu.DeviceMenuContract;
import devicemenu.DeviceMenuPopListener;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.AlphaConfig;

public class DeviceMenuWithoutFamilyPopup extends BasePopupWindow implements DeviceMenuContract {

    /**
     * Owned copy of the current selection. It is cleared and refilled rather than replaced, and
     * the click handlers read it when a row is tapped.
     */
    private List<DeviceModel> devices = new ArrayList<>();
    private QuecHomePageLayoutDeviceWithoutFamilyMenuBinding binding;
    /**
     * Stays null until setOnDeviceMenuPopListener is called; taps on the rows do nothing while it
     * is null.
     */
    private DeviceMenuPopListener listener;

    /**
     * setSelectedDevices goes through applyMenuModel, which reads binding. onViewCreated must therefore have
     * set binding before setDevices runs here.
     */
    public DeviceMenuWithoutFamilyPopup(Context context, List<DeviceModel> devices) {
        super(context);
        setContentView(R.layout.quec_home_page_layout_device_without_family_menu);
        initPopup();
        setSelectedDevices(devices);
    }

    /**
     * Anchors the popup at the bottom, removes the background drawable, lets the popup draw over
     * the status bar and keeps outside touches from dismissing it.
     */
    private void initPopup(){
        setPopupGravity(Gravity.BOTTOM);
        setBackground((Drawable) null);
        setOverlayStatusbar(true);
        setOutSideDismiss(false);
    }

    @Override
    public void setSelectedDevices(List<DeviceModel> devices) {
        // Because the selection is copied rather than kept, later changes to the caller's list do
        // not alter what the handlers send until this is called again.
        this.devices.clear();
        this.devices.addAll(devices);
        EnableDeviceMenuModel menuModel = buildMenuModel(devices);
        applyMenuModel(menuModel);
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    protected Animation onCreateDismissAnimation(int width, int height) {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig.OUT).toDismiss();
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        // Created once per view; bindClickListeners must come after it, since it registers
        // listeners on the bound rows.
        binding = QuecHomePageLayoutDeviceWithoutFamilyMenuBinding.bind(view);
        bindClickListeners();

    }

    @Override
    public void onPopupShow() {
        dismiss();
    }

    @Override
    public void enterSelectMode() {
        showPopupWindow();
    }

    @Override
    protected Animation onCreateShowAnimation(int width, int height) {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig.IN).toShow();
    }

    @Override
    public void setOnDeviceMenuPopListener(DeviceMenuPopListener listener) {
        this.listener = listener;
    }

    /**
     * Returns a model with every flag false for a null or empty list. Otherwise, each partial
     * model added below can only switch options off in the result. Add-to-common-used,
     * remove-from-common-used and move are never set by any builder here, so they always come out
     * false.
     */
    public EnableDeviceMenuModel buildMenuModel(List<DeviceModel> deviceList) {
        if (deviceList == null || deviceList.isEmpty()) {
            return new EnableDeviceMenuModel();
        }

        int deviceCount = deviceList.size();
        boolean hasOnlineDevice = false;
        boolean hasShareCodeDevice = false;
        boolean hasNoShareCodeDevice = false;
        boolean hasBindModeOneDevice = false;
        boolean hasBindModeNotOneDevice = false;
        boolean hasOnlyBleDevice = false;
        boolean hasUpgradingDevice = false;

        // An online device sets only hasOnlineDevice; the devices after it are still checked.
        // Example: [online, upgrading] sets hasOnlineDevice, hasUpgradingDevice and the upgrading
        // device's share-code and bind-mode flags.
        for (DeviceModel device : deviceList) {
            if (devicelist.DeviceModelUtils.isOnline(device)) {
                hasOnlineDevice = true;
                continue;
            }

            if (devicelist.DeviceModelUtils.hasShareCode(device)) {
                hasShareCodeDevice = true;
            } else {
                hasNoShareCodeDevice = true;
            }

            if (isBindModeOne(device)) {
                hasBindModeOneDevice = true;
            } else {
                hasBindModeNotOneDevice = true;
            }

            if (device.isOnlyBle()) {
                hasOnlyBleDevice = true;
            }

            // A device counts as upgrading when either status field equals 1. That adds the
            // share-and-rename model, which leaves delete off and so removes delete from the
            // result.
            if (device.getUpgradeStatus() == 1 || device.getUserConfirmStatus() == 1) {
                hasUpgradingDevice = true;
            }
        }

        // Example: one offline device with a share code and bind mode 1 adds
        // buildDeleteRenameMenu, buildSharedDeviceMenu and the single-device model. Merging keeps
        // delete and rename but drops share, because the delete-rename model leaves share off.
        List<EnableDeviceMenuModel> menuModels = new ArrayList<>();
        if (hasOnlineDevice) {
            menuModels.add(buildDeleteOnlyMenu(deviceCount));
        }
        if (hasShareCodeDevice) {
            menuModels.add(buildDeleteRenameMenu());
        }
        if (hasBindModeOneDevice) {
            menuModels.add(buildSharedDeviceMenu());
        }
        if (hasBindModeNotOneDevice) {
            menuModels.add(buildShareRenameDeleteMenu());
        }
        if (hasOnlyBleDevice) {
            menuModels.add(buildBleRenameDeleteMenu());
        }
        if (hasUpgradingDevice) {
            menuModels.add(buildShareRenameMenu());
        }
        // Delete in this last model is false only when the offline devices include both one with a
        // share code and one without. Example: two such devices give delete false, and a size of 2
        // also leaves share and rename off, so every option ends up disabled.
        menuModels.add(buildSingleDeviceMenu(deviceList, !hasNoShareCodeDevice || !hasShareCodeDevice));

        return mergeMenuModels(menuModels);
    }

    /**
     * A null device counts as not bind mode 1, which makes the caller set hasBindModeNotOneDevice.
     */
    private boolean isBindModeOne(DeviceModel device) {
        if (device == null) {
            return false;
        }
        return device.getBindMode() == 1;
    }

    private EnableDeviceMenuModel buildBleRenameDeleteMenu() {
        EnableDeviceMenuModel model = new EnableDeviceMenuModel();
        model.setEnableRenameDevice(true);
        model.setEnableDeleteDevice(true);
        return model;
    }

    /**
     * Enables the same three options as buildSharedDeviceMenu, so bind mode 1 and other bind modes
     * restrict the result identically.
     */
    private EnableDeviceMenuModel buildShareRenameDeleteMenu() {
        EnableDeviceMenuModel model = new EnableDeviceMenuModel();
        model.setEnableShareDevice(true);
        model.setEnableRenameDevice(true);
        model.setEnableDeleteDevice(true);
        return model;
    }

    private EnableDeviceMenuModel buildShareRenameMenu() {
        EnableDeviceMenuModel model = new EnableDeviceMenuModel();
        model.setEnableRenameDevice(true);
        model.setEnableShareDevice(true);
        return model;
    }

    private EnableDeviceMenuModel buildSharedDeviceMenu() {
        EnableDeviceMenuModel model = new EnableDeviceMenuModel();
        model.setEnableShareDevice(true);
        model.setEnableRenameDevice(true);
        model.setEnableDeleteDevice(true);
        return model;
    }

    /**
     * Merged in whenever any device is online, so a selection containing an online device can
     * offer at most delete.
     */
    private EnableDeviceMenuModel buildDeleteOnlyMenu(int deviceCount) {
        EnableDeviceMenuModel model = new EnableDeviceMenuModel();
        model.setEnableDeleteDevice(true);
        return model;
    }

    /**
     * Share and rename are only turned on for a single-device selection. With two or more devices
     * they are off here and therefore off after the merge.
     */
    private EnableDeviceMenuModel buildSingleDeviceMenu(List<DeviceModel> deviceList, boolean enableDelete) {
        EnableDeviceMenuModel model = new EnableDeviceMenuModel();
        model.setEnableDeleteDevice(enableDelete);
        if (deviceList.size() == 1) {
            model.setEnableShareDevice(true);
            model.setEnableRenameDevice(true);
        }
        return model;
    }

    private EnableDeviceMenuModel buildDeleteRenameMenu() {
        EnableDeviceMenuModel model = new EnableDeviceMenuModel();
        model.setEnableDeleteDevice(true);
        model.setEnableRenameDevice(true);
        return model;
    }

    // An option stays enabled only if every model in the list enables it; the first model is updated in place.
    private EnableDeviceMenuModel mergeMenuModels(List<EnableDeviceMenuModel> models) {
        if (models == null || models.isEmpty()) {
            return new EnableDeviceMenuModel();
        }

        // buildMenuModel always adds at least the single-device model, so the list is never empty
        // there. The loop also visits the first model itself, which leaves its flags unchanged.
        EnableDeviceMenuModel result = models.get(0);
        for (EnableDeviceMenuModel model : models) {
            result.setEnableAddCommonUsed(result.isEnableAddCommonUsed() && model.isEnableAddCommonUsed());
            result.setEnableRemoveCommonUsed(result.isEnableRemoveCommonUsed() && model.isEnableRemoveCommonUsed());
            result.setEnableMoveDevice(result.isEnableMoveDevice() && model.isEnableMoveDevice());
            result.setEnableShareDevice(result.isEnableShareDevice() && model.isEnableShareDevice());
            result.setEnableDeleteDevice(result.isEnableDeleteDevice() && model.isEnableDeleteDevice());
            result.setEnableRenameDevice(result.isEnableRenameDevice() && model.isEnableRenameDevice());
        }
        return result;
    }

    private void applyMenuModel(EnableDeviceMenuModel menuModel) {
        // setOnClickListener marks a view clickable, so these calls only take effect if they run
        // after bindClickListeners. A row made unclickable ignores taps even though its listener
        // stays set.
        binding.llRenameDevice.setClickable(menuModel.isEnableRenameDevice());
        binding.llShardDevice.setClickable(menuModel.isEnableShareDevice());
        binding.llDeleteDevice.setClickable(menuModel.isEnableDeleteDevice());

        // Icons are chosen from the app-wide dark-mode state each time a selection is applied, so
        // a theme change shows up on the next setSelectedDevices call.
        boolean isDarkMode = QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance());
        if (isDarkMode) {
            binding.ivRenameDevice.setImageResource(R.mipmap.quec_home_page_rename_device_dark);
            binding.ivShareDevice.setImageResource(R.mipmap.quec_home_share_device_dark);
            binding.ivDeleteDevice.setImageResource(R.mipmap.quec_home_page_delete_device_dark);
        } else {
            binding.ivRenameDevice.setImageResource(R.mipmap.quec_home_page_rename_device);
            binding.ivShareDevice.setImageResource(R.mipmap.quec_home_share_device);
            binding.ivDeleteDevice.setImageResource(R.mipmap.quec_home_page_delete_device);
        }

        // A disabled option is dimmed to 0.3 alpha and uses colour W3 instead of W1; the same
        // pattern repeats for share and delete.
        if (menuModel.isEnableRenameDevice()) {
            binding.ivRenameDevice.setAlpha(1.0f);
            binding.tvRenameDevice.setTextColor(getContext().getResources().getColor(com.galrenex.ui.config.R.color.W1));
        } else {
            binding.ivRenameDevice.setAlpha(0.3f);
            binding.tvRenameDevice.setTextColor(getContext().getResources().getColor(com.galrenex.ui.config.R.color.W3));
        }

        if (menuModel.isEnableShareDevice()) {
            binding.ivShareDevice.setAlpha(1.0f);
            binding.tvShareDevice.setTextColor(getContext().getResources().getColor(com.galrenex.ui.config.R.color.W1));
        } else {
            binding.ivShareDevice.setAlpha(0.3f);
            binding.tvShareDevice.setTextColor(getContext().getResources().getColor(com.galrenex.ui.config.R.color.W3));
        }

        if (menuModel.isEnableDeleteDevice()) {
            binding.ivDeleteDevice.setAlpha(1.0f);
            binding.tvDeleteDevice.setTextColor(getContext().getResources().getColor(com.galrenex.ui.config.R.color.W1));
        } else {
            binding.ivDeleteDevice.setAlpha(0.3f);
            binding.tvDeleteDevice.setTextColor(getContext().getResources().getColor(com.galrenex.ui.config.R.color.W3));
        }
    }

    /**
     * Share and rename act on the first selected device only, while delete hands over the popup's
     * own devices list, which a later setSelectedDevices clears and refills.
     */
    private void bindClickListeners() {
        binding.llShardDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size check keeps get(0) from throwing on an empty selection.
                if (listener != null && devices != null && devices.size() > 0) {
                    listener.onShare(devices.get(0));
                }
            }
        });

        binding.llDeleteDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && devices != null && devices.size() > 0) {
                    listener.onDelete(devices);
                }
            }
        });

        binding.llRenameDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && devices != null && devices.size() > 0) {
                    listener.onRename(devices.get(0));
                }
            }
        });
    }

}
