package com.galrenex.business.home.page.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.business.device.list.api.model.DeviceModel;
import com.galrenex.business.home.page.R$layout;
import com.galrenex.business.home.page.R$mipmap;
import com.galrenex.business.home.page.databinding.QuecHomePageLayoutDeviceWithoutFamilyMenuBinding;
import com.galrenex.business.home.page.model.EnableDeviceMenuModel;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.ui.config.R$color;

import devicemenu.DeviceMenuContract;
import devicemenu.DeviceMenuPopListener;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.MQPbWn8i9j;
import razerdp.util.animation.j1Mc4ZxRGt;

/**
 * Bottom popup offering rename, share and delete for the given devices. Which options are active
 * follows from the devices passed in.
 */
public class DeviceMenuWithoutFamilyPopup extends BasePopupWindow implements DeviceMenuContract {

    private List<DeviceModel> devices = new ArrayList<>();
    private QuecHomePageLayoutDeviceWithoutFamilyMenuBinding binding;
    private DeviceMenuPopListener listener;

    /**
     * setDevices goes through applyMenuModel, which reads binding. UkCP0cW0ke must therefore have
     * set binding before setDevices runs here.
     */
    public DeviceMenuWithoutFamilyPopup(Context context, List<DeviceModel> devices) {
        super(context);
        FyO3QPQLr9(R$layout.quec_home_page_layout_device_without_family_menu);
        initPopup();
        setDevices(devices);
    }

    private void initPopup(){
        KLFjrQ9GLK(Gravity.BOTTOM);
        ImC7jiNb4P(null);
        d3P20RmQGx(true);
        R2JwTdOTgC(false);
    }

    @Override
    public void setDevices(List<DeviceModel> devices) {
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
    protected Animation TFrdVzGt5K(int width, int height) {
        return MQPbWn8i9j.j1Mc4ZxRGt().ZL36XNi8me(j1Mc4ZxRGt.fZDsnQj2O2).Q4Zrbmj562();
    }

    @Override
    public void UkCP0cW0ke(@NonNull View view) {
        super.UkCP0cW0ke(view);
        binding = QuecHomePageLayoutDeviceWithoutFamilyMenuBinding.bind(view);
        bindClickListeners();

    }

    @Override
    public void onPopupShow() {
        u69Q8rmrcY();
    }

    @Override
    public void onPopupDismiss() {
        oePJOZ14MS();
    }

    @Override
    protected Animation Yf2KF3DUpV(int width, int height) {
        return MQPbWn8i9j.j1Mc4ZxRGt().ZL36XNi8me(j1Mc4ZxRGt.o3sCe0s0hQ).Q2wVjfzlVX();
    }

    @Override
    public void setOnDeviceMenuPopListener(DeviceMenuPopListener listener) {
        this.listener = listener;
    }

    /**
     * Each condition found in the list adds one restricting model. The merge ANDs them, so an
     * option survives only if every added model enables it. A null or empty list enables nothing.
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

        // The loop stops at the first online device. Neither that device nor any later one sets
        // the other flags. Example: [offline with share code, online, BLE-only] sets only
        // hasShareCodeDevice and hasOnlineDevice.
        for (DeviceModel device : deviceList) {
            if (telvaVik.DeviceModelUtils.isOnline(device)) {
                hasOnlineDevice = true;
                break;
            }

            if (telvaVik.DeviceModelUtils.hasShareCode(device)) {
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

            // A value of 1 in either status counts as upgrading. The model this adds has no
            // delete, so delete is disabled.
            if (device.getUpgradeStatus() == 1 || device.getUserConfirmStatus() == 1) {
                hasUpgradingDevice = true;
            }
        }

        List<EnableDeviceMenuModel> menuModels = new ArrayList<>();
        // With an online device, delete is the only option that can stay enabled.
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
        // Delete is allowed unless the list mixes devices with and without a share code. Example:
        // one of each gives false. Share and rename come only with exactly one device. Example: a
        // single offline device with a share code and bind mode 1 merges to rename and delete;
        // share is off because the delete-and-rename model lacks it.
        menuModels.add(buildSingleDeviceMenu(deviceList, !hasNoShareCodeDevice || !hasShareCodeDevice));

        return mergeMenuModels(menuModels);
    }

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

    private EnableDeviceMenuModel buildDeleteOnlyMenu(int deviceCount) {
        EnableDeviceMenuModel model = new EnableDeviceMenuModel();
        model.setEnableDeleteDevice(true);
        return model;
    }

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

    /**
     * Clickability, icon alpha and text colour all follow the same three flags. Disabled items get
     * alpha 0.3 and colour W3; enabled ones get 1.0 and W1.
     */
    private void applyMenuModel(EnableDeviceMenuModel menuModel) {
        // setOnClickListener marks a view clickable. These calls must therefore run after
        // bindClickListeners for a disabled item to ignore taps.
        binding.renameDeviceLayout.setClickable(menuModel.isEnableRenameDevice());
        binding.shareDeviceLayout.setClickable(menuModel.isEnableShareDevice());
        binding.deleteDeviceLayout.setClickable(menuModel.isEnableDeleteDevice());

        boolean isDarkMode = QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance());
        if (isDarkMode) {
            binding.renameDeviceIcon.setImageResource(R$mipmap.quec_home_page_rename_device_dark);
            binding.shareDeviceIcon.setImageResource(R$mipmap.quec_home_share_device_dark);
            binding.deleteDeviceIcon.setImageResource(R$mipmap.quec_home_page_delete_device_dark);
        } else {
            binding.renameDeviceIcon.setImageResource(R$mipmap.quec_home_page_rename_device);
            binding.shareDeviceIcon.setImageResource(R$mipmap.quec_home_share_device);
            binding.deleteDeviceIcon.setImageResource(R$mipmap.quec_home_page_delete_device);
        }

        if (menuModel.isEnableRenameDevice()) {
            binding.renameDeviceIcon.setAlpha(1.0f);
            binding.renameDeviceText.setTextColor(aj4FlCE329().getResources().getColor(R$color.W1));
        } else {
            binding.renameDeviceIcon.setAlpha(0.3f);
            binding.renameDeviceText.setTextColor(aj4FlCE329().getResources().getColor(R$color.W3));
        }

        if (menuModel.isEnableShareDevice()) {
            binding.shareDeviceIcon.setAlpha(1.0f);
            binding.shareDeviceText.setTextColor(aj4FlCE329().getResources().getColor(R$color.W1));
        } else {
            binding.shareDeviceIcon.setAlpha(0.3f);
            binding.shareDeviceText.setTextColor(aj4FlCE329().getResources().getColor(R$color.W3));
        }

        if (menuModel.isEnableDeleteDevice()) {
            binding.deleteDeviceIcon.setAlpha(1.0f);
            binding.deleteDeviceText.setTextColor(aj4FlCE329().getResources().getColor(R$color.W1));
        } else {
            binding.deleteDeviceIcon.setAlpha(0.3f);
            binding.deleteDeviceText.setTextColor(aj4FlCE329().getResources().getColor(R$color.W3));
        }
    }

    private void bindClickListeners() {
        binding.shareDeviceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share and rename act on the first device only; delete passes the whole list.
                // Each click does nothing until a listener is set and the list is non-empty.
                if (listener != null && devices != null && devices.size() > 0) {
                    listener.onShareDevice(devices.get(0));
                }
            }
        });

        binding.deleteDeviceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && devices != null && devices.size() > 0) {
                    listener.onDeleteDevices(devices);
                }
            }
        });

        binding.renameDeviceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && devices != null && devices.size() > 0) {
                    listener.onRenameDevice(devices.get(0));
                }
            }
        });
    }

}
